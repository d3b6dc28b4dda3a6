/*
 * Checks the filter command string each effect kind, and two model classes, build from their
 * public fields. The expected strings fix the exact spacing, including leading and trailing
 * spaces, so any formatting change in those classes breaks these assertions.
 */
package effects;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gpuimageplus.model.InstagramFilterInfo;

/**
 * Color.rgb below needs Robolectric's Android classes to run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void eachKindBuildsItsCommand() {
        LutEffect lut = new LutEffect();
        // With no texture set, the effect gives an empty string rather than a command.
        assertEquals("", lut.getFilterString());
        lut.texture = "lut_warm.png";
        assertEquals("@adjust newlut lut_warm.png 1", lut.getFilterString());

        ChromaticAberrationEffect threeD = new ChromaticAberrationEffect();
        assertEquals("", threeD.getFilterString());
        threeD.amount = 5;
        assertEquals("@adjust chromaticabberation 5 1", threeD.getFilterString());

        ColorBlendEffect colorBlend = new ColorBlendEffect();
        // Each channel is divided by 255: 255 gives 1.0, 0 gives 0.0 and 51 gives 0.2.
        colorBlend.setColor(Color.rgb(255, 0, 51));
        assertEquals(" @pixblend color 1.0 0.0 0.2 1 80", colorBlend.getFilterString());
        colorBlend.disabled = true;
        // Disabling empties the string even though a color is set.
        assertEquals("", colorBlend.getFilterString());

        GrainEffect grain = new GrainEffect();
        grain.texture = "dust_1.png";
        assertEquals(" @blend colordodge dust_1.png 100 ", grain.getFilterString());

        LightLeakEffect leak = new LightLeakEffect();
        leak.texture = "leak_1.png";
        // Unlike its neighbours, this string has a double space and a strength printed with six
        // decimals.
        assertEquals(" @blend lighten  leak_1.png 50.000000 ", leak.getFilterString());

        MaskEffect mask = new MaskEffect();
        mask.texture = "mask_1.png";
        assertEquals(" @krblend multiply mask_1.png 80 ", mask.getFilterString());

        OverlayEffect overlay = new OverlayEffect();
        overlay.texture = "gradient_1.png";
        assertEquals(" @blend overlay gradient_1.png 80 ", overlay.getFilterString());

        InstagramFilterInfo instagram = new InstagramFilterInfo();
        instagram.texture = "gradient_2.png";
        // Here the string ends after the texture, with no strength and no trailing space.
        assertEquals(" @blend overlay gradient_2.png", instagram.getImageName());

        // the plain kinds hand on their list's config as it stands
        PassEffect pass = new PassEffect();
        pass.filterParams = "@adjust saturation 0";
        assertEquals("@adjust saturation 0", pass.getFilterString());

        com.norvedex.kunicam.model.FilterConfig background = new com.norvedex.kunicam.model.FilterConfig();
        background.prefix = "@adjust brightness 0.1";
        background.filterParams = "@adjust contrast 1.2";
        background.suffix = "@adjust sharpen 1";
        // The prefix, params and suffix are joined with single spaces.
        assertEquals("@adjust brightness 0.1 @adjust contrast 1.2 @adjust sharpen 1", background.getFilterString());
    }
}
