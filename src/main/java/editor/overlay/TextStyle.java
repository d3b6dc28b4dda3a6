/*
 * Mutable set of text rendering settings (colours, size, spacing, shadow, outline, alignment, case
 * and content) with defaults set in the constructor. getBitmap decodes the asset named by fontPath
 * as an image.
 */
package editor.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Layout;

import com.norvedex.commonlib.activity.CurrentActivity;

import java.io.IOException;
import java.io.InputStream;

public class TextStyle {
    public int alpha;
    public Layout.Alignment alignment;
    public boolean bold;
    public int shadowColor;
    public float shadowDx;
    public float outlineWidth;
    public float letterSpacing;
    public boolean shadowEnabled;
    public int backgroundColor;
    public int textColor;
    public float textSize;
    public float lineSpacing;
    public String fontPath;
    public boolean uppercase;
    public String text;


    /**
     * The defaults give black text of size 12 on white, fully opaque at alpha 255, with shadow,
     * outline, bold and uppercase all off.
     */
    public TextStyle() {
        lineSpacing = 3;
        letterSpacing = 0;
        shadowDx = 0;
        shadowEnabled = false;
        outlineWidth = 0;
        textColor = Color.BLACK;
        fontPath = "";
        backgroundColor = Color.WHITE;
        alpha = 255;
        text = "";
        bold = false;
        uppercase = false;
        textSize = 12;
        shadowColor = Color.BLACK;

        alignment = Layout.Alignment.ALIGN_NORMAL;
    }

    public Bitmap getBitmap() {
        return loadAsset(this.fontPath);
    }

    /**
     * An IOException is printed and null is returned, and a stream that cannot be decoded also
     * yields null.
     */
    private Bitmap loadAsset(String name) {
        Bitmap bitmap = null;
        try {
            InputStream in = CurrentActivity.current.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
