// Stand-in for the ad-content SDK's video content view: not the vendor's code; written from this
// app's calls (VideoAdFragment). requestData() shows a plain line of text and reports the request
// when the device has an active network, and reports a load error otherwise. It opens no inner page.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CpuAdView extends FrameLayout {

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }

    private final String appId;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private TextView contentText;

    public CpuAdView(Activity activity, String appId, int channelId, CPUWebAdRequestParam param,
            CpuAdViewInternalStatusListener listener) {
        super(activity);
        this.appId = appId;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
    }

    public void requestData() {
        if (!hasActiveNetwork()) {
            if (listener != null) {
                listener.loadDataError("no active network");
            }
            return;
        }
        if (contentText == null) {
            contentText = new TextView(getContext());
            contentText.setGravity(Gravity.CENTER);
            contentText.setTextColor(Color.WHITE);
            contentText.setText("视频内容占位 (stand-in for the video content)");
            addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        if (listener != null) {
            Map<String, Object> request = new HashMap<>();
            request.put("appId", appId);
            request.put("channelId", channelId);
            request.put("customUserId", param == null ? null : param.getCustomUserId());
            listener.onLpContentStatus(request);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean hasActiveNetwork() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
        contentText = null;
    }

    /** Always false: the stand-in opens no inner page, so the back key is left to the caller. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }
}
