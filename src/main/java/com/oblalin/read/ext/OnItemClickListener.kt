/*
 * Callback for a list item click, given its adapter position and view.
 */
package com.oblalin.read.ext

import android.view.View

fun interface OnItemClickListener {
    fun onItemClicked(position: Int, view: View)
}
