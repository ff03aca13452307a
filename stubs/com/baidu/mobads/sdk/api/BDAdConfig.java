// Stand-in for the ad-content SDK's ad configuration: not the vendor's code; written from this
// app's calls (AppApplication) so the app builds and runs without the SDK. It only keeps what it is given.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final Context context;
    private final String appName;
    private final String appsid;
    private final BDDialogParams dialogParams;
    private final boolean https;
    private boolean initialized;

    private BDAdConfig(Builder builder, Context context) {
        this.context = context;
        this.appName = builder.appName;
        this.appsid = builder.appsid;
        this.dialogParams = builder.dialogParams;
        this.https = builder.https;
    }

    /** Marks the configuration as initialized; does nothing more. */
    public void init() {
        initialized = true;
    }

    public static class Builder {
        private String appName;
        private String appsid;
        private BDDialogParams dialogParams;
        private boolean https;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            this.dialogParams = dialogParams;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
