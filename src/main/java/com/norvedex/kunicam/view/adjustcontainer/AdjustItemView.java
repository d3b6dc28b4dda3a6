/*
 * Builds one adjustment row by inflating a layout that holds two text views and a seek bar, and
 * exposes those three children as public fields that container views configure directly. Only the
 * AttributeSet constructor also fills the texts from XML attributes.
 */
package com.norvedex.kunicam.view.adjustcontainer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.autoblur.neon.emoji.background.changer.R;
import app.res.layout.LayoutIds;
import com.norvedex.commonlib.view.NormalTwoLineSeekBar;

public class AdjustItemView extends ConstraintLayout {
  public TextView primaryText;
  public TextView secondaryText;
  public NormalTwoLineSeekBar seekBar;

  public AdjustItemView(Context context) {
    super(context);
    initViews();
  }

  /**
   * Inflates with attachToRoot set to true, so the layout's children are added under this view,
   * and then stores them in the fields. This must run before readAttributes, which writes to them.
   */
  protected void initViews() {
    ((LayoutInflater) this.getContext().
            getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(LayoutIds.collage_view_adjust_item, this, true);

    primaryText = findViewById(R.id.adjusttextview);
    secondaryText = findViewById(R.id.adjusttextview2);
    seekBar = findViewById(R.id.adjustSeekBar);
  }

  public AdjustItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
    readAttributes(attrs);
  }

  /**
   * Attribute indexes 0 and 1 hold resource ids, and 2 and 3 hold plain strings. Every value is
   * read out before recycle.
   */
  private void readAttributes(AttributeSet attrs) {
    TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.AdjustItemView);
    int primaryTextResoureId = attributes.getResourceId(0, 0);
    String primaryTextString = attributes.getString(2);
    int secondaryTextResoureId = attributes.getResourceId(1, 0);
    String secondaryTextString = attributes.getString(3);
    attributes.recycle();

    // A positive resource id takes precedence over the string. If neither is set, the text from
    // the layout stays.
    if (secondaryTextResoureId > 0)
      secondaryText.setText(secondaryTextResoureId);
    else if (secondaryTextString != null)
      secondaryText.setText(secondaryTextString);

    if (primaryTextResoureId > 0)
      primaryText.setText(primaryTextResoureId);
    else if (primaryTextString != null)
      primaryText.setText(primaryTextString);
  }
}
