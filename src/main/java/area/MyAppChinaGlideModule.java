package area;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.bumptech.glide.j_2;

import java.io.InputStream;

/**
 * Lets image requests take a GetObjectRequest as their model, which OssFileLoader.loadImage relies
 * on.
 */
public class MyAppChinaGlideModule extends com.bumptech.glide.q.a {
    @Override
    public void a(Context context, com.bumptech.glide.c glide, j_2 registry) {
        registry.b(GetObjectRequest.class, InputStream.class, new OssModelLoader.OssModelLoaderFactory(context));
    }
}
