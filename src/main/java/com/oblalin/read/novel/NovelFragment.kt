/*
 * Hosts a novel-reading view from the Baidu mobads SDK inside the fragment's container and passes
 * the reading time the SDK reports to ReadTimeTracker. initView sets things up in order: inset
 * handling, a trace delegate, a persistent outer id, one-time SDK initialisation, and then a
 * CPUNovelAd built with that id whose view is attached.
 */
package com.oblalin.read.novel

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.baidu.mobads.sdk.api.CPUNovelAd
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.baidu.searchbox.novelinterface.NovelTraceApi
import com.baidu.searchbox.novelinterface.NovelTraceDelegate
import com.baidu.searchbox.novelinterface.info.NovelInfo
import com.oblalin.read.R
import com.oblalin.read.abs.AbsFragment
import com.oblalin.read.databinding.FragmentNovelBinding
import com.oblalin.read.security.SettingsManager
import com.oblalin.read.util.DeviceUtils
import com.oblalin.read.util.ReadTimeTracker
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint(AbsFragment::class)
class NovelFragment(private val settingsManager: SettingsManager) : Hilt_NovelFragment<FragmentNovelBinding>() {
    @Inject
    lateinit var readTimeTracker: ReadTimeTracker

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentNovelBinding
        get() = FragmentNovelBinding::inflate

    override fun pageName() = "NovelFragment"

    override fun initView() {
        // Pushes the container below the system bars with a top margin, then consumes the insets
        // so its children do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, windowInsets ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DeviceUtils.getSystemBarsHeight(requireContext())
            view.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
        NovelTraceApi.setTraceDelegate(object : NovelTraceDelegate {
            override fun enterReader(novelInfo: NovelInfo?) {}

            override fun quitReader(novelInfo: NovelInfo?) {}

            override fun feedShow(page: Long) {}

            override fun feedDuration(duration: Float) {}

            override fun feedQuit(source: Long) {}

        })
        // A stored outer id is reused, and a new one is made only when it is empty. For example, a
        // 36-character UUID string loses its 4 dashes to give 32 hex digits, and the first 16 are
        // kept and saved, so the same user id goes to the SDK on later runs.
        var outerId: String = settingsManager.getOuterId()
        if (TextUtils.isEmpty(outerId)) {
            outerId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
            settingsManager.saveOuterId(outerId)
        }
        // The SDK is attached to the application only if it is not already initialised, so
        // reopening the fragment does not initialise it twice.
        if (!NovelSDKConfig.isInitNovelSDK()) {
            NovelSDKConfig.attachBaseContext(
                requireActivity().application, "YOUR_APP_ID", getString(R.string.app_name)
            );
        }

        //创建依赖传递参数
        val param = CPUWebAdRequestParam.Builder().setCustomUserId(outerId).build();
        val cpuNovelAd = CPUNovelAd(
            requireActivity(),
            "YOUR_APP_ID",
            param,
            object : CPUNovelAd.CpuNovelListener {
                override fun onAdClick() {
                    Log.e("@@@", "onAdClick: ")
                }

                override fun onAdImpression() {
                    Log.e("@@@", "onAdImpression: ")
                }

                override fun onReadTime(duration: Long) {
                    Log.e("@@@", "onReadTime: duration = $duration")
                    // Each duration the SDK reports is forwarded unchanged to the tracker.
                    readTimeTracker.onReadTime(duration)
                }

            }
        )
        val view = cpuNovelAd.getNovelView()
        // getNovelView may return null, in which case the container stays empty, yet hideDummyView
        // still runs.
        if(view!=null) {
            binding.container.addView(view);
        }
        hideDummyView()
    }
}
