/*
 * Lets Glide fetch images for GetObjectRequest models. The factory, created by the Glide module
 * with a Context, builds the loader. For each request, the loader pairs a cache key built from the
 * request with a fetcher that downloads the object through the shared client and hands Glide its
 * stream. Glide later calls cleanup on the fetcher, which closes that stream.
 */
package area;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;

public class OssModelLoader implements ModelLoader<GetObjectRequest, InputStream> {

    public static class OssModelLoaderFactory implements ModelLoaderFactory<GetObjectRequest, InputStream> {
        private Context context;

        public OssModelLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<GetObjectRequest, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader that shares the factory's Context.
            return new OssModelLoader(context);
        }

        @Override
        public void teardown() {
        }

    }

    private Context context;

    OssModelLoader(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GetObjectRequest getObjectRequest, int width, int height, Options options) {
        // width, height and options are ignored, so one object yields the same key and fetcher
        // whatever size is asked for.
        return new ModelLoader.LoadData<>(new OssCacheKey(getObjectRequest), new OssStreamFetcher(getObjectRequest, context));
    }

    @Override
    public boolean handles(GetObjectRequest getObjectRequest) {
        // Every GetObjectRequest is accepted, so no such model is passed on to another loader.
        return true;
    }

    private static class OssStreamFetcher implements DataFetcher<InputStream> {

        private GetObjectRequest request;
        private InputStream stream;

        public OssStreamFetcher(GetObjectRequest request, Context context) {
            this.request = request;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                // Kept in stream so cleanup closes it once Glide has read it.
                stream = OssClientHolder.getInstance().client.getObject(request).getObjectContent();
                // getObject above blocks until the response arrives, unlike the async calls in
                // OssFileLoader.
                InputStream result = stream;
                // A null content stream is reported as a failure rather than passed on.
                if (result != null) {
                    callback.onDataReady(result);
                } else {
                    callback.onLoadFailed(new Exception("inputStream is null"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onLoadFailed(e);
            } catch (Error err) {
                // An Error is turned into a plain Exception because onLoadFailed takes an
                // Exception; the Error's detail is not kept.
                callback.onLoadFailed(new Exception("error"));
            }
        }

        @Override
        public void cleanup() {
            // stream is cleared only after a successful close; if close throws, the warning is
            // logged and the field still holds the stream.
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
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the data came from the network, which feeds its disk-cache
            // decisions under strategies such as AUTOMATIC.
            return DataSource.REMOTE;
        }
    }

    /**
     * Used for determining if a particular model/width/height/options combination
     * has already been cached.
     */
    private static class OssCacheKey implements Key {
        private GetObjectRequest request;

        public OssCacheKey(GetObjectRequest request) {
            this.request = request;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // The disk key digests only the object key, in the default charset, so the bucket and
            // other request fields play no part in it.
            messageDigest.update(request.getObjectKey().getBytes(Charset.defaultCharset()));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || OssCacheKey.class != o.getClass()) return false;
            OssCacheKey that = (OssCacheKey) o;
            // Memory-cache equality and hashCode defer to GetObjectRequest itself, unlike the disk
            // key above.
            return request.equals(that.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

}
