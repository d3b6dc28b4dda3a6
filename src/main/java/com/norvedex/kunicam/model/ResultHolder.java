/*
 * Wraps one collage item in a holder whose field can be reassigned.
 */
package com.norvedex.kunicam.model;

import collage.core.model.CollageItemBase;

public class ResultHolder {
    public CollageItemBase result;

    public ResultHolder(CollageItemBase result) {
        this.result = result;
    }
}
