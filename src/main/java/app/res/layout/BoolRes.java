package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's bool resources under the names its callers use. */
public final class BoolRes {
    public static final int pkey_autosavetoalbum_default = R.bool.pkey_autosavetoalbum_default;
}
