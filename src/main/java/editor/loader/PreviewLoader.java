package editor.loader;

import com.bumptech.glide.Glide;

import app.base.AppBase;

/** Warms Glide's cache with a pack's preview image before its list is shown. */
public class PreviewLoader {
    private static final PreviewLoader instance = new PreviewLoader();

    public static PreviewLoader getInstance() {
        return instance;
    }

    public void preload(String path) {
        Glide.with(AppBase.instance).load(path).preload();
    }
}
