// Stand-in for com.raed.drawingview.brushes.BrushSettings (DrawingView library, not on Maven Central), written
// from the app's calls: the selected brush (index into Brush.PEN..Brush.ERASER), one size (0..1) per brush,
// and the colour.
package com.raed.drawingview.brushes;

public class BrushSettings {
    private final float[] sizes = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
    private int selectedBrush = Brush.PEN;
    private int color = 0xff000000;
    private Runnable onChange;

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrush(int brush) {
        selectedBrush = brush;
        changed();
    }

    /** Size of the selected brush, 0 (thinnest) to 1 (thickest). */
    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    public void setSelectedBrushSize(float size) {
        sizes[selectedBrush] = size;
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    /** Called after every change (one listener: the brush preview). */
    public void setOnChangeListener(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) onChange.run();
    }
}
