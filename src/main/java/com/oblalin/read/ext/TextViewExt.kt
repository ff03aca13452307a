/*
 * Converts dp to pixels with the system display density, and adds TextView helpers for pixel text
 * size and bold style.
 */
package com.oblalin.read.ext

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Int results truncate: 1.5f.dp at density 2.75 is 4.125 pixels, which becomes 4.
 */
val Float.dp get() = (this * (Resources.getSystem().displayMetrics.density)).toInt()

val Float.dpF get() = this * (Resources.getSystem().displayMetrics.density)

/**
 * Converts through the truncated Int, so 3.dpF at density 2.75 gives 8.0, not 8.25.
 */
val Int.dpF get() = this.dp.toFloat()

val Int.dp get() = (this * (Resources.getSystem().displayMetrics.density)).toInt()

fun TextView.setTextSizePx(value: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
}

/**
 * textSize is already in pixels, and converting to Int drops any fraction.
 */
fun TextView.getTextSizePx(): Int {
    return this.textSize.toInt()
}

fun TextView.setBoldText(value: Boolean) {
    if (value) {
        // Typeface.create keeps the current family and changes only its style.
        setTypeface(Typeface.create(typeface, Typeface.BOLD), Typeface.BOLD)
    } else {
        setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
    }
    invalidate()
}

fun TextView.getBoldText(): Boolean {
    return typeface?.isBold == true
}
