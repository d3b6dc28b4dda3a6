package core.ui.ribbon.filter.list.view.delegate;

import filters.base.BaseFilterInfo;

/**
 * Told by the ribbon list when an item is picked, and when the picked item is tapped again.
 */
public interface RibbonFilterDelegate {
    void onItemSelected(BaseFilterInfo item, int position);

    void notifyDelegateCleared();
}
