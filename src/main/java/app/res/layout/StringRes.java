/*
 * Maps each listed string resource to a static int constant of the same name, each holding the
 * same id as the R field it copies, so code in this package can refer to the strings without
 * importing the app's R class. The class has no methods or state of its own.
 */
package app.res.layout;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's string resources under the names its callers use. */
public final class StringRes {
    public static final int app_name = R.string.app_name;
    public static final int permission_write_sdcard = R.string.permission_write_sdcard;
    public static final int pkey_autosavetoalbum = R.string.pkey_autosavetoalbum;
    public static final int pkey_imagequilty = R.string.pkey_imagequilty;
    /**
     * The share* group is shareError plus ten ...NotInstall strings, one per share target name;
     * callers pick the one matching the target they tried.
     */
    public static final int shareError = R.string.shareError;
    public static final int shareFacebookNotInstall = R.string.shareFacebookNotInstall;
    public static final int shareInstagramNotInstall = R.string.shareInstagramNotInstall;
    public static final int shareLineNotInstall = R.string.shareLineNotInstall;
    public static final int shareQQNotInstall = R.string.shareQQNotInstall;
    public static final int shareQWeiboNotInstall = R.string.shareQWeiboNotInstall;
    public static final int shareQzoneNotInstall = R.string.shareQzoneNotInstall;
    public static final int shareSinaNotInstall = R.string.shareSinaNotInstall;
    public static final int shareTumblrNotInstall = R.string.shareTumblrNotInstall;
    public static final int shareTwitterNotInstall = R.string.shareTwitterNotInstall;
    public static final int shareWechatNotInstall = R.string.shareWechatNotInstall;
}
