package lib.editor.common.event;

import collage.core.model.CollageItem;

/**
 * EventBus event: the download state of item changed (item.downloadState).
 */
public class DownloadStateEvent {
    public CollageItem item;

    public DownloadStateEvent(CollageItem item) {
        this.item = item;
    }
}
