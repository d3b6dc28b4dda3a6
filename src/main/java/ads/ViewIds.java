package ads;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's id resources under the names its callers use. */
public final class ViewIds {
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_unit_container = R.id.ad_unit_container;
    public static final int admobnativeadview = R.id.admobnativeadview;
    public static final int native_ad_icon = R.id.native_ad_icon;
    public static final int nativeadlayout = R.id.nativeadlayout;
}
