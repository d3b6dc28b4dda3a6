/*
 * Drives the collage editor opened with three generated PNGs, as the picker hands them over. Each
 * test waits until the three pieces are loaded and the progress view is gone. It then works the
 * screen through its lists, slider, touch events, buttons and activity results. Results are read
 * from the puzzle view's pieces, from the static default layout through reflection, from the share
 * intent and from what views draw into a recording canvas. The activity is destroyed after each
 * test.
 */
package com.zaltevan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autoblur.neon.emoji.background.changer.R;
import com.norvedex.kunicam.activity.PhotoShareActivity;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzlePiece;
import com.xiaopo.flying.puzzle.layout.PuzzleLayouts;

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
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.editor.model.TemplateInfo;
import collage.core.model.SourceType;
import collage.editor.data.DataManager;
import h.f.share.ImageConfig;

@RunWith(RobolectricTestRunner.class)
public class CollageComposeActitivyTest {

    /** Records the bitmaps and paths drawn into it. */
    static class RecordingCanvas extends Canvas {
        /**
         * bitmaps and matrices grow together, so index i pairs a bitmap with the matrix it was
         * drawn with.
         */
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<Matrix> matrices = new ArrayList<>();
        final List<Paint> pathPaints = new ArrayList<>();

        /**
         * Backed by a real bitmap so the canvas reports the given width and height.
         */
        RecordingCanvas(int width, int height) {
            super(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        /**
         * Records instead of drawing, and only this drawBitmap overload is captured; the matrix is
         * copied because the caller may change its own afterwards.
         */
        @Override
        public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
            bitmaps.add(bitmap);
            matrices.add(new Matrix(matrix));
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            // The paint is copied so its colour reads as it was at drawing time.
            pathPaints.add(new Paint(paint));
        }
    }

    private ActivityController<CollageComposeActitivy> controller;

    /** Closing the screen clears the layout it keeps in a static field. */
    @After
    public void close() {
        controller.destroy();
    }

    private static void idle() {
        // Advances the main looper by 50 ms, running whatever is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 300 times, each time sleeping 10 ms of real time for background threads
        // and idling 50 ms of looper time; the final assert fails if the condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A PNG of the given size; the pieces are told apart by their sizes. */
    private static File photo(String name, int width, int height) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return png(new File(context.getCacheDir(), name + ".png"), width, height);
    }

    private static File png(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Each photo has a distinct width and height, so the size of piece i's bitmap shows that it
     * came from photo i.
     */
    private static final int[][] SIZES = {{60, 40}, {50, 50}, {40, 60}};

    /** The screen as the collage picker opens it, with three photos, once the pieces are in. */
    private CollageComposeActitivy open() throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            uris.add(Uri.fromFile(photo("photo" + i, SIZES[i][0], SIZES[i][1])).toString());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageComposeActitivy.class)
                .putStringArrayListExtra("SelectedImageUriStrings", uris);
        controller = Robolectric.buildActivity(CollageComposeActitivy.class, intent).setup();
        final CollageComposeActitivy activity = controller.get();
        // Waits both for the three pieces and for the hidden progress overlay, then idles once
        // more for work posted after loading.
        waitFor(() -> activity.puzzleView.getAllPiece().size() == 3
                && activity.findViewById(R.id.progressbarcontainer).getVisibility() == View.GONE);
        idle();
        return activity;
    }

    private static String layoutKey() throws Exception {
        // defaultLayout is a private static field, so it is read by reflection with get(null).
        Field field = CollageComposeActitivy.class.getDeclaredField("defaultLayout");
        field.setAccessible(true);
        return ((PuzzleLayout) field.get(null)).key();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at (x, y) with no meta state; it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void clickItem(View parent, int recyclerId, int position) {
        RecyclerView list = parent.findViewById(recyclerId);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the item was not laid out, which fails here rather than with a
        // NullPointerException.
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    /** Closes the open panel with its confirm button, then taps a bottom-bar button. */
    private static void closePanelAndTap(CollageComposeActitivy activity, int buttonId) {
        activity.refresh();
        idle();
        activity.findViewById(buttonId).performClick();
        idle();
    }

    private static RecordingCanvas drawPuzzle(CollageComposeActitivy activity) {
        // Sized like the puzzle view, so the recorded matrices map into view coordinates.
        RecordingCanvas canvas = new RecordingCanvas(activity.puzzleView.getWidth(), activity.puzzleView.getHeight());
        activity.puzzleView.draw(canvas);
        return canvas;
    }

    @Test
    public void threePhotosOpenInTheFirstThreePieceLayout() throws Exception {
        CollageComposeActitivy activity = open();

        // The editor starts on the first three-piece layout.
        assertEquals(PuzzleLayouts.getLayouts(3).get(0).key(), layoutKey());
        ArrayList<PuzzlePiece> pieces = activity.puzzleView.getAllPiece();
        for (int i = 0; i < 3; i++) {
            assertEquals(i, pieces.get(i).getIndex());
            assertEquals(SIZES[i][0], pieces.get(i).getBitmap().getWidth());
            assertEquals(SIZES[i][1], pieces.get(i).getBitmap().getHeight());
        }
        // Three recorded bitmap draws, one per piece, against four once a background colour is
        // set.
        assertEquals(3, drawPuzzle(activity).bitmaps.size());
    }

    @Test
    public void recreatedScreenKeepsItsPhotos() throws Exception {
        open();
        // recreate destroys and rebuilds the activity; the new one must stay open and load the
        // three photos again.
        final CollageComposeActitivy activity = controller.recreate().get();

        assertFalse(activity.isFinishing());
        waitFor(() -> activity.puzzleView.getAllPiece().size() == 3);
    }

    @Test
    public void anotherLayoutKeepsThePhotos() throws Exception {
        CollageComposeActitivy activity = open();
        ArrayList<PuzzlePiece> before = activity.puzzleView.getAllPiece();

        // the grid panel is open on start; its frame list offers the three-piece layouts
        clickItem(activity.collageHandleView, R.id.framelistview, 1);

        assertEquals(PuzzleLayouts.getLayouts(3).get(1).key(), layoutKey());
        ArrayList<PuzzlePiece> after = activity.puzzleView.getAllPiece();
        assertEquals(3, after.size());
        for (int i = 0; i < 3; i++) {
            // The same Bitmap objects move to the new layout, so nothing is decoded again.
            assertSame(before.get(i).getBitmap(), after.get(i).getBitmap());
        }
    }

    @Test
    public void borderSliderWidensThePadding() throws Exception {
        CollageComposeActitivy activity = open();
        // mapRadius(1f) gives the scale of the first drawn bitmap's matrix.
        float scaleBefore = drawPuzzle(activity).matrices.get(0).mapRadius(1f);

        // Title 1 opens the panel whose slider is used below.
        clickItem(activity.collageHandleView, R.id.titlerecylerview, 1);
        View seekBar = activity.collageHandleView.findViewById(R.id.slider_space).findViewById(R.id.seekbar);
        // Touching down and up at the seek bar's right end sets it to its maximum.
        touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth(), seekBar.getHeight() / 2f);
        touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth(), seekBar.getHeight() / 2f);

        // the slider's end is 40 dp of padding on each side of a piece, so the photos are drawn smaller
        assertEquals(40, activity.puzzleView.getPiecePaddingDp());
        assertTrue(drawPuzzle(activity).matrices.get(0).mapRadius(1f) < scaleBefore);
    }

    @Test
    public void backgroundColourFillsTheBackground() throws Exception {
        CollageComposeActitivy activity = open();

        // Title 2 opens the colour list, and colour 3 is picked from it.
        clickItem(activity.collageHandleView, R.id.titlerecylerview, 2);
        clickItem(activity.collageHandleView, R.id.colorlistview, 3);

        RecordingCanvas canvas = drawPuzzle(activity);
        Bitmap background = canvas.bitmaps.get(0);
        // The first drawn bitmap is the background, filled with the chosen colour 0xFFF44336.
        assertEquals(0xFFF44336, background.getPixel(0, 0));
        RectF covered = new RectF(0, 0, background.getWidth(), background.getHeight());
        // The background's bounds, mapped through its matrix, must cover the whole view.
        canvas.matrices.get(0).mapRect(covered);
        assertTrue(covered.contains(0, 0, activity.puzzleView.getWidth(), activity.puzzleView.getHeight()));
        // The background plus the three pieces.
        assertEquals(4, canvas.bitmaps.size());
    }

    @Test
    public void stickerAndTextAreDrawnIntoTheSavedPicture() throws Exception {
        CollageComposeActitivy activity = open();
        // a sticker of a downloaded pack, as the sticker panel hands it over
        png(new File(DataManager.getInstance().storage, "sticker.png"), 30, 30);
        TemplateInfo info = new TemplateInfo();
        info.sourceType = SourceType.NETWORK;
        info.path = "sticker.png";

        closePanelAndTap(activity, R.id.sticker_tv);
        // Adds the sticker at position 0; the text panel opened next must leave a text layer
        // selected.
        activity.onTiezhiClick(info, 0);
        closePanelAndTap(activity, R.id.text_tv);
        assertNotNull(activity.handleView.getSelectedTextLayer());

        int w = activity.puzzleView.getWidth(), h = activity.puzzleView.getHeight();
        RecordingCanvas canvas = new RecordingCanvas(w * 2, h * 2);
        // Draws the layers at twice the collage's scale, as they are drawn into the saved picture.
        activity.handleView.drawTo(canvas, 2f);

        assertEquals(2, canvas.bitmaps.size());
        // The sticker is drawn first, at its own 30-pixel width.
        assertEquals(30, canvas.bitmaps.get(0).getWidth());
        // placed in the middle of the collage, so in the middle of the twice-as-large picture
        float[] centre = {15, 15};
        canvas.matrices.get(0).mapPoints(centre);
        // Its centre (15, 15) must land on (w, h), the middle of the 2w by 2h canvas, within one
        // pixel.
        assertEquals(w, centre[0], 1f);
        assertEquals(h, centre[1], 1f);
    }

    @Test
    public void penStrokeIsDrawnIntoTheSavedPictureUntilUndone() throws Exception {
        CollageComposeActitivy activity = open();
        closePanelAndTap(activity, R.id.draw_tv);
        View drawingView = activity.drawingView;
        // Down, move and up make one stroke.
        touch(drawingView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drawingView, MotionEvent.ACTION_MOVE, 40, 30);
        touch(drawingView, MotionEvent.ACTION_UP, 60, 50);

        RecordingCanvas canvas = new RecordingCanvas(drawingView.getWidth() * 2, drawingView.getHeight() * 2);
        activity.drawingView.drawOn(canvas);
        assertEquals(1, canvas.pathPaints.size());
        // The stroke is drawn as one path in the default white.
        assertEquals(0xFFFFFFFF, canvas.pathPaints.get(0).getColor());

        // Undo removes the stroke, so nothing is drawn afterwards.
        activity.drawToolbar.findViewById(R.id.undo).performClick();
        RecordingCanvas undone = new RecordingCanvas(drawingView.getWidth() * 2, drawingView.getHeight() * 2);
        activity.drawingView.drawOn(undone);
        assertEquals(0, undone.pathPaints.size());
    }

    @Test
    public void photoFromThePickerReplacesTheSelectedPiece() throws Exception {
        final CollageComposeActitivy activity = open();
        // A tap near the top-left corner selects the piece there; its index is read rather than
        // assumed.
        touch(activity.puzzleView, MotionEvent.ACTION_DOWN, 5, 5);
        touch(activity.puzzleView, MotionEvent.ACTION_UP, 5, 5);
        final int index = activity.puzzleView.getHandlingPiece().getIndex();

        activity.findViewById(R.id.btn_choosephoto).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The editor asks for the replacement photo with request code 1243.
        assertEquals(1243, request.requestCode);

        Intent picked = new Intent().setData(Uri.fromFile(photo("picked", 30, 70)));
        // Delivers the picked file's URI as the result data for that request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked);
        // No original photo has a height of 70, so this height shows the new bitmap is in.
        waitFor(() -> activity.puzzleView.getAllPiece().get(index).getBitmap().getHeight() == 70);

        ArrayList<PuzzlePiece> pieces = activity.puzzleView.getAllPiece();
        for (int i = 0; i < 3; i++) {
            if (i != index) {
                // The other pieces keep their original photos.
                assertEquals(SIZES[i][1], pieces.get(i).getBitmap().getHeight());
            }
        }
    }

    @Test
    public void saveWritesTheScaledPictureAndOpensTheShareScreen() throws Exception {
        CollageComposeActitivy activity = open();
        ViewGroup navTop = activity.findViewById(R.id.nav_top);
        // The second child of the top bar saves the collage.
        navTop.getChildAt(1).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the saved file as a URI string, and its path is the file.
        File saved = new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the image's size, without decoding its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);

        int w = activity.puzzleView.getWidth(), h = activity.puzzleView.getHeight();
        float max = ImageConfig.getMaxImageSize(activity);
        // The saved size is the view scaled until its larger ratio reaches the maximum: a 480 by
        // 800 view with a maximum of 1600 gives scale min(3.33, 2) = 2 and a 960 by 1600 picture.
        float scale = Math.min(max / w, max / h);
        assertEquals(Math.round(w * scale), bounds.outWidth);
        assertEquals(Math.round(h * scale), bounds.outHeight);
    }
}
