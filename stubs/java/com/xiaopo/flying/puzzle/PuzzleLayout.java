// Stand-in for com.xiaopo.flying.puzzle.PuzzleLayout (puzzle library, not on Maven Central), written from the
// app's calls: a collage layout is a list of rectangular areas given as fractions (0..1) of the collage box.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.Arrays;

public class PuzzleLayout {
    private final RectF[] areas;

    public PuzzleLayout(RectF... areas) {
        this.areas = new RectF[areas.length];
        for (int i = 0; i < areas.length; i++) this.areas[i] = new RectF(areas[i]);
    }

    /** A new layout object with the same areas. */
    public static PuzzleLayout copy(PuzzleLayout layout) {
        return new PuzzleLayout(layout.areas);
    }

    public int getAreaCount() {
        return areas.length;
    }

    /** Area i in fractions of the collage box. */
    RectF getArea(int i) {
        return new RectF(areas[i]);
    }

    /** Same string for two layouts with the same set of areas, in any order. */
    public String key() {
        String[] s = new String[areas.length];
        for (int i = 0; i < areas.length; i++) {
            RectF a = areas[i];
            s[i] = Math.round(a.left * 1000) + "," + Math.round(a.top * 1000) + ","
                    + Math.round(a.right * 1000) + "," + Math.round(a.bottom * 1000);
        }
        Arrays.sort(s);
        return Arrays.toString(s);
    }
}
