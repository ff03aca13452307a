/*
 * Lists third-party SDKs in the base list fragment's adapter, one row per SDKItemData; tapping a
 * row opens that entry's policy URI with ACTION_VIEW.
 */
package com.oblalin.read.settings

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.ActionBar
import com.oblalin.read.R
import com.oblalin.read.abs.AbsListFragment
import com.oblalin.read.itemdata.SDKItemData
import com.oblalin.read.itemview.SDKItemView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt supplies Hilt_SDKListFragment as a superclass extending AbsListFragment, which is where
 * listAdapter and the base initView come from.
 */
@AndroidEntryPoint(AbsListFragment::class)
class SDKListFragment : Hilt_SDKListFragment() {
  override fun pageName() = "SDKListFragment"

  override fun initView() {
    super.initView()

    listAdapter.register(SDKItemData::class.java, SDKItemView { data ->
      startActivity(Intent(Intent.ACTION_VIEW, data.uri))
    })

    val baiduUri = Uri.parse("https://union.baidu.com/bqt/#/legal/policies")

    // notifyDataSetChanged then redraws the list with this single entry.
    listAdapter.items = listOf(
      SDKItemData("百度联盟 SDK", "用途：提供应用内容", baiduUri),
    )
    listAdapter.notifyDataSetChanged()

    hideDummyView()
  }

  override fun setupActionBar(actionBar: ActionBar?) {
    super.setupActionBar(actionBar)
    actionBar?.setDisplayHomeAsUpEnabled(true)
    actionBar?.setTitle(R.string.third_party_sdk)
  }
}
