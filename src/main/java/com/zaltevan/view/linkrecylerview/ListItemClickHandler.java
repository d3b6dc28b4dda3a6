/*
 * Click listener for one list row. It marks the row's item as viewed and rebinds the row so the
 * new badge goes away. It then posts a DelayedClickRunnable, which reports the click 100 ms later.
 */
package com.zaltevan.view.linkrecylerview;

import android.os.Handler;
import android.view.View;

import collage.core.model.CollageItem;
import lib.editor.download.ItemDownloadManager;

class ListItemClickHandler implements View.OnClickListener {

    final LinkListAdapter adapter;
    final CollageItem item;
    final int position;

    ListItemClickHandler(LinkListAdapter adapter, CollageItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ItemDownloadManager.getInstance().markViewed(item);
        adapter.notifyItemChanged(position);
        // new Handler() binds to the looper of the calling thread, which here is the thread
        // delivering the click.
        new Handler().postDelayed(new DelayedClickRunnable(this), 100);
    }
}
