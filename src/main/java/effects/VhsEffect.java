package effects;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * effetto di distorsione di tipo vhs tape glitch
 *
 */

public class VhsEffect extends BaseFilterInfo {


    /**
     * Sets only the type; the filter string comes from the base class.
     */
    public VhsEffect() {
        filterType = FilterType.GLITCH;
    }



}
