/*
 * Contract for overlay items exposing a bitmap, an ItemType and whether selection is allowed.
 */
package editor.overlay;

import android.graphics.Bitmap;

public interface StickerItem {

    Bitmap getBitmap();
    ItemType getType();
    boolean isSelectable();

}
