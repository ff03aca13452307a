/*
 * Reads device identity and window-decoration sizes from Android settings, theme attributes and
 * system dimension resources. The action bar height, the status bar resource id and the navigation
 * bar height are cached in process-wide nullable fields after the first successful lookup, so
 * later calls reuse values taken from whichever context came first. Screen size comes from the
 * system Resources, not from any context.
 */
package com.oblalin.read.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import com.oblalin.read.R

object DeviceUtils {
    private const val DEVICE_ID = "device_id"
    private const val DEVICE = "_device"
    @Volatile
    private var gaid = ""
    @Volatile
    private var imei = ""
    private var navigationBarHeight: Int? = null
    private var actionBarHeight: Int? = null
    private var sStatusBarHeightResId: Int? = null

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        return Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
    }

    fun getActionBarHeight(context: Context): Int {
        // A null cache means not yet resolved; if the theme lacks actionBarSize, nothing is
        // stored, 0 is returned and the lookup is retried on the next call.
        if (actionBarHeight == null) {
            val tv = TypedValue()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (context.theme.resolveAttribute(
                        android.R.attr.actionBarSize,
                        tv,
                        true
                    )
                ) {
                    actionBarHeight =
                        TypedValue.complexToDimensionPixelSize(tv.data,
                            context.resources.displayMetrics)
                }
            } else {
                actionBarHeight =
                    TypedValue.complexToDimensionPixelSize(tv.data,
                        context.resources.displayMetrics)
            }
        }
        return actionBarHeight ?: 0
    }

    fun getStatusBarHeight(context: Context): Int {
        return try {
            if (sStatusBarHeightResId == null) {
                // getIdentifier returns 0 when the dimen is absent; that 0 is cached, so
                // getDimensionPixelSize throws on every call and the app's own
                // expected_status_bar_height dimen is used instead.
                sStatusBarHeightResId = context.resources.getIdentifier("status_bar_height",
                    "dimen",
                    "android")
            }
            context.resources.getDimensionPixelSize(sStatusBarHeightResId ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
            context.resources.getDimensionPixelSize(R.dimen.expected_status_bar_height)
        }
    }

    fun getSystemBarsHeight(context: Context): Int {
        // Example: a 63 px status bar plus a 147 px action bar gives 210.
        return getStatusBarHeight(context) + getActionBarHeight(context)
    }

    fun getNavigationBarHeight(context: Context): Int {
        if (navigationBarHeight == null) {
            val resourceId =
                context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // Only a found id is cached; otherwise 0 is returned and the lookup repeats next time.
            if (resourceId > 0) {
                navigationBarHeight = context.resources.getDimensionPixelSize(resourceId)
            }
        }
        return navigationBarHeight ?: 0
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }
}
