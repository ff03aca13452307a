// Stand-in for the ad-content SDK's novel trace callbacks: not the vendor's code; written from
// this app's implementation of it (NovelFragment).
package com.baidu.searchbox.novelinterface;

import com.baidu.searchbox.novelinterface.info.NovelInfo;

public interface NovelTraceDelegate {
    void enterReader(NovelInfo novelInfo);

    void quitReader(NovelInfo novelInfo);

    void feedShow(long page);

    void feedDuration(float duration);

    void feedQuit(long source);
}
