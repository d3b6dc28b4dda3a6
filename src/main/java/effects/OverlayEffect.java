/*
 * Emits an overlay blend command for the texture at fixed strength 80, tagged as Gradient; an
 * empty texture still yields the command.
 */
package effects;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * effetto di aggiunta overlay con texture impostabile
 */
public class OverlayEffect extends BaseFilterInfo {
    public String texture="";

    public OverlayEffect() {
        filterType = FilterType.Gradient;

    }


    @Override
    public String getFilterString() {
        return " @blend overlay "+texture+" 80 ";
    }

}
