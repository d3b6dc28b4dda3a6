package collage.core.model;

import java.util.ArrayList;

/** Receives a loaded catalogue. */
public interface ItemsCallback {
    void onItemsLoaded(ArrayList<CollageItem> items);
}
