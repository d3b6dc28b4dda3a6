package com.norvedex.commonlib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkOpener {

    /** Opens a link (web page or store page) in the app that handles it. */
    public static void open(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
