/*
 * Gson target for the GlobalAdsJson string: JSON keys groupA to groupD fill four AdGroup fields,
 * exposed only through getters, and absent keys stay null.
 */
package app.ads.model;

public class AdConfig {

    private AdGroup groupA;
    private AdGroup groupB;
    private AdGroup groupC;
    private AdGroup groupD;

    public AdGroup getGroupC() {
        return groupC;
    }

    public AdGroup getGroupA() {
        return groupA;
    }

    public AdGroup getGroupD() {
        return groupD;
    }

    public AdGroup getGroupB() {
        return groupB;
    }
}
