// Stand-in for the ad-content SDK's landing-page font sizes: not the vendor's code; written from
// this app's calls (VideoAdFragment).
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE,
    EXTRA_LARGE
}
