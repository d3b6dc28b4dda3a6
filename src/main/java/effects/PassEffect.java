package effects;

import filters.base.BaseFilterInfo;

/**
 * Effetto che restituisce la stringa di filtro della classe base
 */
public class PassEffect extends BaseFilterInfo {
    /**
     * Returns the base class filter string unchanged, adding no behavior of its own.
     */
    @Override
    public String getFilterString() {
        return super.getFilterString();
    }
}
