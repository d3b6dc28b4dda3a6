package area;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.i_2;
import com.bumptech.glide.load.o.n_2;
import com.bumptech.glide.load.o.o_2;
import com.bumptech.glide.load.o.r_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide model loader that turns a GetObjectRequest model into an InputStream of the object's
 * content.
 */
public class OssModelLoader implements n_2<GetObjectRequest, InputStream> {

    public static class OssModelLoaderFactory implements o_2<GetObjectRequest, InputStream> {
        private Context context;

        public OssModelLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public n_2<GetObjectRequest, InputStream> a(r_2 multiFactory) {
            return new OssModelLoader(context);
        }

    }

    private Context context;

    OssModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public n_2.a<InputStream> a(GetObjectRequest getObjectRequest, int width, int height, i_2 options) {
        return new n_2.a<>(new OssCacheKey(getObjectRequest), new OssStreamFetcher(getObjectRequest, context));
    }

    @Override
    public boolean a(GetObjectRequest getObjectRequest) {
        return true;
    }

    private static class OssStreamFetcher implements com.bumptech.glide.load.data.d_2<InputStream> {

        private GetObjectRequest request;
        private InputStream stream;

        public OssStreamFetcher(GetObjectRequest request, Context context) {
            this.request = request;
        }

        @Override
        public void a(h_2 priority, com.bumptech.glide.load.data.d_2.a<? super InputStream> callback) {
            try {
                InputStream result = OssClientHolder.getInstance().client.getObject(request).getObjectContent();
                if (result != null) {
                    callback.a(result);
                } else {
                    callback.a(new Exception("inputStream is null"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.a(e);
            } catch (Error err) {
                callback.a(new Exception("error"));
            }
        }

        @Override
        public void b() {
            if (stream != null) {
                try {
                    stream.close();
                    stream = null;
                } catch (IOException e) {
                    Log.w("FirebaseImageLoader", "Could not close stream", e);
                }
            }
        }

        @Override
        public void cancel() {

        }

        @Override
        public Class<InputStream> a() {
            return InputStream.class;
        }

        @Override
        public com.bumptech.glide.load.a c() {
            return com.bumptech.glide.load.a.REMOTE;
        }
    }

    /**
     * Used for determining if a particular model/width/height/options combination
     * has already been cached.
     */
    private static class OssCacheKey implements g_2 {
        private GetObjectRequest request;

        public OssCacheKey(GetObjectRequest request) {
            this.request = request;
        }

        @Override
        public void a(MessageDigest messageDigest) {
            messageDigest.update(request.getObjectKey().getBytes(Charset.defaultCharset()));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || OssCacheKey.class != o.getClass()) return false;
            OssCacheKey that = (OssCacheKey) o;
            return request.equals(that.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

}
