/*
 * Adds item-click handling to a RecyclerView by setting a click listener on each child as it
 * attaches and clearing it on detach.
 */
package com.oblalin.read.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setOnItemClickListener(onClickListener: OnItemClickListener) {
    // Removes every attach listener already registered, including others, so repeated calls don't
    // stack handlers.
    clearOnChildAttachStateChangeListeners()

    val attachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            view.setOnClickListener(null)
        }

        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed
                // before the click is handled.
                onClickListener.onItemClicked(getChildViewHolder(view).adapterPosition, view)
            }
        }
    }
    addOnChildAttachStateChangeListener(attachStateChangeListener)
}
