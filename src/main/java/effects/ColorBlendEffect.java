/*
 * Emits a pixblend command that mixes the image with one settable color, passing each RGB channel
 * as a 0–1 fraction; alpha is ignored, and when disabled is set it returns an empty string.
 */
package effects;

import android.graphics.Color;

import filters.base.BaseFilterInfo;
import filters.FilterType;

/**
 * effetto di fusione con un colore impostabile
 */

public class ColorBlendEffect extends BaseFilterInfo  {


    /**
     * Starts at 0, so until setColor is called the channels come out as 0.0 0.0 0.0.
     */
    private int color;
    public boolean disabled=false;


    public ColorBlendEffect() {
        super();
        filterType = FilterType.ColorBlend;
    }
    public void setColor(int color){
        this.color=color;
    }


    @Override
    public String getFilterString() {
        if(disabled)return "";
        // For example, color 0xFFFF8000 gives " @pixblend color 1.0 0.5019608 0.0 1 80".
        return " @pixblend color "+redComponent()+" "+greenComponent()+" "+blueComponent()+" 1 80"  ;
    }


    public float blueComponent() {
        return ( Color.blue(color))/ 255.0f;
    }

    public float greenComponent() {
        return (Color.green(color))/ 255.0f;
    }

    public float redComponent() {
        return ( Color.red(color))/ 255.0f;
    }

    public int getColor() {
        return color;
    }

}
