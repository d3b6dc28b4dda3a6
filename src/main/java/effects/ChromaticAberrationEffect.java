package effects;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * effetto di aggiunta chromatic aberration distorsione
 */
public class ChromaticAberrationEffect extends BaseFilterInfo {


    /**
     * value of the chromatic aberration effect, -1 disables it
     */
    public int amount=-1;
    public ChromaticAberrationEffect() {
        super();

        filterType=FilterType.ThreeD_Effect;
    }



    @Override
    public String getFilterString() {
        // -1 is the disabled value and gives an empty string; any other value, including 0, is
        // emitted.
        if(amount==-1) return "";
        return "@adjust chromaticabberation "+amount+" 1";

    }

}
