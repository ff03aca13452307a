// Stand-in for the ad-content SDK's novel trace entry point: not the vendor's code; written from
// this app's calls (NovelFragment). It only keeps the delegate it is given.
package com.baidu.searchbox.novelinterface;

public final class NovelTraceApi {
    private static volatile NovelTraceDelegate traceDelegate;

    private NovelTraceApi() {
    }

    public static void setTraceDelegate(NovelTraceDelegate delegate) {
        traceDelegate = delegate;
    }
}
