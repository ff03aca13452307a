/*
 * Activity helpers for toasts, lifecycle-guarded finishing and status bar control. The resource-id
 * toast delegates to the nullable-string version, and finishActivitySafely relies on isSafe. Each
 * status bar helper builds a fresh WindowInsetsControllerCompat on the decor view and does nothing
 * when the activity has no window.
 */
package com.oblalin.read.ext

import android.app.Activity
import android.text.TextUtils
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.showToast(resId: Int) {
    // Always uses the short duration, and the returned toast is discarded.
    showToast(getString(resId), false)
}

/**
 * Null or empty content shows nothing and returns null. Otherwise the toast is returned so the
 * caller can cancel it. longDuration only picks LONG over SHORT.
 */
fun Activity.showToast(content: String?, longDuration: Boolean = false): Toast? {
    var toast: Toast? = null
    if (!TextUtils.isEmpty(content)) {

        toast = Toast.makeText(
            this, content, if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        )
        toast?.show()
    }

    return toast
}

fun Activity.isSafe(): Boolean {
    return !isFinishing && !isDestroyed
}

fun Activity.finishActivitySafely() {
    // Skips finish() on an activity that is already finishing or destroyed.
    if (isSafe()) {
        finish()
    }
}

fun Activity.setStatusBarVisibility(isVisible: Boolean) {
    val window = window ?: return
    // Content fits the system windows only while the bar is shown, so a hidden bar lets content
    // draw edge to edge.
    WindowCompat.setDecorFitsSystemWindows(
        window, isVisible
    )

    val insetsController = WindowInsetsControllerCompat(window, window.decorView)

    if (isVisible) {
        insetsController.show(WindowInsetsCompat.Type.statusBars())
    } else {
        insetsController.hide(WindowInsetsCompat.Type.statusBars())
    }

    // While the bar is hidden, a swipe shows it temporarily rather than restoring it for good.
    insetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

fun Activity.setStatusBarDarkIcon(dark: Boolean) {
    val window = window ?: return
    // dark = true requests light-appearance status bars, which Android draws with dark icons.
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
}
