package effects;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * applicazione di texture di maschere a disegni trasparenti mediante metodo blend dull'engine NativePort
 *
 */

public class MaskEffect extends BaseFilterInfo {

    public String texture="";

    public MaskEffect() {

        filterType = FilterType.MASKILTER;
    }


    @Override
    public String getFilterString() {
        // Uses krblend rather than blend, multiplying the texture at 80.
        return " @krblend multiply "+texture+" 80 ";

    }

}
