package com.oblalin.read

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.read.itemdata.SDKItemData
import com.oblalin.read.settings.AboutFragment
import com.oblalin.read.settings.LocalWebViewFragment
import com.oblalin.read.settings.SDKListFragment
import com.oblalin.read.widget.EmptyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DeepLinkTest : AppTest() {

    /**
     * The !! fails the test with a NullPointerException when the container holds no fragment.
     */
    private fun DummyActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragmentContainerView)!!

    @Test
    fun eachPathOpensItsFragment() {
        val about = openLink("/settings").get().shown()
        assertTrue(about is AboutFragment)
        // The settings page is opened without arguments, unlike the local pages below.
        assertNull(about.arguments)
        assertTrue(openLink("/sdk_list").get().shown() is SDKListFragment)
        for ((path, page, title) in listOf(
            Triple("/privacy_agreement", "privacy.html", R.string.privacy_policy),
            Triple("/user_agreement", "userAgreement.html", R.string.user_agreement))) {
            val local = openLink(path).get().shown()
            assertTrue(local is LocalWebViewFragment)
            // The page address and title reach LocalWebViewFragment as arguments under key_url and
            // key_title, and both are compared as exact strings.
            assertEquals("file:////android_asset/$page", local.requireArguments().getString("key_url"))
            assertEquals(app.getString(title), local.requireArguments().getString("key_title"))
        }
        // An unknown path throws from onCreate, which ends the activity.
        assertThrows(Fragment.InstantiationException::class.java) { openLink("/unknown") }
    }

    @Test
    fun aboutRowsReplaceTheScreenAndBackReturns() {
        val activity = openLink("/settings").get()
        assertEquals(app.getString(R.string.pref_title_about), activity.supportActionBar!!.title)
        val privacyRow = activity.shown().requireView().findViewById<View>(R.id.privacyView)
        // Searching from the row's parent finds the first R.id.title under it, which the test
        // expects to be the heading carrying the current version rather than the row's own title.
        assertEquals(app.getString(R.string.current_version, "1.3.1"),
            (privacyRow.parent as View).findViewById<TextView>(R.id.title).text)

        for ((row, page) in listOf(R.id.privacyView to LocalWebViewFragment::class.java,
            R.id.agreementView to LocalWebViewFragment::class.java, R.id.sdkView to SDKListFragment::class.java)) {
            // The view is read again on each pass, because coming back from a replacing fragment
            // gives the about page a new view.
            activity.shown().requireView().findViewById<View>(row).performClick()
            idle()
            assertTrue(page.isInstance(activity.shown()))
            // The back press returns to AboutFragment, so each row's replacement must have gone
            // onto the back stack.
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            assertTrue(activity.shown() is AboutFragment)
        }
    }

    @Test
    fun sdkRowShowsNameAndUseAndOpensItsAddress() {
        val activity = openLink("/sdk_list").get()
        assertEquals(app.getString(R.string.third_party_sdk), activity.supportActionBar!!.title)
        // getChildAt(0) is the first laid-out row, which exists because setup() and idle() have
        // run the list's layout.
        val row = activity.shown().requireView().findViewById<RecyclerView>(R.id.list).getChildAt(0)
        assertEquals("百度联盟 SDK", row.findViewById<TextView>(R.id.title).text)
        val summary = row.findViewById<TextView>(R.id.summary)
        assertEquals(View.VISIBLE, summary.visibility)
        assertEquals("用途：提供应用内容", summary.text)

        row.performClick()
        // nextStartedActivity takes the oldest intent the activity started; if the click started
        // none it is null and the next line fails.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://union.baidu.com/bqt/#/legal/policies"), started.data)

        // The row bound again to an item with no use hides the earlier summary.
        val list = activity.shown() as SDKListFragment
        list.listAdapter.items = listOf(SDKItemData("b", "", Uri.EMPTY))
        // The held summary reference only changes if the RecyclerView rebinds the row it already
        // shows, which this test relies on.
        list.listAdapter.notifyDataSetChanged()
        idle()
        assertEquals(View.GONE, summary.visibility)
    }

    @Test
    fun localPageLoadsTheAssetUnderItsTitle() {
        val activity = openLink("/user_agreement").get()
        val switcher = activity.shown().requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher)
        // The WebView is the first child of the switcher's second child, the content side.
        val web = (switcher.getChildAt(1) as ViewGroup).getChildAt(0) as WebView
        // The shadow records the URL passed to the WebView, so no page has to load for this check.
        assertEquals("file:////android_asset/userAgreement.html", shadowOf(web).lastLoadedUrl)
        assertEquals(app.getString(R.string.user_agreement), activity.supportActionBar!!.title)
    }

    @Test
    fun fragmentSwitchesBetweenProgressEmptyViewAndContent() {
        val activity = openLink("/settings").get()
        val about = activity.shown() as AboutFragment
        val switcher = about.requireView().findViewById<ViewSwitcher>(R.id.viewSwitcher)
        val progressText = switcher.findViewById<View>(R.id.progressTextView)
        val emptyView = switcher.findViewById<View>(R.id.emptyView)
        // Child 1 holds the content and child 0 the placeholder, so a freshly shown fragment
        // starts on its content.
        assertEquals(1, switcher.displayedChild)

        about.showProgress()
        assertEquals(0, switcher.displayedChild)
        assertEquals(View.VISIBLE, progressText.visibility)
        // Progress and the empty view share child 0, and each call shows one of them and hides the
        // other.
        assertEquals(View.GONE, emptyView.visibility)

        // The three nulls leave the empty view with whatever it shows by default for
        // TYPE_NO_NETWORK.
        about.showEmptyView(EmptyView.EmptyType.TYPE_NO_NETWORK, null, null, null)
        assertEquals(0, switcher.displayedChild)
        assertEquals(View.GONE, progressText.visibility)
        assertEquals(View.VISIBLE, emptyView.visibility)

        about.hideDummyView()
        // hideDummyView returns to the content child whichever placeholder was shown.
        assertEquals(1, switcher.displayedChild)

        // Back from the SDK list gives the fragment a new view, and the empty view shows in it.
        about.requireView().findViewById<View>(R.id.sdkView).performClick()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        about.showEmptyView(EmptyView.EmptyType.TYPE_NO_NETWORK, null, null, null)
        // The empty view is looked up again because the reference taken above belongs to the view
        // that was replaced after the SDK list opened; the same fragment instance is kept across
        // the trip.
        assertEquals(View.VISIBLE, about.requireView().findViewById<View>(R.id.emptyView).visibility)
    }
}
