/*
 * Text-editing panel with three tabs (edit controls, font list, color list), three alignment
 * buttons, three sliders and ok, add and input buttons. Alignment, slider, color, font and button
 * actions are passed to one TextChildListener, mostly together with this view; no text is changed
 * here. Tab buttons call updateTabSelection, which marks one tab and fades its panel in while
 * fading the others out. setTextAlignViewSelect lets the owner sync the alignment buttons without
 * raising onAlignChanged, whereas tapping a button both selects it and reports the alignment. All
 * callbacks are skipped until setCallback is called.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.ui.anim.builder.AnimationStopListener;
import core.ui.anim.builder.AnimationBuilder;
import core.ui.anim.builder.ViewAnimation;
import editor.overlay.FontItem;
import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import com.zaltevan.view.colorview.THiComposeBGColorListView;
import com.zaltevan.view.fontview.FontTFontView;
import com.norvedex.commonlib.view.NormalTwoLineSeekBar;
import com.norvedex.commonlib.view.TwoLineSeekBar;

public class TCollageTextChildView extends ConstraintLayout {

    /**
     * Alignment last given to setTextAlignViewSelect. It starts at ALIGN_NORMAL, which initViews
     * uses for the first highlight, and taps do not update it.
     */
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_NORMAL;
    private ImageButton inputButton;
    private ImageButton colorButton;
    private ImageButton fontButton;
    private ImageButton handleButton;
    private ImageButton okButton;
    private ImageView leftAlignView;
    private ImageView rightAlignView;
    private ImageView centerAlignView;
    private ConstraintLayout textHandleView;
    private THiComposeBGColorListView colorListView;
    private FontTFontView fontListView;
    private NormalTwoLineSeekBar opacitySeekBar, lineSpacingSeekBar, letterSpacingSeekBar;
    private ImageButton addNewButton;

    private TextChildListener callback;

    /**
     * Mapping is left to ALIGN_NORMAL, right to ALIGN_OPPOSITE and center to ALIGN_CENTER. The
     * highlight changes even when no callback is set.
     */
    private void setTextAlignWithButton(ImageView imageView) {
        leftAlignView.setSelected(imageView == leftAlignView);
        rightAlignView.setSelected(imageView == rightAlignView);
        centerAlignView.setSelected(imageView == centerAlignView);
        if(callback!=null) {
            if(imageView==leftAlignView) {
                callback.onAlignChanged(this, Layout.Alignment.ALIGN_NORMAL);
            } else if(imageView==rightAlignView) {
                callback.onAlignChanged(this, Layout.Alignment.ALIGN_OPPOSITE);
            } else if(imageView==centerAlignView) {
                callback.onAlignChanged(this, Layout.Alignment.ALIGN_CENTER);
            }
        }
    }

    public void setCallback(TextChildListener callback) {
        this.callback = callback;
    }

    public void setTextAlignViewSelect(Layout.Alignment align) {
        this.textAlign = align;
        if (leftAlignView != null) {


            // An alignment other than the three leaves imageView null, so all three buttons end up
            // deselected. Unlike a tap, no callback fires here.
            ImageView imageView = null;
            if (Layout.Alignment.ALIGN_NORMAL == align) {
                imageView = leftAlignView;
            } else if (Layout.Alignment.ALIGN_CENTER == align) {
                imageView = centerAlignView;
            } else if (Layout.Alignment.ALIGN_OPPOSITE == align) {
                imageView = rightAlignView;
            }

            leftAlignView.setSelected(imageView == leftAlignView);
            rightAlignView.setSelected(imageView == rightAlignView);
            centerAlignView.setSelected(imageView == centerAlignView);
        }
    }


    public TCollageTextChildView(Context context) {
        super(context);
        initViews();
    }

    public TCollageTextChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The field initializer runs before the constructor body, so this listener already exists when
     * initViews attaches it to the sliders.
     */
    private TwoLineSeekBar.OnSeekChangeListenerNew seekBarListener = new TwoLineSeekBar.OnSeekChangeListenerNew() {

        @Override
        public void onSeekStarted(TwoLineSeekBar seekBar) {

        }

        // The slider is identified by reference. Only value is forwarded; percent is
        // ignored.
        @Override
        public void onSeekChanged(TwoLineSeekBar seekBar, float value, float percent) {
            if(callback!=null) {
                if(seekBar==letterSpacingSeekBar) {
                    callback.onLetterSpacingChanged(TCollageTextChildView.this, value);
                } else if(seekBar==lineSpacingSeekBar) {
                    callback.onLineSpacingChanged(TCollageTextChildView.this, value);
                } else if(seekBar== opacitySeekBar) {
                    callback.onOpacityChanged(TCollageTextChildView.this, value);
                }
            }
        }

        @Override
        public void onSeekStopped(TwoLineSeekBar seekBar, float value, float percent) {

        }
    };

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.view_container_text_handle, this, true);

        opacitySeekBar = findViewById(ResId.opcityseekbar);
        letterSpacingSeekBar = findViewById(ResId.letterspacingseekbar);
        lineSpacingSeekBar = findViewById(ResId.linespacingseekbar);
        leftAlignView = findViewById(ResId.textleftalignimageview);
        rightAlignView = findViewById(ResId.textrightalignimageview);
        centerAlignView = findViewById(ResId.textcenteralignimageview);
        inputButton = findViewById(ResId.btn_text_input);
        colorButton = findViewById(ResId.btn_text_color);
        fontButton = findViewById(ResId.btn_text_font);
        handleButton = findViewById(ResId.btn_text_handle);
        okButton = findViewById(ResId.btn_text_ok);
        addNewButton = findViewById(ResId.btn_addnew_ok);

        textHandleView = findViewById(ResId.texthandleview);
        colorListView = findViewById(ResId.textcolorselectView);
        fontListView = findViewById(ResId.textfontlistview);

        // The left button is marked here and again by setTextAlignViewSelect with the ALIGN_NORMAL
        // default; the font tab opens first.
        leftAlignView.setSelected(true);
        updateTabSelection(fontButton);
        setTextAlignViewSelect(textAlign);
        // These run before the listeners are attached, so the defaults raise no callbacks: opacity
        // 1, both spacings 0.
        // Ranges for what ComposeTextView makes of the values: alpha 255 * v, letter spacing v / 5 em,
        // line gap 5 * v px.
        opacitySeekBar.setRange(0, 1, 1, 0.01f);
        letterSpacingSeekBar.setRange(0, 1, 0, 0.01f);
        lineSpacingSeekBar.setRange(0, 10, 0, 1);
        opacitySeekBar.setValue(1);
        lineSpacingSeekBar.setValue(0);
        letterSpacingSeekBar.setValue(0);
        opacitySeekBar.setOnSeekChangeListenerNew(seekBarListener);
        lineSpacingSeekBar.setOnSeekChangeListenerNew(seekBarListener);
        letterSpacingSeekBar.setOnSeekChangeListenerNew(seekBarListener);
        colorListView.loadColors();
        colorListView.setListener(new THiComposeBGColorListView.DeleteListener() {
            @Override
            public void onItemSelected(Object item, THiComposeBGColorListView.StyleType type) {
                if(callback!=null) {
                    // The item is cast to int, so the color list must report an Integer for a
                    // color pick; any other type throws ClassCastException.
                    callback.onColorSelected(TCollageTextChildView.this, (int) item, type);
                }
            }

            @Override
            public void onLengthChanged(int length, THiComposeBGColorListView.StyleType type) {
                if(callback!=null) {
                    // Length changes are routed by style type: only TextCorner and TextShadow
                    // reach a setter, and neither setter receives this view.
                    if(type==THiComposeBGColorListView.StyleType.TextCorner) {
                        callback.setTextCornerLength(length);
                    } else if(type==THiComposeBGColorListView.StyleType.TextShadow) {
                        callback.setTextShadowLength(length);
                    }
                }
            }
        });

        centerAlignView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextAlignWithButton(centerAlignView);
            }
        });

        rightAlignView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextAlignWithButton(rightAlignView);
            }
        });

        leftAlignView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextAlignWithButton(leftAlignView);
            }
        });

        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null) {
                    callback.onOkClicked(TCollageTextChildView.this);
                }
            }
        });

        addNewButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null) {
                    // Add-new requests input with a fixed placeholder text and, unlike the other
                    // buttons, passes no view.
                    callback.onInputRequested("TAP TO INPUT");
                }
            }
        });

        handleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabSelection(handleButton);
            }
        });

        fontButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabSelection(fontButton);
            }
        });
        colorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabSelection(colorButton);
            }
        });
        inputButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null) {
                    callback.onInputClicked(TCollageTextChildView.this);
                }
            }
        });

        fontListView.setCallback(new FontTFontView.FontCallback() {
            @Override
            public void onFontSelected(FontItem fontItem) {
                if(callback!=null) {
                    callback.onFontChanged(TCollageTextChildView.this, fontItem);
                }
            }
        });
    }

    /**
     * At most one of the three tabs is selected and shown. Any view other than the three tab
     * buttons hides all three panels.
     */
    private void updateTabSelection(View view) {

        colorButton.setSelected(view == colorButton);
        handleButton.setSelected(view == handleButton);
        fontButton.setSelected(view == fontButton);

        if(view==handleButton){
            showView(textHandleView);
        }else{
            hideView(textHandleView);
        }

        if(view==fontButton){
            showView(fontListView);
        }else{
            hideView(fontListView);
        }

        if(view==colorButton){
            showView(colorListView);
        }else{
            hideView(colorListView);
        }
    }

    private void showView(View view) {
        // An already visible panel is left alone, so tapping the open tab does not replay the
        // fade-in.
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
            AnimationBuilder viewPropertyAnimator = ViewAnimation.animate(view);
            viewPropertyAnimator.duration(200);
            viewPropertyAnimator.alpha(new float[]{0, 1});
            viewPropertyAnimator.start();
        }
    }

    private void hideView(final View view) {
        // A panel that is already GONE still has alpha 1 from its last hide, so this check passes
        // and the fade replays unseen, ending in the same GONE state.
        if (view.getAlpha() > 0 || view.getVisibility() == VISIBLE) {
            AnimationBuilder viewPropertyAnimator = ViewAnimation.animate(view);
            viewPropertyAnimator.duration(200);
            viewPropertyAnimator.alpha(new float[]{1, 0});
            viewPropertyAnimator.onStop(new AnimationStopListener() {
                @Override
                public void onStop() {
                    // Alpha goes back to 1 once the panel is gone, leaving it fully opaque for
                    // anything that shows it later; showView's fade starts from 0 regardless.
                    view.setAlpha(1);
                    view.setVisibility(GONE);
                }
            });
            viewPropertyAnimator.start();
        }
    }

    public interface TextChildListener {
        void onOkClicked(TCollageTextChildView view);
        void onLetterSpacingChanged(TCollageTextChildView view, float newValue);
        void onColorSelected(TCollageTextChildView view, int color, THiComposeBGColorListView.StyleType type);
        void onAlignChanged(TCollageTextChildView view,Layout.Alignment align);
        void onFontChanged(TCollageTextChildView view, FontItem fontItem);
        void onInputRequested(String text);
        void onInputClicked(TCollageTextChildView view);
        void onOpacityChanged(TCollageTextChildView view, float opacity);
        void onLineSpacingChanged(TCollageTextChildView view, float newValue);
        void setTextCornerLength(int cornerLength);
        void setTextShadowLength(int shadowLength);
    }

    public void reloadFonts() {

        // Reloads the font list in place; the current tab and its visibility are not touched.
        fontListView.loadFonts();
    }
}
