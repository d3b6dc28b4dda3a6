/*
 * Sends an image to a chosen app with an ACTION_SEND intent limited to that app's package. Most
 * public share methods only choose the package, a title, default text and localized messages, then
 * pass them to shareUriWithCheck or shareBitmapWithCheck. These check installation first, toast
 * and report (false, false) when the app is missing, and otherwise post the send after 200 ms and
 * report (true, true) or (true, false) through ShareCallback. shareToWeChat and
 * shareToWeChatTimeline build an explicit component intent themselves and report nothing. Handlers
 * are created without a Looper argument, so the posting methods must run on a thread that has one,
 * normally the main thread.
 */
package h.f.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.norvedex.commonlib.util.PhotoSaver;

import app.res.layout.StringRes;

import java.io.File;

/**
 * 用户分享工具类
 */
public class SocialShare {

    /**
     * Package names of the target apps; isAppInstalled checks them, and setPackage limits each
     * share to one of them.
     */
    private static final String PACKAGE_SINA = "com.sina.weibo";
    private static final String PACKAGE_FACEBOOK = "com.facebook.katana";
    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_QZONE = "com.qzone";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_QQWEIBO = "com.tencent.WBlog";
    private static final String PACKAGE_WECHAT = "com.tencent.mm";
    private static final String PACKAGE_INSTAGRAM = "com.instagram.android";
    private static final String PACKAGE_LINE = "jp.naver.line.android";
    private static final String PACKAGE_TUMBLR = "com.tumblr";

    public interface ShareCallback {
        /**
         * called when share is done
         *
         * @param installed if the app is installed
         * @param result    installed : result represents if the share is success  <br>
         *                  !installed : result is always false.
         */
        void onShareResult(boolean installed, boolean result);
    }

    /**
     * Returns true at once; the outcome reaches the callback 300 ms later, and because canShareUri
     * returns true, that outcome is (true, true).
     */
    public static boolean verifyUriAndReport(final Activity activity, final Uri uri,
                                             final ShareCallback callback) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!canShareUri(activity, uri)) {
                    String message = activity.getString(StringRes.shareError);
                    Toast.makeText(activity, message,
                            Toast.LENGTH_LONG).show();
                    if (callback != null)
                        callback.onShareResult(false, false);
                    return;
                }
                if (callback != null) {
                    callback.onShareResult(true, true);
                }
            }
        }, 300);

        return true;
    }

    public static boolean canShareUri(Activity activity, Uri uri) {
        return true;
    }

    public static void shareToSina(Activity activity, Uri uri, String query,
                                   Object tag, String text, ShareCallback callback) {
        // A null text becomes the default tag text, while an empty string is passed on unchanged.
        shareUriWithCheck(activity, uri, PACKAGE_SINA, "Sina",
                text == null ? "#Pic Layout#" : text,
                activity.getString(StringRes.shareError), "ShareSina",
                activity.getString(StringRes.shareSinaNotInstall), callback);
    }

    public static void shareToFacebook(Activity activity, Uri uri, String query,
                                       Object tag, String text, ShareCallback callback) {
        shareUriWithCheck(activity, uri, PACKAGE_FACEBOOK, "Facebook",
                text == null ? "" : text,
                activity.getString(StringRes.shareError), "ShareFaceBook",
                activity.getString(StringRes.shareFacebookNotInstall), callback);
    }

    public static void shareToTwitter(Activity activity, Uri uri, String query,
                                      Object tag, String text, ShareCallback callback) {
        shareUriWithCheck(activity, uri, PACKAGE_TWITTER, "Twitter", text == null ? "#PicLayout" : text,
                activity.getString(StringRes.shareError), "ShareTwitter",
                activity.getString(StringRes.shareTwitterNotInstall), callback);
    }

    public static void shareToInstagram(Activity activity, Uri uri, String query,
                                        Object tag, String text, ShareCallback callback) {
        // Here empty text is treated like null, and both become an empty string.
        shareUriWithCheck(activity, uri, PACKAGE_INSTAGRAM, "Instagram",
                text == null || text.length() == 0 ? "" : text,
                activity.getString(StringRes.shareError), "ShareInstagram",
                activity.getString(StringRes.shareInstagramNotInstall), callback);
    }

    public static void shareBitmapToInstagram(Activity activity, Bitmap bitmap, String query,
                                              Object tag, String text, ShareCallback callback) {
        // Bitmap variant: the image is written to a file only when the delayed send runs.
        shareBitmapWithCheck(activity, bitmap, PACKAGE_INSTAGRAM, "Instagram",
                text == null || text.length() == 0 ? "" : text,
                activity.getString(StringRes.shareError), "ShareInstagram",
                activity.getString(StringRes.shareInstagramNotInstall), callback);
    }

    public static void shareToTumblr(Activity activity, Uri uri, String query,
                                     Object tag, String text, ShareCallback callback) {
        shareUriWithCheck(activity, uri, PACKAGE_TUMBLR, "Tumblr", text == null ? "" : text,
                activity.getString(StringRes.shareError), "ShareTumblr",
                activity.getString(StringRes.shareTumblrNotInstall), callback);
    }

    public static void shareToQZone(Activity activity, Uri uri, String query,
                                    Object tag, String text, ShareCallback callback) {
        // Uses the PACKAGE_QQ package with the title QZone; shareToQZoneSpace below targets
        // PACKAGE_QZONE instead.
        shareUriWithCheck(activity, uri, PACKAGE_QQ, "QZone", text == null ? "" : text,
                activity.getString(StringRes.shareError), "ShareQQ",
                activity.getString(StringRes.shareQQNotInstall), callback);
    }

    /**
     * 分享到QQ空间
     */

    public static void shareToQZoneSpace(Activity activity, Uri uri, String query,
                                         Object tag, String text,
                                         ShareCallback callback) {
        shareUriWithCheck(activity, uri, PACKAGE_QZONE, "QZone", text == null ? "" : text,
                activity.getString(StringRes.shareError), "ShareQzone",
                activity.getString(StringRes.shareQzoneNotInstall), callback);
    }

    /**
     * 分享到QQ微博
     */

    public static void shareToQQWeibo(Activity activity, Uri uri, String query,
                                      Object tag, String text,
                                      ShareCallback callback) {
        // Uses the same default tag text as shareToSina; the other targets default to "#PicLayout"
        // or an empty string.
        shareUriWithCheck(activity, uri, PACKAGE_QQWEIBO, "QQWeibo", text == null ? "#Pic Layout#" : text,
                activity.getString(StringRes.shareError), "ShareQQWeibo",
                activity.getString(StringRes.shareQWeiboNotInstall), callback);
    }

    public static void shareToWeChatTimeline(Context context, Uri uri) {
        if (isAppInstalled(context, PACKAGE_WECHAT)) {
            Intent intent = new Intent();
            // The explicit component opens that screen directly; FLAG_ACTIVITY_NEW_TASK is needed
            // because context need not be an Activity.
            ComponentName comp = new ComponentName(PACKAGE_WECHAT, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else
            Toast.makeText(context, context.getResources().getString(StringRes.shareWechatNotInstall), Toast.LENGTH_LONG).show();
    }

    public static void shareToWeChat(Context context, Uri uri) {
        if (isAppInstalled(context, PACKAGE_WECHAT)) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(PACKAGE_WECHAT, "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the timeline variant, this wraps the intent in a chooser titled with the app
            // name.
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(StringRes.app_name)));
        } else
            Toast.makeText(context, context.getResources().getString(StringRes.shareWechatNotInstall),
                    Toast.LENGTH_LONG).show();
    }

    public static void shareToLine(Activity activity, final Uri uri, String query,
                                   Object tag, ShareCallback callback) {
        // This target has no text parameter and always sends an empty text.
        shareUriWithCheck(activity, uri, PACKAGE_LINE, "Line", "", activity.getString(StringRes.shareError), "ShareLine",
                activity.getString(StringRes.shareLineNotInstall), callback);
    }

    protected static void shareUriWithCheck(final Activity activity, final Uri uri,
                                            final String pkgName,
                                            final String title,
                                            final String text, final String errorText,
                                            final String eventTag,
                                            final String notInstallText, final ShareCallback callback) {

        // Installation is checked synchronously, so the missing-app toast and callback happen
        // before this method returns.
        if (!isAppInstalled(activity, pkgName)) {
            Toast.makeText(activity, notInstallText, Toast.LENGTH_LONG)
                    .show();
            if (callback != null)
                callback.onShareResult(false, false);
            return;
        }
        // The send runs 200 ms later on this thread's Looper, so for an installed app the callback
        // always arrives after this method has returned.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A false return means startActivity threw, for example when the package has no
                // activity for image sends; the app then counts as installed but the share as
                // failed.
                if (!sendUriToPackage(activity, pkgName, title,
                        text, uri, -1, -1)) {
                    Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
                    if (callback != null)
                        callback.onShareResult(true, false);
                    return;
                }
                if (callback != null)
                    callback.onShareResult(true, true);
            }
        }, 200);
    }

    protected static void shareBitmapWithCheck(final Activity activity, final Bitmap bitmap,
                                               final String pkgName,
                                               final String title,
                                               final String text, final String errorText,
                                               final String eventTag,
                                               final String notInstallText, final ShareCallback callback) {

        // Same installation check and callback rules as shareUriWithCheck.
        if (!isAppInstalled(activity, pkgName)) {
            Toast.makeText(activity, notInstallText, Toast.LENGTH_LONG)
                    .show();
            if (callback != null)
                callback.onShareResult(false, false);
            return;
        }
        Handler handler = new Handler();
        // The bitmap is saved only when this runs, and sendBitmapToPackage recycles it before
        // sending, so callers should not use it after handing it over.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!sendBitmapToPackage(activity, pkgName, title,
                        text, bitmap, -1, -1)) {
                    Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
                    if (callback != null)
                        callback.onShareResult(true, false);
                    return;
                }
                if (callback != null)
                    callback.onShareResult(true, true);
            }
        }, 200);
    }

    public static boolean sendUriToPackage(Activity activity, String packageName,
                                           String title,
                                           String text, Uri uri, int boundWidth, int boundHeight) {
        boolean ok;
        try {
            {
                // setPackage limits resolution to one app, so if that app has no matching
                // activity, startActivity throws instead of showing a chooser.
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("image/*");
                it.putExtra(Intent.EXTRA_STREAM, uri);
                it.putExtra(Intent.EXTRA_TITLE, title);
                it.putExtra(Intent.EXTRA_TEXT, text);
                it.setPackage(packageName);
                activity.startActivity(it);
            }

            ok = true;
        } catch (Exception e) {
            // Any Exception, such as ActivityNotFoundException, becomes false, and the caller then
            // shows the error toast.
            ok = false;
        }
        return ok;
    }

    public static boolean sendBitmapToPackage(Activity activity, String packageName,
                                              String title,
                                              String text, Bitmap bitmap,
                                              int boundWidth, int boundHeight) {
        boolean ok;
        try {
            // Every bitmap share is saved under the same file name; if saveBitmap returns null,
            // the NullPointerException from getAbsolutePath is caught below and the share reports
            // false.
            String fullPath = PhotoSaver.saveBitmap(activity,
                    "insta_share.jpg", bitmap).getAbsolutePath();
            // The bitmap is recycled right after saving, before the intent is sent, so the saved
            // file is what reaches the target. From Android 7 a file: uri can't leave the app, so
            // the file goes through the FileProvider, as on the share screen.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, "com.autoblur.neon.emoji.background.changer.provider", new File(fullPath))
                    : Uri.fromFile(new File(fullPath));
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();

            {
                Intent it = new Intent(Intent.ACTION_SEND);
                it.setType("image/*");
                it.putExtra(Intent.EXTRA_STREAM, uri);
                it.putExtra(Intent.EXTRA_TITLE, title);
                it.putExtra(Intent.EXTRA_TEXT, text);
                it.setPackage(packageName);
                // Grants the target app read access to the content uri for this send.
                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(it);
            }

            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        return ok;
    }

    public static boolean isAppInstalled(Context ctx, String packageName) {
        // A null package name counts as not installed.
        if (packageName == null)
            return false;
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package; the stack trace
            // is printed, packageInfo stays null and the result is false.
            packageInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}
