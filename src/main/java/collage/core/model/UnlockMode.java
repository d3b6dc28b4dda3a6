package collage.core.model;

/** How an item is unlocked: free to use, by purchase, or by watching a video. */
public enum UnlockMode {
    USE,
    LOCK_PRO,
    LOCK_WATCHADVIDEO
}
