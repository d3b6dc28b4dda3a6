/*
 * Builds an ACTION_SEND intent with plain text as EXTRA_TEXT and opens it through the system share
 * chooser.
 */
package com.norvedex.commonlib.util;

import android.content.Context;
import android.content.Intent;

public class ShareUtil {

    /**
     * Sends plain text through the system share chooser.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Passing a null title gives the chooser the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
