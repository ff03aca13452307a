/*
 * Builds the app's fragments by matching the requested class name. The fragments that need a
 * SettingsManager receive the injected instance, and AboutFragment and SDKListFragment are built
 * with no arguments. Any other class name goes to the default FragmentFactory.
 */
package com.oblalin.read

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.oblalin.read.novel.NovelFragment
import com.oblalin.read.security.SettingsManager
import com.oblalin.read.settings.SDKListFragment
import com.oblalin.read.settings.AboutFragment
import com.oblalin.read.videoad.VideoAdFragment

import javax.inject.Inject

class MasterFragmentFactory @Inject constructor(private val settingsManager: SettingsManager) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            MainFragment::class.java.name ->  MainFragment(settingsManager)
            NovelFragment::class.java.name -> NovelFragment(settingsManager)
            VideoAdFragment::class.java.name -> VideoAdFragment(settingsManager)
            AboutFragment::class.java.name -> AboutFragment()
            SDKListFragment::class.java.name -> SDKListFragment()
            else -> super.instantiate(classLoader, className)
        }
    }
}
