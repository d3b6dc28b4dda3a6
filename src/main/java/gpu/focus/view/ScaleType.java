package gpu.focus.view;

/**
 * How FocusImageView places the picture: CENTER_CROP fills the view and cuts the overflow,
 * CENTER_INSIDE shows the whole picture.
 */
public enum ScaleType {
    CENTER_INSIDE,
    CENTER_CROP
}
