/*
 * Drives the filter panel inside a CurrentActivity with clicks and touch events, and checks what
 * reaches the shared FilterConfig and the native renderer. The host delegate returns that config
 * as the active effect. Each time preview mode is turned on, the host counts a render and runs the
 * config's command on the photo, and CGENativeLibrary.getLastConfig then shows the last command
 * rendered. Tests switch tabs by title with selectTitleByName and idle the main looper after each
 * step so that posted layout and click work runs.
 */
package collage.filterpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.view.TwoLineSeekBar;
import com.zaltevan.view.collageadjustview.view.adjustcontainer.AdjustItemView;
import com.zaltevan.view.collageadjustview.view.adjustcontainer.FilterDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;

import app.filter.config.FilterConfig;
import filter.FilterProvider;
import filters.FilterType;
import filters.base.BaseFilterInfo;
import lib.packs.PackRegistry;

/**
 * The filter panel in a plain activity, with a host that re-renders its photo through the
 * renderer stand-in whenever the panel asks for a preview, as the editors do.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterPanelViewTest {

    /**
     * The same object is the panel's active effect and the source of the host's render command, so
     * panel edits show up in both.
     */
    private final FilterConfig config = new FilterConfig();
    private final Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    /**
     * Counts previews turned on, so 0 means nothing was rendered.
     */
    private int renders;
    private FilterPanelView panel;

    private final FilterDelegate host = new FilterDelegate() {
        public FilterConfig getActiveEffect() { return config; }
        public ArrayList<FilterConfig> getEffectList() { return null; }
        public Object getFilterTarget() { return null; }
        public void setPreviewMode(boolean on) {
            if (on) {
                // Only turning the preview on counts and renders; turning it off leaves the photo
                // as it is.
                renders++;
                CGENativeLibrary.cgeFilterImage_MultipleEffectsWriteBack(photo, config.buildConfigWithFace(), 1f);
            }
        }
        public void setFilterText(String text, boolean visible) { }
        public void setFilterCallback(BaseFilterInfo info) { }
        public void refresh() { }
    };

    @Before
    public void setUp() {
        PackRegistry.setCallback(new FilterProvider());
        CurrentActivity activity = Robolectric.buildActivity(CurrentActivity.class).setup().get();
        panel = new FilterPanelView(activity);
        panel.setListener(host);
        // Setting the panel as content lets it be laid out, which the list view holders and the
        // seek bar width depend on.
        activity.setContentView(panel);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the LUT tab and clicks the item at position. Its view holder exists only after idling
     * has laid out the list.
     */
    private void tapLookupItem(int position) {
        panel.selectTitleByName(panel.getResources().getString(R.string.filter_new));
        idle();
        RecyclerView list = panel.findViewById(R.id.lookupfilterlistview);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Opens the adjust tab and clicks the button with the given id, which shows that adjustment's
     * controls.
     */
    private void openAdjust(int buttonId) {
        panel.selectTitleByName(panel.getResources().getString(R.string.edit_new));
        idle();
        panel.findViewById(buttonId).performClick();
        idle();
    }

    /** Presses at the middle of the bar, drags to a quarter and releases at three quarters. */
    private static float dragAndRelease(TwoLineSeekBar bar) {
        int w = bar.getWidth();
        // A zero width means the bar was never laid out, and the touch coordinates would mean
        // nothing.
        assertTrue(w > 0);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 4f, 1, 0));
        // The release point differs from the last move, so the value returned is the one the bar
        // kept after release.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, 1, 0));
        return bar.getValue();
    }

    @Test
    public void choosingALutWritesItsTextureAndRendersIt() {
        tapLookupItem(0);

        // The first LUT item is lut_warm.png. Choosing it stores the name and renders exactly
        // once.
        assertEquals("lut_warm.png", config.getLutName());
        assertEquals(1, renders);
        assertTrue(CGENativeLibrary.getLastConfig().contains("@adjust newlut lut_warm.png"));
    }

    @Test
    public void tappingTheFree3dItemTurnsItOnAndRendersIt() {
        panel.selectTitleByName(panel.getResources().getString(R.string.THREE_D));
        idle();
        // Opens the 3D tab and taps its first item.
        RecyclerView list = panel.findViewById(R.id.threedlistview2);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        assertEquals(1, renders);
        assertTrue(CGENativeLibrary.getLastConfig().contains("@adjust chromaticabberation 5 0.5"));
    }

    @Test
    public void releasedBrightnessIsKeptAndRendered() {
        openAdjust(R.id.brightness_tv);
        View normal = panel.findViewById(R.id.normalAdjustView);
        TwoLineSeekBar bar = normal.findViewById(R.id.filterSeekBar);

        float released = dragAndRelease(bar);

        assertTrue(released > 0);
        // The released value is stored as the brightness parameter's originY and appears unchanged
        // in the rendered command.
        assertEquals(released, config.getParam(FilterType.BRIGHTNESS).originY, 0f);
        assertTrue(CGENativeLibrary.getLastConfig().contains("@adjust brightness " + released));
    }

    @Test
    public void releasedHsvValueIsRendered() {
        openAdjust(R.id.HSV_tv);
        // The red row inside the HSV adjust view.
        AdjustItemView red = panel.findViewById(R.id.hsvAdjustView).findViewById(R.id.redAdjustView);

        float released = dragAndRelease(red.seekBar);

        assertTrue(released > 0);
        // The trailing space shows that the released value is the first hsv value, followed by the
        // others.
        assertTrue(CGENativeLibrary.getLastConfig().contains("@adjust hsv " + released + " "));
    }

    @Test
    public void lockedFilterOpensTheWatchAdDialogAndLeavesTheConfig() {
        String lutBefore = config.getLutName();

        // Item 1 is locked, so the tap opens a dialog and neither the LUT name nor the render
        // count changes.
        tapLookupItem(1);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(lutBefore, config.getLutName());
        assertEquals(0, renders);
    }
}
