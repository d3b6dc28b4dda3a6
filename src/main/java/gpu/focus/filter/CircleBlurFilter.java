package gpu.focus.filter;

/**
 * Keeps a circle sharp: focus position {x, y} is its centre, focus size its radius.
 */
public class CircleBlurFilter extends BlurFilter {

    @Override
    public Mask mask() {
        final float cx = focusPosition[0];
        final float cy = focusPosition[1];
        return new Mask(this) {
            @Override
            protected float distance(float x, float y) {
                float dx = x - cx;
                float dy = y - cy;
                return (float) Math.sqrt(dx * dx + dy * dy);
            }
        };
    }
}
