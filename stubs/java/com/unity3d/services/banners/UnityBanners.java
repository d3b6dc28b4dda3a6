// Stand-in for the Unity Ads SDK 3.x (com.unity3d.services.banners.UnityBanners).
// The stand-in never shows a Unity banner, so there is none to destroy.
package com.unity3d.services.banners;

public class UnityBanners {
    public static void destroy() {
    }
}
