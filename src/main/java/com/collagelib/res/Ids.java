/*
 * Re-exports ten view ids from R under the same names, so collage screens can look up their views
 * without importing the app's R. Each value is the id the resource build assigned.
 */
package com.collagelib.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's id resources under the names its callers use. */
public final class Ids {
    public static final int actionBarView = R.id.actionBarView;
    public static final int adbannercontainer = R.id.adbannercontainer;
    public static final int backbutton = R.id.backbutton;
    public static final int bannerContainerID = R.id.bannerContainerID;
    public static final int encryptActivityContent = R.id.encryptActivityContent;
    public static final int newimageview = R.id.newimageview;
    public static final int titletextview = R.id.titletextview;
    public static final int viewpager = R.id.viewpager;
    public static final int viewpagertab = R.id.viewpagertab;
    public static final int watchadhandlebutton = R.id.watchadhandlebutton;
}
