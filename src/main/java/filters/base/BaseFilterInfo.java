package filters.base;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import collage.core.model.CollageItemBase;
import collage.core.model.SourceType;
import filters.FilterType;

/**
 * One entry of a filter list (a LUT, texture blend, colour blend, ribbon, category chip...), read
 * from the shipped filter list with Gson. Subclasses set filterType and build their own config
 * string; the base string is filterParams as it stands.
 */
public class BaseFilterInfo extends CollageItemBase {

    public FilterType filterType;
    public float intensity = 1.0f;
    /** A ready CGE config fragment, used by the kinds that build no string of their own. */
    public String filterParams;
    public String infoName;
    /** Thumbnail image: an asset path, or a path relative to the list's download folder. */
    public String icon;
    public int color;
    /** Category label (FilterClassEffect); items of the category carry it in their name. */
    public String label;
    /** The list the item belongs to, under which its download is recorded. */
    public String listName;
    public String folderName;
    /** The type under whose key a timed (watch-video) unlock is recorded. */
    public FilterType lockDate;

    public String getFilterString() {
        return filterParams;
    }

    /** The thumbnail as Glide loads it: asset icons through the android_asset path. */
    public String getIcon() {
        if (icon != null && sourceType == SourceType.ASSET) {
            return "file:///android_asset/" + icon;
        }
        return icon;
    }

    public void loadThumbnail(ImageView imageView) {
        Glide.with(imageView.getContext()).load(getIcon()).into(imageView);
    }

    public String getEffectName() {
        return name;
    }

    public String getId() {
        return key;
    }

    public String getPath() {
        return path;
    }
}
