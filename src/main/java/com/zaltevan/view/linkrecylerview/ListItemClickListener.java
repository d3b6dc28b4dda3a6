/*
 * Receives a list tap with the item, its image view (which may be null) and its position.
 */
package com.zaltevan.view.linkrecylerview;

import android.view.View;

import collage.core.model.CollageItem;

public interface ListItemClickListener {
    void onListItemClick(CollageItem item, View view, int position);
}
