/*
 * Callbacks for selecting an item and for a repeat tap on the selected item's view.
 */
package com.zaltevan.view.linkrecylerview;

import android.view.View;

import collage.core.model.CollageItemBase;

public interface LinkItemListener {
    void onItemSelected(CollageItemBase item, int position);
    void onItemViewClick(View view);
}
