package com.sharedlib.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's id resources under the names its callers use. */
public final class SharedIds {
    public static final int encryptActivityContent = R.id.encryptActivityContent;
}
