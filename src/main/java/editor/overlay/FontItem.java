/*
 * Builds a FontItem from a JSON object, keeping its item name, font name and display name.
 */
package editor.overlay;

import collage.core.model.CollageItem;
import collage.util.json.JsonUtil;

import org.json.JSONObject;

public class FontItem extends CollageItem {
    public String itemName;
    public String fontName;
    public String displayName;
    /**
     * fromJson never sets order, so parsed items keep 0 until a caller assigns it.
     */
    public int order;
    public boolean valid;

    public FontItem() {
    }

    /**
     * Every key is optional, and a missing one leaves its field null. Any exception from JsonUtil
     * makes the whole result null rather than a partial item, so callers must check for null.
     * valid is set to true before parsing and is never cleared here.
     */
    public static FontItem fromJson(JSONObject o) {
        FontItem fontItem = new FontItem();
        fontItem.valid = true;
        try {
            if (o.has("name")) {
                fontItem.itemName = JsonUtil.getString(o, "name");
            }
            if (o.has("fontName")) {
                fontItem.fontName = JsonUtil.getString(o, "fontName");
            }
            if (o.has("displayName")) {
                fontItem.displayName = JsonUtil.getString(o, "displayName");
            }
            // the remaining values are read but not kept
            if (o.has("url")) {
                JsonUtil.getString(o, "url");
            }
            if (o.has("icon")) {
                JsonUtil.getString(o, "icon");
            }
            if (o.has("preImage")) {
                JsonUtil.getString(o, "preImage");
            }
            if (o.has("content")) {
                JsonUtil.getArray(o, "content");
            }
            return fontItem;
        } catch (Exception e) {
            return null;
        }
    }
}
