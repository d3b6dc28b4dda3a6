/*
 * Colors the status and navigation bars and switches status-bar icons between dark and light.
 * setDarkIcon tries two reflection paths into vendor window attributes, then the platform
 * light-status-bar flag, which needs API 23. When a reflection path succeeds, the platform flag is
 * applied as well. The Activity overloads check for API 21 before calling the Window overloads,
 * which have no check of their own.
 */
package com.norvedex.commonlib.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    public static void setNavigationBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNavigationBarColor(activity.getWindow(), color);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarColor(activity.getWindow(), color);
        }

    }


    /**
     * Reads a static flag bit and an instance flags field from LayoutParams by reflection, then
     * sets or clears that bit. It reapplies the attributes so the window sees the change. A
     * missing field or any other exception returns false.
     */
    private static boolean setMeizuDarkIcon(Window window, boolean darkIcon) {
        boolean success = true;

        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // getInt(null) works here because the flag field is static.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(attributes);
            if(darkIcon) {
                value |= bit;
            } else {
                value &= ~bit;
            }

            meizuFlags.setInt(attributes, value);
            window.setAttributes(attributes);
        } catch (Exception e) {
            success = false;
        }

        return success;
    }

    /**
     * Returns true when a reflection path succeeds, even if the platform flag could not be set;
     * otherwise it returns the platform result, which is false below API 23.
     */
    public static boolean setDarkIcon(Window window, boolean darkIcon) {
        if(setMiuiDarkIcon(window, darkIcon)) {
            setMarshmallowDarkIcon(window, darkIcon);
            return true;
        } else if(setMeizuDarkIcon(window, darkIcon)) {
            setMarshmallowDarkIcon(window, darkIcon);
            return true;
        } else {
            return setMarshmallowDarkIcon(window, darkIcon);
        }
    }
    public static void setNavigationBarColor(Window win, int color)
    {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window draw the bar background itself, which
        // the set color needs in order to show.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setNavigationBarColor(color);
    }

    public static void setStatusBarColor(Window win, int color)
    {
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.setStatusBarColor(color);
    }

    public static boolean setDarkIcon(Activity activity, boolean darkIcon)
    {
        return setDarkIcon(activity.getWindow(), darkIcon);
    }

    /**
     * Loads a vendor LayoutParams class by name and calls the window's setExtraFlags(value, mask).
     * Dark passes the flag as both value and mask; light passes 0 with the same mask, so only that
     * bit is cleared. A missing class, field or method returns false.
     */
    private static boolean setMiuiDarkIcon(Window window, boolean darkIcon) {
        Class clazz = window.getClass();

        try {
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            Method setExtraFlags = clazz.getMethod("setExtraFlags", new Class[]{Integer.TYPE, Integer.TYPE});
            if(darkIcon) {
                setExtraFlags.invoke(window, new Object[]{Integer.valueOf(darkModeFlag), Integer.valueOf(darkModeFlag)});
            } else {
                setExtraFlags.invoke(window, new Object[]{Integer.valueOf(0), Integer.valueOf(darkModeFlag)});
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * OR and AND-NOT leave every other system UI visibility bit unchanged while toggling the
     * light-status-bar bit, which is what makes the icons dark.
     */
    private static boolean setMarshmallowDarkIcon(Window window, boolean darkIcon) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        if (darkIcon) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() &(~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }

        return true;
    }



}
