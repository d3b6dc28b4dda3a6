package effects;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * effetto lut filter a denominazione dinamica tramite stringa
 *
 */

public class LutEffect extends BaseFilterInfo {


    /**
     * stringa relativa al nome della texture
     */
    public String texture="";


    public LutEffect() {

        filterType = FilterType.FILTER_LOOKUP;
    }


    @Override
    public String getFilterString() {
        // A null or empty texture yields an empty string, so no lookup command is emitted.
        if(texture!=null&&!texture.equalsIgnoreCase("")==true){
            return "@adjust newlut "+texture+" 1";

        }else {
            return "";
        }

    }


}
