/*
 * Background collage item whose mode selects colour, blur or normal blending, with Normal as the
 * default.
 */
package editor.overlay;

import collage.core.model.CollageItem;

public class BackgroundItem extends CollageItem {
    public static enum BlendMode {
        Color,
        Blur,
        Normal,
    }

    public BlendMode mode = BlendMode.Normal;

}
