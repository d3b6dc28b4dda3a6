package effects;

import java.util.Locale;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * effetto di aggiunta light leak con texture e intensità impostabili
 *
 */

public class LightLeakEffect extends BaseFilterInfo {



    /**
     * stringa relativa al nome della texture
     */
    public String texture="";


    public LightLeakEffect() {
        intensity=0.5f;
        filterType = FilterType.LightLeak;
    }


    @Override
    public String getFilterString() {
        // Locale.US forces a dot separator; the default intensity 0.5 prints as 50.000000.
        return String.format(Locale.US, " @blend lighten  %s %f ",texture,intensity*100.0f);

    }


}
