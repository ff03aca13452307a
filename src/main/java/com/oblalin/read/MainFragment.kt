/*
 * Builds the home screen as a two-page ViewPager2 under a tab strip, with the novel page at
 * position 0 and the video page at position 1. Selecting a page runs the page-change callback,
 * which gives page 1 a transparent status bar and tab strip and gives every other page the
 * title-bar color. The host forwards touches to onHandleTouchEvent and key presses to onKeyDown,
 * so the video page can consume keys and an unhandled back press returns to page 0.
 */
package com.oblalin.read

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.oblalin.read.abs.AbsFragment
import com.oblalin.read.databinding.FragmentMainBinding
import com.oblalin.read.ext.setStatusBarDarkIcon
import com.oblalin.read.novel.NovelFragment
import com.oblalin.read.security.SettingsManager
import com.oblalin.read.util.DeviceUtils
import com.oblalin.read.util.ViewPager2Guider
import com.oblalin.read.videoad.VideoAdFragment

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsFragment::class)
class MainFragment(private val settingsManager: SettingsManager) : Hilt_MainFragment<FragmentMainBinding>() {
    companion object {
        const val TAG = "MainFragment"
    }

    /**
     * Created in initView and null until then, so onHandleTouchEvent forwards nothing before the
     * view is built.
     */
    private var viewPager2Guider : ViewPager2Guider? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding = FragmentMainBinding::inflate

    override fun initView() {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are not called for
        // this fragment.
        setHasOptionsMenu(true)

        // The list order fixes the positions. The tab titles, the callback's position == 1 checks
        // and the back-press fallback to page 0 all depend on this order.
        val fragments = mutableListOf<AbsFragment<*>>()
        fragments.add(NovelFragment(settingsManager))
        fragments.add(VideoAdFragment(settingsManager))

        viewPager2Guider = ViewPager2Guider(binding.viewpager)

        binding.viewpager.adapter = MyPagerAdapter(this, fragments)
        binding.viewpager.registerOnPageChangeCallback(callback)

        binding.tabLayout.setTabRippleColor(null)

        // Any position other than 0 or 1 gets an empty title, but the two-page adapter never
        // produces one.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.tab_text_novel)
                1 -> getString(R.string.tab_text_video)
                else -> ""
            }
        }.attach()

        binding.icon.setOnClickListener {
            val scheme = getString(R.string.app_scheme)
            val host = getString(R.string.app_host)
            val path = requireContext().getString(R.string.app_path_settings)
            val uri = Uri.Builder().scheme(scheme).authority(host).path(path).build()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        // Each tab view is pushed down by the status bar height so that its text clears the status
        // bar, because the callback lets content draw behind the system bars.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab: TabLayout.Tab? = binding.tabLayout.getTabAt(i)
            tab?.view?.let { view ->
                val params = view.layoutParams as LinearLayout.LayoutParams
                params.topMargin = DeviceUtils.getStatusBarHeight(requireContext())
                view.layoutParams = params
            }
        }

        binding.icon.let { icon ->
            val iconLayoutParams = icon.layoutParams as ConstraintLayout.LayoutParams
            iconLayoutParams.topMargin = DeviceUtils.getStatusBarHeight(requireContext())
            icon.layoutParams = iconLayoutParams
        }

        binding.tabLayout.let { tabLayout ->
            val tabLayoutParams = tabLayout.layoutParams as ConstraintLayout.LayoutParams
            // The strip's height becomes the full system-bars height, so each tab's status-bar top
            // margin falls inside the strip.
            tabLayoutParams.height = DeviceUtils.getSystemBarsHeight(requireContext())
            tabLayout.layoutParams = tabLayoutParams
        }

        hideDummyView()
    }

    /**
     * For page 1, the status bar is transparent with light icons and the strip is dark. For any
     * other page, the status bar takes the title-bar color and dark icons. Both cases draw content
     * edge to edge.
     */
    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            activity?.window?.let { window ->
                window.statusBarColor = ContextCompat.getColor(requireContext(), if (position == 1) android.R.color.transparent else R.color.title_bar_color)
                setStatusBarDarkIcon(position != 1)
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
            setTabLayoutDarkMode(position == 1)
        }
    }

    private inner class MyPagerAdapter(fragment: Fragment, val pages: List<Fragment>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment {
            return pages[position]
        }
    }

    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        // The action bar is hidden, and the tab strip and icon take its place at the top.
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.hide()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items that are already in the menu from showing twice after
        // inflation.
        menu.clear()
        inflater.inflate(R.menu.main_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_settings) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("oblalin://read/settings")))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * 处理触摸事件
     */
    fun onHandleTouchEvent(ev: MotionEvent?) {
        // Touches that arrive while the fragment is not added are dropped.
        if (isAdded.not()) return
        viewPager2Guider?.handleTouchEvent(ev)
    }

    /**
     * 按键回调
     * @return true 自己处理 false 使用默认处理
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?) : Boolean {
        (binding.viewpager.adapter as? MyPagerAdapter)?.let { adapter ->
            // The page shown is looked up under the adapter's tag, since after recreation the
            // restored pages are not the instances in pages.
            val fragment = childFragmentManager.findFragmentByTag("f${adapter.getItemId(binding.viewpager.currentItem)}")
            // Only the video page takes part. On the novel page, or if the adapter is not a
            // MyPagerAdapter, the method returns false so that the caller uses default handling.
            if (fragment is VideoAdFragment) {
                val handled = fragment.onKeyDown(keyCode, event)

                // Example: on page 1, a back press that the video page does not consume moves the
                // pager to page 0 and reports true, so the press leaves the video tab instead of
                // the screen.
                if (handled.not() && keyCode == KeyEvent.KEYCODE_BACK) {
                    binding.viewpager.currentItem = 0
                    return true
                }

                return handled
            }
        }
        return false
    }

    /**
     * Dark mode uses a transparent strip with a white icon and white unselected text, and light
     * mode uses the title-bar color with black. The selected tab text is the same orange in both
     * modes.
     */
    private fun setTabLayoutDarkMode(isDark : Boolean) {
        binding.tabLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), if (isDark) android.R.color.transparent else R.color.title_bar_color))
        if (isDark) {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_about_white))
            binding.tabLayout.setTabTextColors(
                ContextCompat.getColor(requireContext(), android.R.color.white),
                ContextCompat.getColor(requireContext(), R.color.baidu_orange)
            )
        } else {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_tab_about))
            binding.tabLayout.setTabTextColors(
                ContextCompat.getColor(requireContext(), android.R.color.black),
                ContextCompat.getColor(requireContext(), R.color.baidu_orange)
            )
        }
    }

    override fun onDestroyView() {
        // Unregistering here stops page selections from reaching the binding after the view is
        // gone.
        binding.viewpager.unregisterOnPageChangeCallback(callback)
        super.onDestroyView()
    }

    override fun pageName(): String = "MainFragment"
}
