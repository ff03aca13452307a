/*
 * Starts the app's SDKs each time a process of the app is created. The device-identifier SDK
 * starts first, and its result and any identifier it supplies are only logged. On Android P and
 * later, every process except the main one gets its own WebView data directory. The ad SDK is set
 * up only in processes whose name starts with the package name. The novel SDK config is then
 * attached in every process.
 */
package com.oblalin.read

import android.app.Application
import android.os.Build
import android.util.Log
import android.webkit.WebView
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.BDDialogParams
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.baidu.mobads.sdk.api.NovelSDKConfig
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.oblalin.read.util.ProcessUtils
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class AppApplication : Hilt_AppApplication() {


    override fun onCreate() {
        super.onCreate()

        try {
            // Any Throwable from the identifier SDK is caught, so a failure there never stops the
            // ad and novel SDK setup that follows.
            val initCode =
                MdidSdkHelper.InitSdk(applicationContext, true, object : IIdentifierListener {
                    override fun OnSupport(supported: Boolean, idSupplier: IdSupplier?) {
                        idSupplier?.apply {
                            Log.e("oaid", "oaid=${oaid}")
                        }
                    }

                })
            Log.e("mdidsdk", "初始化${initCode}")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // From API 28 on, processes may not share one WebView data directory, so each secondary
        // process gets its own process name as a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = ProcessUtils.getProcessName(this)
            if ("com.oblalin.read" != processName) {
                //隔离webview数据目录
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // The prefix matches the main process and also named sub-processes such as
        // "com.oblalin.read:x", so each of them runs its own ad setup.
        if (ProcessUtils.getProcessName(this).startsWith("com.oblalin.read")) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true)

            val config = BDAdConfig.Builder()
                .setAppName(getString(R.string.app_name))
                .setAppsid(Constants.APP_SID)
                .setDialogParams(
                    BDDialogParams.Builder()
                        .setDlDialogType(0) // 设置弹窗主题
                        .setDlDialogAnimStyle(0) // 设置弹窗的动画
                        .build()
                )
                .setHttps(true) //启用https
                .build(this)
            config.init()

            // After init, the app-list and device-ID permissions are granted, and the location and
            // storage permissions are refused.
            MobadsPermissionSettings.setPermissionReadDeviceID(true)
            MobadsPermissionSettings.setPermissionAppList(true)
            MobadsPermissionSettings.setPermissionLocation(false)
            MobadsPermissionSettings.setPermissionStorage(false)
        }

        NovelSDKConfig.attachBaseContext(
            this, Constants.APP_SID, getString(R.string.app_name)
        )
    }
}
