/*
 * Checks BannerAdManager's banner fallback in a container on a Robolectric activity, idling the
 * main looper after each show before checking which of the container's children are visible. Tests
 * cover no ad filling, a fill on the second ad view, and a locked user, who also gets no
 * interstitial.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.norvedex.commonlib.util.LockManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdBaseActivity;
import app.ads.interstitial.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {

    private AdBaseActivity activity;
    private FrameLayout container;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(AdBaseActivity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /**
     * All tests share the manager from getInstance, so its destroy runs after each one.
     */
    @After
    public void dropBanner() {
        BannerAdManager.getInstance().destroy();
    }

    /**
     * Returns the first child of the given type, or null when none is present.
     */
    private View childOf(Class<?> type) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (type.isInstance(container.getChildAt(i))) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void nothingFillsSoTheWalkEndsOnTheHouseAdPicture() throws InterruptedException {
        activity.setContentView(container);
        BannerAdManager.getInstance().show(activity, container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, container.getVisibility());
        // Expected children: two AdViews and one ImageView for the house ad.
        assertEquals(3, container.getChildCount());
        assertEquals(View.GONE, childOf(com.facebook.ads.AdView.class).getVisibility());
        assertEquals(View.GONE, childOf(com.google.android.gms.ads.AdView.class).getVisibility());
        ImageView houseAd = (ImageView) childOf(ImageView.class);
        assertEquals(View.VISIBLE, houseAd.getVisibility());
        // The house ad picture arrives later; this waits up to 300 rounds of 10 ms, idling the
        // looper each time, before reading it.
        for (int i = 0; i < 300 && houseAd.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap picture = ((BitmapDrawable) houseAd.getDrawable()).getBitmap();
        // A 320 by 50 banner has ratio 6.4; the picture's ratio must be within 0.1 of it.
        assertEquals(320 / 50f, picture.getWidth() / (float) picture.getHeight(), 0.1f);
    }

    @Test
    public void aFillFurtherDownTheListIsShownOverTheHouseAd() {
        // After fillNextLoad, the test expects the second AdView shown and the first AdView and
        // the house ad hidden.
        MobileAds.fillNextLoad();
        BannerAdManager.getInstance().show(activity, container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, childOf(com.facebook.ads.AdView.class).getVisibility());
        assertEquals(View.VISIBLE, childOf(com.google.android.gms.ads.AdView.class).getVisibility());
        assertEquals(View.GONE, childOf(ImageView.class).getVisibility());
    }

    @Test
    public void paidUserGetsNoBannerAndNoInterstitial() {
        // With the lock set, show must hide the container without adding children, and requestLoad
        // must return false with no ad ready.
        LockManager.setAllLock(activity, true);

        BannerAdManager.getInstance().show(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        assertFalse(InterstitialAdManager.getInstance().requestLoad(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAdManager.getInstance().isAdReady());
    }
}
