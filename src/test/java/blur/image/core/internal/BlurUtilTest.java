/*
 * Checks that BlurUtil.blur with radius 0 only scales the bitmap to the width and height in
 * BlurOptions and mixes no colours.
 */
package blur.image.core.internal;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlurUtilTest {

    @Test
    public void radiusZeroGivesTheWholeInputUnblurredAtTheGivenSize() {
        // 2 px red and blue squares over 8 x 8; halved, each pixel is one square.
        int[] pixels = new int[64];
        for (int i = 0; i < 64; i++) {
            // Pixel i is at column i % 8 and row i / 8. For example, i = 6 is column 6 in row 0,
            // which gives (3 + 0) % 2 = 1, so it is blue.
            pixels[i] = ((i % 8) / 2 + (i / 8) / 2) % 2 == 0 ? 0xFFFF0000 : 0xFF0000FF;
        }
        BlurOptions options = new BlurOptions();
        options.radius = 0;
        options.width = 4;
        options.height = 4;

        Bitmap result = BlurUtil.blur(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(pixels, 8, 8, Bitmap.Config.ARGB_8888), options);

        assertEquals(4, result.getWidth());
        assertEquals(4, result.getHeight());
        // Halving maps output (x, y) onto square (x, y): (0,0) gives 0 and is red, (3,0) gives 3
        // and is blue, (3,3) gives 6 and is red. Any mixing would break these exact colours.
        assertEquals(0xFFFF0000, result.getPixel(0, 0));
        assertEquals(0xFF0000FF, result.getPixel(3, 0));
        assertEquals(0xFFFF0000, result.getPixel(3, 3));
    }
}
