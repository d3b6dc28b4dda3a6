/*
 * Checks that a fill-screen surround circle is sized to the view's height and keeps the front
 * image's own ratio, even when that makes it far wider than the view.
 */
package com.norvedex.kunicam.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.kunicam.model.CircleInfo;
import com.norvedex.kunicam.model.MaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoBgMaskPeopleContainerViewTest {

    @Test
    public void aFillScreenCircleCoversTheViewInItsOwnRatio() {
        CurrentActivity activity = Robolectric.buildActivity(CurrentActivity.class).setup().get();
        AutoBgMaskPeopleContainerView view = new AutoBgMaskPeopleContainerView(activity);
        // Gives the view a 400 by 800 size without attaching it to a window.
        view.layout(0, 0, 400, 800);
        MaskInfo mask = new MaskInfo();
        mask.source = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
        view.setMaskBmpInfo(mask);
        CircleInfo info = new CircleInfo();
        info.fillScreen = true;
        info.backPath = "";
        info.frontPath = "localad/banner.png"; // 320 x 50, a ratio of 6.4

        view.setCircleSurroundInfo(info);

        ViewGroup.LayoutParams params = view.frontCircleView.getLayoutParams();
        // The height is the view's 800 and the width is 800 × 6.4 = 5120, far past the 400-pixel
        // view.
        assertEquals(5120, params.width);
        assertEquals(800, params.height);
    }
}
