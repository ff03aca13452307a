package com.oblalin.read

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app with Robolectric as its host, playing the Android system's part alone: the
 * application from the manifest, then the launcher's activity, or DummyActivity for a deep link.
 * It prints the texts on screen and writes the window to target/launch.png.
 *
 *     mvn -q test -Dtest=Launch [-Duri=oblalin://read/settings]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun launch() {
        // The device's key store, which EncryptedSharedPreferences needs.
        AndroidKeyStoreProvider.install()
        val uri = System.getProperty("uri").orEmpty()
        val activity: Activity = if (uri.isEmpty()) {
            Robolectric.buildActivity(MainActivity::class.java,
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        } else {
            Robolectric.buildActivity(DummyActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()

        val windows = mutableListOf(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { windows += it.window!!.decorView }
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        windows.forEach { printTexts(it) }

        val screen = windows.first()
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window ->
            canvas.save()
            // A dialog's window is centred on the screen, as the window manager places it.
            canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        val file = File("target/launch.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
