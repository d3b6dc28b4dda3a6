/*
 * Builds a horizontally scrolling strip of eight share buttons and reports which one the user
 * taps. The constructors add one horizontal LinearLayout as the scroll view's only child. They
 * then pick one of two fixed sets of eight buttons by the default locale's language and pass it to
 * addShareButtons. That method inflates a layout holding eight fixed slots, gives each an icon,
 * label and type tag, and appends it to the container. Taps share one selection state,
 * selectedView, and forward the tapped button's tag to the callback set by setmCallback.
 */
package com.zaltevan.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.collage.R;

import java.util.Locale;

public class ShareHorizentalScrollView extends HorizontalScrollView {

    /**
     * shareType is the tapped button's tag, such as "sync_more". Every call in this class passes
     * the scroll view itself as the second argument, typed as Object.
     */
    public interface ShareCallback {
        public void onShareSelected(String shareType, Object context);
    }

    /**
     * Null until setmCallback is called. Taps made before that still change the selection but
     * report nothing.
     */
    private ShareCallback callback;

    /**
     * A HorizontalScrollView may hold only one direct child, so all buttons go into this layout
     * instead of the scroll view.
     */
    private LinearLayout container;
    /**
     * The one button drawn as selected. It is null until the first tap, then always the last
     * button tapped.
     */
    private View selectedView;

    /**
     * Each constructor calls initContainer, so the buttons exist as soon as the view is built,
     * before any callback is set.
     */
    public ShareHorizentalScrollView(Context context) {
        super(context);
        initContainer();
    }
    /**
     * Replaces any earlier callback. Passing null stops reports without clearing the selection.
     */
    public void setmCallback(ShareCallback callback) {
        this.callback = callback;
    }
    public ShareHorizentalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContainer();
    }

    public ShareHorizentalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer();
    }

    /**
     * Runs once per instance from a constructor. Calling it again would add a second child, which
     * the scroll view rejects.
     */
    private void initContainer() {
        container = new LinearLayout(getContext());
        // Full width and content height; the strip scrolls when the eight buttons together are
        // wider than the view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                                               LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.HORIZONTAL);
        ShareHorizentalScrollView.this.addView(container);

        // getLanguage gives the lowercase language code, and compareTo returns 0 only on an exact
        // match. So only the "zh" language gets the first set, and every other locale, whatever
        // its country, gets the second. The choice is made once here and is not redone if the
        // locale changes later.
        if(Locale.getDefault().getLanguage().compareTo("zh") == 0)
        {
            // Arguments come in triples of drawable, tag and label. The n-th triple fills slot n
            // of the inflated layout, the views whose ids end in n.
            addShareButtons(R.drawable.sync_more, "sync_more", "更多",
                    R.drawable.sync_moments, "sync_moment", "朋友圈",
                    R.drawable.sync_wechat, "sync_wechat", "微信好友",
                    R.drawable.sync_qqzone, "sync_qqzone", "QQ空间",
                    R.drawable.sync_qq, "sync_qq", "QQ",
                    R.drawable.sync_sina, "sync_sina", "新浪微博",
                    R.drawable.sync_fb, "sync_facebook", "Facebook",
                    R.drawable.sync_instagram, "sync_instagram", "Instagram");
        }
        else
        {
            // Same eight-triple shape as above. The tag, not the label, is what reaches the
            // callback, so labels can change without touching the listeners.
            addShareButtons(R.drawable.sync_more, "sync_more", "More",
                    R.drawable.sync_messenger, "sync_messenger", "Messenger",
                    R.drawable.sync_fb, "sync_facebook", "Facebook",
                    R.drawable.sync_instagram, "sync_instagram", "Instagram",
                    R.drawable.sync_twitter, "sync_twitter", "Twitter",
                    R.drawable.sync_whatsapp, "sync_line", "Line",
                    R.drawable.sync_moments, "sync_moment", "Moments",
                    R.drawable.sync_sina, "sync_sina", "Weibo");
        }
    }

    /**
     * Inflates the eight-slot layout once and fills every slot before adding it to the container,
     * so a resource lookup that fails part way adds nothing. Because the method is public, each
     * further call appends another block of eight after the first. No parent is given to inflate,
     * so the container lays the block out with its own default params.
     */
    public void addShareButtons(int code1, final String type1, String name1,
                                int code2, final String type2, String name2,
                                int code3, final String type3, String name3,
                                int code4, final String type4, String name4,
                                int code5, final String type5, String name5,
                                int code6, final String type6, String name6,
                                int code7, final String type7, String name7,
                                int code8, final String type8, String name8) {
        try {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.share_horizental_scrollview, null);

            // Slot 1. The image is held as a plain View, so its icon is set as a background rather
            // than an image source.
            View imageView = v.findViewById(R.id.shareImage1);
            TextView shareText = v.findViewById(R.id.shareText1);

            if (type1.equalsIgnoreCase("sync_instagram")) {
                View newIml = v.findViewById(R.id.flag_new1);
            }
            View newLay = v.findViewById(R.id.lineHorizLayout1);
            shareText.setText(name1);
            // The tag carries the type string to the click handler, which reads it back from the
            // tapped view.
            imageView.setTag(type1);
            // Each of the eight listeners runs the same steps: clear the previous selection,
            // select the tapped view, report its tag. Example: tap slot 2, then slot 5. Slot 2 is
            // deselected, slot 5 is selected, and the callback gets type5. Tapping the selected
            // button again skips the clearing but still reports again.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);

                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });

            // Resolves the drawable id. An id with no resource throws Resources.NotFoundException,
            // which is caught at the end of the method.
            imageView.setBackgroundResource(code1);

            if (type2.equalsIgnoreCase("sync_instagram")) {
                View newImg = v.findViewById(R.id.flag_new2);
            }
            // imageView and shareText are reused for slot 2. The listeners read their view
            // parameter, not these locals, so reassigning them does not change which tag an
            // earlier slot reports.
            imageView = v.findViewById(R.id.shareImage2);
            shareText = v.findViewById(R.id.shareText2);
            View newLayout = v.findViewById(R.id.lineHorizLayout2);
            shareText.setText(name2);
            imageView.setTag(type2);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);
                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            imageView.setBackgroundResource(code2);

            if (type3.equalsIgnoreCase("sync_instagram")) {
                View newImg = v.findViewById(R.id.flag_new3);
            }
            // Slots 3 to 8 repeat slot 2's steps with their own ids, tag and drawable. Each slot's
            // id suffix must match its argument number.
            imageView = v.findViewById(R.id.shareImage3);
            shareText = v.findViewById(R.id.shareText3);
            newLayout = v.findViewById(R.id.lineHorizLayout3);
            shareText.setText(name3);
            imageView.setTag(type3);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);
                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            imageView.setBackgroundResource(code3);

            if (type4.equalsIgnoreCase("sync_instagram")) {
                View newImg = v.findViewById(R.id.flag_new4);
            }
            imageView = v.findViewById(R.id.shareImage4);
            shareText = v.findViewById(R.id.shareText4);
            newLayout = v.findViewById(R.id.lineHorizLayout4);
            shareText.setText(name4);
            imageView.setTag(type4);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);
                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            imageView.setBackgroundResource(code4);

            if (type5.equalsIgnoreCase("sync_instagram")) {
                View newImg = v.findViewById(R.id.flag_new5);
            }
            imageView = v.findViewById(R.id.shareImage5);
            shareText = v.findViewById(R.id.shareText5);
            newLayout = v.findViewById(R.id.lineHorizLayout5);
            shareText.setText(name5);
            imageView.setTag(type5);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);
                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            imageView.setBackgroundResource(code5);

            if (type6.equalsIgnoreCase("sync_instagram")) {
                View newImg = v.findViewById(R.id.flag_new6);
            }
            imageView = v.findViewById(R.id.shareImage6);
            shareText = v.findViewById(R.id.shareText6);
            newLayout = v.findViewById(R.id.lineHorizLayout6);
            shareText.setText(name6);
            imageView.setTag(type6);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);
                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            imageView.setBackgroundResource(code6);

            if (type7.equalsIgnoreCase("sync_instagram")) {
                View newImg = v.findViewById(R.id.flag_new7);
            }
            imageView = v.findViewById(R.id.shareImage7);
            shareText = v.findViewById(R.id.shareText7);
            newLayout = v.findViewById(R.id.lineHorizLayout7);
            shareText.setText(name7);
            imageView.setTag(type7);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);
                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            imageView.setBackgroundResource(code7);

            if (type8.equalsIgnoreCase("sync_instagram")) {
                View newImg = v.findViewById(R.id.flag_new8);
            }

            imageView = v.findViewById(R.id.shareImage8);
            shareText = v.findViewById(R.id.shareText8);
            newLayout = v.findViewById(R.id.lineHorizLayout8);
            shareText.setText(name8);
            imageView.setTag(type8);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedView != view) {
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = view;
                    }
                    view.setSelected(true);
                    if (callback != null) {
                        callback.onShareSelected((String) view.getTag(), ShareHorizentalScrollView.this);
                    }
                }
            });
            imageView.setBackgroundResource(code8);
            // This is the only place the inflated slots join the container, after all eight are
            // filled.
            container.addView(v);
        } catch (Resources.NotFoundException e) {
            // The failure is only logged. The strip then shows whatever was added before this
            // call, which is nothing when the call comes from initContainer.
            Log.e("ShareHorizentalScrollVi", e.getMessage());
        }
    }
}
