package com.oblalin.read

import androidx.appcompat.app.AlertDialog
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.oblalin.read.permission.PermissionDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FirstLaunchTest : AppTest() {

    @Test
    fun appStartRunsToTheEnd() {
        // onCreate's last step attaches the novel SDK.
        assertTrue(NovelSDKConfig.isInitNovelSDK())
        assertNotNull(app.getString(R.string.app_name))
    }

    private fun consentDialog(activity: MainActivity): PermissionDialog =
        activity.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionDialog

    @Test
    fun agreeStoresConsentAndShowsTheMainScreen() {
        val activity = launchMain(agreed = false).get()
        val dialog = consentDialog(activity)
        assertFalse(dialog.isCancelable)
        assertNull(activity.supportFragmentManager.findFragmentByTag("MainFragment"))

        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(settings.isPrivacyAgreed())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MainFragment"))
    }

    @Test
    fun declineFinishes() {
        val activity = launchMain(agreed = false).get()
        (consentDialog(activity).dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        assertTrue(activity.isFinishing)
        assertFalse(settings.isPrivacyAgreed())
    }

    @Test
    fun laterLaunchSkipsTheDialog() {
        val activity = launchMain(agreed = true).get()
        assertNull(activity.supportFragmentManager.findFragmentByTag("PermissionDialog"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MainFragment"))
    }
}
