package collage.core.model;

import java.util.ArrayList;

/** A pack of items (a catalogue entry): its sub-items, icon and preview. */
public class CollageItem extends CollageItemBase {

    public ArrayList<CollageItemBase> items = new ArrayList<>();
    public int lockCount;
    public String icon;
    public String imagePath;
    public String infoName;
}
