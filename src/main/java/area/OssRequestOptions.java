package area;

import android.graphics.Bitmap;

import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.n.j_2;
import com.bumptech.glide.load.p.d.n_2;
import com.bumptech.glide.s.h_2;

/**
 * Narrows each chained option call to return OssRequestOptions, so a chain keeps this type. Every
 * override delegates to the superclass and only casts its result.
 */
public final class OssRequestOptions extends h_2 implements Cloneable {
    @Override
    public OssRequestOptions E() {
        super.E();
        return this;
    }

    @Override
    public OssRequestOptions F() {
        return (OssRequestOptions) super.F();
    }

    @Override
    public OssRequestOptions G() {
        return (OssRequestOptions) super.G();
    }

    @Override
    public OssRequestOptions H() {
        return (OssRequestOptions) super.H();
    }

    @Override
    public OssRequestOptions d() {
        return (OssRequestOptions) super.d();
    }

    @Override
    public OssRequestOptions b(boolean b) {
        return (OssRequestOptions) super.b(b);
    }

    @Override
    public OssRequestOptions c(int i) {
        return (OssRequestOptions) super.c(i);
    }

    @Override
    public OssRequestOptions clone() {
        return (OssRequestOptions) super.clone();
    }

    @Override
    public OssRequestOptions b(int i) {
        return (OssRequestOptions) super.b(i);
    }

    @Override
    public OssRequestOptions c() {
        return (OssRequestOptions) super.c();
    }

    @Override
    public OssRequestOptions a(float f) {
        return (OssRequestOptions) super.a(f);
    }

    @Override
    public OssRequestOptions a(j_2 cacheStrategy) {
        return (OssRequestOptions) super.a(cacheStrategy);
    }

    @Override
    public OssRequestOptions a(com.bumptech.glide.h_2 priority) {
        return (OssRequestOptions) super.a(priority);
    }

    @Override
    public OssRequestOptions a(int i) {
        return (OssRequestOptions) super.a(i);
    }

    @Override
    public OssRequestOptions a(boolean b) {
        return (OssRequestOptions) super.a(b);
    }

    @Override
    public OssRequestOptions a(int i, int i2) {
        return (OssRequestOptions) super.a(i, i2);
    }

    @Override
    public OssRequestOptions a(g_2 signature) {
        return (OssRequestOptions) super.a(signature);
    }

    @Override
    public <Y> OssRequestOptions a(com.bumptech.glide.load.h_2<Y> option, Y value) {
        return (OssRequestOptions) super.a(option, value);
    }

    @Override
    public OssRequestOptions a(Class<?> clazz) {
        return (OssRequestOptions) super.a(clazz);
    }

    @Override
    public OssRequestOptions a(com.bumptech.glide.load.b format) {
        return (OssRequestOptions) super.a(format);
    }

    @Override
    public OssRequestOptions a(n_2 downsampleStrategy) {
        return (OssRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    public OssRequestOptions a(m_2<Bitmap> transformation) {
        return (OssRequestOptions) super.a(transformation);
    }

    /**
     * OssRequestManager uses this overload to merge options of another type into a fresh
     * OssRequestOptions.
     */
    @Override
    public OssRequestOptions a(com.bumptech.glide.s.a<?> t) {
        return (OssRequestOptions) super.a(t);
    }

    @Override
    public OssRequestOptions a() {
        return (OssRequestOptions) super.a();
    }
}
