package collage.filterdata;

import collage.core.model.CollageItem;
import filters.FilterType;
import lib.packs.PackRegistry;

import java.util.ArrayList;

/** The filter panel's lists: the registered packs of a type. */
public class FilterFactory {
    public static ArrayList<CollageItem> create(FilterType type) {
        return PackRegistry.getPacks(type);
    }
}
