package effects;

import filters.base.BaseFilterInfo;

/**
 * effetto di default senza personalizzazioni
 */
public class DefaultEffect extends BaseFilterInfo {

    /**
     * Adds no type or filter string; everything comes from the base class.
     */
    public DefaultEffect() {
        super();
    }


}
