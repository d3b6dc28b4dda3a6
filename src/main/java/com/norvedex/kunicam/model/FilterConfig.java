/*
 * Background filter entry whose filter string joins prefix, filterParams and suffix with single
 * spaces. The prefix and suffix each default to one space.
 */
package com.norvedex.kunicam.model;

import filters.base.BaseFilterInfo;
import filters.FilterType;

public class FilterConfig extends BaseFilterInfo{
    public String prefix = " ";
    public String suffix = " ";
    public float scale = 1.0f;
    public float offset = 0;
    public FilterConfig()
    {
        filterType = FilterType.BGFILTER;
    }
    @Override
    public String getFilterString() {
        return  	prefix + " " + filterParams + " " + suffix;
    }
}
