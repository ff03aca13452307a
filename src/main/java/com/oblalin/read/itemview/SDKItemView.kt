/*
 * Binds SDKItemData rows into a preference-style text layout for a MultiType RecyclerView adapter.
 * onCreateViewHolder inflates the layout binding once per holder, and onBindViewHolder refills the
 * title, summary and click handling each time a holder is reused for another item. The click
 * callback passed to the constructor receives the bound item and defaults to doing nothing.
 */
package com.oblalin.read.itemview

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.oblalin.read.databinding.LayoutPreferenceTextBinding
import com.oblalin.read.itemdata.SDKItemData

class SDKItemView(private val onClick: (SDKItemData) -> Unit = {}) : ItemViewBinder<SDKItemData, SDKItemView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = LayoutPreferenceTextBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: SDKItemData
    ) {
        holder.binding.title.text = item.name
        // The summary is filled and made visible only for a non-empty desc, and hidden otherwise,
        // since the holder may show an earlier item.
        if (!TextUtils.isEmpty(item.desc)) {
            holder.binding.summary.text = item.desc
            holder.binding.summary.visibility = View.VISIBLE
        } else {
            holder.binding.summary.visibility = View.GONE
        }
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows rather than the one it showed before.
        holder.binding.root.setOnClickListener { onClick(item) }
    }

    class ViewHolder(val binding: LayoutPreferenceTextBinding) : RecyclerView.ViewHolder(binding.root)
}
