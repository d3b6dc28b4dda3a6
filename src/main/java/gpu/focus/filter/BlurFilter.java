package gpu.focus.filter;

import android.graphics.Bitmap;

/**
 * A focus blur: the picture stays sharp within focusSize of the focus shape, turns into the
 * blurred picture over the next fadeWidth and is fully blurred beyond (inverted swaps sharp and
 * blurred). Positions and sizes are in pixels of the view showing the picture, origin top left.
 */
public abstract class BlurFilter {
    private boolean initialized;
    protected volatile Bitmap blurBitmap;
    protected float[] focusPosition = new float[]{0, 0, 0};
    protected float focusSize;
    protected float fadeWidth;
    protected boolean inverted;

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The blurred picture, of any size; it is stretched over the sharp one.
     */
    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
    }

    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    public void setFocusPosition(float[] focusPosition) {
        this.focusPosition = focusPosition.clone();
    }

    public void setFocusSize(float focusSize) {
        this.focusSize = focusSize;
    }

    public void setFadeWidth(float fadeWidth) {
        this.fadeWidth = fadeWidth;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * A copy of the shape and fade as they are now, so a capture on another thread is not
     * changed by later moves.
     */
    public abstract Mask mask();

    /**
     * How blurred the point (x, y) is, from 0 (sharp) to 1 (blurred).
     */
    public abstract static class Mask {
        final float size;
        final float fade;
        final boolean inverted;

        Mask(BlurFilter filter) {
            size = filter.focusSize;
            fade = filter.fadeWidth;
            inverted = filter.inverted;
        }

        protected abstract float distance(float x, float y);

        public float blurAt(float x, float y) {
            float d = distance(x, y);
            float t;
            if (d <= size) {
                t = 0;
            } else if (d >= size + fade) {
                t = 1;
            } else {
                t = (d - size) / fade;
                t = t * t * (3 - 2 * t);
            }
            return inverted ? 1 - t : t;
        }
    }
}
