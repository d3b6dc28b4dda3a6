package collage.filteraction;

import android.view.View;

import collage.core.model.CollageItem;
import filters.base.BaseFilterInfo;

/**
 * Told by a filter list when an item is picked, and when the picked item is tapped again to open
 * its strength slider.
 */
public interface FilterActionListener {
    /** list is the pack the item came from (null when it has none); pos is its list position. */
    void onFilterSelected(CollageItem list, BaseFilterInfo item, int pos);

    /** view is the tapped item, the centre of the slider's reveal (null for the default centre). */
    void setCurSliderState(View view);
}
