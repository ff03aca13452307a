/*
 * Keeps a per-day reading period in SettingsManager, clearing it when the stored date differs from
 * the date captured when the tracker was built.
 */
package com.oblalin.read.util

import android.text.TextUtils
import android.util.Log
import com.oblalin.read.security.SettingsManager
import java.util.Date
import org.apache.commons.lang3.time.DateFormatUtils

class ReadTimeTracker(private val settingsManager: SettingsManager) {

    private val today: String = DateFormatUtils.format(Date(), SDF)

    /**
     * Call before reading or saving the period; a first run only records the date, while a new day
     * clears the period first.
     */
    fun init() {
        val readDate = settingsManager.getReadDate()
        if (TextUtils.isEmpty(readDate)) {
            settingsManager.saveReadDate(today)
        } else {
            if (TextUtils.equals(today, readDate)) return
            Log.e("@@@", "ReadTimeTracker reset")
            settingsManager.clearTodayReadPeriod()
            settingsManager.saveReadDate(today)
        }
    }

    fun getReadTime(): Long {
        return settingsManager.getTodayReadPeriod()
    }

    fun onReadTime(lastTime: Long) {
        settingsManager.saveTodayReadPeriod(lastTime)
    }

    companion object {
        private const val SDF = "yyyy-MM-dd"
    }
}
