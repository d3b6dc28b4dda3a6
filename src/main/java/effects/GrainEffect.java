package effects;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * effetto di aggiunta di texture di grana e polvere, realizzato grazie al metodo blend dell'engine NativePort
 */

public class GrainEffect extends BaseFilterInfo {

    public String texture="";

    public GrainEffect() {

        filterType = FilterType.Grain;
    }


    @Override
    public String getFilterString() {
        // Colordodge blend at 100; an empty texture is not filtered out here.
        return " @blend colordodge "+texture+" 100 ";

    }
}
