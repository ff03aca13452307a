// Stand-in for the ad-content SDK's novel reader: not the vendor's code; written from this app's
// calls (NovelFragment). Its view is a plain line of text; when the view leaves its window it
// reports, through onReadTime, the whole seconds it stayed attached.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class CPUNovelAd {

    public interface CpuNovelListener {
        void onAdClick();

        void onAdImpression();

        void onReadTime(long duration);
    }

    private final Activity activity;
    private final String appId;
    private final CPUWebAdRequestParam param;
    private final CpuNovelListener listener;
    private View novelView;

    public CPUNovelAd(Activity activity, String appId, CPUWebAdRequestParam param,
            CpuNovelListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.param = param;
        this.listener = listener;
    }

    public View getNovelView() {
        if (novelView == null) {
            TextView text = new TextView(activity);
            text.setGravity(Gravity.CENTER);
            text.setText("小说阅读器占位 (stand-in for the novel reader)");
            text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private long attachedAt = -1;

                @Override
                public void onViewAttachedToWindow(View v) {
                    attachedAt = SystemClock.elapsedRealtime();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (attachedAt < 0) {
                        return;
                    }
                    long seconds = (SystemClock.elapsedRealtime() - attachedAt) / 1000L;
                    attachedAt = -1;
                    if (listener != null) {
                        listener.onReadTime(seconds);
                    }
                }
            });
            novelView = text;
        }
        return novelView;
    }
}
