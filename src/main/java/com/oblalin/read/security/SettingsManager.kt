/*
 * Stores app settings (outer id, today's reading time, last read date and privacy consent) as keys
 * in the PandoraBox encrypted preferences. Setters write with apply(), so a change is visible to
 * the next read at once and reaches disk later. When a key is absent, getters return "", 0 or
 * false.
 */
package com.oblalin.read.security

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsManager @Inject constructor(private val pandoraBox: PandoraBox) {

    companion object {
        private const val OUTER_ID = "outerId"
        private const val TODAY_READ = "today_read"
        private const val LAST_READ_DATE = "last_read_date"
        private const val PRIVACY_AGREED = "privacy_agreed"
    }

    /**
     * 保存外部应用id
     */
    fun saveOuterId(outerId: String) {
        pandoraBox.open().edit().putString(OUTER_ID, outerId).apply()
    }

    fun getOuterId(): String {
        return pandoraBox.open().getString(OUTER_ID, "") ?: ""
    }

    /**
     * 保存当天的阅读时长
     */
    fun saveTodayReadPeriod(time: Long) {
        // Zero is skipped, and any other value is added to the stored total: a stored 300 plus 120
        // is written as 420. Negative values reduce the total.
        if (time != 0L) {
            val total = getTodayReadPeriod() + time
            pandoraBox.open().edit().putLong(TODAY_READ, total).apply()
        }
    }

    /**
     * The total is set back to 0 rather than removed, and getTodayReadPeriod reads the same 0
     * either way.
     */
    fun clearTodayReadPeriod() {
        pandoraBox.open().edit().putLong(TODAY_READ, 0).apply()
    }

    fun getTodayReadPeriod(): Long {
        return pandoraBox.open().getLong(TODAY_READ, 0L)
    }

    /**
     * 保存最近阅读日期记录
     */
    fun saveReadDate(readDate: String) {
        pandoraBox.open().edit().putString(LAST_READ_DATE, readDate).apply()
    }

    fun getReadDate(): String {
        // The date is stored and returned as given, with no parsing or checking.
        return pandoraBox.open().getString(LAST_READ_DATE, "") ?: ""
    }

    /**
     * 隐私政策协议保存
     */
    fun setPrivacyAgreed(agreed: Boolean) {
        pandoraBox.open().edit().putBoolean(PRIVACY_AGREED, agreed).apply()
    }

    fun isPrivacyAgreed(): Boolean {
        return pandoraBox.open().getBoolean(PRIVACY_AGREED, false)
    }

}
