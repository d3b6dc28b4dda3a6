/*
 * The store screen, a tabbed `ViewPager` of `StoreFragment` pages. The sticker, background and
 * font tabs are always present, and up to three filter tabs are added only when the pack registry
 * has packs for their type. The starting tab comes from the intent extra under `STORE_ITEM_NUM`;
 * it is mapped from callers' four-section numbering to the real tab index. A banner ad is shown
 * unless everything is locked, and a random ad load is attempted on destroy. Views are looked up
 * through a per-activity cache, and `Companion` provides the start helper.
 */
package com.zaltevan.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.collagelib.res.Bools;
import com.collagelib.res.Colors;
import com.collagelib.res.Ids;
import com.collagelib.res.Layouts;
import com.collagelib.res.Strings;
import lib.packs.PackRegistry;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.commonlib.util.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import ads.banner.BannerAdManager;
import app.ads.interstitial.RandomAdLoader;
import filters.FilterType;

import java.util.HashMap;

public final class StoreActivity extends CurrentActivity {

    /**
     * Created once in the static initializer; its private constructor prevents other instances.
     */
    public static final Companion Companion;
    private static String itemNumKey;

    /**
     * Stays 0, the sticker tab, when the intent lacks the extra.
     */
    private int initialPage;
    /**
     * A raw map from view id to `View`, created on first lookup.
     */
    private HashMap viewCache;


    public final void closeStore() {
        finish();
    }


    @Override
    public void onBackPressed() {
        this.closeStore();
    }


    static {
        itemNumKey = "STORE_ITEM_NUM";
        Companion = new Companion();
    }

    public static final String getItemNumKey() {
        return itemNumKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(Layouts.activity_piclayout_store);


        try {
            StatusBarUtil.setNavigationBarColor(this, this.getResources().getColor(Colors.collage_bgcolor));
            StatusBarUtil.setStatusBarColor(this, this.getResources().getColor(Colors.collage_bgcolor));
            StatusBarUtil.setDarkIcon(this, this.getResources().getBoolean(Bools.collage_darkfont));

        } catch (Throwable error) {
            error.printStackTrace();
        }




        if(this.getIntent() != null && this.getIntent().hasExtra(itemNumKey)) {
            this.initialPage = this.getIntent().getIntExtra(itemNumKey, 0);
        }

        this.findViewCached(Ids.backbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StoreActivity.this.closeStore();
            }
        });
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);

        // Tab order is stickers, then the filter tabs present, then backgrounds and fonts.
        // `filterTabs` counts how many filter tabs were added, from zero to three.
        creator.add(Strings.sticker_new, StoreFragment.class);
        int filterTabs = 0;
        if (PackRegistry.getPacks(FilterType.FILTER_LOOKUP) != null) {
            creator.add(Strings.filter, StoreFragment.class);
            filterTabs++;
        }

        if (PackRegistry.getPacks(FilterType.GLITCH) != null) {
            creator.add("Glitch", StoreFragment.class);
            filterTabs++;
        }

        if (PackRegistry.getPacks(FilterType.FILTER_NONE) != null) {
            creator.add(Strings.LIGHT_LEAK, StoreFragment.class);
            filterTabs++;
        }

        creator.add(Strings.bg_new, StoreFragment.class);
        creator.add(Strings.font_new, StoreFragment.class);


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(this.getSupportFragmentManager(), creator.create());
        ViewPager viewpager = (ViewPager)this.findViewCached(Ids.viewpager);
        viewpager.setAdapter(adapter);
        // Only values below 4 are applied; others leave the pager on tab 0. Example: fonts is 3;
        // with all three filter tabs, 3 + 3 - 1 = 5, the sixth tab. With none, 3 + 0 - 1 = 2, the
        // third tab, because only stickers, backgrounds and fonts exist.
        if(this.initialPage < 4) {
            ViewPager currentPager = (ViewPager)this.findViewCached(Ids.viewpager);
            // Callers count one filter tab (0 stickers, 1 filters, 2 backgrounds, 3 fonts).
            currentPager.setCurrentItem(this.initialPage < 2 ? this.initialPage : this.initialPage + filterTabs - 1);
        }

        ((SmartTabLayout)this.findViewCached(Ids.viewpagertab)).setViewPager((ViewPager)this.findViewCached(Ids.viewpager));


        // When everything is locked, the banner container is hidden and no banner is requested.
        boolean allLocked = LockManager.isAllLocked(this);

        if(allLocked) {

            FrameLayout bannerContainer = (FrameLayout)this.findViewCached(Ids.adbannercontainer);
            bannerContainer.setVisibility(View.GONE);


        } else {

            BannerAdManager.getInstance().show(this, (FrameLayout)findViewCached(Ids.adbannercontainer));

        }

    }

    @Override
    protected void onDestroy() {
        // The random ad load is attempted before `super.onDestroy()`.
        RandomAdLoader.tryLoadRandomAd(this);


        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Looks up the id once and stores the result. A null lookup is stored as null, so the next
     * call searches again.
     */
    public View findViewCached(int itemID) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        Object viewObject = this.viewCache.get(Integer.valueOf(itemID));
        View view;
        if(viewObject == null) {
            view = this.findViewById(itemID);
            this.viewCache.put(Integer.valueOf(itemID), view);
        } else {
            view = (View)viewObject;
        }

        return view;
    }

    public StoreActivity() {
    }

    public static final class Companion {

        private Companion() {
        }

        public final String getExtraKey() {
            return StoreActivity.getItemNumKey();
        }

        /**
         * Starts the store for a result, passing `itemNum` under the extra key; `itemNum` uses the
         * four-section numbering that `onCreate` maps to a tab.
         */
        public final void start(Activity activity, int itemNum, int requestCode) {
            Intent intent = new Intent(activity, StoreActivity.class);
            intent.putExtra(this.getExtraKey(), itemNum);
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
