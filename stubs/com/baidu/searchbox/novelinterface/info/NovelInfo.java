// Stand-in for the ad-content SDK's novel description: not the vendor's code; this app only
// passes it through (NovelFragment), so it has no members.
package com.baidu.searchbox.novelinterface.info;

public class NovelInfo {
}
