// Stand-in for com.xiaopo.flying.puzzle.layout.PuzzleLayouts (puzzle library, not on Maven Central), written
// from the app's calls: the layouts offered for a number of photos (1 to 9).
package com.xiaopo.flying.puzzle.layout;

import android.graphics.RectF;

import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class PuzzleLayouts {
    /** One-photo layouts: full, inset, polaroid, wide band, tall band. */
    private static final float[][] ONE = {
            {0, 0, 1, 1}, {0.1f, 0.1f, 0.9f, 0.9f}, {0.08f, 0.06f, 0.92f, 0.78f}, {0, 0.2f, 1, 0.8f}, {0.2f, 0, 0.8f, 1}};

    /**
     * For two or more photos: the photos are split into up to three rows (or columns) of one to three
     * photos each, every split in both directions, without repeats. Two-row splits come first.
     */
    public static ArrayList<PuzzleLayout> getLayouts(int count) {
        ArrayList<PuzzleLayout> layouts = new ArrayList<>();
        if (count == 1) {
            for (float[] a : ONE) layouts.add(new PuzzleLayout(new RectF(a[0], a[1], a[2], a[3])));
            return layouts;
        }
        List<int[]> splits = new ArrayList<>();
        split(count, new int[0], splits);
        Collections.sort(splits, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return Math.abs(a.length - 2) - Math.abs(b.length - 2);
            }
        });
        LinkedHashMap<String, PuzzleLayout> unique = new LinkedHashMap<>();
        for (boolean rows : new boolean[]{true, false}) {
            for (int[] s : splits) {
                PuzzleLayout layout = build(s, rows);
                if (!unique.containsKey(layout.key())) unique.put(layout.key(), layout);
            }
        }
        layouts.addAll(unique.values());
        return layouts;
    }

    private static void split(int left, int[] parts, List<int[]> out) {
        if (left == 0) {
            out.add(parts);
            return;
        }
        if (parts.length == 3) return;
        for (int p = 1; p <= Math.min(3, left); p++) {
            int[] next = java.util.Arrays.copyOf(parts, parts.length + 1);
            next[parts.length] = p;
            split(left - p, next, out);
        }
    }

    /** rows: band i is a row split into s[i] equal cells; otherwise band i is a column. */
    private static PuzzleLayout build(int[] s, boolean rows) {
        ArrayList<RectF> areas = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            float b0 = i / (float) s.length, b1 = (i + 1) / (float) s.length;
            for (int j = 0; j < s[i]; j++) {
                float c0 = j / (float) s[i], c1 = (j + 1) / (float) s[i];
                areas.add(rows ? new RectF(c0, b0, c1, b1) : new RectF(b0, c0, b1, c1));
            }
        }
        return new PuzzleLayout(areas.toArray(new RectF[0]));
    }
}
