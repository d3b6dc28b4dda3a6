package area;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.l_2;
import com.bumptech.glide.p.h_2;
import com.bumptech.glide.p.m_2;

import java.io.File;

/**
 * Request manager that hands out OssRequestBuilder instances, so every chain starts with the OSS
 * builder type.
 */
public class OssRequestManager extends l_2 {
    public OssRequestManager(com.bumptech.glide.c glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public OssRequestBuilder<Bitmap> b() {
        return (OssRequestBuilder<Bitmap>) super.b();
    }

    @Override
    public OssRequestBuilder<Drawable> c() {
        return (OssRequestBuilder<Drawable>) super.c();
    }

    @Override
    public OssRequestBuilder<com.bumptech.glide.load.p.h.c> d() {
        return (OssRequestBuilder<com.bumptech.glide.load.p.h.c>) super.d();
    }

    @Override
    public <ResourceType> OssRequestBuilder<ResourceType> a(Class<ResourceType> resourceType) {
        return new OssRequestBuilder<>(a, this, resourceType, b);
    }

    @Override
    public OssRequestBuilder<Drawable> a(String s) {
        return (OssRequestBuilder<Drawable>) super.a(s);
    }

    @Override
    public OssRequestBuilder<Drawable> a(File file) {
        return (OssRequestBuilder<Drawable>) super.a(file);
    }

    @Override
    public OssRequestBuilder<Drawable> a(Integer i) {
        return (OssRequestBuilder<Drawable>) super.a(i);
    }

    @Override
    public OssRequestBuilder<Drawable> a(Object o) {
        return (OssRequestBuilder<Drawable>) super.a(o);
    }

    // Options of another type are wrapped so that the manager always holds OssRequestOptions.
    @Override
    protected void a(com.bumptech.glide.s.h_2 requestOptions) {
        if (requestOptions instanceof OssRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new OssRequestOptions().a(requestOptions));
        }
    }
}
