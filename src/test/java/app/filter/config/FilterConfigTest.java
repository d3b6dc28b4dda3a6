/*
 * Checks how FilterConfig turns per-filter values into one command string for the renderer, and
 * how later changes reach an ImageGLSurfaceView. The first two tests set values, build the command
 * and read each parameter's startIndex, which is its filter's place in the chain. A value whose
 * filter already has a place is written into that one filter of the view. Otherwise the view gets
 * a whole new config. The last test builds under a German default locale to check the watermark
 * numbers.
 */
package app.filter.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wysaid.view.ImageGLSurfaceView;

import java.util.Locale;

import filters.FilterType;

@RunWith(RobolectricTestRunner.class)
public class FilterConfigTest {

    @Test
    public void lutBrightnessAndGradientBuildTheirCommandsInPipelineOrder() {
        FilterConfig config = new FilterConfig();
        config.setLutName("lut_warm.png");
        config.setGradientName("gradient_1.png");
        config.setParamValue(0.5f, FilterType.Gradient);
        config.setParamValue(0.2f, FilterType.BRIGHTNESS);

        // Brightness comes first although it was set last, so the order comes from the pipeline
        // and not from the calls. The gradient's 0.5 appears as 50 in its krblend command.
        assertEquals(" @adjust brightness 0.2 @adjust newlut lut_warm.png 1.0"
                + " @krblend overlay gradient_1.png 50 0 1.0 1.0 0.0", config.buildConfigWithFace());
        // each emitted filter knows its place in the chain for in-place updates
        assertEquals(0, config.getParam(FilterType.BRIGHTNESS).startIndex);
        // Brightness is filter 0 and the LUT filter 1, so the gradient lands at 2.
        assertEquals(2, config.getParam(FilterType.Gradient).startIndex);
        // Contrast was never set, so it emits no command and keeps -1.
        assertEquals(-1, config.getParam(FilterType.CONTRAST).startIndex);

        // a value with a place is pushed into the running view; one without rebuilds its config
        ImageGLSurfaceView view = new ImageGLSurfaceView(RuntimeEnvironment.getApplication());
        // Brightness has place 0, so only filter 0 of the view changes, and the view's config
        // stays null because nothing was rebuilt.
        config.setParamValue(0.3f, FilterType.BRIGHTNESS, view);
        assertEquals(0.3f, view.getFilterValue(0, -1), 0f);
        assertEquals(null, view.getFilterConfig());
        // Contrast has no place, so the command is rebuilt with contrast right after brightness,
        // still carrying the 0.3 set above, and handed to the view.
        config.setParamValue(1.5f, FilterType.CONTRAST, view);
        assertEquals(" @adjust brightness 0.3 @adjust contrast 1.5 @adjust newlut lut_warm.png 1.0"
                + " @krblend overlay gradient_1.png 50 0 1.0 1.0 0.0", view.getFilterConfig());
    }

    @Test
    public void groupedFiltersUpdateTheSlotTheirValueHasInTheCommand() {
        FilterConfig config = new FilterConfig();
        // Each of these sets one slot of a grouped filter. The slots not set keep their defaults
        // in the same command.
        config.setParamValue(0.3f, FilterType.BW_CYAN);
        config.setParamValue(0.2f, FilterType.LEVEL_Dark);
        String built = config.buildConfigWithFace();
        // monochrome takes red green blue cyan magenta yellow; level takes dark light gamma
        assertTrue(built, built.contains("@adjust monochrome 0.4 0.4 0.2 0.3 0.8 0.6 "));
        // Dark is the first level value, so 0.2 leads and light and gamma keep 1.0.
        assertTrue(built, built.contains("@adjust level 0.2 1.0 1.0"));

        ImageGLSurfaceView view = new ImageGLSurfaceView(RuntimeEnvironment.getApplication());
        config.setParamValue(0.4f, FilterType.BW_CYAN, view);
        // Cyan is fourth in the monochrome order and dark is first in level, which matches the
        // slots 4 and 1 read back from the view.
        assertEquals(0.4f, view.getFilterValue(config.getParam(FilterType.BW_CYAN).startIndex, 4), 0f);
        config.setParamValue(0.1f, FilterType.LEVEL_Dark, view);
        assertEquals(0.1f, view.getFilterValue(config.getParam(FilterType.LEVEL_Dark).startIndex, 1), 0f);
    }

    @Test
    public void watermarkIsWrittenWithDecimalPointsInAnyLocale() {
        Locale before = Locale.getDefault();
        // A German default would format decimals with commas.
        Locale.setDefault(Locale.GERMANY);
        try {
            Watermark.instance = new Watermark(new PointF(0.5f, 0.25f), new PointF(1f, 1f));
            FilterConfig config = new FilterConfig();
            // No filter is set, so the command ends with the watermark's position and size, each
            // written with six decimals and a point.
            assertTrue(config.buildConfigWithFace().endsWith(" @watermark 0.500000 0.250000 1.000000 1.000000 "));
        } finally {
            // Watermark.instance and the default locale are static, so both are restored even when
            // the assert fails.
            Watermark.instance = null;
            Locale.setDefault(before);
        }
    }
}
