/*
 * A Glide RequestManager whose builders are OssRequestBuilders. as(Class) constructs one directly,
 * and the other entry points build through as(Class) in the base class, so their results are cast
 * to it. It also makes sure the stored default options are always OssRequestOptions.
 */
package area;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class OssRequestManager extends RequestManager {
    public OssRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public OssRequestBuilder<Bitmap> asBitmap() {
        // The base asBitmap calls as(Bitmap.class) and then applies bitmap decoding options, so
        // the builder returned is an OssRequestBuilder.
        return (OssRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public OssRequestBuilder<Drawable> asDrawable() {
        return (OssRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public OssRequestBuilder<GifDrawable> asGif() {
        return (OssRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public <ResourceType> OssRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        // glide and context are fields inherited from RequestManager, and this manager is passed
        // on as the builder's request manager.
        return new OssRequestBuilder<>(glide, this, resourceType, context);
    }

    @Override
    public OssRequestBuilder<Drawable> load(String s) {
        // The base method is asDrawable().load(s), so the cast holds.
        return (OssRequestBuilder<Drawable>) super.load(s);
    }

    @Override
    public OssRequestBuilder<Drawable> load(File file) {
        return (OssRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public OssRequestBuilder<Drawable> load(Integer i) {
        return (OssRequestBuilder<Drawable>) super.load(i);
    }

    @Override
    public OssRequestBuilder<Drawable> load(Object o) {
        return (OssRequestBuilder<Drawable>) super.load(o);
    }

    // Options of another type are wrapped so that the manager always holds OssRequestOptions.
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof OssRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // apply copies the values set on requestOptions onto a fresh OssRequestOptions; a
            // plain RequestOptions carrying centerCrop, for example, is stored as an
            // OssRequestOptions carrying centerCrop.
            super.setRequestOptions(new OssRequestOptions().apply(requestOptions));
        }
    }
}
