/*
 * Shows the settings About page: a version line plus rows for the privacy policy, the user
 * agreement and the third-party SDK list. Tapping a row replaces the fragment in
 * fragmentContainerView through the parent fragment manager and pushes that transaction on the
 * back stack, so Back returns here. The two policy rows reuse LocalWebViewFragment, each with a
 * different bundled asset page.
 */
package com.oblalin.read.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.oblalin.read.R
import com.oblalin.read.abs.AbsFragment
import com.oblalin.read.databinding.FragmentAboutBinding

class AboutFragment : AbsFragment<FragmentAboutBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAboutBinding
        get() = FragmentAboutBinding::inflate

    /**
     * Runs the base action bar setup first, then enables the Up arrow and sets the About title on
     * top of it.
     */
    override fun setupActionBar(actionBar: ActionBar?) {
        super.setupActionBar(actionBar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(R.string.pref_title_about)
    }

    override fun initView() {
        val versionName = "1.3.1"

        // current_version takes the version as its format argument, so "1.3.1" is substituted into
        // that string's placeholder.
        binding.title.text = getString(R.string.current_version, versionName)

        hideDummyView()

        // about
        binding.privacyView.title.text = getString(R.string.privacy_policy)
        binding.agreementView.title.text = getString(R.string.user_agreement)
        binding.sdkView.title.text = getString(R.string.third_party_sdk)

        // replace rather than add leaves only one page in fragmentContainerView, and
        // addToBackStack keyed by the target class name lets Back pop the transaction and restore
        // this fragment.
        binding.sdkView.root.setOnClickListener {

            parentFragmentManager.commit {
                replace<SDKListFragment>(R.id.fragmentContainerView)
                setReorderingAllowed(true)
                addToBackStack(SDKListFragment::class.java.name)
            }
        }

        binding.privacyView.root.setOnClickListener {

            parentFragmentManager.commit {
                // Both policy rows keep enableJavascript at its default of true and pass the row's
                // own label as pageTitle, which LocalWebViewFragment then shows in its action bar.
                replace<LocalWebViewFragment>(
                    R.id.fragmentContainerView,
                    args = LocalWebViewFragment.withBundle(
                        url = "file:////android_asset/privacy.html",
                        pageTitle = getString(R.string.privacy_policy)
                    )
                )
                setReorderingAllowed(true)
                addToBackStack(LocalWebViewFragment::class.java.name)
            }
        }

        binding.agreementView.root.setOnClickListener {

            parentFragmentManager.commit {
                replace<LocalWebViewFragment>(
                    R.id.fragmentContainerView, args = LocalWebViewFragment.withBundle(
                        url = "file:////android_asset/userAgreement.html",
                        pageTitle = getString(R.string.user_agreement)
                    )
                )
                setReorderingAllowed(true)
                addToBackStack(LocalWebViewFragment::class.java.name)
            }
        }
    }

    override fun pageName(): String {
        return "AboutFragment"
    }


}
