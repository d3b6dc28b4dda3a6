// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), not served on Maven Central.
// There is no Umeng analytics server: pages are not collected and nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
