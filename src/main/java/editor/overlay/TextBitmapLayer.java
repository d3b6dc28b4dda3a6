/*
 * Renders a sticker's multi-line text into a padded ARGB bitmap each time getBitmap is called,
 * using the layer's TextStyle and optional FontItem. renderBitmap sets up two paints and picks one
 * text size by fitting the longest line against maxArea. That line's measured size sets the canvas
 * size. It then draws in passes: the body with fillPaint, an optional texture clipped to the body,
 * an outline behind it, and an optional offset shadow. Text size, line count and scale are fields
 * that the fitting helpers update during a render and that carry over to the next one. Any
 * throwable during rendering yields a small blank bitmap.
 */
package editor.overlay;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;

import common.util.screen.ScreenUtil;
import lib.store.manager.FontManager;
import com.norvedex.commonlib.activity.CurrentActivity;

public class TextBitmapLayer implements Cloneable, StickerItem {
    /**
     * Draws the text body; its color comes from style.backgroundColor, and its size follows
     * textSize after each fit.
     */
    private Paint fillPaint = new Paint();
    /**
     * Used for measuring while fitting and for the outline and shadow passes, first in
     * style.textColor and later in style.shadowColor.
     */
    private Paint strokePaint = new Paint();

    private TextStyle style = new TextStyle();
    /**
     * Set by longestLine to the number of split lines; fitTextSize and all drawing loops read it,
     * so it must be set before any fitting.
     */
    private int lineCount = 1;
    /**
     * A pixel size, not dp; it is kept between renders, so each fit starts from the size the
     * previous render ended on.
     */
    private int textSize = 80;
    /**
     * Target area in square pixels for line width times line height times lineCount; 200 * 320 * 8
     * is 512000.
     */
    private int maxArea = 200 * 320 * 8;
    /**
     * Ratio of the fitted text size to 80 dp in pixels; it scales the outline width and the shadow
     * offset.
     */
    private float scale = 1.0f;

    private FontItem typeface;

    @Override
    public Bitmap getBitmap() {
        return renderBitmap();
    }

    @Override
    public ItemType getType() {
        return ItemType.Type_Text;
    }

    private Bitmap renderBitmap() {
        try {
            strokePaint.setTextSize(textSize);
            strokePaint.setFilterBitmap(true);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeMiter(0);
            strokePaint.setColor(style.textColor);
            strokePaint.setAlpha(style.alpha);
            float pspx = ScreenUtil.dpToPxFloat(CurrentActivity.current, style.outlineWidth);
            // The stroke width is set before measureBlock runs, so it uses the scale left by the
            // previous fit, while the shadow offset below uses the current one.
            strokePaint.setStrokeWidth(pspx * scale);
            strokePaint.setAntiAlias(true);

            fillPaint.setFilterBitmap(true);
            fillPaint.setTextSize(textSize);
            fillPaint.setColor(style.backgroundColor);
            fillPaint.setAlpha(style.alpha);
            fillPaint.setAntiAlias(true);

            if (Build.VERSION.SDK_INT >= 21) {
                // The absolute letterSpacing is used in ems, and zero becomes
                // 0.01. setLetterSpacing exists only from API 21, so older devices keep the
                // default spacing.
                float spx = Math.abs(style.letterSpacing);
                if (spx <= 0)
                    spx = 0.01f;
                strokePaint.setLetterSpacing(spx);
                fillPaint.setLetterSpacing(spx);
            }
            if (typeface != null) {
                strokePaint.setTypeface(FontManager.getInstance().getTypeface(typeface));
                fillPaint.setTypeface(FontManager.getInstance().getTypeface(typeface));
            }
            strokePaint.setFilterBitmap(true);
            fillPaint.setFilterBitmap(true);
            // split drops trailing empty pieces, so trailing blank lines are not drawn; text made
            // only of line breaks gives an empty array, longestLine then throws, and the catch
            // below returns the fallback bitmap.
            String arr[] = style.text.split("\n");
            int padding = ScreenUtil.dpToPx(CurrentActivity.current, 10.0f);
            // Fits textSize to the longest line and sets lineCount; that line's width and height
            // then size every row of the bitmap.
            PointF size = measureBlock(arr);
            int width = (int) (size.x + padding * 2);
            // Lines stack with style.lineSpacing as the gap between them. Example: 3 lines of
            // height 100, padding 30 and gap 10 give 300 + 60 + 20 = 380.
            int height = (int) (size.y * lineCount + padding * 2 + style.lineSpacing * (lineCount - 1));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint.FontMetrics fm = fillPaint.getFontMetrics();
            for (int i = 0; i < lineCount; i++) {
                // The baseline centers the font's top-to-bottom box within row i. Example: row
                // height 100, padding 30, gap 10, top -90 and bottom 20 give row 1 a baseline of
                // 150 + 30 + 35 + 10 = 225.
                float y = (i + 0.5f) * size.y + padding - (fm.top + fm.bottom) / 2 + i * style.lineSpacing;
                float x = padding;
                // Besides measuring this line, the call refits textSize to it and updates
                // fillPaint's size and scale before drawText runs.
                PointF p = fitTextSize(arr[i]);
                switch (style.alignment) {
                    case ALIGN_NORMAL:
                        break;
                    case ALIGN_CENTER:
                        x += (size.x - p.x) * 0.5f;
                        break;
                    case ALIGN_OPPOSITE:
                        x = x + size.x - p.x;
                        break;
                }
                canvas.drawText(arr[i], x, y, fillPaint);
            }
            if (style.bold) {
                // paint the texture bitmap only where the text was already drawn
                Bitmap fill = style.getBitmap();
                if (fill != null) {
                    Paint bmp = new Paint();
                    bmp.setAntiAlias(true);
                    bmp.setColor(Color.WHITE);
                    bmp.setStrokeWidth(3);
                    bmp.setFilterBitmap(true);
                    // SRC_IN keeps the texture only where pixels are already drawn, so the texture
                    // takes the shape and alpha of the text.
                    bmp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    Paint.FontMetrics tfm = fillPaint.getFontMetrics();
                    // Each tile row is an equal share of the full bitmap height, padding and gaps
                    // included, not the measured line height.
                    int h = height / lineCount;
                    // The tile keeps the texture's aspect ratio: a 300 x 100 texture with h = 120
                    // gives w = 300 * 120 / 100 = 360, and a 100 x 300 one gives 40.
                    int w = fill.getWidth() * h / fill.getHeight();
                    int fw = padding / 2;
                    if (!style.uppercase)
                        for (int i = 0; i < lineCount; i++) {
                            int y = i * h;
                            // Tiles repeat left to right from x = 0 until they pass the bitmap
                            // width; the last one is cut off at the edge.
                            for (int j = 0; j < width; j += w) {
                                canvas.drawBitmap(fill, null, new Rect(j, y, j + w, y + h), bmp);
                            }
                        }
                    else {
                        for (int i = 0; i < lineCount; i++) {
                            // In this branch each line gets one texture stretched across the full
                            // width, from ascent to descent around its baseline, with 5 dp added
                            // on each side.
                            float y = (int) (style.lineSpacing * i + (i + 0.5f) * size.y + padding - (fm.top + fm.bottom) / 2);
                            int top = (int) (tfm.ascent + y) - ScreenUtil.dpToPx(CurrentActivity.current, 5);
                            int bottom = (int) (y + tfm.descent) + ScreenUtil.dpToPx(CurrentActivity.current, 5);
                            canvas.drawBitmap(fill, null, new Rect(0, top, width, bottom), bmp);
                        }
                    }
                    bmp.setXfermode(null);
                }
            }

            // outline is drawn behind the existing text
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
            // The stroke width comes from outlineWidth, so the outline pass runs only when that
            // value is non-zero.
            if (style.outlineWidth != 0) {
                for (int i = 0; i < lineCount; i++) {
                    float y = (i + 0.5f) * size.y + padding - (fm.top + fm.bottom) / 2 + i * style.lineSpacing;
                    float x = padding;
                    PointF p = fitTextSize(arr[i]);
                    switch (style.alignment) {
                        case ALIGN_NORMAL:
                            break;
                        case ALIGN_CENTER:
                            x += (size.x - p.x) * 0.5f;
                            break;
                        case ALIGN_OPPOSITE:
                            x = x + size.x - p.x;
                            break;
                    }
                    canvas.drawText(arr[i], x, y, strokePaint);
                }
            }
            // The shadow offset in dp is converted to pixels and multiplied by scale; it shifts
            // both x and y by the same amount.
            float dspx = ScreenUtil.dpToPx(CurrentActivity.current, style.shadowDx) * scale;
            // strokePaint still has DST_OVER from the outline pass, so the shadow lands behind
            // everything already drawn.
            strokePaint.setColor(style.shadowColor);
            if (style.shadowEnabled) {
                // The blur radius is style.textSize, and SOLID keeps the glyph opaque while adding
                // a blurred halo outside it.
                BlurMaskFilter blurFilter = new BlurMaskFilter(style.textSize, BlurMaskFilter.Blur.SOLID);
                strokePaint.setMaskFilter(blurFilter);
            } else
                strokePaint.setMaskFilter(null);
            // An offset without blur still draws a hard-edged copy of the text.
            if (style.shadowEnabled || style.shadowDx != 0) {
                for (int i = 0; i < lineCount; i++) {
                    float y = (i + 0.5f) * size.y + padding - (fm.top + fm.bottom) / 2 + i * style.lineSpacing + dspx;
                    float x = padding;
                    PointF p = fitTextSize(arr[i]);
                    switch (style.alignment) {
                        case ALIGN_NORMAL:
                            break;
                        case ALIGN_CENTER:
                            x += (size.x - p.x) * 0.5f;
                            break;
                        case ALIGN_OPPOSITE:
                            x = x + size.x - p.x;
                            break;
                    }
                    canvas.drawText(arr[i], x + dspx, y, strokePaint);
                }
            }
            return bitmap;
        } catch (Throwable t) {
            // Returned on any Throwable, for example out-of-memory on a large bitmap or a size
            // createBitmap rejects.
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        }
    }

    public FontItem getTypeface() {
        return typeface;
    }

    public TextStyle getStyle() {
        return style;
    }

    public String getText() {
        // setStyle can store null, so both text accessors recreate a default style before touching
        // the text.
        if (this.style == null)
            this.style = new TextStyle();
        return style.text;
    }

    public void setText(String text) {
        if (this.style == null)
            this.style = new TextStyle();
        this.style.text = text;
    }

    // grows or shrinks the text size until the text roughly fills maxArea
    private PointF fitTextSize(String text) {
        float tw = strokePaint.measureText(text, 0, text.length());
        float th = strokePaint.descent() - strokePaint.ascent();
        // The test multiplies the line's width, its height and lineCount. Example: with 2 lines, a
        // line of 400 by 100 gives 80000, below 512000, so the size grows in steps of 2.
        if (tw * th * lineCount < maxArea)
            for (; tw * th * lineCount < maxArea && textSize <= ScreenUtil.dpToPx(CurrentActivity.current, 80); ) {
                textSize += 2;
                strokePaint.setTextSize(textSize);
                tw = strokePaint.measureText(text, 0, text.length());
                th = strokePaint.descent() - strokePaint.ascent();
            }
        else
            for (; tw * th * lineCount > maxArea; ) {
                textSize -= 2;
                // A step that takes textSize to zero or below is undone, and the loop then ends
                // even if the text is still too large.
                if (textSize <= 0) {
                    textSize += 2;
                    break;
                }
                strokePaint.setTextSize(textSize);
                tw = strokePaint.measureText(text, 0, text.length());
                th = strokePaint.descent() - strokePaint.ascent();
            }
        // fillPaint follows the fitted size so that the body pass draws at the size just measured.
        fillPaint.setTextSize(textSize);
        // Example: if 80 dp is 240 pixels, a fitted size of 120 gives a scale of 0.5.
        scale = (float) textSize / (float) ScreenUtil.dpToPx(CurrentActivity.current, 80);
        // Five pixels of slack are added to the width; the height is descent minus ascent at the
        // final size.
        return new PointF(tw + 5, th);
    }

    private PointF measureBlock(String[] text) {
        // The fit starts from the paint's current size, which renderBitmap has just set from
        // textSize.
        textSize = (int) strokePaint.getTextSize();
        // longestLine has to run first because it sets lineCount, which fitTextSize multiplies
        // into the area.
        return fitTextSize(longestLine(text));
    }

    private String longestLine(String[] text) {
        lineCount = text.length;
        float maxWidth = 0;
        String result = text[0];
        // Widths are measured at the current stroke size. The strict comparison keeps the first of
        // equally wide lines, and text[0] is the result when every width is zero.
        for (int i = 0; i < text.length; i++) {
            float lineWidth = strokePaint.measureText(text[i]);
            if (lineWidth > maxWidth) {
                result = text[i];
                maxWidth = lineWidth;
            }
        }
        return result;
    }

    public void setTypeface(FontItem typeFace) {
        this.typeface = typeFace;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
