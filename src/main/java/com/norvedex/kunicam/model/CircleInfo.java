/*
 * Filter entry for a decoration drawn behind and in front of a subject, with a loader that reads
 * either bundled asset images or downloaded files.
 */
package com.norvedex.kunicam.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import common.util.asset.AssetUtil;
import com.norvedex.kunicam.download.RibbonManager;

import filters.base.BaseFilterInfo;
import collage.core.model.SourceType;

import java.io.File;

public class CircleInfo extends BaseFilterInfo{

    public String frontPath = "circlebmp/spiral2.png";

    public String backPath = "circlebmp/spiral1.png";

    public boolean fillScreen = false;

    /**
     * Returns the back or front image. Downloaded lists use back.png or front.png under the store
     * root and folderName. Returns null when the list isn't downloaded.
     */
    public Bitmap loadBitmap(boolean isBack)
    {
        if(sourceType == SourceType.ASSET ) {
            return AssetUtil.getBitmap(isBack?backPath:frontPath);
        }
        else {
            if( RibbonManager.getInstance().isListDownloaded(listName)) {
                String fileName = isBack?"back.png":"front.png";
                return BitmapFactory.decodeFile(RibbonManager.getInstance().getFilterStore().getRootPath() + File.separator + folderName+ File.separator + fileName);
            }
        }
        return null;
    }
}
