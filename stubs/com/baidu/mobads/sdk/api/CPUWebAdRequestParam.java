// Stand-in for the ad-content SDK's content request parameters: not the vendor's code; written
// from this app's calls (NovelFragment, VideoAdFragment). It only keeps the values it is given.
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    private final String customUserId;
    private final CpuLpFontSize lpFontSize;
    private final boolean lpDarkMode;

    private CPUWebAdRequestParam(Builder builder) {
        this.customUserId = builder.customUserId;
        this.lpFontSize = builder.lpFontSize;
        this.lpDarkMode = builder.lpDarkMode;
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public static class Builder {
        private String customUserId;
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private boolean lpDarkMode;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            this.lpFontSize = fontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            this.lpDarkMode = darkMode;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
