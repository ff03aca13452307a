package com.oblalin.read

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidkeystore.AndroidKeyStoreProvider
import com.oblalin.read.security.PandoraBox
import com.oblalin.read.security.SettingsManager
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as Android would, under Robolectric, on a device with nothing stored. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected val app: AppApplication get() = RuntimeEnvironment.getApplication() as AppApplication

    /** The stored settings, read and written as the app does. */
    protected val settings: SettingsManager get() = SettingsManager(PandoraBox.getInstance(app))

    @Before
    fun freshDevice() {
        AndroidKeyStoreProvider.install()
        // PandoraBox is one per process, so what an earlier test stored is cleared here.
        PandoraBox.getInstance(app).open().edit().clear().commit()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The launcher's start, after the privacy notice was agreed to when [agreed]. */
    protected fun launchMain(agreed: Boolean = true): ActivityController<MainActivity> {
        settings.setPrivacyAgreed(agreed)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
    }

    /** A deep link such as oblalin://read/settings, as a VIEW intent. */
    protected fun openLink(path: String): ActivityController<DummyActivity> =
        Robolectric.buildActivity(DummyActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("oblalin://read$path"))).setup().also { idle() }
}
