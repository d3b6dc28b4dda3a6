package com.zaltevan.view.watchaddialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.util.LockManager;

import app.res.layout.LayoutIds;
import collage.core.model.CollageItem;
import collage.core.model.UnlockMode;

/**
 * The "Use" / "Watch a video" / "Pro" button of a store item. A tap reports the item with USE
 * when the item is usable, else with its lock mode.
 */
public class WatchVideoHandleButton extends FrameLayout {

    public interface OnActionListener {
        void onAction(CollageItem item, UnlockMode mode, boolean inPopup);
    }

    /** True for the button in the watch-ad popup; reported with every action. */
    public boolean inPopup = false;

    private CollageItem item;
    private OnActionListener listener;
    private View useView;
    private View watchView;
    private View proView;

    public WatchVideoHandleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.watchad_handle_button, this, true);
        useView = findViewById(R.id.normaltextview);
        watchView = findViewById(R.id.textview);
        proView = findViewById(R.id.probutton);
        setOnClickListener(v -> {
            if (item != null && listener != null) {
                listener.onAction(item, getMode(), inPopup);
            }
        });
    }

    /** Drops the item and listener of the previous row. */
    public void reset() {
        item = null;
        listener = null;
        showMode(UnlockMode.USE);
    }

    public void setItem(CollageItem item) {
        this.item = item;
        showMode(getMode());
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /** USE when the item is free, unlocked in LockManager, or marked unlocked; else its lock mode. */
    private UnlockMode getMode() {
        if (item.unlockMode == UnlockMode.USE || item.unlocked
                || LockManager.isLocked(getContext(), item.getResourceKey())) {
            return UnlockMode.USE;
        }
        return item.unlockMode;
    }

    private void showMode(UnlockMode mode) {
        useView.setVisibility(mode == UnlockMode.USE ? VISIBLE : GONE);
        watchView.setVisibility(mode == UnlockMode.LOCK_WATCHADVIDEO ? VISIBLE : GONE);
        proView.setVisibility(mode == UnlockMode.LOCK_PRO ? VISIBLE : GONE);
    }
}
