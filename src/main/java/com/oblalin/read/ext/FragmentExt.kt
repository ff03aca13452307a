/*
 * Fragment wrappers that forward toast and status bar calls to the host activity and do nothing
 * while the fragment is detached.
 */
package com.oblalin.read.ext

import androidx.fragment.app.Fragment

fun Fragment.showToast(resId: Int, longDuration: Boolean = false) {
    // A resource id of 0 is skipped rather than passed to getString.
    if (resId != 0) {
        showToast(getString(resId), longDuration)
    }
}

fun Fragment.showToast(content: String?, longDuration: Boolean = false) {
    activity?.showToast(content, longDuration)
}

fun Fragment.setStatusBarVisibility(isVisible: Boolean) {
    // isAdded rejects detached fragments, and the null check also covers the activity reference
    // itself.
    if (isAdded) {
        val activity = activity ?: return
        activity.setStatusBarVisibility(isVisible)
    }
}

fun Fragment.setStatusBarDarkIcon(dark: Boolean) {
    if (isAdded) {
        val activity = activity ?: return
        activity.setStatusBarDarkIcon(dark)
    }
}
