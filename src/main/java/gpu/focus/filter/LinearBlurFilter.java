package gpu.focus.filter;

/**
 * Keeps a straight band sharp: focus position {x, y, angle} is a point on the band's middle line
 * and the line's angle in radians (0 = horizontal), focus size half the band's width.
 */
public class LinearBlurFilter extends BlurFilter {

    @Override
    public Mask mask() {
        final float cx = focusPosition[0];
        final float cy = focusPosition[1];
        final float angle = focusPosition.length > 2 ? focusPosition[2] : 0;
        final float sin = (float) Math.sin(angle);
        final float cos = (float) Math.cos(angle);
        return new Mask(this) {
            @Override
            protected float distance(float x, float y) {
                return Math.abs((y - cy) * cos - (x - cx) * sin);
            }
        };
    }
}
