package lib.collage.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

import collage.editor.data.DataManager;

/**
 * Glide request for a thumbnail on the server, by its object key.
 */
public class ImageLoader {

    public static RequestBuilder<Drawable> load(Context context, String objectKey) {
        return DataManager.getInstance().fileLoader.loadImage(context, objectKey);
    }
}
