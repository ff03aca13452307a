// Stand-in for the ad-content SDK's novel-reader configuration: not the vendor's code; written
// from this app's calls (AppApplication, NovelFragment). It keeps what it is given and reports
// itself initialized once attached.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public final class NovelSDKConfig {
    private static volatile Context baseContext;
    private static volatile String appSid;
    private static volatile String appName;
    private static volatile boolean attached;

    private NovelSDKConfig() {
    }

    public static void attachBaseContext(Context context, String appSid, String appName) {
        NovelSDKConfig.baseContext = context;
        NovelSDKConfig.appSid = appSid;
        NovelSDKConfig.appName = appName;
        attached = true;
    }

    public static boolean isInitNovelSDK() {
        return attached;
    }
}
