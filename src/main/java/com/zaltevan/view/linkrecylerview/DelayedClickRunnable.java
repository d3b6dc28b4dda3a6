/*
 * Runs the delayed half of a list-row tap by looking up the row's item and bound holder at the
 * handler's position and passing them to the adapter's click listener.
 */
package com.zaltevan.view.linkrecylerview;

import android.widget.ImageView;

class DelayedClickRunnable implements Runnable {

    final ListItemClickHandler handler;

    DelayedClickRunnable(ListItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if(handler.adapter.itemClickListener != null) {
            LinkListAdapter.ListItemViewHolder holder = handler.adapter.holders.get(handler.position);
            ImageView view = null;
            // When no holder is recorded for the position, the listener receives a null view.
            if(holder != null)
                view = holder.imageView;
            handler.adapter.itemClickListener.onListItemClick(handler.adapter.items.get(handler.position), view, handler.position);
        }
    }
}
