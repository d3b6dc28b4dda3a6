/*
 * A Glide RequestBuilder whose chaining methods are overridden only to narrow their return type,
 * so a chain started from OssRequestManager keeps the OssRequestBuilder type to the end. Each
 * override forwards to the base method; most cast its result, while transition, listener and the
 * Object, String and File load overloads return this. No override adds behavior of its own.
 */
package area;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class OssRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * In the shown code, instances are created only by OssRequestManager.as(Class).
     */
    OssRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // transcodeClass fixes the resource type the request produces, such as Bitmap or Drawable.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public OssRequestBuilder<TranscodeType> centerCrop() {
        // The cast holds because the base call returns this builder or a clone of it, and a clone
        // keeps the runtime class of its original.
        return (OssRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public OssRequestBuilder<TranscodeType> centerInside() {
        return (OssRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public OssRequestBuilder<TranscodeType> circleCrop() {
        return (OssRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public OssRequestBuilder<TranscodeType> placeholder(int i) {
        // The int is the resource id of the drawable shown while the load runs.
        return (OssRequestBuilder<TranscodeType>) super.placeholder(i);
    }

    @Override
    public OssRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean b) {
        // With true, a load that misses every cache fails instead of fetching through
        // OssModelLoader.
        return (OssRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(b);
    }

    @Override
    public OssRequestBuilder<TranscodeType> dontTransform() {
        return (OssRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public OssRequestBuilder<TranscodeType> clone() {
        // clone gives an independent copy, so one base chain can serve several loads without
        // sharing later changes.
        return (OssRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public OssRequestBuilder<TranscodeType> sizeMultiplier(float f) {
        // Glide requires a multiplier between 0 and 1; for example 0.5 loads at half the target's
        // width and height.
        return (OssRequestBuilder<TranscodeType>) super.sizeMultiplier(f);
    }

    @Override
    public OssRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        // The strategy decides whether the fetched stream, the decoded result or both are written
        // to disk.
        return (OssRequestBuilder<TranscodeType>) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public OssRequestBuilder<TranscodeType> priority(Priority priority) {
        return (OssRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public OssRequestBuilder<TranscodeType> override(int size) {
        // Uses the one size for both width and height, the same as override(size, size).
        return (OssRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    public OssRequestBuilder<TranscodeType> skipMemoryCache(boolean b) {
        return (OssRequestBuilder<TranscodeType>) super.skipMemoryCache(b);
    }

    @Override
    public OssRequestBuilder<TranscodeType> override(int width, int height) {
        return (OssRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public OssRequestBuilder<TranscodeType> signature(Key signature) {
        // The signature is combined with the model's key, so a new signature forces a fresh load
        // of the same object key.
        return (OssRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public <Y> OssRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (OssRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public OssRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (OssRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public OssRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (OssRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public OssRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (OssRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public OssRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Values set in options overwrite the matching values already on this builder.
        return (OssRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public OssRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> t) {
        // Returns this rather than the base result, which keeps the narrowed type without a cast.
        super.transition(t);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        super.listener(listener);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> load(Object o) {
        // Any model is accepted; a GetObjectRequest here is routed to OssModelLoader by the Glide
        // module's registration.
        super.load(o);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> load(String s) {
        super.load(s);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> load(Integer i) {
        // Unlike the other load overloads, this one casts the base result.
        return (OssRequestBuilder<TranscodeType>) super.load(i);
    }
}
