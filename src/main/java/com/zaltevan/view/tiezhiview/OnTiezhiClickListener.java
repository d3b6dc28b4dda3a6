package com.zaltevan.view.tiezhiview;

import app.editor.model.TemplateInfo;

/**
 * A sticker was tapped in the sticker panel. A null item means the panel's close button.
 */
public interface OnTiezhiClickListener {
    void onTiezhiClick(TemplateInfo item, int index);
}
