package lib.editor.common.event;

/**
 * EventBus event: the lists of packs should be redrawn, e.g. after a pack was downloaded.
 */
public class ListRefreshEvent {
}
