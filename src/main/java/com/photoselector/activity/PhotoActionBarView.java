/*
 * A FrameLayout that inflates an action bar layout into itself, looks up its title, back,
 * accept-icon, next-button and choose views, and forwards clicks to one ActionBarListener. The
 * accept layout and the next button both call onAcceptClick, and each disables itself for the
 * length of that call. Every click handler reads the listener field when it fires, so a listener
 * can be set at any time, and a null listener makes clicks do nothing. The public setters only
 * change text, images and visibility of the looked-up views.
 */
package com.photoselector.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import photo.selector.res.Layouts;
import photo.selector.res.Strings;
import photo.selector.res.ViewIds;

public class PhotoActionBarView extends FrameLayout {

    /**
     * Selects which one of the two accept controls is visible; see setNextButtonMode.
     */
    public enum ButtonMode {
        ICON, BUTTON
    }

    public interface ActionBarListener {
        void onTitleClick();

        void onPreClick();

        void onAcceptClick();
    }

    TextView titleView;
    ImageView acceptIcon;
    View acceptLayout;
    FrameLayout preLayout;
    ImageView preImage;
    View nextButton;
    TextView nextText;
    ImageView titleImage;
    RelativeLayout titleButton;
    RelativeLayout chooseButton;
    /**
     * One listener shared by all four click handlers; it stays null until setOnAcceptListener is
     * called.
     */
    ActionBarListener acceptListener;

    public PhotoActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated views become children of this FrameLayout, which is
        // why the findViewById calls below can find them.
        inflater.inflate(Layouts.view_photo_action_bar, this, true);

        this.titleView = this.findViewById(ViewIds.tx_tip);
        this.acceptIcon = this.findViewById(ViewIds.img_accept);
        this.acceptLayout = this.findViewById(ViewIds.layout_accept);
        this.acceptLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is disabled only while the listener runs and is enabled again right
                // after it returns; if onAcceptClick throws, it stays disabled.
                acceptLayout.setEnabled(false);
                // Copying the field to a local means the null check and the call use the same
                // reference.
                ActionBarListener listener = acceptListener;
                if (listener != null) {
                    listener.onAcceptClick();
                }
                acceptLayout.setEnabled(true);
            }
        });

        this.preImage = this.findViewById(ViewIds.image_pre);
        this.preLayout = this.findViewById(ViewIds.layout_pre);
        this.preLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionBarListener listener = acceptListener;
                if (listener != null) {
                    listener.onPreClick();
                }
            }
        });

        this.nextText = this.findViewById(ViewIds.next_text);
        this.nextButton = this.findViewById(ViewIds.next_btn);
        this.nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same pattern as the accept layout and reaches the same
                // onAcceptClick callback.
                nextButton.setEnabled(false);
                ActionBarListener listener = acceptListener;
                if (listener != null) {
                    listener.onAcceptClick();
                }
                nextButton.setEnabled(true);
            }
        });

        this.titleImage = this.findViewById(ViewIds.img_title);
        this.titleButton = this.findViewById(ViewIds.btn_title);
        this.titleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionBarListener listener = acceptListener;
                if (listener != null) {
                    listener.onTitleClick();
                }
            }
        });
        // No click listener is attached to chooseButton; setTitleMode(false) only hides it.
        this.chooseButton = this.findViewById(ViewIds.btn_choose);
    }

    // Outside title mode the title arrow and choose button are hidden and the default album title is shown.
    public void setTitleMode(boolean titleMode) {
        // Passing true only shows the arrow; it does not show chooseButton again or restore any
        // title text.
        if (titleMode) {
            this.titleImage.setVisibility(View.VISIBLE);
        } else {
            this.titleImage.setVisibility(View.GONE);
            this.chooseButton.setVisibility(View.GONE);
            this.titleView.setText(Strings.album_choose);
        }
    }

    public void setTitleModeAndText(boolean titleMode, String text) {
        // The text is set first, so when titleMode is false it is replaced at once by
        // Strings.album_choose.
        this.titleView.setText(text);
        setTitleMode(titleMode);
    }

    public void setAcceptBarResId(int resId) {
        this.acceptIcon.setImageResource(resId);
    }

    public void setActionBarTitle(String text) {
        this.titleView.setText(text);
    }

    public String getActionBarTitle() {
        return null;
    }

    public void setBackButtonShown(boolean show) {
        if (show) {
            this.preLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the back area, but it still takes up its space in the layout.
            this.preLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike setNextButtonMode, which shows exactly one accept control, this shows or hides both
     * together; calling it with true after setNextButtonMode leaves both visible.
     */
    public void setIsNextButtonShow(boolean show) {
        if (!show) {
            this.acceptLayout.setVisibility(View.INVISIBLE);
            this.nextButton.setVisibility(View.INVISIBLE);
        } else {
            this.acceptLayout.setVisibility(View.VISIBLE);
            this.nextButton.setVisibility(View.VISIBLE);
        }
    }

    public void setNextButtonBackgroundResId(int resId) {
        this.nextButton.setBackgroundResource(resId);
    }

    /**
     * A null mode matches neither branch and leaves both views as they were.
     */
    public void setNextButtonMode(ButtonMode mode) {
        if (mode == PhotoActionBarView.ButtonMode.ICON) {
            this.acceptLayout.setVisibility(View.VISIBLE);
            this.nextButton.setVisibility(View.INVISIBLE);
        } else if (mode == PhotoActionBarView.ButtonMode.BUTTON) {
            this.acceptLayout.setVisibility(View.INVISIBLE);
            this.nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the label changes here; setNextButtonBackgroundResId styles the enclosing button view.
     */
    public void setNextButtonText(String text) {
        this.nextText.setText(text);
    }

    public void setOnAcceptListener(ActionBarListener listener) {
        this.acceptListener = listener;
    }

    public void setPreViewResId(int resId) {
        this.preImage.setImageResource(resId);
    }

}
