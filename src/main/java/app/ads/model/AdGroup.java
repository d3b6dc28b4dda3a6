/*
 * One ad group as read by Gson: a list of AdItem entries and a separate count, which nothing here
 * compares with the list's size.
 */
package app.ads.model;

import java.util.ArrayList;

public class AdGroup {
    private ArrayList<AdItem> items;
    private int count;

    public ArrayList<AdItem> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public void setItems(ArrayList<AdItem> items) {
        this.items = items;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
