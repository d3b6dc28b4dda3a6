/*
 * Supplies the editor with filter groups, a lock check and a share action through EditorCallback.
 * getFilterGroups turns each supported FilterType into a single FilterData group built from
 * FilterRegistry's list for that type, and preloads the group icon through the PreviewLoader
 * singleton. getDefaultFilterGroups answers only for FILTER_NONE. Both methods return null for any
 * other type, so callers must handle null.
 */
package filter;

import android.content.Context;

import com.norvedex.kunicam.activity.PhotoShareActivity;
import com.norvedex.kunicam.filter.FilterRegistry;

import editor.callback.EditorCallback;
import editor.loader.PreviewLoader;
import editor.overlay.FilterData;
import collage.core.model.CollageItem;
import collage.core.model.CollageItemBase;
import collage.core.model.UnlockMode;
import filters.FilterType;
import filters.base.BaseFilterInfo;

import java.io.File;
import java.util.ArrayList;

public class FilterProvider implements EditorCallback {

    // Each filter type is offered as one group; its icon is taken from the group's second filter.
    @Override
    public ArrayList<CollageItem> getFilterGroups(FilterType filterType) {
        // Every branch follows the same steps and differs only in the registry list and the group
        // name. Each list must hold at least two filters, because the icon is read with get(1) and
        // a shorter list throws IndexOutOfBoundsException.
        if (filterType == FilterType.FILTER_LOOKUP) {
            ArrayList<BaseFilterInfo> filters = FilterRegistry.getLookupFilters(false);

            FilterData filterData = new FilterData();
            filterData.name = "Color";
            // The group is given the watch-ad unlock mode and a lock count of 1; isLocked below
            // still returns false for every item regardless of these fields.
            filterData.unlockMode = UnlockMode.LOCK_WATCHADVIDEO;
            filterData.lockCount = 1;
            filterData.icon = filters.get(1).getIcon();
            // Loading of the icon starts as soon as the group is built, before the group is
            // returned.
            PreviewLoader.getInstance().preload(filterData.icon);
            ArrayList<CollageItemBase> items = new ArrayList<>();
            // The filters are copied into a list typed by the base item type, because an
            // ArrayList<BaseFilterInfo> cannot be assigned to an ArrayList<CollageItemBase> field.
            items.addAll(filters);
            filterData.items = items;

            ArrayList<CollageItem> result = new ArrayList<>();
            // A matched type always yields a list holding exactly one group.
            result.add(filterData);
            return result;
        } else if (filterType == FilterType.Gradient) {
            ArrayList<BaseFilterInfo> filters = FilterRegistry.getGradientFilters();

            FilterData filterData = new FilterData();
            filterData.name = "Color";
            filterData.unlockMode = UnlockMode.LOCK_WATCHADVIDEO;
            filterData.lockCount = 1;
            filterData.icon = filters.get(1).getIcon();
            PreviewLoader.getInstance().preload(filterData.icon);
            ArrayList<CollageItemBase> items = new ArrayList<>();
            items.addAll(filters);
            filterData.items = items;

            ArrayList<CollageItem> result = new ArrayList<>();
            result.add(filterData);
            return result;
        } else if (filterType == FilterType.LightLeak) {
            ArrayList<BaseFilterInfo> filters = FilterRegistry.getLightLeakFilters();

            FilterData filterData = new FilterData();
            filterData.name = "Light leak";
            filterData.unlockMode = UnlockMode.LOCK_WATCHADVIDEO;
            filterData.lockCount = 1;
            filterData.icon = filters.get(1).getIcon();
            PreviewLoader.getInstance().preload(filterData.icon);
            ArrayList<CollageItemBase> items = new ArrayList<>();
            items.addAll(filters);
            filterData.items = items;

            ArrayList<CollageItem> result = new ArrayList<>();
            result.add(filterData);
            return result;
        } else if (filterType == FilterType.Grain) {
            ArrayList<BaseFilterInfo> filters = FilterRegistry.getGrainFilters();

            FilterData filterData = new FilterData();
            filterData.name = "Dust";
            filterData.unlockMode = UnlockMode.LOCK_WATCHADVIDEO;
            filterData.lockCount = 1;
            filterData.icon = filters.get(1).getIcon();
            PreviewLoader.getInstance().preload(filterData.icon);
            ArrayList<CollageItemBase> items = new ArrayList<>();
            items.addAll(filters);
            filterData.items = items;

            ArrayList<CollageItem> result = new ArrayList<>();
            result.add(filterData);
            return result;
        } else if (filterType == FilterType.ThreeD_Effect) {
            ArrayList<BaseFilterInfo> filters = FilterRegistry.getThreeDEffectFilters();

            FilterData filterData = new FilterData();
            filterData.name = "Glitch";
            filterData.unlockMode = UnlockMode.LOCK_WATCHADVIDEO;
            filterData.lockCount = 1;
            filterData.icon = filters.get(1).getIcon();
            PreviewLoader.getInstance().preload(filterData.icon);
            ArrayList<CollageItemBase> items = new ArrayList<>();
            items.addAll(filters);
            filterData.items = items;

            ArrayList<CollageItem> result = new ArrayList<>();
            result.add(filterData);
            return result;
        } else if (filterType == FilterType.MASKILTER) {
            ArrayList<BaseFilterInfo> filters = FilterRegistry.getMaskFilters();

            FilterData filterData = new FilterData();
            filterData.name = "Mask";
            filterData.unlockMode = UnlockMode.LOCK_WATCHADVIDEO;
            filterData.lockCount = 1;
            filterData.icon = filters.get(1).getIcon();
            PreviewLoader.getInstance().preload(filterData.icon);
            ArrayList<CollageItemBase> items = new ArrayList<>();
            items.addAll(filters);
            filterData.items = items;

            ArrayList<CollageItem> result = new ArrayList<>();
            result.add(filterData);
            return result;
        }

        // Types with no branch, including FILTER_NONE, get null here; getDefaultFilterGroups
        // serves FILTER_NONE instead.
        return null;
    }

    @Override
    public ArrayList<CollageItem> getDefaultFilterGroups(FilterType filterType) {
        if (filterType == FilterType.FILTER_NONE) {
            // The none groups come ready-made from the registry rather than being assembled here.
            return FilterRegistry.getNoneFilterGroups();
        }
        return null;
    }

    @Override
    public boolean isLocked(CollageItemBase collageItemBase) {
        // Returns false for every item, whatever its unlockMode or lockCount.
        return false;
    }

    @Override
    public void sharePhoto(Context context, File file) {
        // Sharing is handed to PhotoShareActivity with the given context and file.
        PhotoShareActivity.launch(context, file);
    }
}
