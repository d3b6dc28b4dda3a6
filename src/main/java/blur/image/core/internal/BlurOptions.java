package blur.image.core.internal;

/**
 * What BlurUtil.blur makes: a picture of width x height, blurred with the given radius in pixels
 * of that picture.
 */
public class BlurOptions {
    public int width;
    public int height;
    public int radius;
}
