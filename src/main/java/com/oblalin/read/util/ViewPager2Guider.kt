/*
 * Stops a ViewPager2 from paging while a touch gesture is mostly vertical; the host forwards each
 * MotionEvent here, and the down position is kept between calls.
 */
package com.oblalin.read.util

import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ViewPager2Guider(private val viewPager2: ViewPager2?) {
    private var startX: Int = 0
    private var startY: Int = 0

    fun handleTouchEvent(ev: MotionEvent?) {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x.toInt()
                val y = ev.y.toInt()
                // Example: 10 px sideways and 30 px down disables paging; equal distances leave it
                // on, and once off it stays off until the gesture ends.
                if (abs(x - startX) < abs(y - startY)) {
                    viewPager2?.isUserInputEnabled = false
                }
            }
            // Paging is turned back on only here, when the gesture ends or is cancelled.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startX = 0
                startY = 0
                viewPager2?.isUserInputEnabled = true
            }
        }
    }
}
