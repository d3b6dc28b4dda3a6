/*
 * Lists ad lifecycle stages: loading, opening, clicking, closing and watch results.
 */
package ads.mediation;

public enum AdEvent {
    AdLoadStart,
    AdLoadSuccess,
    AdLoadFailed,
    AdOpen,
    AdClick,
    AdClose,
    AdWatchFinish,
    AdWatchFailed;

}
