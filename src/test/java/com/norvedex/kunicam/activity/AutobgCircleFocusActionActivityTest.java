/*
 * Runs the circle-focus blur screen end to end. The picture is handed in through
 * ImageConfig.placeholder, then blurred and composed so that the area inside a focus circle, or a
 * band in band mode, stays sharp. Tests move the circle and change the blur strength with touch
 * events, capture the composed image from the FocusImageView and compare its pixels against the
 * source. The last two tests check what the done button does when the screen is started normally
 * and when it is started for a result. Blurring, capturing and saving finish asynchronously, so
 * waitFor alternates real sleeps with advancing the main looper.
 */
package com.norvedex.kunicam.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.autoblur.neon.emoji.background.changer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import gpu.focus.FocusImageView;
import h.f.share.ImageConfig;

@RunWith(RobolectricTestRunner.class)
public class AutobgCircleFocusActionActivityTest {
    /**
     * Width and height of the checker picture, which the pixel mapping below also relies on.
     */
    private static final int SIZE = 120;

    @After
    public void clearPlaceholder() {
        // The placeholder is static, and the for-result test leaves a picture in it.
        ImageConfig.placeholder = null;
    }

    /** 2 px red and blue squares, so any blur changes every pixel. */
    private static Bitmap checker() {
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                pixels[y * SIZE + x] = (x / 2 + y / 2) % 2 == 0 ? 0xFFFF0000 : 0xFF0000FF;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 rounds, each sleeping 10 ms and advancing the looper by 50 ms, then
        // asserts the condition.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the screen with the picture handed over and waits for the first blur and layout. */
    private static AutobgCircleFocusActionActivity open(Bitmap source) throws InterruptedException {
        ImageConfig.placeholder = source;
        final AutobgCircleFocusActionActivity activity =
                Robolectric.buildActivity(AutobgCircleFocusActionActivity.class).setup().get();
        // Index 2 of the circle is its radius, so a positive value means the view has placed the
        // circle.
        waitFor(() -> activity.circleFilter.getBlurBitmap() != null && activity.focusView.getCircle()[2] > 0);
        // An extra second lets work posted after the first blur finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now. It is recycled after
        // dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static FocusImageView imageView(Activity activity) {
        // Returns the first FocusImageView among the container's children, or null if none is
        // there.
        ViewGroup container = activity.findViewById(R.id.imagehandlecontainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof FocusImageView) {
                return (FocusImageView) container.getChildAt(i);
            }
        }
        return null;
    }

    private static Bitmap capture(Activity activity) throws InterruptedException {
        final AtomicReference<Bitmap> captured = new AtomicReference<>();
        // The capture is returned through a callback, so the bitmap is awaited.
        imageView(activity).capture(captured::set);
        waitFor(() -> captured.get() != null);
        return captured.get();
    }

    @Test
    public void movedCircleStaysSharpAndCornersBlurAtStrengthFive() throws Exception {
        Bitmap source = checker();
        final AutobgCircleFocusActionActivity activity = open(source);

        // Drag the circle one and a half radii to the right.
        float[] circle = activity.focusView.getCircle();
        // For example, a centre at x 60 with radius 20 moves to x 90.
        float toX = circle[0] + circle[2] * 1.5f;
        touch(activity.focusView, MotionEvent.ACTION_DOWN, circle[0], circle[1]);
        touch(activity.focusView, MotionEvent.ACTION_MOVE, toX, circle[1]);
        touch(activity.focusView, MotionEvent.ACTION_UP, toX, circle[1]);

        // A tap a third along the strength bar (0..15) sets 5 and blurs again.
        final Bitmap firstBlur = activity.blurredBitmap;
        View bar = activity.blurSeekBar;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 3f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 3f, bar.getHeight() / 2f);
        // A third of the 0 to 15 range is exactly 5.
        assertEquals(5, activity.blurSeekBar.getValue(), 0);
        waitFor(() -> activity.blurredBitmap != firstBlur);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Bitmap result = capture(activity);

        // The circle's new centre, from view to picture pixels (centre crop).
        FocusImageView view = imageView(activity);
        // Centre crop uses the larger ratio so the picture covers the view. For example, a 240 x
        // 360 view gives scale 3 and an x offset of (240 - 360) / 2 = -60, so toX 150 maps to (150
        // + 60) / 3 = 70.
        float scale = Math.max((float) view.getWidth() / SIZE, (float) view.getHeight() / SIZE);
        int cx = (int) ((toX - (view.getWidth() - SIZE * scale) / 2) / scale);
        int cy = (int) ((circle[1] - (view.getHeight() - SIZE * scale) / 2) / scale);
        // The 9 x 9 block around the new centre must equal the source, which means it was left
        // unblurred.
        for (int y = cy - 4; y <= cy + 4; y++) {
            for (int x = cx - 4; x <= cx + 4; x++) {
                assertEquals(source.getPixel(x, y), result.getPixel(x, y));
            }
        }
        // Both left corners lie far from the circle after it moved right, so they must differ from
        // the source.
        assertNotEquals(source.getPixel(0, 0), result.getPixel(0, 0));
        assertNotEquals(source.getPixel(0, SIZE - 1), result.getPixel(0, SIZE - 1));
    }

    @Test
    public void bandModeKeepsTheMiddleRowSharp() throws Exception {
        Bitmap source = checker();
        AutobgCircleFocusActionActivity activity = open(source);

        // Switches to band mode, in which the middle row is checked as sharp.
        activity.findViewById(R.id.linearbutton).performClick();
        Bitmap result = capture(activity);

        for (int x = 0; x < SIZE; x++) {
            // Row SIZE / 2 = 60 matches the source along its whole width, and every pixel of row 0
            // differs.
            assertEquals(source.getPixel(x, SIZE / 2), result.getPixel(x, SIZE / 2));
            assertNotEquals(source.getPixel(x, 0), result.getPixel(x, 0));
        }
    }

    @Test
    public void doneSavesAndOpensTheShareScreen() throws Exception {
        final AutobgCircleFocusActionActivity activity = open(checker());

        activity.findViewById(R.id.filterconpletebutton).performClick();
        // Saving finishes asynchronously, so the test waits until an activity has been started.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), share.getComponent().getClassName());
        // The extra holds a URI string, and its path names the saved file, which must not be
        // empty.
        File saved = new File(Uri.parse(share.getStringExtra("PhotoShareActivity_ToShareImageUri")).getPath());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void startedForResultDoneHandsThePictureBack() throws Exception {
        final AutobgCircleFocusActionActivity activity = open(checker());
        // Giving the activity a calling activity makes it behave as if it was started for a
        // result.
        shadowOf(activity).setCallingActivity(new ComponentName(activity, "editor.Caller"));

        activity.findViewById(R.id.filterconpletebutton).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is the composed picture at full SIZE width, left in the placeholder, and no
        // share screen was started.
        assertNotNull(ImageConfig.placeholder);
        assertEquals(SIZE, ImageConfig.placeholder.getWidth());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
