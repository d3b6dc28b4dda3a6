/*
 * Collage item holding one filter type, FILTER_NONE by default, with an empty items list created
 * at construction.
 */
package editor.overlay;

import collage.core.model.CollageItem;
import filters.FilterType;

import java.util.ArrayList;

public class FilterData extends CollageItem {

    public FilterType filterType = FilterType.FILTER_NONE;

    public FilterData(){
        items = new ArrayList<>();
    }

}
