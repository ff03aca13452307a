/*
 * Installs a click listener throttled by AvoidFastClickListener's default one-second interval.
 */
package com.oblalin.read.ext

import android.view.View

fun View.setAvoidFastClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(
        AvoidFastClickListener(
            listener = onSafeClick
        )
    )
}
