package collage.core.model;

/** Where an item's image comes from: the app's assets, a resource id, or a downloaded file. */
public enum SourceType {
    ASSET,
    RES,
    NETWORK
}
