package collage.core.model;

/** Progress of an item's download. */
public enum DownloadState {
    Download_Start,
    Download_Progress,
    Download_Success,
    Download_Failed
}
