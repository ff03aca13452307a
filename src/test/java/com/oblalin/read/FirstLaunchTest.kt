/*
 * Checks the first start of MainActivity, where a consent dialog must be answered before the main
 * screen appears. Because AppTest clears storage before each test, consent is unset until
 * launchMain stores the value a test asks for. The dialog is found by its tag, PermissionDialog,
 * and the main screen by its fragment tag, MainFragment. The tests press the dialog's buttons,
 * recreate the activity under it and follow its links, then check what was stored, which fragment
 * was added and whether the activity is finishing.
 */
package com.oblalin.read

import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.oblalin.read.permission.PermissionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FirstLaunchTest : AppTest() {

    /**
     * No activity is started: the test runner has already created the application from the
     * manifest, so this checks the application's start on its own.
     */
    @Test
    fun appStartRunsToTheEnd() {
        // onCreate's last step attaches the novel SDK.
        assertTrue(NovelSDKConfig.isInitNovelSDK())
    }

    /**
     * The cast throws rather than returning null when no fragment with that tag exists, so a
     * missing dialog fails the test here.
     */
    private fun consentDialog(activity: MainActivity): PermissionDialog =
        activity.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionDialog

    @Test
    fun agreeStoresConsentAndShowsTheMainScreen() {
        val activity = launchMain(agreed = false).get()
        val dialog = consentDialog(activity)
        // The dialog cannot be cancelled, so it closes only through one of its buttons.
        assertFalse(dialog.isCancelable)
        // The main screen is not added while consent is still pending.
        assertNull(activity.supportFragmentManager.findFragmentByTag("MainFragment"))

        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The positive button stores consent through the same SettingsManager the test reads.
        assertTrue(settings.isPrivacyAgreed())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MainFragment"))
    }

    @Test
    fun dialogRestoredAfterRotationStillLeadsToTheMainScreen() {
        val controller = launchMain(agreed = false)
        // recreate() replays a configuration change, destroying the activity and building a new
        // one from its saved state.
        controller.recreate()
        idle()
        val activity = controller.get()
        // Exactly one dialog after recreating means the restored one is kept and the new onCreate
        // does not add a second.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is PermissionDialog })
        (consentDialog(activity).dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The restored dialog's button still reaches the new activity and adds the main screen
        // there.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MainFragment"))
    }

    @Test
    fun consentLinksOpenTheirPages() {
        val activity = launchMain(agreed = false).get()
        val message = consentDialog(activity).dialog!!.findViewById<TextView>(android.R.id.message)
        val text = message.text as Spanned
        // The links are sorted by where they start, so their order matches the order they appear
        // in the message.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf(R.string.third_party_sdk, R.string.privacy_policy, R.string.user_agreement).map { app.getString(it) },
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // Each onClick starts one VIEW intent, and nextStartedActivity takes one per pass, so each
        // link is matched with its own deep link.
        for ((link, path) in links.zip(listOf("sdk_list", "privacy_agreement", "user_agreement"))) {
            link.onClick(message)
            assertEquals(Uri.parse("oblalin://read/$path"), shadowOf(activity).nextStartedActivity.data)
        }
    }

    @Test
    fun declineFinishes() {
        val activity = launchMain(agreed = false).get()
        (consentDialog(activity).dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        // Declining ends the activity without storing consent.
        assertTrue(activity.isFinishing)
        assertFalse(settings.isPrivacyAgreed())
    }

    @Test
    fun laterLaunchSkipsTheDialog() {
        val activity = launchMain(agreed = true).get()
        // With consent already stored, no dialog is added and the main screen is shown at once.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PermissionDialog"))
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("MainFragment"))
    }
}
