/*
 * Shows a CpuAdView content feed inside the fragment's cpuVideoContainer and requests it as soon
 * as the view is set up. A stable user id is read from SettingsManager, or created and saved, and
 * passed in the request. Load errors show an empty view whose retry button requests data again.
 * Resume, pause, destroy and back-key events are forwarded to the ad view.
 */
package com.oblalin.read.videoad

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.oblalin.read.R
import com.oblalin.read.abs.AbsFragment
import com.oblalin.read.databinding.FragmentVideoBinding
import com.oblalin.read.security.SettingsManager
import com.oblalin.read.widget.EmptyView
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID

/**
 * Hilt generates Hilt_VideoAdFragment, which extends AbsFragment, as this class's base.
 */
@AndroidEntryPoint(AbsFragment::class)
class VideoAdFragment(
    private val settingsManager: SettingsManager,
) : Hilt_VideoAdFragment<FragmentVideoBinding>() {

    private var mCpuView: CpuAdView? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVideoBinding
        get() = { inflater, container, attachToParent ->
            FragmentVideoBinding.inflate(inflater,
                container,
                attachToParent)
        }

    override fun initView() {
        fetchCPUVideo()
    }

    private fun fetchCPUVideo() {
        // Example: a random UUID without its hyphens is 32 hex characters; the first 16 are kept
        // and saved, so later requests reuse the same id.
        var outerId = settingsManager.getOuterId()
        if (TextUtils.isEmpty(outerId)) {
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            settingsManager.saveOuterId(outerId)
        }
        val builder = CPUWebAdRequestParam.Builder()
            .setLpFontSize(CpuLpFontSize.REGULAR)
            .setLpDarkMode(false)
            .setCustomUserId(outerId)
        mCpuView = CpuAdView(requireActivity(),
            "YOUR_CPU_APP_ID",
            CHANNEL_ID,
            builder.build(),
            object : CpuAdView.CpuAdViewInternalStatusListener {
                override fun onLpContentStatus(content: MutableMap<String, Any>?) {
                    // Hides the dummy view once the landing page reports its content status.
                    hideDummyView()
                }

                override fun onAdImpression(p0: String?) {}

                override fun loadDataError(p0: String?) {
                    showEmptyView(EmptyView.EmptyType.TYPE_SOMETHING_WRONG,
                        getString(R.string.empty_view_tip_something_wrong),
                        getString(R.string.retry)) {
                        // Retries on the same CpuAdView instead of building a new one.
                        mCpuView?.requestData()
                    }
                }

                override fun onContentImpression(p0: String?) {}

                override fun onContentClick() {}

                override fun onAdClick() {}

                override fun onExitLp() {}
            })
        mCpuView?.let {
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            // The view is attached so that it fills the container before any data is requested.
            binding.cpuVideoContainer.addView(it, layoutParams)
            it.requestData()
        }
    }

    override fun onResume() {
        super.onResume()
        mCpuView?.onResume()
    }

    override fun onPause() {
        // The ad view is paused and destroyed before the superclass, and resumed after it.
        mCpuView?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mCpuView?.onDestroy()
        super.onDestroy()
    }

    /**
     * This is not an override, so the host activity has to forward key events. It returns false
     * when no ad view exists, so the host handles the key.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mCpuView?.onKeyBackDown(keyCode, event) ?: false
    }

    override fun pageName(): String {
        return "VideoAdFragment"
    }

    companion object {
        private const val APP_ID = "YOUR_APP_ID"
        private const val CHANNEL_ID = 1094
    }
}
