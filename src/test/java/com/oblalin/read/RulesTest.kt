/*
 * Checks small rules against the app context from AppTest: how DateUtil words a reading period and
 * judges dates, how settings adds up today's reading time, and when EmptyView shows its tip and
 * its button.
 */
package com.oblalin.read

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.oblalin.read.util.DateUtil
import com.oblalin.read.widget.EmptyView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RulesTest : AppTest() {

    @Test
    fun periodTexts() {
        // 3600 s is one hour and no minutes, so only the hour text is used; 3725 s is 1 h 2 min 5
        // s and loses its seconds; 125 s gives 2 min, also without its 5 s.
        assertEquals(app.getString(R.string.today_already_read_hour, 1), DateUtil.getPeriod(app, 3600))
        assertEquals(app.getString(R.string.today_already_read_hour_min, 1, 2), DateUtil.getPeriod(app, 3725))
        assertEquals(app.getString(R.string.today_already_read_min, 2), DateUtil.getPeriod(app, 125))
        assertEquals(app.getString(R.string.today_already_read_sec, 59), DateUtil.getPeriod(app, 59))
        assertEquals(app.getString(R.string.today_already_read_zero), DateUtil.getPeriod(app, 0))
    }

    @Test
    fun moreThanOneDayAndUnparseableDates() {
        val now = System.currentTimeMillis()
        val day = 24 * 60 * 60 * 1000L
        // getCurrentTime turns milliseconds into the string isMoreThanOneDay reads: two days back
        // gives OK, half a day FAILED, a day ahead INVALID, and unparseable text FAILED.
        assertEquals(DateUtil.OK, DateUtil.isMoreThanOneDay(DateUtil.getCurrentTime(now - 2 * day)))
        assertEquals(DateUtil.FAILED, DateUtil.isMoreThanOneDay(DateUtil.getCurrentTime(now - day / 2)))
        assertEquals(DateUtil.INVALID, DateUtil.isMoreThanOneDay(DateUtil.getCurrentTime(now + day)))
        assertEquals(DateUtil.FAILED, DateUtil.isMoreThanOneDay("yesterday"))
        // format hands back an input it cannot parse unchanged.
        assertEquals("yesterday", DateUtil.format("yesterday", DateUtil.YYYY_MM_DD, DateUtil.YYYYMMDD))
    }

    @Test
    fun readPeriodAddsUpAndClears() {
        settings.saveTodayReadPeriod(300)
        settings.saveTodayReadPeriod(120)
        settings.saveTodayReadPeriod(0)
        assertEquals(420, settings.getTodayReadPeriod())
        // Each save adds to the total instead of replacing it: 300 + 120 + 0 = 420, and a negative
        // value subtracts, 420 - 20 = 400.
        settings.saveTodayReadPeriod(-20)
        assertEquals(400, settings.getTodayReadPeriod())
        settings.clearTodayReadPeriod()
        assertEquals(0, settings.getTodayReadPeriod())
    }

    @Test
    fun emptyViewShowsItsTipAndItsButtonOnlyWithAListener() {
        val view = EmptyView(app)
        val button = view.findViewById<Button>(R.id.button1)
        // A null listener keeps the button gone even when a button text is given.
        view.showEmptyView(EmptyView.EmptyType.TYPE_NO_NETWORK, null, "retry", null)
        assertEquals(View.GONE, button.visibility)
        assertEquals(app.getString(R.string.empty_view_tip_no_network), view.findViewById<TextView>(R.id.title).text)
        // A type with no tip of its own leaves the title empty.
        view.showEmptyView(EmptyView.EmptyType.TYPE_FAVOURITE, "", null, null)
        assertEquals("", view.findViewById<TextView>(R.id.title).text.toString())

        var clicked = false
        view.showEmptyView(EmptyView.EmptyType.TYPE_SOMETHING_WRONG, "text", "retry") { clicked = true }
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertTrue(clicked)
    }
}
