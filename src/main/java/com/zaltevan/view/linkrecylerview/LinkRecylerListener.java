/*
 * Reports taps on list groups, sub-item selections and taps on a selected sub-item's view.
 */
package com.zaltevan.view.linkrecylerview;

import android.view.View;

import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;

public interface LinkRecylerListener {
    void onListItemClick(CollageItem item);
    void onLinkItemClick(CollageItemBase item);
    void onViewClick(View view);
}
