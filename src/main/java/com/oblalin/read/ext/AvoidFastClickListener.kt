/*
 * Drops any click that arrives within defaultInterval milliseconds of the last accepted one.
 */
package com.oblalin.read.ext

import android.os.SystemClock
import android.view.View

class AvoidFastClickListener(
    private var defaultInterval: Long = 1000,
    private val listener: (view: View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0
    override fun onClick(v: View) {
        // With the default interval, a click 400 ms after an accepted one is ignored and leaves
        // the timer unchanged.
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) return
        lastTimeClicked = SystemClock.elapsedRealtime()
        listener(v)
    }
}
