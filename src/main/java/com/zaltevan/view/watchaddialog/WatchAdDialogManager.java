/*
 * Builds and shows a popup for one collage item: its title, a horizontal strip of its sub-items'
 * images and a handle button. Tapping the button either closes the popup or, for a watch-video
 * lock, plays a rewarded video through AdController and shows a waiting bar while the ad loads.
 * When AdController reports the video watched to the end, the item's keys are recorded in
 * LockManager and a ListRefreshEvent is posted on the default EventBus. The button is then given
 * the item again so it redraws in its new state.
 */
package com.zaltevan.view.watchaddialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.LockManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import ads.manager.AdController;
import ads.mediation.AdEvent;
import app.res.layout.LayoutIds;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import collage.core.model.UnlockMode;
import lib.editor.common.event.ListRefreshEvent;

/**
 * The item popup: the pack's title and contents with its button. For a locked item the button
 * plays a rewarded video; when the video is watched to the end the item is unlocked (without time
 * limit) in LockManager and lists are told to refresh. Otherwise the item stays locked.
 */
public class WatchAdDialogManager {
    /**
     * Created lazily on the first getInstance call; the manager keeps no other state, so each show
     * call builds its own dialog.
     */
    private static WatchAdDialogManager instance;

    public static WatchAdDialogManager getInstance() {
        if (instance == null) {
            instance = new WatchAdDialogManager();
        }
        return instance;
    }

    /** The name the Kotlin callers use. */
    public static WatchAdDialogManager instance() {
        return getInstance();
    }

    public void show(final Context context, final CollageItem item) {
        if (item == null) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(LayoutIds.watchad_popup_showdetail);
        ((TextView) dialog.findViewById(R.id.titletextview)).setText(item.title);
        RecyclerView recyclerView = dialog.findViewById(R.id.recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new ItemAdapter(item.items));
        final View waitingBar = dialog.findViewById(R.id.progressbarcontainer);
        final WatchVideoHandleButton button = dialog.findViewById(R.id.watchadhandlebutton);
        // Marks the button as the popup's own, so the flag reaches the listener with each tap.
        button.inPopup = true;
        button.setItem(item);
        button.setListener((selected, mode, inPopup) -> {
            // Any mode but a watch-video lock, including USE and a pro lock, only closes the
            // popup.
            if (mode != UnlockMode.LOCK_WATCHADVIDEO) {
                dialog.dismiss();
                return;
            }
            AdController.getInstance().playVideo(context, event -> {
                // The bar is visible only while AdLoadStart is the latest event; any other event
                // hides it.
                waitingBar.setVisibility(event == AdEvent.AdLoadStart ? View.VISIBLE : View.GONE);
                if (event == AdEvent.AdWatchFinish) {
                    unlock(context, item);
                    // Reassigning the item makes the button recompute its mode and swap its
                    // visible label; the popup stays open.
                    button.setItem(item);
                }
            });
        });
        dialog.show();
    }

    private void unlock(Context context, CollageItem item) {
        LockManager.setNewLockTime(context, item.getResourceKey(), true);
        // The filter panel reads the pack's lock id.
        if (item.getLockId() != null) {
            LockManager.setNewLockTime(context, item.getLockId(), true);
        }
        EventBus.getDefault().post(new ListRefreshEvent());
    }

    private static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<CollageItemBase> items;

        ItemAdapter(ArrayList<CollageItemBase> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.watchad_info_recyleritem, parent, false);
            // ViewHolder is abstract, hence the empty subclass; the row's root view must be an
            // ImageView, as onBindViewHolder casts it.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            items.get(position).loadInto((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
