package filters;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

import org.wysaid.nativePort.CGENativeLibrary;

/**
 * trasformazione Glide che applica una stringa di filtri CGE al bitmap
 *
 */
public class FilterTransformation extends BitmapTransformation {
    /**
     * ID feeds only hashCode; the disk cache key is built from filterString.
     */
    private static final String ID = "l.e.c";
    private static final byte[] ID_BYTES = ID.getBytes();
    private String filterString="";

    /**
     * Inizializzazione interfaccia per l'applicazione di profili colore
     *
     * @param filterString stringa relativa alla trasformazione che  determina l'effetto di aggiunta di profilo colore del rendering finale
     *
     */
    public FilterTransformation(String filterString){

        this.filterString=filterString;
    }
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        try {
            // A null or empty filter string returns the input bitmap untouched.
            if(filterString==null||filterString.length()<=0)return toTransform;
            // Filters an ARGB_8888 copy, so the input bitmap itself is never written.
            Bitmap ret=(toTransform.copy(Bitmap.Config.ARGB_8888,false));


            // The native call writes its result back into ret at full intensity 1.0.
            CGENativeLibrary.cgeFilterImage_MultipleEffectsWriteBack( ret, filterString, 1.0f);

          return ret;


        } catch (Throwable e) {
            // Any failure, including native errors, falls back to returning the unfiltered input.
            e.printStackTrace();
        }
       return toTransform;
    }

    @Override public boolean equals(Object o) {
        // Equality is identity only, so two instances with the same filter string never compare
        // equal.
        return o instanceof FilterTransformation&&this==o;
    }

    @Override public int hashCode() {
        return Util.hashCode(ID_BYTES.hashCode());
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is the bytes of the filter string; a null string keys like an empty
        // one, since both leave the image untouched.
        messageDigest.update((filterString == null ? "" : filterString).getBytes());

    }
}
