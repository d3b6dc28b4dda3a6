/*
 * One ad entry as parsed by Gson; only id can be changed after parsing.
 */
package app.ads.model;

public class AdItem  {
    private String link;
    private String image;
    private String id;
    /**
     * Gson builds AdItem through its no-argument constructor, so an entry without weight keeps
     * 100.
     */
    private int weight=100;

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }

    public void setId(String id) {
        this.id = id;
    }
}
