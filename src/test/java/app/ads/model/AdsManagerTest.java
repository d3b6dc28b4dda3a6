package app.ads.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdBaseActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /** Remote config has no ad JSON, so loadAds falls back to the bundled one, group by group. */
    @Test
    public void loadAdsReadsTheBundledGroups() {
        AdBaseActivity activity = Robolectric.buildActivity(AdBaseActivity.class).setup().get();
        AdsManager.getInstance().loadAds(activity, null);

        assertEquals("localad", AdsManager.getInstance().getBannerGroup().getItems().get(3).getId());
        assertEquals("adcolony", AdsManager.getInstance().getGroupB().getItems().get(2).getId());
        assertEquals(2, AdsManager.getInstance().getIconAdGroup().getItems().size());
    }
}
