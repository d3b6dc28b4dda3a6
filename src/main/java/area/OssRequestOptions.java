/*
 * RequestOptions whose chaining methods overridden here return OssRequestOptions, so option chains
 * keep this type and OssRequestManager can store them without wrapping. Each override forwards to
 * the base method and casts the result or, in lock, returns this. The class is final, so no
 * subclass can change these types.
 */
package area;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class OssRequestOptions extends RequestOptions implements Cloneable {
    @Override
    public OssRequestOptions lock() {
        // After lock, further changes throw, so shared options stay fixed; call clone first to
        // derive a variant.
        super.lock();
        return this;
    }

    @Override
    public OssRequestOptions centerCrop() {
        return (OssRequestOptions) super.centerCrop();
    }

    @Override
    public OssRequestOptions centerInside() {
        return (OssRequestOptions) super.centerInside();
    }

    @Override
    public OssRequestOptions circleCrop() {
        return (OssRequestOptions) super.circleCrop();
    }

    @Override
    public OssRequestOptions fitCenter() {
        return (OssRequestOptions) super.fitCenter();
    }

    @Override
    public OssRequestOptions onlyRetrieveFromCache(boolean b) {
        return (OssRequestOptions) super.onlyRetrieveFromCache(b);
    }

    @Override
    public OssRequestOptions placeholder(int i) {
        return (OssRequestOptions) super.placeholder(i);
    }

    @Override
    public OssRequestOptions clone() {
        // The clone is unlocked even when this instance is locked, so it can be changed freely.
        return (OssRequestOptions) super.clone();
    }

    @Override
    public OssRequestOptions error(int i) {
        // The int is the resource id of the drawable shown when the load fails.
        return (OssRequestOptions) super.error(i);
    }

    @Override
    public OssRequestOptions dontAnimate() {
        // Turns off the transition animation when the result is shown.
        return (OssRequestOptions) super.dontAnimate();
    }

    @Override
    public OssRequestOptions sizeMultiplier(float f) {
        return (OssRequestOptions) super.sizeMultiplier(f);
    }

    @Override
    public OssRequestOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (OssRequestOptions) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public OssRequestOptions priority(Priority priority) {
        return (OssRequestOptions) super.priority(priority);
    }

    @Override
    public OssRequestOptions override(int size) {
        // The one size serves for width and height; for example override(200) is override(200,
        // 200).
        return (OssRequestOptions) super.override(size);
    }

    @Override
    public OssRequestOptions skipMemoryCache(boolean b) {
        return (OssRequestOptions) super.skipMemoryCache(b);
    }

    @Override
    public OssRequestOptions override(int width, int height) {
        return (OssRequestOptions) super.override(width, height);
    }

    @Override
    public OssRequestOptions signature(Key signature) {
        return (OssRequestOptions) super.signature(signature);
    }

    @Override
    public <Y> OssRequestOptions set(Option<Y> option, Y value) {
        return (OssRequestOptions) super.set(option, value);
    }

    @Override
    public OssRequestOptions decode(Class<?> clazz) {
        return (OssRequestOptions) super.decode(clazz);
    }

    @Override
    public OssRequestOptions format(DecodeFormat format) {
        // Chooses the bitmap configuration used when decoding, such as ARGB_8888 or RGB_565.
        return (OssRequestOptions) super.format(format);
    }

    @Override
    public OssRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (OssRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    public OssRequestOptions transform(Transformation<Bitmap> transformation) {
        return (OssRequestOptions) super.transform(transformation);
    }

    @Override
    public OssRequestOptions apply(BaseRequestOptions<?> t) {
        // Values set in t overwrite the matching ones here; OssRequestManager uses this to wrap
        // plain RequestOptions.
        return (OssRequestOptions) super.apply(t);
    }

    @Override
    public OssRequestOptions autoClone() {
        // After autoClone, each change works on a clone and this instance stays locked.
        return (OssRequestOptions) super.autoClone();
    }
}
