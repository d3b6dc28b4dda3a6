package area;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.h_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.m_2;
import com.bumptech.glide.load.n.j_2;
import com.bumptech.glide.load.p.d.n_2;

import java.io.File;

/**
 * Request builder whose chained calls return OssRequestBuilder, so callers keep this type through
 * a chain. Every override delegates to the superclass. Each cast succeeds only when the superclass
 * returns this object or another OssRequestBuilder; anything else throws ClassCastException.
 */
public class OssRequestBuilder<TranscodeType> extends k_2<TranscodeType> implements Cloneable {
    /**
     * In the shown code, instances are created only by OssRequestManager.a(Class).
     */
    OssRequestBuilder(com.bumptech.glide.c glide, l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public OssRequestBuilder<TranscodeType> F() {
        return (OssRequestBuilder<TranscodeType>) super.F();
    }

    @Override
    public OssRequestBuilder<TranscodeType> G() {
        return (OssRequestBuilder<TranscodeType>) super.G();
    }

    @Override
    public OssRequestBuilder<TranscodeType> H() {
        return (OssRequestBuilder<TranscodeType>) super.H();
    }

    @Override
    public OssRequestBuilder<TranscodeType> c(int i) {
        return (OssRequestBuilder<TranscodeType>) super.c(i);
    }

    @Override
    public OssRequestBuilder<TranscodeType> b(boolean b) {
        return (OssRequestBuilder<TranscodeType>) super.b(b);
    }

    @Override
    public OssRequestBuilder<TranscodeType> b() {
        return (OssRequestBuilder<TranscodeType>) super.b();
    }

    @Override
    public OssRequestBuilder<TranscodeType> clone() {
        return (OssRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(float f) {
        return (OssRequestBuilder<TranscodeType>) super.a(f);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(j_2 cacheStrategy) {
        return (OssRequestBuilder<TranscodeType>) super.a(cacheStrategy);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(h_2 priority) {
        return (OssRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(int i) {
        return (OssRequestBuilder<TranscodeType>) super.a(i);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(boolean b) {
        return (OssRequestBuilder<TranscodeType>) super.a(b);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(int i, int i2) {
        return (OssRequestBuilder<TranscodeType>) super.a(i, i2);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(g_2 signature) {
        return (OssRequestBuilder<TranscodeType>) super.a(signature);
    }

    @Override
    public <Y> OssRequestBuilder<TranscodeType> a(com.bumptech.glide.load.h_2<Y> option, Y value) {
        return (OssRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(Class<?> clazz) {
        return (OssRequestBuilder<TranscodeType>) super.a(clazz);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(n_2 downsampleStrategy) {
        return (OssRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(m_2<Bitmap> transformation) {
        return (OssRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(com.bumptech.glide.s.a<?> options) {
        return (OssRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(com.bumptech.glide.m_2<?, ? super TranscodeType> t) {
        super.a(t);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(com.bumptech.glide.s.g_2<TranscodeType> listener) {
        super.a(listener);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(Object o) {
        super.a(o);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(String s) {
        super.a(s);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(File file) {
        super.a(file);
        return this;
    }

    @Override
    public OssRequestBuilder<TranscodeType> a(Integer i) {
        return (OssRequestBuilder<TranscodeType>) super.a(i);
    }
}
