package ads.mediation;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's string resources under the names its callers use. */
public final class StringRes {
    public static final int ADMOB_APP_ID = R.string.ADMOB_APP_ID;
}
