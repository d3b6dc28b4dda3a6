package com.norvedex.commonlib.util;

/**
 * Package names of the app builds that have their own ad, billing and analytics keys.
 */
public class AppPackages {

    public static final String PRIMARY_PACKAGE = "com.autoblur.neon.emoji.background.changer";

    public static final String SECONDARY_PACKAGE = "com.autoblur.neon.emoji.background.changer.lite";
}
