/*
 * Tags an effect with FILTER_CLASS; its filter string is whatever the base class builds.
 */
package effects;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 *  effetto di tipo FILTER_CLASS
 */

public class FilterClassEffect extends BaseFilterInfo {


    public FilterClassEffect() {
        super();
        filterType = FilterType.FILTER_CLASS;
    }


    @Override
    public String getFilterString() {
        return super.getFilterString();
    }


}
