/*
 * Static helpers that derive capture and preview sizes from total RAM, screen width and the
 * image-quality preference, and read the camera rotation, mirror and sound preferences. They also
 * hold process-wide state: an ordered list of recent filter paths, one cached set of Glide
 * thumbnail options and a shared MaskInfo. The recent-path methods each go through initRecent and
 * share the same static list, whose last element is the newest.
 */
package com.norvedex.kunicam.filter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.autoblur.neon.emoji.background.changer.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvedex.kunicam.model.MaskInfo;
import filters.base.BaseFilterInfo;
import app.crash.report.ErrorReporter;
import h.f.share.ImageConfig;
import common.util.screen.ScreenUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class CameraHelper extends ImageConfig {

    static {
        new ArrayList<>();
    }

    /**
     * Returns total RAM in gigabytes. On API 16 and later it divides
     * ActivityManager.MemoryInfo.totalMem, in bytes, by 2^30. Earlier versions parse the first
     * line of /proc/meminfo. An unreadable file gives -1, which the size methods treat as under 1
     * GB.
     */
    public static float getTotalMemoryGb(Context context)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            actManager.getMemoryInfo(memInfo);
            return  memInfo.totalMem / 1073741824f;
        }
        else {

            try {
                FileReader fstream = new FileReader("/proc/meminfo");
                BufferedReader in = new BufferedReader(fstream, 8192);
                String load = in.readLine();

                // Get the Number value from the string
                String[] temp = load.split("\\s+");
                for(String s : temp) {
                    Log.i(load, s + "\t");
                }
                // The line splits into label, number and unit, so index 1 holds the kilobyte
                // count.
                String value = temp[1];
                // MemTotal is reported in kB
                float result = (float)Integer.valueOf(value).intValue() / 1048576f;
                in.close();
                return result;
            } catch (IOException e) {
                return -1;
            }
        }

    }
    /**
     * Returns the newest recent path, the list's last element. With no entries, or on any error,
     * the empty default comes back unchanged.
     */
    public static  String getLastPath()
    {
        String result = "";
        try {
            initRecent();
            if(hasRecent())
            {
                result = recentPaths.get(recentPaths.size() - 1);
            }
        }
        catch (Throwable e)
        {

        }
        return result;
    }
    /**
     * Reads the back-camera rotation, stored as a string, and falls back to the resource default
     * when it is unset. A value that doesn't parse as an integer is reported, and 0 is returned.
     */
    public static int getBackRotation(Context context)
    {
        int result = 0;
        try {
            SharedPreferences pref =
                    PreferenceManager.getDefaultSharedPreferences(context);
            String configValue = pref.getString(context.getResources().getString(R.string.pkey_backcamera_picturerotation),
                    context.getResources().getString(R.string.pkey_backcamera_picturerotation_default));
            result = Integer.valueOf(configValue);
        }
        catch (Throwable e)
        {
            ErrorReporter.report(e);
        }
        return result;
    }
    /**
     * Mirroring stays on unless the preference is stored as false.
     */
    public static boolean isMirrorCamera(Context context)
    {

        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(context.getResources().getString(R.string.pkey_mirrorcamera), true);
    }
    /**
     * Same as getBackRotation, but with the front-camera keys.
     */
    public static int getFrontRotation(Context context)
    {
        int result = 0;
        try {
            SharedPreferences pref =
                    PreferenceManager.getDefaultSharedPreferences(context);
            String configValue = pref.getString(context.getResources().getString(R.string.pkey_frontcamera_picturerotation),
                    context.getResources().getString(R.string.pkey_frontcamera_picturerotation_default));
            result = Integer.valueOf(configValue);
        }
        catch (Throwable e)
        {
            ErrorReporter.report(e);
        }
        return result;
    }
    /**
     * Shutter sound stays on unless the preference is stored as false.
     */
    public static boolean isCameraSound(Context context)
    {

        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(context.getResources().getString(R.string.pkey_camerasound), true);
    }

    /**
     * Picks the capture edge in pixels from a RAM tier (1000, 1500, 2500 or 3500), caps it at
     * twice the screen width, then halves it for Low. Example: 3.5 GB and 1080 px wide gives 3500,
     * capped to 2160, and Low makes that 1080. High and Medium give the same size. The context is
     * cast to Activity, so it must be one.
     */
    public static int getCaptureSize(Context context)
    {
        DisplayMetrics size =  ScreenUtil.getDisplayMetrics((Activity) context);
        float deviceWidth = size.widthPixels;
        int result = 1500;
        float mem = getTotalMemoryGb(context);

        // A failed memory read returns -1, which lands in this lowest tier.
        if(mem < 1) {
            result = 1000;
        }
        else if(mem < 1.6){
            result = 1500;
        }
        else if(mem < 2.9){
            result = 2500;
        }
        else {
            result = 3500;
        }

        int realPixel =(int)(deviceWidth * 2);
        if(realPixel < result)
        {
            result = realPixel;
        }
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        String quality = pref.getString(context.getResources().getString(R.string.pkey_imagequilty), "Medium");
        if(quality.equalsIgnoreCase("Low"))
        {
            result =result / 2;
        }
        return result;
    }

    /**
     * Works like getCaptureSize, with tiers of 900, 1200, 1700 and 2000 and a cap of 3.5 times the
     * screen width. Low halves the result and High multiplies it by 1.5. Example: 2 GB and 720 px
     * wide gives 1700, the cap of 2520 leaves it, and High makes 2550.
     */
    public static int getPreviewSize(Context context)
    {

        DisplayMetrics size =  ScreenUtil.getDisplayMetrics((Activity) context);
        float deviceWidth = size.widthPixels;
        int result = 900;
        float mem = getTotalMemoryGb(context);

        if(mem == 0)
        {
            result = 900;
        }else if(mem < 1) {
            result = 900;
        }
        else if(mem < 1.6){
            result = 1200;
        }
        else if(mem < 2.5){
            result = 1700;
        }
        else {
            result = 2000;
        }

        int realPixel =(int)(deviceWidth * 3.5);
        if(realPixel < result)
        {
            result = realPixel;
        }
        SharedPreferences pref =
                PreferenceManager.getDefaultSharedPreferences(context);
        String quality = pref.getString(context.getResources().getString(R.string.pkey_imagequilty), "Medium");
        if(quality.equalsIgnoreCase("Low"))
        {
            result =result / 2;
        }
        else if(quality.equalsIgnoreCase("High"))
        {
            result = (int)(result * 1.5);
        }
        return result;
    }

    /**
     * Recent filter paths, oldest first, since updateRecent appends to the end.
     */
    private static ArrayList<String> recentPaths = new ArrayList<>();
    private static RequestOptions glideOptions = null;
    /**
     * Builds options for 150x150 thumbnails at high priority with full disk caching on the first
     * call, then returns the same instance on later calls.
     */
    public static RequestOptions getGlideOptions()
    {
        if(glideOptions != null)
        {
            return glideOptions;
        }
        glideOptions = new RequestOptions().override(150, 150).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        return  glideOptions;

    }
    public static void initRecent()
    {
        if(recentPaths == null)
        {
            recentPaths = new ArrayList<>();
        }


    }
    public static boolean hasRecent()
    {
        boolean result = false;
        try {
            initRecent();
            result = recentPaths.size() > 0;
        }
        catch (Throwable e)
        {
            ErrorReporter.report(e);
        }
        return  result;
    }
    /**
     * Removes at most one entry whose path matches ignoring case, searching from the newest end.
     * When isAdd is true it then appends the path, so an existing path moves to the newest slot.
     * Any exception is caught and dropped, leaving the list as far as it got.
     */
    public static void updateRecent(BaseFilterInfo filterInfo,boolean isAdd)
    {
        try {
            initRecent();
            String path = filterInfo.getPath();
            for(int i = recentPaths.size() -1 ; i >= 0; i--)
            {
                if(recentPaths.get(i).equalsIgnoreCase(path))
                {
                    recentPaths.remove(i);
                    break;
                }
            }
            if(isAdd) {
                recentPaths.add(path);
            }
        }
        catch (Throwable e)
        {

        }

    }
    public static void clearRecent()
    {
        if(recentPaths != null)
        {
            recentPaths.clear();
        }

    }

    /**
     * One static MaskInfo that any caller can read or replace.
     */
    public static MaskInfo sharedMask = new MaskInfo();
}
