/*
 * Drives MainActivity through Robolectric and checks how its two-page ViewPager2 screen reacts:
 * the tab bar and corner icon follow the page, the novel page counts read time, the video page
 * shows an error with retry, and the back key, vertical drags and recreation are handled. Each
 * test launches through launchMain() from AppTest, moves between pages with showPage, and reads
 * results from views, from settings or from Robolectric shadows.
 */
package com.oblalin.read

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.oblalin.read.novel.NovelFragment
import com.oblalin.read.videoad.VideoAdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MainScreenTest : AppTest() {

    private fun MainActivity.pager(): ViewPager2 = findViewById(R.id.viewpager)

    /**
     * ViewPager2's FragmentStateAdapter adds each page to the hosting fragment's child manager
     * under the tag "f" plus the item id, so with default ids page 1 is "f1". The double bang
     * makes a page that was never created fail the test at once.
     */
    private fun MainActivity.page(position: Int) =
        (supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment)
            .childFragmentManager.findFragmentByTag("f$position")!!

    private fun MainActivity.showPage(position: Int) {
        // Passing false jumps without a smooth scroll, and idle() follows so the page change has
        // settled before the caller asserts.
        pager().setCurrentItem(position, false)
        idle()
    }

    @Test
    fun tabsFollowThePage() {
        val activity = launchMain().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // The pages hold views with the same id, so the icon is looked up among the bar's siblings.
        val icon = (activity.pager().parent as ViewGroup).children.first { it.id == R.id.icon } as ImageView
        assertEquals(listOf(app.getString(R.string.tab_text_novel), app.getString(R.string.tab_text_video)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        activity.showPage(1)
        // On the video page the tab bar's background is a ColorDrawable of color 0, fully
        // transparent; on the novel page it takes the title bar color.
        assertEquals(0, (tabs.background as ColorDrawable).color)
        // Drawables loaded from one resource share their constant state, so assertSame checks
        // which icon resource is shown rather than comparing drawable instances.
        assertSame(ContextCompat.getDrawable(app, R.drawable.ic_tab_about_white)!!.constantState,
            icon.drawable.constantState)

        activity.showPage(0)
        assertEquals(ContextCompat.getColor(app, R.color.title_bar_color), (tabs.background as ColorDrawable).color)
        assertSame(ContextCompat.getDrawable(app, R.drawable.ic_tab_about)!!.constantState,
            icon.drawable.constantState)

        icon.performClick()
        // The shadow records the intents the activity starts instead of launching them, so the
        // click is checked from the intent alone.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("oblalin://read/settings"), started.data)
    }

    @Test
    fun novelTabAddsItsViewAndCountsReadTime() {
        // A total left from another day is reset when the tracker is made.
        settings.saveReadDate("2000-01-01")
        settings.saveTodayReadPeriod(100)
        val activity = launchMain().get()
        val novel = activity.page(0) as NovelFragment
        assertEquals(1, novel.requireView().findViewById<ViewGroup>(R.id.container).childCount)
        val outerId = settings.getOuterId()
        // The id made at launch must be 16 lowercase hex characters, and it must not change when
        // the reading time is later saved.
        assertTrue(outerId, outerId.matches(Regex("[0-9a-f]{16}")))
        assertEquals(0, settings.getTodayReadPeriod())
        assertFalse(settings.getReadDate() == "2000-01-01")

        // Seven seconds on screen, reported when the novel view leaves the window for the videos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        activity.showPage(1)
        // The seven seconds land on a total that was reset to 0 at launch, so the stored period is
        // exactly 7, not 100 + 7 = 107.
        assertEquals(7, settings.getTodayReadPeriod())
        assertEquals(outerId, settings.getOuterId())
    }

    @Test
    fun videoTabShowsContentOrAnErrorWithRetry() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // The real active network is kept so it can be put back before the retry; setting null
        // makes the video content's first request fail.
        val activeNetwork = manager.activeNetworkInfo
        val network = shadowOf(manager)
        network.setActiveNetworkInfo(null)
        val activity = launchMain().get()
        activity.showPage(1)
        val video = (activity.page(1) as VideoAdFragment).requireView()
        val switcher = video.findViewById<ViewSwitcher>(R.id.viewSwitcher)
        // Child 0 of the switcher is the empty view shown on failure and child 1 the content, as
        // the retry below shows.
        assertEquals(0, switcher.displayedChild)
        assertEquals(app.getString(R.string.empty_view_tip_something_wrong),
            video.findViewById<View>(R.id.emptyView).findViewById<TextView>(R.id.title).text)
        val retry = video.findViewById<Button>(R.id.button1)
        assertEquals(app.getString(R.string.retry), retry.text)

        network.setActiveNetworkInfo(activeNetwork)
        retry.performClick()
        assertEquals(1, switcher.displayedChild)
    }

    private fun MainActivity.back(): Boolean {
        // Only the down event's result is returned, telling whether the activity consumed the
        // press; the up event completes the key pair.
        val down = dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        return down
    }

    @Test
    fun backReturnsToTheNovelsThenAsksBeforeExit() {
        val activity = launchMain().get()
        activity.showPage(1)
        assertTrue(activity.back())
        assertEquals(0, activity.pager().currentItem)
        assertFalse(activity.isFinishing)

        assertTrue(activity.back())
        assertEquals(app.getString(R.string.exit_app_tip, app.getString(R.string.app_name)),
            ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // A third press 1500 ms after the toast still finishes the activity, so the window for
        // confirming the exit is at least 1.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        activity.back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun verticalDragStopsPagingUntilUpOrCancel() {
        val activity = launchMain().get()
        fun touch(action: Int, x: Float, y: Float) =
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // The move from (100, 100) to (110, 130) is 10 px across and 30 px down, so the drag reads
        // as vertical and paging is switched off.
        touch(MotionEvent.ACTION_MOVE, 110f, 130f)
        assertFalse(activity.pager().isUserInputEnabled)
        touch(MotionEvent.ACTION_UP, 110f, 130f)
        assertTrue(activity.pager().isUserInputEnabled)
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 110f, 130f)
        touch(MotionEvent.ACTION_CANCEL, 110f, 130f)
        assertTrue(activity.pager().isUserInputEnabled)
    }

    @Test
    fun recreatedActivityGetsItsFragmentsFromTheFactory() {
        val controller = launchMain()
        val before = controller.get().supportFragmentManager.findFragmentByTag("MainFragment")
        controller.recreate()
        idle()
        val activity = controller.get()
        // After recreation the restored fragments come back through the fragment manager's
        // factory, which must be MasterFragmentFactory.
        assertTrue(activity.supportFragmentManager.fragmentFactory is MasterFragmentFactory)
        val after = activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        assertNotSame(before, after)
        // Exactly one MainFragment must be present, so the recreated activity must not add a
        // second one beside the restored one.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is MainFragment })
        assertTrue(activity.page(0) is NovelFragment)
    }
}
