package app.filter.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.wysaid.view.c;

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

        assertEquals(" @adjust brightness 0.2 @adjust newlut lut_warm.png 1.0"
                + " @krblend overlay gradient_1.png 50 0 1.0 1.0 0.0", config.buildConfigWithFace());
        // each emitted filter knows its place in the chain for in-place updates
        assertEquals(0, config.getParam(FilterType.BRIGHTNESS).startIndex);
        assertEquals(2, config.getParam(FilterType.Gradient).startIndex);
        assertEquals(-1, config.getParam(FilterType.CONTRAST).startIndex);

        // a value with a place is pushed into the running view; one without rebuilds its config
        c view = new c(RuntimeEnvironment.getApplication());
        config.setParamValue(0.3f, FilterType.BRIGHTNESS, view);
        assertEquals(0.3f, view.getFilterValue(0, -1), 0f);
        assertEquals(null, view.getFilterConfig());
        config.setParamValue(1.5f, FilterType.CONTRAST, view);
        assertEquals(" @adjust brightness 0.3 @adjust contrast 1.5 @adjust newlut lut_warm.png 1.0"
                + " @krblend overlay gradient_1.png 50 0 1.0 1.0 0.0", view.getFilterConfig());
    }
}
