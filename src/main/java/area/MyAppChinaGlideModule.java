/*
 * Registers a Glide loader that turns GetObjectRequest models into InputStreams, so Glide can
 * fetch images from object storage.
 */
package area;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public class MyAppChinaGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend places this loader ahead of any loader already registered for the same model and
        // data classes.
        registry.prepend(GetObjectRequest.class, InputStream.class, new OssModelLoader.OssModelLoaderFactory(context));
    }
}
