/*
 * Shows one settings page, chosen by the path of the URI that launched the activity. The path
 * picks the fragment class. Only the privacy-policy and user-agreement paths also build arguments,
 * which hold a local asset page and its title for the web-view fragment. The fragment is tagged
 * with its class name, so a recreated activity reuses the fragment it restored rather than
 * stacking a second one.
 */
package com.oblalin.read

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.oblalin.read.abs.AbsActivity
import com.oblalin.read.databinding.ActivityMainBinding
import com.oblalin.read.settings.AboutFragment
import com.oblalin.read.settings.LocalWebViewFragment
import com.oblalin.read.settings.SDKListFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AbsActivity::class)
class DummyActivity : Hilt_DummyActivity<ActivityMainBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityMainBinding =
        ActivityMainBinding::inflate

    override fun pageName(): String = "DummyActivity"

    override fun initView() {
        // Without intent data nothing is added, and the container stays empty.
        intent.data?.also { uri ->
            val clazz: Class<out Fragment> = when (uri.path) {
                getString(R.string.app_path_settings) -> {
                    AboutFragment::class.java
                }
                getString(R.string.app_path_sdk_list) -> {
                    SDKListFragment::class.java
                }
                getString(R.string.app_path_pp), getString(R.string.app_path_ua) -> {
                    LocalWebViewFragment::class.java
                }
                else -> throw Fragment.InstantiationException("illegal scheme", null)
            }

            // This is matched against the same path resources as above, so a bundle only comes
            // with LocalWebViewFragment.
            val args: Bundle? = when (uri.path) {
                getString(R.string.app_path_pp) -> {
                    LocalWebViewFragment.withBundle(
                        "file:////android_asset/privacy.html",
                        getString(R.string.privacy_policy)
                    )
                }
                getString(R.string.app_path_ua) -> {
                    LocalWebViewFragment.withBundle(
                        "file:////android_asset/userAgreement.html",
                        getString(R.string.user_agreement)
                    )
                }
                else -> null
            }

            val className = clazz.name
            // The replace runs only when no fragment with this class-name tag exists yet.
            supportFragmentManager.findFragmentByTag(className) ?: supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainerView, clazz, args, className)
                .commit()

        }

    }

}
