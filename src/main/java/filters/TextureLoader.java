package filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.wysaid.nativePort.CGENativeLibrary;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hands the renderer the textures and LUTs its configs name (vignette_1.png, a list item's
 * texture), read from the app's assets under TEXTURE_DIR. The callback argument is the app's
 * Context.
 */
public class TextureLoader implements CGENativeLibrary.LoadImageCallback {
    public static final String TEXTURE_DIR = "filter/";

    @Override
    public Bitmap loadImage(String name, Object arg) {
        try (InputStream in = ((Context) arg).getAssets().open(TEXTURE_DIR + name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The renderer has made its texture from the bitmap. */
    @Override
    public void loadImageOK(Bitmap bmp, Object arg) {
        bmp.recycle();
    }
}
