package filters;

/**
 * Nodo con tipo di filtro, posizione e dimensioni
 *
 */
public class FilterNode {

    // Posizione e dimensioni del nodo; originY conserva la y iniziale
    public float x,y,width,originY,height;
    public float strength=1.0f;
    public float offset=0.0f;
    // Tipo di filtro del nodo
    public FilterType type;
    /**
     * -1 marks an index that has not been set.
     */
    public   int startIndex=-1;
    public   int endIndex=-1;
    public int mode=0;
    public float scale=1.0f;
    /**
     * The no-argument constructor leaves type null and every position, size and originY at zero.
     */
    public FilterNode() {};
    public FilterNode(FilterType type,float x,float y,float width,float height){
        this.type=type;
        this.x=x;
        this.y=y;
        this.width=width;
        // originY starts equal to y; later changes to y leave it unchanged.
        originY=y;
        this.height=height;

    }


}
