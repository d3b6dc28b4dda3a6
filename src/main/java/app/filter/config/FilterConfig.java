/*
 * Keeps the current value of every adjustment in a map of FilterNode objects, along with asset
 * names, blend modes, face points and extra config text. It turns that state into one
 * space-separated string of "@" filter commands for the GL views. Each build method walks a fixed
 * sequence of blocks. A block appends a filter only when its node's originY differs from its
 * baseline y, or when an asset name is set and the amount is positive. The block then writes the
 * filter's position into the node's startIndex. The setParamValue and setParamScale overloads
 * store the new value and then read that startIndex: they update the view in place when the filter
 * is present, or rebuild the whole string when it is not, so a build has to run before the indices
 * can be relied on.
 */
package app.filter.config;

import android.graphics.PointF;
import android.opengl.GLSurfaceView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import effects.ChromaticAberrationEffect;

import filters.BlendType;
import filters.FilterNode;
import filters.FilterType;

import org.wysaid.view.CameraGLSurfaceViewWithFrameRender;
import org.wysaid.view.GPUImageView;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * Holds the current filter parameters and builds the filter config string for the GL views.
 * Each node's startIndex is its filter's position in the built config (-1 when not present),
 * endIndex the parameter slot inside that filter.
 */
@SuppressWarnings("SpellCheckingInspection")
public class FilterConfig {
    /**
     * Appended to the config exactly as given whenever it is non-empty, and it takes one filter
     * slot. In-place GLITCH updates always target argument slot 1 of that slot.
     */
    private String glitchConfig;
    /**
     * The first argument of the chromaticabberation command; the node value is the second. It
     * starts at 5 and is replaced by setChromaticAberration with the effect's amount.
     */
    private int chromaticAberration;
    /**
     * Asset names for the LUT, mask and light leak commands. Each build emits a command only when
     * its name passes isValidName and the matching node's originY is above zero.
     */
    private String lutName;
    private String maskName;
    private String lightLeakName;

    private String grainName;

    /**
     * The constructor assigns HARDLIGHT again, so this initialiser and the constructor agree on
     * the starting mask blend.
     */
    public BlendType maskBlend = BlendType.HARDLIGHT;
    private String gradientName;

    private String vignetteName;
    /**
     * RGB components written into the pixblend command. setColorBlendRgb writes into this array in
     * place, and getColorBlendRgb and copyFrom hand the array itself around, so every holder sees
     * the same three values.
     */
    private float[] colorBlendRgb;
    private float[] colorBlendDefault;
    private boolean colorBlendEnabled;
    private String ifImageName;
    /**
     * Keyed by FilterType.getCurString(). The build methods dereference each lookup with no null
     * check, so every FilterType they name must have an entry. In buildConfigWithFace a missing
     * entry throws out of the method.
     */
    private HashMap<String, FilterNode> params;
    public boolean openAlpha;
    /**
     * Blend modes written into their commands through getEnumString(). The next*Blend methods
     * cycle four of these fields: gradient, light leak, mask and vignette. nextColorBlendMode
     * cycles colorBlendMode.
     */
    public BlendType lightLeakBlend;
    public BlendType vignetteBlend;
    public BlendType colorBlendMode;
    public BlendType gradientBlend;
    public BlendType grainBlend;
    public PointF bigEyeLeft;
    public PointF bigEyeRight;
    public PointF slimFaceCenter, slimFaceTarget;
    public boolean faceAdjustEnabled;
    public Watermark watermark;
    /**
     * Free-form command text appended verbatim near the end of the config when isValidName accepts
     * it.
     */
    private String otherConfig;

    public FilterConfig() {
        // Empty names make isValidName fail, so a new config emits no asset-based filters except
        // the vignette. Only the vignette has a default file name here.
        glitchConfig = "";
        chromaticAberration = 5;
        lutName = "";
        maskName = "";
        lightLeakName = "";
        grainName = "";
        gradientName = "";
        ifImageName = "";
        // The vignette is still emitted only once the VIGNETTE node's originY is above zero.
        vignetteName = "vignette_1.png";
        colorBlendRgb = new float[3];
        colorBlendDefault = new float[3];
        colorBlendEnabled = false;
        ifImageName = "";
        openAlpha = false;
        lightLeakBlend = BlendType.LIGHTEN;
        vignetteBlend = BlendType.MIX;
        maskBlend = BlendType.HARDLIGHT;
        colorBlendMode = BlendType.SOFTLIGHT;
        gradientBlend = BlendType.OVERLAY;
        grainBlend = BlendType.COLORDODGE;
        bigEyeLeft = new PointF(0f, 0f);
        bigEyeRight = new PointF(0f, 0f);
        slimFaceCenter = new PointF();
        slimFaceTarget = new PointF();
        faceAdjustEnabled = false;
        otherConfig = "";
        // colorBlendDefault starts as -1 in each of its three components.
        colorBlendDefault[0] = -1f;
        colorBlendDefault[1] = -1f;
        colorBlendDefault[2] = -1f;
        // The set of keys, and each node's starting originY and y, come from ParamMap.create().
        // Every node therefore starts from whatever baseline that factory gives.
        params = ParamMap.create();
        // Shared instance, so the watermark points appended to the config are the same object for
        // every FilterConfig.
        watermark = Watermark.getInstance();
    }

    /**
     * Copies only each node's originY, plus the scalar and name fields listed below. Node mode,
     * scale, strength, offset and index fields are not copied. vignetteBlend, grainBlend,
     * openAlpha, the face fields, otherConfig and watermark also stay as they were.
     */
    public void copyFrom(FilterConfig src) {
        try {
            // A key present in src but absent here makes params.get return null and throws. The
            // catch then stops the node loop partway. HashMap iteration order is unspecified, so
            // which nodes were already copied cannot be known. The field copies below still run.
            for (Map.Entry<String, FilterNode> entry : src.params.entrySet()) {
                params.get(entry.getKey()).originY = src.params.get(entry.getKey()).originY;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.chromaticAberration = src.chromaticAberration;
        this.lutName = src.lutName;
        this.maskName = src.maskName;
        this.maskBlend = src.maskBlend;
        this.lightLeakBlend = src.lightLeakBlend;
        this.colorBlendMode = src.colorBlendMode;
        this.gradientBlend = src.gradientBlend;
        this.lightLeakName = src.lightLeakName;
        this.vignetteName = src.vignetteName;
        this.grainName = src.grainName;
        this.gradientName = src.gradientName;
        // Plain reference assignment: after this, both configs hold the same arrays, and
        // setColorBlendRgb on either one changes the colour of both.
        this.colorBlendRgb = src.colorBlendRgb;
        this.colorBlendDefault = src.colorBlendDefault;
        this.colorBlendEnabled = src.colorBlendEnabled;
        this.ifImageName = src.ifImageName;
        this.glitchConfig = src.glitchConfig;
    }

    public void setGradientName(String name) {
        gradientName = name;
    }

    public void setIfImageName(String ifImageName) {
        this.ifImageName = ifImageName;
    }

    public void setLightLeakName(String name) {
        lightLeakName = name;
    }

    public void setLutName(String name) {
        lutName = name;
    }

    public void setMaskName(String name) {
        maskName = name;
    }

    public String getColorBlendModeName() {
        return colorBlendMode.getBlendTypeName();
    }

    public String getGrainName() {
        return grainName;
    }

    /**
     * Builds the older pipeline used by the deprecated setParamValue. The differences from
     * buildConfigWithFace are these. White balance and shadow/highlight emit one filter per node.
     * Beautify gets fixed 720 arguments. Glitch follows the vignette. No endIndex is set. The body
     * is wrapped in a catch, so a failure returns the partial string. Indices from this build do
     * not match a config made by buildConfigWithFace.
     */
    @Deprecated
    public String buildConfig() {
        String _config = "";
        // Counts the filters appended so far. Each emitted block stores the current count in its
        // node and then increments it, so startIndex values run 0, 1, 2 in order of appearance.
        int _preIndex = 0;
        try {
            {
                FilterNode node = params.get(FilterType.BRIGHTNESS.getCurString());
                // Reset first, so a filter that drops out of this build no longer points at a slot
                // from the previous one.
                node.startIndex = -1;
                // The filter is added only when the value has moved away from the node's baseline
                // y. A value equal to y means no filter and a startIndex of -1.
                if (node.originY != node.y) {
                    _config += " @adjust brightness " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.CONTRAST.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    _config += " @adjust contrast " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.SATURATION.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    _config += " @adjust saturation " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.SHARPEN.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    _config += " @adjust sharpen " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.Whitebalance_Temp.getCurString());
                node.startIndex = -1;

                if (node.originY != node.y) {
                    // Temperature and tint each become their own whitebalance filter, with the
                    // other parameter fixed. When both have moved, they take two consecutive
                    // indices.
                    _config += " @adjust whitebalance " + node.originY + " 1 1 ";
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.Whitebalance_Tint.getCurString());
                node.startIndex = -1;

                if (node.originY != node.y) {
                    _config += " @adjust whitebalance 0 " + node.originY + " 0 ";
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.Shadowhighlight_Shadow.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    // Shadow and highlight are likewise split into two filters here. Each passes 0
                    // for the other argument.
                    _config += " @adjust shadowhighlight " + node.originY + " 0 ";
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.Shadowhighlight_Hightlight.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    _config += " @adjust shadowhighlight 0 " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.EXPOSURE.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    _config += " @adjust exposure " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }

            {
                FilterNode node = params.get(FilterType.HUE.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    _config += " @adjust hsl " + node.originY + " 0 0 ";
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }

            {
                FilterNode lightNode = params.get(FilterType.LEVEL_Light.getCurString());
                lightNode.startIndex = -1;
                FilterNode darkNode = params.get(FilterType.LEVEL_Dark.getCurString());
                darkNode.startIndex = -1;
                // Either node above zero emits one level filter. For example, dark 0.1 and light 0
                // give " @adjust level 0.1 0.0 1 ". The slot is counted, but neither node's
                // startIndex is set, so later value changes on these nodes rebuild the config
                // instead of updating in place.
                if (darkNode.originY > 0.f || lightNode.originY > 0.f) {
                    _config += " @adjust level " + darkNode.originY + " " + lightNode.originY + " 1 ";
                    ++_preIndex;
                }
            }

            {
                FilterNode node = params.get(FilterType.Beautify.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    // Beautify here carries two fixed 720 arguments after the strength.
                    _config += " @beautify face " + node.originY + " 720 720 ";
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            if (colorBlendEnabled) {
                FilterNode node = params.get(FilterType.ColorBlend.getCurString());
                node.startIndex = -1;
                // Truncated to a whole percentage. For example, originY 0.456 gives 45.0. Any
                // originY below 0.01 gives 0, and the colour blend is then left out even when
                // enabled.
                float amount = (int) (node.originY * 100.0);
                if (amount > 0.0f) {
                    _config += " @pixblend " + colorBlendMode.getEnumString() + " " + colorBlendRgb[0] + " " + colorBlendRgb[1] + " " + colorBlendRgb[2] + "  1 " + amount;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.FILTER_LOOKUP.getCurString());
                node.startIndex = -1;
                if (isValidName(lutName) && node.originY > 0.0f) {
                    _config += " @adjust newlut " + lutName + " " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.Gradient.getCurString());
                node.startIndex = -1;
                if (isValidName(gradientName) && node.originY > 0.0f) {
                    // The intensity is sent as an integer percentage, so 0.75 becomes 75. mode,
                    // scale, strength and offset follow from the node as stored by setParamBlend
                    // and setParamScale.
                    _config += " @krblend " + gradientBlend.getEnumString() + " " + gradientName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.Grain.getCurString());
                node.startIndex = -1;
                if (isValidName(grainName) && node.originY > 0.0f) {
                    _config += " @blend " + grainBlend.getEnumString() + " " + grainName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.IFIMAGE.getCurString());
                node.startIndex = -1;
                // Emitted for any non-empty name, with no amount check. The name is appended with
                // no separator added in front of it, followed by the node value.
                if (!ifImageName.contentEquals("")) {
                    node.startIndex = _preIndex;
                    _config += ifImageName + " " + node.originY;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.EMBOSS.getCurString());
                node.startIndex = -1;
                // Emboss and the chromatic aberration below are added only for positive values,
                // not for any change from y. Negative values therefore produce no filter.
                if (node.originY > 0.f) {
                    node.startIndex = _preIndex;
                    _config += " @adjust emboss2 " + node.originY;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.ThreeD_Effect.getCurString());
                node.startIndex = -1;
                if (node.originY > 0.f) {
                    _config += " @adjust chromaticabberation " + chromaticAberration + " " + node.originY;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.LightLeak.getCurString());
                node.startIndex = -1;
                if (isValidName(lightLeakName) && node.originY > 0.0f) {
                    _config += " @blend " + lightLeakBlend.getEnumString() + " " + lightLeakName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.MASKILTER.getCurString());
                node.startIndex = -1;
                if (isValidName(maskName) && node.originY > 0.0f) {
                    _config += " @krblend " + maskBlend.getEnumString() + " " + maskName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.VIGNETTE.getCurString());
                node.startIndex = -1;
                if (isValidName(vignetteName) && node.originY > 0.0f) {
                    _config += " @blend " + vignetteBlend.getEnumString() + " " + vignetteName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.GLITCH.getCurString());
                node.startIndex = -1;
                // A non-empty glitchConfig adds one filter even if the GLITCH node's value is
                // zero.
                if (glitchConfig.length() > 0) {
                    _config += " " + glitchConfig;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
            {
                FilterNode node = params.get(FilterType.OTHERCONFIG.getCurString());
                node.startIndex = -1;
                // otherConfig records the current index but does not increment _preIndex. It is
                // the last indexed entry, so nothing follows it that could collide with that
                // index.
                if (isValidName(otherConfig)) {
                    _config += " " + otherConfig;
                    node.startIndex = _preIndex;
                }
            }
            {
                if (openAlpha) {
                    _config += " @adjust openalpha 1";
                }
            }
            {
                // Locale.US keeps the decimal point as "." whatever the device locale, and %f
                // writes six decimals, so 0.5 becomes 0.500000. This command is always last and
                // has no index.
                if (watermark != null && Watermark.instance != null)
                    return String.format(Locale.US, "%s @watermark %f %f %f %f ", _config, watermark.getStart().x, watermark.getStart().y, watermark.getEnd().x, watermark.getEnd().y);
                return _config;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return _config;
        }
    }


    /**
     * Builds the config used by the camera and ImageGLSurfaceView views. Each block adds at most one filter, and
     * each added filter takes the next _preIndex, so the order of the blocks is the order of the
     * pipeline. Moving, adding or removing a block shifts the startIndex of every filter after it.
     * A node's startIndex only matches the config built most recently, so the view must get the
     * fresh string before single-value updates rely on those indices. A params key that is missing
     * throws here, because this method has no catch.
     */
    public String buildConfigWithFace() {
        // Same index scheme as buildConfig. Multi-parameter blocks also set endIndex on each node
        // every time, present or not, so a node's argument slot is known as soon as the filter
        // appears.
        String _config = "";
        int _preIndex = 0;
        {
            // When face adjustment is on, this filter is always added with zero arguments and
            // takes index 0. The smallface and bigeye filters after it are added only if their
            // values moved.
            if (faceAdjustEnabled) {
                FilterNode node = params.get(FilterType.FACE_GLOBAL.getCurString());
                node.startIndex = -1;
                _config += " @slimface 0 0 ";
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        if (faceAdjustEnabled) {
            {
                FilterNode node = params.get(FilterType.FACE_SMALLFACE.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    // Strength first, then the target and center points. The points are read as
                    // they are at build time, so moving them later needs another build.
                    _config += " @smallface " + node.originY + " " + slimFaceTarget.x + " " + slimFaceTarget.y + " " + slimFaceCenter.x + " " + slimFaceCenter.y;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
        }
        if (faceAdjustEnabled) {
            {
                FilterNode node = params.get(FilterType.FACE_BIGEYE.getCurString());
                node.startIndex = -1;
                if (node.originY != node.y) {
                    // Strength, then left eye x, y and right eye x, y.
                    _config += " @bigeye " + node.originY + " " + bigEyeLeft.x + " " + bigEyeLeft.y + " " + bigEyeRight.x + " " + bigEyeRight.y;
                    node.startIndex = _preIndex;
                    ++_preIndex;
                }
            }
        }
        {
            FilterNode node = params.get(FilterType.BRIGHTNESS.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                _config += " @adjust brightness " + node.originY;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.CONTRAST.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                _config += " @adjust contrast " + node.originY;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.SATURATION.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                _config += " @adjust saturation " + node.originY;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.SHARPEN.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                _config += " @adjust sharpen " + node.originY;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            // Temperature and tint share one whitebalance filter: temperature is argument 1 and
            // tint argument 2. For example, with temp 0.2 and tint unchanged at 0, this emits "
            // @adjust whitebalance 0.2 0.0". Both nodes get the same startIndex, and updates then
            // go to slots 1 and 2 of that filter.
            FilterNode node1 = params.get(FilterType.Whitebalance_Temp.getCurString());
            node1.startIndex = -1;
            node1.endIndex = 1;

            FilterNode node2 = params.get(FilterType.Whitebalance_Tint.getCurString());
            node2.startIndex = -1;
            node2.endIndex = 2;

            // Moving either node emits the filter with both values. This keeps the other argument
            // at its current value.
            if (node1.originY != node1.y || node2.originY != node2.y) {
                _config += " @adjust whitebalance " + node1.originY + " " + node2.originY;
                node1.startIndex = _preIndex;
                node2.startIndex = _preIndex;
                ++_preIndex;
            }
        }

        {
            // Shadow is argument 1 and highlight argument 2 of a single shadowhighlight filter,
            // with the same either-moved rule as white balance.
            FilterNode node1 = params.get(FilterType.Shadowhighlight_Shadow.getCurString());
            node1.startIndex = -1;
            node1.endIndex = 1;
            FilterNode node2 = params.get(FilterType.Shadowhighlight_Hightlight.getCurString());
            node2.startIndex = -1;
            node2.endIndex = 2;
            if (node1.originY != node1.y || node2.originY != node2.y) {
                _config += " @adjust shadowhighlight " + node1.originY + " " + node2.originY;
                node1.startIndex = _preIndex;
                node2.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.EXPOSURE.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                _config += " @adjust exposure " + node.originY;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.BLUR.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                // Blur strength followed by a fixed 1 argument.
                _config += " @blur lerp " + node.originY + " 1 ";
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.HUE.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                // This hue-only hsl filter is separate from the three-node hsl block below. Both
                // can be present at once, each with its own index.
                _config += " @adjust hsl " + node.originY + " 0 0 ";
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            // The endIndex values follow the argument order of the monochrome string: red 1, green
            // 2, blue 3, cyan 4, magenta 5, yellow 6. Magenta and yellow are declared before cyan,
            // but cyan is still written fourth.
            FilterNode bwRed = params.get(FilterType.BW_RED.getCurString());
            bwRed.startIndex = -1;
            bwRed.endIndex = 1;
            FilterNode bwGreen = params.get(FilterType.BW_GREEN.getCurString());
            bwGreen.startIndex = -1;
            bwGreen.endIndex = 2;
            FilterNode bwBlue = params.get(FilterType.BW_BLUE.getCurString());
            bwBlue.startIndex = -1;
            bwBlue.endIndex = 3;
            FilterNode bwMagenta = params.get(FilterType.BW_MEGENTA.getCurString());
            bwMagenta.startIndex = -1;
            bwMagenta.endIndex = 5;
            FilterNode bwYellow = params.get(FilterType.BW_YELLOW.getCurString());
            bwYellow.startIndex = -1;
            bwYellow.endIndex = 6;
            FilterNode bwCyan = params.get(FilterType.BW_CYAN.getCurString());
            bwCyan.startIndex = -1;
            bwCyan.endIndex = 4;
            // Any one of the six channels moving adds the filter with all six current values.
            if (bwRed.originY != bwRed.y || bwGreen.originY != bwGreen.y || bwBlue.originY != bwBlue.y || bwCyan.originY != bwCyan.y || bwMagenta.originY != bwMagenta.y || bwYellow.originY != bwYellow.y) {
                _config += " @adjust monochrome " + bwRed.originY + " " + bwGreen.originY + " " + bwBlue.originY + " " + bwCyan.originY + " " + bwMagenta.originY + " " + bwYellow.originY + " ";
                bwRed.startIndex = _preIndex;
                bwGreen.startIndex = _preIndex;
                bwBlue.startIndex = _preIndex;
                bwMagenta.startIndex = _preIndex;
                bwYellow.startIndex = _preIndex;
                bwCyan.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            // Distance, slope and the three colour components are arguments 1 to 5 of one haze
            // filter, in that order.
            FilterNode hazeDistance = params.get(FilterType.HAZE_DISTANCE.getCurString());
            hazeDistance.startIndex = -1;
            hazeDistance.endIndex = 1;
            FilterNode hazeSlope = params.get(FilterType.HAZE_SLOPE.getCurString());
            hazeSlope.startIndex = -1;
            hazeSlope.endIndex = 2;
            FilterNode hazeR = params.get(FilterType.HAZE_R.getCurString());
            hazeR.startIndex = -1;
            hazeR.endIndex = 3;
            FilterNode hazeG = params.get(FilterType.HAZE_G.getCurString());
            hazeG.startIndex = -1;
            hazeG.endIndex = 4;
            FilterNode hazeB = params.get(FilterType.HAZE_B.getCurString());
            hazeB.startIndex = -1;
            hazeB.endIndex = 5;
            if (hazeDistance.originY != hazeDistance.y || hazeSlope.originY != hazeSlope.y || hazeR.originY != hazeR.y || hazeG.originY != hazeG.y || hazeB.originY != hazeB.y) {
                _config += " @style haze " + hazeDistance.originY + " " + hazeSlope.originY + " " + hazeR.originY + " " + hazeG.originY + " " + hazeB.originY + " ";
                hazeDistance.startIndex = _preIndex;
                hazeSlope.startIndex = _preIndex;
                hazeR.startIndex = _preIndex;
                hazeG.startIndex = _preIndex;
                hazeB.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            // For hsv, the argument order is red, green, blue, magenta, yellow, cyan. This differs
            // from monochrome, and the endIndex values 1 to 6 follow the hsv string.
            FilterNode hsvRed = params.get(FilterType.HSV_RED.getCurString());
            hsvRed.startIndex = -1;
            hsvRed.endIndex = 1;
            FilterNode hsvGreen = params.get(FilterType.HSV_GREEN.getCurString());
            hsvGreen.startIndex = -1;
            hsvGreen.endIndex = 2;
            FilterNode hsvBlue = params.get(FilterType.HSV_BLUE.getCurString());
            hsvBlue.startIndex = -1;
            hsvBlue.endIndex = 3;
            FilterNode hsvMagenta = params.get(FilterType.HSV_MEGENTA.getCurString());
            hsvMagenta.startIndex = -1;
            hsvMagenta.endIndex = 4;
            FilterNode hsvYellow = params.get(FilterType.HSV_YELLOW.getCurString());
            hsvYellow.startIndex = -1;
            hsvYellow.endIndex = 5;
            FilterNode hsvCyan = params.get(FilterType.HSV_CYAN.getCurString());
            hsvCyan.startIndex = -1;
            hsvCyan.endIndex = 6;
            if (hsvRed.originY != hsvRed.y || hsvGreen.originY != hsvGreen.y || hsvBlue.originY != hsvBlue.y || hsvCyan.originY != hsvCyan.y || hsvMagenta.originY != hsvMagenta.y || hsvYellow.originY != hsvYellow.y) {
                _config += " @adjust hsv " + hsvRed.originY + " " + hsvGreen.originY + " " + hsvBlue.originY + " " + hsvMagenta.originY + " " + hsvYellow.originY + " " + hsvCyan.originY;
                hsvRed.startIndex = _preIndex;
                hsvGreen.startIndex = _preIndex;
                hsvBlue.startIndex = _preIndex;
                hsvMagenta.startIndex = _preIndex;
                hsvYellow.startIndex = _preIndex;
                hsvCyan.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            // Red, green and blue multipliers are arguments 1 to 3 of one colormul filter.
            FilterNode colormulRed = params.get(FilterType.COLORM_RED.getCurString());
            colormulRed.startIndex = -1;
            colormulRed.endIndex = 1;
            FilterNode colormulGreen = params.get(FilterType.COLORM_GREEN.getCurString());
            colormulGreen.startIndex = -1;
            colormulGreen.endIndex = 2;
            FilterNode colormulBlue = params.get(FilterType.COLORM_BLUE.getCurString());
            colormulBlue.startIndex = -1;
            colormulBlue.endIndex = 3;
            if (colormulRed.originY != colormulRed.y || colormulGreen.originY != colormulGreen.y || colormulBlue.originY != colormulBlue.y) {
                _config += " @colormul vec " + colormulRed.originY + " " + colormulGreen.originY + " " + colormulBlue.originY;
                colormulRed.startIndex = _preIndex;
                colormulGreen.startIndex = _preIndex;
                colormulBlue.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            // Hue, saturation and luminance are arguments 1 to 3 of a full hsl filter.
            FilterNode hslHue = params.get(FilterType.HSL_HUE.getCurString());
            hslHue.startIndex = -1;
            hslHue.endIndex = 1;
            FilterNode hslSaturation = params.get(FilterType.HSL_SATURATION.getCurString());
            hslSaturation.startIndex = -1;
            hslSaturation.endIndex = 2;
            FilterNode hslLuminance = params.get(FilterType.HSL_LUMINANCE.getCurString());
            hslLuminance.startIndex = -1;
            hslLuminance.endIndex = 3;
            if (hslHue.originY != hslHue.y || hslSaturation.originY != hslSaturation.y || hslLuminance.originY != hslLuminance.y) {
                _config += " @adjust hsl " + hslHue.originY + " " + hslSaturation.originY + " " + hslLuminance.originY;
                hslHue.startIndex = _preIndex;
                hslSaturation.startIndex = _preIndex;
                hslLuminance.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            // Dark is written first and light second, so their endIndex values are 1 and 2 even
            // though light is looked up first. Gamma is argument 3.
            FilterNode lightNode = params.get(FilterType.LEVEL_Light.getCurString());
            lightNode.startIndex = -1;
            lightNode.endIndex = 2;
            FilterNode darkNode = params.get(FilterType.LEVEL_Dark.getCurString());
            darkNode.startIndex = -1;
            darkNode.endIndex = 1;
            FilterNode gammaNode = params.get(FilterType.LEVEL_GAMMA.getCurString());
            gammaNode.startIndex = -1;
            gammaNode.endIndex = 3;
            if (darkNode.originY != darkNode.y || lightNode.originY != lightNode.y || gammaNode.originY != gammaNode.y) {
                _config += " @adjust level " + darkNode.originY + " " + lightNode.originY + " " + gammaNode.originY;
                lightNode.startIndex = _preIndex;
                darkNode.startIndex = _preIndex;
                gammaNode.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            // Red, green and blue shifts are arguments 1 to 3 of one colorbalance filter.
            FilterNode colorbalanceRed = params.get(FilterType.COLORBALANCE_REDSHIFT.getCurString());
            colorbalanceRed.startIndex = -1;
            colorbalanceRed.endIndex = 1;
            FilterNode colorbalanceGreen = params.get(FilterType.COLORBALANCE_GREENSHIFT.getCurString());
            colorbalanceGreen.startIndex = -1;
            colorbalanceGreen.endIndex = 2;
            FilterNode colorbalanceBlue = params.get(FilterType.COLORBALANCE_BLUESHIFT.getCurString());
            colorbalanceBlue.startIndex = -1;
            colorbalanceBlue.endIndex = 3;
            if (colorbalanceRed.originY != colorbalanceRed.y || colorbalanceGreen.originY != colorbalanceGreen.y || colorbalanceBlue.originY != colorbalanceBlue.y) {
                _config += " @adjust colorbalance " + colorbalanceRed.originY + " " + colorbalanceGreen.originY + " " + colorbalanceBlue.originY;
                colorbalanceRed.startIndex = _preIndex;
                colorbalanceGreen.startIndex = _preIndex;
                colorbalanceBlue.startIndex = _preIndex;

                ++_preIndex;
            }
        }

        {
            FilterNode bilateral_BlurScale = params.get(FilterType.Bilateral_BlurScale.getCurString());
            bilateral_BlurScale.startIndex = -1;
            bilateral_BlurScale.endIndex = 1;
            FilterNode bilateral_DistanceFactor = params.get(FilterType.Bilateral_DistanceFactor.getCurString());
            bilateral_DistanceFactor.startIndex = -1;
            bilateral_DistanceFactor.endIndex = 2;
            FilterNode bilateral_RepeatTime = params.get(FilterType.Bilateral_RepeatTime.getCurString());
            bilateral_RepeatTime.startIndex = -1;
            bilateral_RepeatTime.endIndex = 3;

            // Only blur scale and distance factor decide whether this filter is added, and only
            // they appear in the string. RepeatTime is given the same startIndex and argument slot
            // 3.
            if (bilateral_BlurScale.originY != bilateral_BlurScale.y || bilateral_DistanceFactor.originY != bilateral_DistanceFactor.y) {
                _config += " @beautify bilateral " + bilateral_BlurScale.originY + " " + bilateral_DistanceFactor.originY + " ";
                bilateral_DistanceFactor.startIndex = _preIndex;
                bilateral_BlurScale.startIndex = _preIndex;
                bilateral_RepeatTime.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.Beautify.getCurString());
            node.startIndex = -1;
            if (node.originY != node.y) {
                // Unlike buildConfig, beautify here has only the strength argument.
                _config += " @beautify face " + node.originY + " ";
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        // Same whole-percentage rule as buildConfig: an originY of 0.456 blends at 45.0, and
        // anything under 0.01 is left out.
        if (colorBlendEnabled) {
            FilterNode node = params.get(FilterType.ColorBlend.getCurString());
            node.startIndex = -1;
            float amount = (int) (node.originY * 100.0f);
            if (amount > 0.0f) {
                _config += " @pixblend " + colorBlendMode.getEnumString() + " " + colorBlendRgb[0] + " " + colorBlendRgb[1] + " " + colorBlendRgb[2] + "  1 " + amount;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.FILTER_LOOKUP.getCurString());
            node.startIndex = -1;
            if (isValidName(lutName) && node.originY > .0f) {

                _config += " @adjust newlut " + lutName + " " + node.originY;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.Gradient.getCurString());
            node.startIndex = -1;
            if (isValidName(gradientName) && node.originY > .0f) {
                // The integer percentage, then the node's mode, scale, strength and offset. A LUT,
                // gradient or grain with a valid name but zero amount takes no slot.
                _config += " @krblend " + gradientBlend.getEnumString() + " " + gradientName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.Grain.getCurString());
            node.startIndex = -1;
            if (isValidName(grainName) && node.originY > .0f) {
                _config += " @blend " + grainBlend.getEnumString() + " " + grainName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.IFIMAGE.getCurString());
            node.startIndex = -1;
            // Emitted for any non-empty name, appended with no separator in front, then the node
            // value.
            if (!ifImageName.contentEquals("")) {
                node.startIndex = _preIndex;
                _config += ifImageName + " " + node.originY;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.EMBOSS.getCurString());
            node.startIndex = -1;
            if (node.originY > 0.f) {
                node.startIndex = _preIndex;
                _config += " @adjust emboss2 " + node.originY;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.ThreeD_Effect.getCurString());
            node.startIndex = -1;
            if (node.originY > 0.f) {
                _config += " @adjust chromaticabberation " + chromaticAberration + " " + node.originY;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.GLITCH.getCurString());
            node.startIndex = -1;
            // Glitch is placed before the light leak, mask and vignette here, while buildConfig
            // puts it after them. Glitch indices therefore differ between the two builds.
            if (glitchConfig.length() > 0) {
                _config += " " + glitchConfig;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.LightLeak.getCurString());
            node.startIndex = -1;
            if (isValidName(lightLeakName) && node.originY > 0.0f) {
                _config += " @blend " + lightLeakBlend.getEnumString() + " " + lightLeakName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.MASKILTER.getCurString());
            node.startIndex = -1;
            if (isValidName(maskName) && node.originY > 0.0f) {
                _config += " @krblend " + maskBlend.getEnumString() + " " + maskName + " " + (int) (node.originY * 100.0f) + " " + node.mode + " " + node.scale + " " + node.strength + " " + node.offset;
                node.startIndex = _preIndex;
                ++_preIndex;
            }
        }

        {
            FilterNode node1 = params.get(FilterType.VIGNETTE_LOW.getCurString());
            node1.startIndex = -1;
            node1.endIndex = 1;
            FilterNode node2 = params.get(FilterType.VIGNETTE_RANGE.getCurString());
            node2.startIndex = -1;
            node2.endIndex = 2;
            FilterNode node3 = params.get(FilterType.VIGNETTE.getCurString());
            node3.startIndex = -1;
            // an image vignette takes precedence over the generated one
            if (isValidName(vignetteName) && node3.originY > 0.0f) {
                // The image vignette always blends with mix here. vignetteBlend is read only by
                // buildConfig.
                _config += " @blend mix " + vignetteName + " " + (int) (node3.originY * 100.0f) + " " + node3.mode + " " + node3.scale + " " + node3.strength + " " + node3.offset;
                node3.startIndex = _preIndex;
                ++_preIndex;
            } else if (node2.originY != node2.y || node1.originY != node1.y) {
                _config += " @vignette " + node1.originY + " " + node2.originY;
                node2.startIndex = _preIndex;
                node1.startIndex = _preIndex;

                ++_preIndex;
            }
        }
        {
            FilterNode node = params.get(FilterType.OTHERCONFIG.getCurString());
            node.startIndex = -1;
            // Takes the current index without incrementing _preIndex, as in buildConfig.
            if (isValidName(otherConfig)) {
                _config += " " + otherConfig;
                node.startIndex = _preIndex;
            }
        }
        {
            if (openAlpha) {
                _config += " @adjust openalpha 1";
            }
        }
        {
            // Locale.US and %f give a dot decimal with six places, so 0.25 becomes 0.250000. This
            // command always comes last and has no index.
            if (watermark != null && Watermark.instance != null)
                return String.format(Locale.US, "%s @watermark %f %f %f %f ", _config, watermark.getStart().x, watermark.getStart().y, watermark.getEnd().x, watermark.getEnd().y);
            return _config;
        }
    }

    /**
     * @return the gradientName
     */
    public String getGradientName() {
        return gradientName;
    }

    /**
     * @return the gradientBlend name
     */
    public String getGradientBlendName() {
        return gradientBlend.getBlendTypeName();
    }

    /**
     * @return the lightLeakName
     */
    public String getLightLeakName() {
        return lightLeakName;
    }

    /**
     * @return the lightLeakBlend name
     */
    public String getLightLeakBlendName() {
        return lightLeakBlend.getBlendTypeName();
    }

    /**
     * @return the lut
     */
    public String getLutName() {
        return lutName;
    }

    /**
     * @return the mask
     */
    public String getMaskName() {
        return maskName;
    }

    /**
     * @return the maskBlend name
     */
    public String getMaskBlendName() {
        return maskBlend.getBlendTypeName();
    }

    /**
     * @return the chromaticAberration
     */
    public int getChromaticAberration() {
        return chromaticAberration;
    }

    /**
     * @return the vignetteBlend name
     */
    public String getVignetteBlendName() {
        return vignetteBlend.getBlendTypeName();
    }

    private boolean isValidName(String name) {
        // Rejects null, the empty string and a single space. A string of two spaces still passes,
        // because equalsIgnoreCase compares the whole string.
        return name != null && name.length() > 0 && !name.equalsIgnoreCase(" ");
    }

    /**
     * Cycles six modes: SOFTLIGHT, SCREEN, COLOR, OVERLAY, COLORDODGE, ADD, then back to
     * SOFTLIGHT. Any other mode is left unchanged. From the default OVERLAY, the first call gives
     * COLORDODGE. Only the field changes, so a build must follow for the view to see it.
     */
    public void nextGradientBlend() {
        if (gradientBlend == BlendType.SOFTLIGHT) {
            gradientBlend = BlendType.SCREEN;
        } else if (gradientBlend == BlendType.SCREEN) {
            gradientBlend = BlendType.COLOR;
        } else if (gradientBlend == BlendType.COLOR) {
            gradientBlend = BlendType.OVERLAY;
        } else if (gradientBlend == BlendType.OVERLAY) {
            gradientBlend = BlendType.COLORDODGE;
        } else if (gradientBlend == BlendType.COLORDODGE) {
            gradientBlend = BlendType.ADD;
        } else if (gradientBlend == BlendType.ADD) {
            gradientBlend = BlendType.SOFTLIGHT;
        }
    }

    /**
     * Cycles five modes: ADD, LIGHTEN, COLOR, VIVIDLIGHT, SOFTLIGHT, then back to ADD. Modes
     * outside that loop stay as they are. From the default LIGHTEN, one call gives COLOR.
     */
    public void nextLightLeakBlend() {
        if (lightLeakBlend == BlendType.ADD) {
            lightLeakBlend = BlendType.LIGHTEN;
        } else if (lightLeakBlend == BlendType.LIGHTEN) {
            lightLeakBlend = BlendType.COLOR;
        } else if (lightLeakBlend == BlendType.COLOR) {
            lightLeakBlend = BlendType.VIVIDLIGHT;
        } else if (lightLeakBlend == BlendType.VIVIDLIGHT) {
            lightLeakBlend = BlendType.SOFTLIGHT;
        } else if (lightLeakBlend == BlendType.SOFTLIGHT) {
            lightLeakBlend = BlendType.ADD;
        }
    }

    /**
     * Cycles four modes: ADDREV, DARKEN, HARDLIGHT, SOFTLIGHT, then back to ADDREV. From the
     * default HARDLIGHT, one call gives SOFTLIGHT, and any mode outside the loop is kept.
     */
    public void nextMaskBlend() {
        if (maskBlend == BlendType.ADDREV) {
            maskBlend = BlendType.DARKEN;
        } else if (maskBlend == BlendType.DARKEN) {
            maskBlend = BlendType.HARDLIGHT;
        } else if (maskBlend == BlendType.HARDLIGHT) {
            maskBlend = BlendType.SOFTLIGHT;
        } else if (maskBlend == BlendType.SOFTLIGHT) {
            maskBlend = BlendType.ADDREV;
        }
    }

    /**
     * Cycles MIX, LIGHTEN, COLOR, then back to MIX. Only buildConfig writes this mode into its
     * vignette command.
     */
    public void nextVignetteBlend() {
        if (vignetteBlend == BlendType.MIX) {
            vignetteBlend = BlendType.LIGHTEN;
        } else if (vignetteBlend == BlendType.LIGHTEN) {
            vignetteBlend = BlendType.COLOR;
        } else if (vignetteBlend == BlendType.COLOR) {
            vignetteBlend = BlendType.MIX;
        }
    }

    public float[] getColorBlendRgb() {
        // Returns the live array, not a copy, so writes through it change the colour used by the
        // next build.
        return colorBlendRgb;
    }

    public void setOtherConfig(String other) {
        otherConfig = other;
    }

    public void setGrainName(String grainName) {
        this.grainName = grainName;
    }

    public void setColorBlendRgb(float r, float g, float b) {
        // Setting a colour also enables the colour blend. It is still emitted only once the
        // ColorBlend node reaches at least 0.01, and the view is not rebuilt here.
        colorBlendEnabled = true;
        colorBlendRgb[0] = r;
        colorBlendRgb[1] = g;
        colorBlendRgb[2] = b;
    }

    public void setColorBlendEnabled(boolean enabled) {
        colorBlendEnabled = enabled;
    }

    public void setChromaticAberration(ChromaticAberrationEffect chromaticAberrationEffect) {
        // Copies the effect's amount, so a later change to the effect is not seen until this is
        // called again. A null effect throws.
        this.chromaticAberration = chromaticAberrationEffect.amount;
    }

    /**
     * Stores the value and then either rebuilds with buildConfig or updates the one intensity in
     * place. Which happens depends on startIndex, which reflects whichever build method ran last.
     * Views of any other type only get the stored value.
     */
    @Deprecated
    public void setParamValue(float value, FilterType type, GLSurfaceView view) {
        FilterNode node = params.get(type.getCurString());
        if (node == null) {
            return;
        }
        // Stored before the view is touched, so a rebuild on the next line already includes the
        // new value.
        node.originY = value;
        if (view instanceof ImageGLSurfaceView) {
            ImageGLSurfaceView igeView = (ImageGLSurfaceView) view;
            // A negative index means the filter was absent from the last build, for example
            // because the value equalled y. The new value may now add it, so the whole config is
            // rebuilt.
            if (node.startIndex < 0)
                igeView.setFilterWithConfig(buildConfig());
            else
                igeView.setFilterIntensityForIndex(value, node.startIndex, true);
        } else if (view instanceof CameraGLSurfaceViewWithFrameRender) {
            CameraGLSurfaceViewWithFrameRender cameraView = (CameraGLSurfaceViewWithFrameRender) view;
            if (node.startIndex < 0)
                cameraView.setFilterWithConfig(buildConfig());
            else
                cameraView.setFilterIntensityForIndex(value, node.startIndex);
        } else if (view instanceof GPUImageView) {
            GPUImageView gpuimageview = (GPUImageView) view;
            if (node.startIndex < 0)
                gpuimageview.setFilterWithConfig(buildConfig());
            else
                gpuimageview.setFilterIntensityForIndex(value, node.startIndex);
        }
    }

    /**
     * Stores the value, then either rebuilds or updates a single argument in place. For example, a
     * temperature node built at index 3 with endIndex 1 becomes setFilterArgumentForIndex(value,
     * 3, 1). A null view leaves only the stored value.
     */
    public void setParamValue(float value, FilterType type, CameraGLSurfaceViewWithFrameRender cameraView) {
        FilterNode node = params.get(type.getCurString());
        if (node == null) {
            return;
        }
        node.originY = value;
        if (cameraView != null) {
            // A rebuild also refreshes every node's startIndex, so the next call on this node can
            // update in place.
            if (node.startIndex < 0)
                cameraView.setFilterWithConfig(buildConfigWithFace());
            else {
                // GLITCH is checked first and always writes argument slot 1 with the extra true
                // flag, whatever its endIndex is.
                if (type == FilterType.GLITCH)
                    cameraView.setFilterArgumentForIndex(value, node.startIndex, 1, true);
                else if (node.endIndex >= 0)
                    cameraView.setFilterArgumentForIndex(value, node.startIndex, node.endIndex);
                else
                    cameraView.setFilterIntensityForIndex(value, node.startIndex);
            }
        }
    }

    /**
     * Only stores the value. The view sees it after the next build and setFilterWithConfig.
     */
    public void setParamValue(float value, FilterType type) {
        FilterNode node = params.get(type.getCurString());
        if (node == null) {
            return;
        }
        node.originY = value;
    }

    /**
     * Same rebuild-or-update rule as the camera overload. Here, though, every in-place update goes
     * through setFilterArgumentForIndex with node.endIndex, and there is no intensity branch.
     */
    public void setParamValue(float value, FilterType type, ImageGLSurfaceView igeView) {
        FilterNode node = params.get(type.getCurString());
        if (node == null) {
            return;
        }
        node.originY = value;
        if (igeView != null) {
            if (node.startIndex < 0)
                igeView.setFilterWithConfig(buildConfigWithFace());
            else {
                if (type == FilterType.GLITCH)
                    igeView.setFilterArgumentForIndex(value, node.startIndex, 1, true);
                else
                    igeView.setFilterArgumentForIndex(value, node.startIndex, node.endIndex);
            }
        }
    }

    public FilterNode getParam(FilterType type) {
        // Returns the live node, so changes made through it affect the next build directly. It
        // returns null for a type with no entry.
        return params.get(type.getCurString());
    }

    public void setParamScale(int scale, FilterType type, GLSurfaceView view) {
        // Passing true selects buildConfigWithFace for any rebuild.
        setParamScale(scale, true, type, view);
    }

    public void setParamBlend(int mode, float scale, float strength, FilterType type, GLSurfaceView view) {
        // Passing true makes any rebuild use buildConfigWithFace.
        setParamBlend(mode, scale, strength, true, type, view);
    }

    /**
     * mode, scale and strength have no in-place update, so the config is always rebuilt. canCopy
     * picks buildConfigWithFace when true, and the only caller, the public wrapper, always passes
     * true. Only ImageGLSurfaceView and camera views are updated; any other view keeps its old config.
     */
    private void setParamBlend(int mode, float scale, float strength, boolean canCopy, FilterType type, GLSurfaceView view) {
        FilterNode node = params.get(type.getCurString());
        if (node == null) {
            return;
        }
        node.mode = mode;
        node.scale = scale;
        node.strength = strength;
        if (view != null) {
            if (view instanceof ImageGLSurfaceView) {
                if (canCopy) {
                    ((ImageGLSurfaceView) view).setFilterWithConfig(buildConfigWithFace());
                } else {
                    ((ImageGLSurfaceView) view).setFilterWithConfig(buildConfig());
                }
            } else if (view instanceof CameraGLSurfaceViewWithFrameRender) {
                if (canCopy) {
                    ((CameraGLSurfaceViewWithFrameRender) view).setFilterWithConfig(buildConfigWithFace());
                } else {
                    ((CameraGLSurfaceViewWithFrameRender) view).setFilterWithConfig(buildConfig());
                }
            }
        }
    }

    /**
     * The value is stored in node.offset, which the blend commands write as their last argument.
     * For a present filter it is sent to argument slot 1. For example, scale 30 on a node at index
     * 4 becomes setFilterArgumentForIndex(30f, 4, 1).
     */
    private void setParamScale(int scale, boolean canCopy, FilterType type, GLSurfaceView view) {
        FilterNode node = params.get(type.getCurString());
        if (node == null) {
            return;
        }
        node.offset = scale;

        if (view != null) {
            if (view instanceof ImageGLSurfaceView) {
                // Absent from the last build, so the filter is rebuilt with the new offset. Views
                // other than the two handled here are not updated.
                if (node.startIndex < 0) {
                    if (canCopy) {
                        ((ImageGLSurfaceView) view).setFilterWithConfig(buildConfigWithFace());
                    } else {
                        ((ImageGLSurfaceView) view).setFilterWithConfig(buildConfig());
                    }
                } else {
                    ((ImageGLSurfaceView) view).setFilterArgumentForIndex((float) scale, node.startIndex, 1);
                }
            } else if (view instanceof CameraGLSurfaceViewWithFrameRender) {
                if (node.startIndex < 0) {
                    if (canCopy) {
                        ((CameraGLSurfaceViewWithFrameRender) view).setFilterWithConfig(buildConfigWithFace());
                    } else {
                        ((CameraGLSurfaceViewWithFrameRender) view).setFilterWithConfig(buildConfig());
                    }
                } else {
                    ((CameraGLSurfaceViewWithFrameRender) view).setFilterArgumentForIndex((float) scale, node.startIndex, 1);
                }
            }
        }
    }

    /**
     * Same six-step loop as nextGradientBlend. The default SOFTLIGHT becomes SCREEN on the first
     * call, and modes outside the loop stay as they are.
     */
    public void nextColorBlendMode() {
        if (colorBlendMode == BlendType.SOFTLIGHT) {
            colorBlendMode = BlendType.SCREEN;
        } else if (colorBlendMode == BlendType.SCREEN) {
            colorBlendMode = BlendType.COLOR;
        } else if (colorBlendMode == BlendType.COLOR) {
            colorBlendMode = BlendType.OVERLAY;
        } else if (colorBlendMode == BlendType.OVERLAY) {
            colorBlendMode = BlendType.COLORDODGE;
        } else if (colorBlendMode == BlendType.COLORDODGE) {
            colorBlendMode = BlendType.ADD;
        } else if (colorBlendMode == BlendType.ADD) {
            colorBlendMode = BlendType.SOFTLIGHT;
        }
    }
}
