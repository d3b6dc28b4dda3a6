// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), not served on Maven Central.
// There is no Umeng analytics server: nothing is configured and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
