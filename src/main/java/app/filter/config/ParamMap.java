/*
 * Builds the default slider parameters as a new HashMap on each create call, with new FilterNode
 * objects, so changing the nodes of one map never touches another. Each entry goes through put,
 * which takes the key from the type's label and takes its numbers as minimum, maximum, neutral and
 * step.
 */
package app.filter.config;

import java.util.HashMap;

import filters.FilterNode;
import filters.FilterType;

/**
 * The slider parameters a FilterConfig starts with, keyed by FilterType.getCurString(): minimum,
 * maximum, neutral value and step, in the units of the CGE command that takes them. A parameter
 * left at its neutral value emits nothing. Types sharing a label share one node ("Shadow").
 */
public class ParamMap {

    public static HashMap<String, FilterNode> create() {
        HashMap<String, FilterNode> params = new HashMap<>();
        // Brightness runs from -1 to 1 in steps of 0.01, which gives (1 - -1) / 0.01 = 200 steps,
        // or 201 slider positions, centred on 0.
        put(params, FilterType.BRIGHTNESS, -1f, 1f, 0f, 0.01f);
        // Contrast and saturation sit at 1 in the middle of 0 to 2, so the slider can lower or
        // raise them by the same amount.
        put(params, FilterType.CONTRAST, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.SATURATION, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.SHARPEN, 0f, 5f, 0f, 0.05f);
        put(params, FilterType.EXPOSURE, -2f, 2f, 0f, 0.01f);
        put(params, FilterType.HUE, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.BLUR, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.Whitebalance_Temp, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.Whitebalance_Tint, 0f, 2f, 1f, 0.01f);
        // Shadows and highlights use whole numbers from -100 to 100 with step 1, unlike the 0.01
        // steps of most entries.
        put(params, FilterType.Shadowhighlight_Shadow, -100f, 100f, 0f, 1f);
        put(params, FilterType.Shadowhighlight_Hightlight, -100f, 100f, 0f, 1f);
        put(params, FilterType.LEVEL_Dark, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.LEVEL_Light, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.LEVEL_GAMMA, 0f, 3f, 1f, 0.01f);
        put(params, FilterType.Beautify, 0f, 1f, 0f, 0.01f);
        // strengths of the list filters, 0..1; the texture blends send them as percent
        put(params, FilterType.ColorBlend, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.FILTER_LOOKUP, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.Gradient, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.Grain, 0f, 1f, 1f, 0.01f);
        // LightLeak and MASKILTER start at 0.8 of their 0 to 1 range, not at either end.
        put(params, FilterType.LightLeak, 0f, 1f, 0.8f, 0.01f);
        put(params, FilterType.MASKILTER, 0f, 1f, 0.8f, 0.01f);
        put(params, FilterType.ThreeD_Effect, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.GLITCH, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.EMBOSS, 0f, 1f, 0f, 0.01f);
        // appended after the image fragment as its blend strength, in percent
        put(params, FilterType.IFIMAGE, 0f, 100f, 100f, 1f);
        put(params, FilterType.VIGNETTE, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.VIGNETTE_LOW, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.VIGNETTE_RANGE, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.OTHERCONFIG, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.FACE_GLOBAL, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.FACE_SMALLFACE, 0f, 1f, 0f, 0.01f);
        put(params, FilterType.FACE_BIGEYE, 0f, 1f, 0f, 0.01f);
        // monochrome channel weights, neutral at the usual black-and-white mix
        put(params, FilterType.BW_RED, -2f, 3f, 0.4f, 0.01f);
        put(params, FilterType.BW_GREEN, -2f, 3f, 0.4f, 0.01f);
        // Red, green and blue start at 0.4, 0.4 and 0.2, which add up to 1.0.
        put(params, FilterType.BW_BLUE, -2f, 3f, 0.2f, 0.01f);
        put(params, FilterType.BW_CYAN, -2f, 3f, 0.6f, 0.01f);
        put(params, FilterType.BW_MEGENTA, -2f, 3f, 0.8f, 0.01f);
        put(params, FilterType.BW_YELLOW, -2f, 3f, 0.6f, 0.01f);
        // Haze distance and slope centre on 0 within a narrower range of -0.5 to 0.5.
        put(params, FilterType.HAZE_DISTANCE, -0.5f, 0.5f, 0f, 0.01f);
        put(params, FilterType.HAZE_SLOPE, -0.5f, 0.5f, 0f, 0.01f);
        put(params, FilterType.HAZE_R, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.HAZE_G, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.HAZE_B, 0f, 1f, 1f, 0.01f);
        put(params, FilterType.HSV_RED, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_GREEN, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_BLUE, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_CYAN, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_MEGENTA, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSV_YELLOW, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.COLORM_RED, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.COLORM_GREEN, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.COLORM_BLUE, 0f, 2f, 1f, 0.01f);
        put(params, FilterType.HSL_HUE, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSL_SATURATION, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.HSL_LUMINANCE, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.COLORBALANCE_REDSHIFT, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.COLORBALANCE_GREENSHIFT, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.COLORBALANCE_BLUESHIFT, -1f, 1f, 0f, 0.01f);
        put(params, FilterType.Bilateral_BlurScale, -100f, 100f, 0f, 1f);
        // The bilateral distance factor starts at 4 and moves in 0.1 steps between 1 and 20, which
        // gives 191 positions.
        put(params, FilterType.Bilateral_DistanceFactor, 1f, 20f, 4f, 0.1f);
        // Repeat time counts whole passes from 1 to 10, so its minimum is one pass.
        put(params, FilterType.Bilateral_RepeatTime, 1f, 10f, 1f, 1f);
        return params;
    }

    private static void put(HashMap<String, FilterNode> params, FilterType type, float min, float max, float neutral, float step) {
        // FilterNode takes its numbers as min, neutral, max, step, so put reorders them from its
        // own min, max, neutral order. A second type with the same label replaces the node stored
        // earlier under that key.
        params.put(type.getCurString(), new FilterNode(type, min, neutral, max, step));
    }
}
