/*
 * Drives the single-photo collage editor under Robolectric, and every test starts from open().
 * open() writes a 60x40 PNG to the cache, starts the editor through its launch helper, and waits
 * until the puzzle view holds one piece and the progress overlay is gone. The tests then tap
 * toolbar buttons and list items, idling the main looper after each so posted work runs. They
 * check the view's aspect ratio, the bitmaps it draws, the focus-tool round trip, the hand-off of
 * a store background and saving. Static fields on PhotoPicker and ImageConfig carry data between
 * screens, so tearDown clears them after each test.
 */
package com.zaltevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.kunicam.activity.AutobgCircleFocusActionActivity;
import com.norvedex.kunicam.activity.PhotoShareActivity;
import com.xiaopo.flying.puzzle.PuzzlePiece;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import editor.overlay.BackgroundItem;
import editor.overlay.ImageItem;
import h.f.share.ImageConfig;
import h.f.share.PhotoPicker;
import collage.core.model.SourceType;

@RunWith(RobolectricTestRunner.class)
public class CollageComposeSingleNewActitivyTest {

    /** Records the bitmaps drawn into it with their matrices. */
    static class RecordingCanvas extends Canvas {
        /**
         * Parallel lists in draw order: index i of bitmaps pairs with index i of matrices, so a
         * test can tell the first draw (background) from the second (photo).
         */
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<Matrix> matrices = new ArrayList<>();

        RecordingCanvas(int width, int height) {
            // Backed by a real bitmap of the given size so the canvas reports those dimensions;
            // bitmaps drawn with a matrix never reach it, because drawBitmap is overridden below.
            super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            bitmaps.add(bitmap);
            // The matrix is copied so the transform is kept as it was at draw time, even if the
            // caller reuses and changes the same instance after the call.
            matrices.add(new Matrix(matrix));
        }
    }

    private ActivityController<CollageComposeSingleNewActitivy> controller;

    @After
    public void tearDown() {
        // Static fields outlive a test in the same JVM; clearing them stops a callback or
        // placeholder bitmap from one test reaching the next.
        PhotoPicker.callback = null;
        ImageConfig.placeholder = null;
    }

    private static void idle() {
        // Advances the paused main looper's clock by 50 ms, running every message due in that
        // window, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times, each round sleeping 10 ms and then running 50 ms of looper time,
        // so work on other threads can finish and its posted results run; the final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A 60x40 photo, opened as the photo picker does in request mode 1213. */
    private CollageComposeSingleNewActitivy open() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        File file = new File(context.getCacheDir(), "single.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // launch starts the editor from the application context; the intent it started is read
        // from the shadow and used to build the real activity, so the test sees the same extras
        // the picker passes.
        CollageComposeSingleNewActitivy.launch(context, null, Uri.fromFile(file).toString());
        Intent intent = shadowOf(context).getNextStartedActivity();
        controller = Robolectric.buildActivity(CollageComposeSingleNewActitivy.class, intent).setup();
        final CollageComposeSingleNewActitivy activity = controller.get();
        // Loading is asynchronous, so both the single piece and the hidden progress overlay are
        // required before a test touches the view.
        waitFor(() -> activity.puzzleView.getAllPiece().size() == 1
                && activity.findViewById(R.id.progressbarcontainer).getVisibility() == View.GONE);
        idle();
        return activity;
    }

    private static void tap(CollageComposeSingleNewActitivy activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
    }

    private static void clickItem(View parent, int recyclerId, int position) {
        RecyclerView list = parent.findViewById(recyclerId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    private static float ratio(View view) {
        // Width over height, e.g. 60 / 40 = 1.5 for the test photo; with float division a zero
        // height gives infinity, or NaN when the width is also zero.
        return view.getWidth() / (float) view.getHeight();
    }

    @Test
    public void photoFromThePickerShowsInItsOwnRatio() throws Exception {
        CollageComposeSingleNewActitivy activity = open();

        PuzzlePiece piece = activity.puzzleView.getAllPiece().get(0);
        assertEquals(60, piece.getBitmap().getWidth());
        // With no ratio chosen the view takes the photo's own shape, 60 / 40 = 1.5; the 0.02
        // tolerance allows for whole-pixel layout sizes.
        assertEquals(1.5f, ratio(activity.puzzleView), 0.02f);
        assertEquals(0, activity.puzzleView.getPiecePaddingDp());
    }

    @Test
    public void recreatedScreenKeepsItsPhoto() throws Exception {
        open();
        final CollageComposeSingleNewActitivy activity = controller.recreate().get();

        assertFalse(activity.isFinishing());
        waitFor(() -> activity.puzzleView.getAllPiece().size() == 1);
    }

    @Test
    public void fitOnFourToFiveWithAColourRendersThePhotoInsideTheBackground() throws Exception {
        CollageComposeSingleNewActitivy activity = open();

        tap(activity, R.id.fit_origin_tv);
        tap(activity, R.id.ratio_tv);
        clickItem(activity.ratioPanel, R.id.ratiolistview, 1); // Ins 4:5
        tap(activity, R.id.background_tv);
        clickItem(activity.backgroundPanel, R.id.colorlistview, 3); // red
        // A longer idle than tap's 50 ms, so the layout changes from the ratio and background
        // choices settle before measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(0.8f, ratio(activity.puzzleView), 0.02f);
        // Rendering at scale 2 must keep the same 0.8 ratio as the view on screen.
        Bitmap picture = activity.puzzleView.renderBitmap(2f);
        assertEquals(0.8f, picture.getWidth() / (float) picture.getHeight(), 0.02f);

        int w = activity.puzzleView.getWidth(), h = activity.puzzleView.getHeight();
        RecordingCanvas canvas = new RecordingCanvas(w, h);
        activity.puzzleView.draw(canvas);
        // Exactly two matrix draws are expected: the background first, then the photo.
        assertEquals(2, canvas.bitmaps.size());
        Bitmap background = canvas.bitmaps.get(0);
        // The background bitmap's corner pixel must match the colour at list position 3.
        assertEquals(0xFFF44336, background.getPixel(0, 0));
        RectF covered = new RectF(0, 0, background.getWidth(), background.getHeight());
        canvas.matrices.get(0).mapRect(covered);
        // The background's own bounds, mapped through its matrix, must cover the whole view, so
        // the colour fills it.
        assertTrue(covered.contains(0, 0, w, h));
        RectF photo = new RectF(0, 0, 60, 40);
        canvas.matrices.get(1).mapRect(photo);
        // The photo's 60x40 bounds, mapped through its matrix, must lie inside the view inset by
        // one pixel, so in fit mode the photo sits within the background and is not cut at the
        // edges.
        assertTrue(new RectF(1, 1, w - 1, h - 1).contains(photo));
    }

    @Test
    public void focusToolResultReplacesThePhoto() throws Exception {
        final CollageComposeSingleNewActitivy activity = open();

        tap(activity, R.id.circle_focus_tv);
        // The focus tool starts its screen for a result with request code 1599 and passes the
        // current 60-wide photo through ImageConfig.placeholder.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AutobgCircleFocusActionActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1599, request.requestCode);
        assertEquals(60, ImageConfig.placeholder.getWidth());

        // the focus screen hands its picture back through the placeholder
        ImageConfig.placeholder = Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888);
        // Delivering RESULT_OK for the original request makes the editor read the new 30x50
        // placeholder, swap it into its single piece and clear the field.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> activity.puzzleView.getAllPiece().get(0).getBitmap().getHeight() == 50);

        assertNull(ImageConfig.placeholder);
        assertEquals(1, activity.puzzleView.getAllPiece().size());
    }

    @Test
    public void storeBackgroundChosenWhileOpenOpensTheBackgroundPanelWithIt() throws Exception {
        CollageComposeSingleNewActitivy activity = open();
        BackgroundItem pack = new BackgroundItem();
        pack.key = "pack";
        for (String colour : new String[]{"#112233", "#445566"}) {
            ImageItem item = ImageItem.create(colour, null, SourceType.ASSET, Color.parseColor(colour));
            item.title = colour;
            pack.items.add(item);
        }

        // The pack waits in PhotoPicker.callback; pausing and resuming the open editor makes it
        // take the pack up, and the wait checks that the callback is cleared once it has been
        // used.
        PhotoPicker.launchPicker(pack); // the store's "use" with the editor open
        controller.pause().resume();
        waitFor(() -> PhotoPicker.callback == null);

        assertEquals(View.VISIBLE, activity.backgroundPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.backgroundPanel.findViewById(R.id.link_item_container).getVisibility());
        RecyclerView items = activity.backgroundPanel.findViewById(R.id.link_item_recylerview);
        // Two items, one for each colour added to the pack above.
        assertEquals(2, items.getAdapter().getItemCount());
    }

    @Test
    public void saveWritesAFileAndOpensTheShareScreen() throws Exception {
        CollageComposeSingleNewActitivy activity = open();
        ViewGroup navTop = activity.findViewById(R.id.nav_top);
        // The second child of the top bar is the save control.
        navTop.getChildAt(1).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the saved file's URI string in this extra, and its path is checked
        // on disk.
        File saved = new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        assertTrue(saved.exists());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decoding only the bounds reads the size without allocating pixels; the saved image must
        // keep the photo's 1.5 ratio.
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertEquals(1.5f, bounds.outWidth / (float) bounds.outHeight, 0.02f);
    }
}
