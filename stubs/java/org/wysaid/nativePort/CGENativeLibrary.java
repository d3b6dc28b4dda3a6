// Stand-in for the wysaid CGE renderer's org.wysaid.nativePort.CGENativeLibrary (native GPU
// library, not served). It loads no native library and renders nothing: the filter calls hand
// back the bitmap they were given. It keeps the last config string it was given (getLastConfig),
// and each texture a config names (@adjust newlut <name>, @blend/@krblend <mode> <name>) is asked
// of the callback registered with setLoadImageCallback, as the renderer would load it.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGENativeLibrary {
    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bmp, Object arg);
    }

    private static LoadImageCallback loadImageCallback;
    private static Object loadImageCallbackArg;
    private static volatile String lastConfig;

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
        loadImageCallback = callback;
        loadImageCallbackArg = arg;
    }

    public static String getLastConfig() {
        return lastConfig;
    }

    public static Bitmap cgeFilterImage_MultipleEffects(Bitmap bmp, String config, float intensity) {
        applyConfig(config);
        return bmp;
    }

    public static void cgeFilterImage_MultipleEffectsWriteBack(Bitmap bmp, String config, float intensity) {
        applyConfig(config);
    }

    /** Keeps the config and loads the textures it names; the GL view stand-ins call it too. */
    public static void applyConfig(String config) {
        lastConfig = config;
        for (String command : config.split("@")) {
            String[] args = command.trim().split("\\s+");
            String texture = null;
            if (args.length > 2 && (args[0].equals("blend") || args[0].equals("krblend"))) {
                texture = args[2];
            } else if (args.length > 2 && args[0].equals("adjust") && args[1].equals("newlut")) {
                texture = args[2];
            }
            if (texture != null && loadImageCallback != null) {
                Bitmap bmp = loadImageCallback.loadImage(texture, loadImageCallbackArg);
                if (bmp != null) {
                    loadImageCallback.loadImageOK(bmp, loadImageCallbackArg);
                }
            }
        }
    }
}
