/*
 * Exercises the store against a local OssStandInServer that serves a temp copy of its bucket, with
 * the OSS endpoint and keys set as system properties. Before each test, the singletons that cache
 * the client and the catalogues are cleared, so the catalogues load fresh from that server. The
 * store is then opened from the home screen, or with a tab index. shownList finds the current
 * pager page and waits until its list has the expected rows laid out. The tests drive pack
 * download, the watch-ad dialog, the font tab, the use of a background pack that hands it to the
 * editor, and pull-to-refresh.
 */
package com.zaltevan.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.autoblur.neon.emoji.background.changer.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.norvedex.commonlib.util.LockManager;
import com.norvedex.kunicam.activity.MainActivity;
import com.norvedex.kunicam.activity.splashScreenActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.zaltevan.activity.CollageComposeSingleNewActitivy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import app.editor.data.BackgroundManager;
import area.OssClientHolder;
import collage.editor.data.DataManager;
import editor.overlay.BackgroundItem;
import filter.FilterProvider;
import h.f.share.PhotoPicker;
import lib.editor.download.ItemDownloadManager;
import lib.packs.PackRegistry;
import lib.store.manager.FontManager;
import lib.store.manager.TiezhiRepository;
import oss.standin.OssStandInServer;

/** The store, opened from the home screen, on the packs of the OSS stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {
    /**
     * Shared by all tests: started once in startServer and stopped after the last test.
     */
    private static OssStandInServer server;
    /**
     * The sticker catalogue in the copied bucket; the refresh test rewrites it and puts the
     * original text back.
     */
    private static Path stickers;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // a copy of the bucket, so that a test can change a catalogue on the server
        Path root = Files.createTempDirectory("oss");
        Path bucket = Paths.get(OssStandInServer.DEFAULT_ROOT);
        try (Stream<Path> files = Files.walk(bucket)) {
            // skip(1) drops the bucket root, which already exists as root; Files.walk yields each
            // directory before its contents, so every directory is created before files are copied
            // into it.
            for (Path file : (Iterable<Path>) files.skip(1)::iterator) {
                Files.copy(file, root.resolve(bucket.relativize(file).toString()));
            }
        }
        stickers = root.resolve("example-bucket/catalogue/stickers.json");
        server = new OssStandInServer(root.toFile(), 0);
        // The string start returns becomes the endpoint property that the OSS client reads when it
        // is next created.
        System.setProperty("oss.endpoint", server.start());
        System.setProperty("oss.appKey", "standin");
        System.setProperty("oss.appSecret", "standin");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void init() throws Exception {
        // the singletons outlive a test: drop the client made before the endpoint was set and the
        // catalogues other tests loaded
        reset(OssClientHolder.class);
        reset(TiezhiRepository.class);
        reset(BackgroundManager.class);
        reset(FontManager.class);
        // DataManager supplies the storage directory that the download tests check.
        DataManager.init(app);
        PackRegistry.setCallback(new FilterProvider());
        // A pack used in an earlier test must not be picked up by this one.
        PhotoPicker.currentActivity = null;
        PhotoPicker.callback = null;
    }

    private static void reset(Class<?> singleton) throws Exception {
        // Each of these classes keeps its object in a private static field named instance; setting
        // it to null drops the object built in an earlier test.
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 15 s of wall time, running 50 ms of main-looper time each round so results
        // posted from network threads are delivered.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The store as the home screen's store button opens it. */
    private StoreActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.storebutton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
    }

    private static RecyclerView shownList(StoreActivity store, int rows) throws InterruptedException {
        ViewPager pager = store.findViewById(R.id.viewpager);
        // The page is looked up by the pager's current index, so after setCurrentItem the same
        // call finds the newly shown tab.
        StoreFragment page = (StoreFragment) ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem());
        // Requires both the row count and a bound view holder for the last row, so row() can read
        // any position up to rows - 1.
        await(() -> page.recyclerView.getAdapter().getItemCount() == rows
                && page.recyclerView.findViewHolderForAdapterPosition(rows - 1) != null);
        return page.recyclerView;
    }

    private static View row(RecyclerView list, int position, int id) {
        // Idles first so pending rebinds, such as those after a download, reach the row views
        // before one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.titletextview)).getText().toString();
    }

    @Test
    public void homeScreenOpensTheStoreOnTheStickerPacks() throws Exception {
        StoreActivity store = openFromHome();

        // The sticker tab is index 0.
        assertEquals(0, ((ViewPager) store.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = shownList(store, 2);
        assertEquals("Free shapes", title(list, 0));
        assertEquals("3 stickers", ((TextView) row(list, 0, R.id.bodytextview)).getText().toString());
        assertEquals("Video shapes", title(list, 1));
    }

    @Test
    public void freePackButtonDownloadsThePackThenReadsUse() throws Exception {
        RecyclerView list = shownList(openFromHome(), 2);
        // A pack not yet downloaded shows the new marker.
        assertEquals(View.VISIBLE, row(list, 0, R.id.newimageview).getVisibility());

        // On the free pack the row button starts the download; completion is checked by the pack's
        // key.
        row(list, 0, R.id.watchadhandlebutton).performClick();
        await(() -> ItemDownloadManager.getInstance().isDownloaded("sticker_free_shapes"));

        // The pack's files are unpacked under the storage directory, in a folder named after its
        // key.
        assertTrue(new File(DataManager.getInstance().storage, "sticker_free_shapes/circle.png").exists());
        // After the download the row shows the normaltextview label and hides the new marker.
        assertEquals(View.VISIBLE, row(list, 0, R.id.normaltextview).getVisibility());
        assertEquals(View.GONE, row(list, 0, R.id.newimageview).getVisibility());
    }

    @Test
    public void lockedPackOpensTheWatchAdDialogAndStaysLockedWithoutAFinishedVideo() throws Exception {
        StoreActivity store = openFromHome();
        RecyclerView list = shownList(store, 2);

        // Row 1 is the locked pack, and its button opens a dialog titled with the pack's name.
        row(list, 1, R.id.watchadhandlebutton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Video shapes", ((TextView) dialog.findViewById(R.id.titletextview)).getText().toString());
        // No finished video is arranged before this tap.
        dialog.findViewById(R.id.watchadhandlebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LockManager.isLocked(store, "sticker_video_shapes"));
        // The row keeps showing its textview label.
        assertEquals(View.VISIBLE, row(list, 1, R.id.textview).getVisibility());
    }

    @Test
    public void lockedPacksDialogPreviewsLoadBeforeAnyDownload() throws Exception {
        RecyclerView list = shownList(openFromHome(), 2);

        row(list, 1, R.id.watchadhandlebutton).performClick();
        RecyclerView previews = ShadowDialog.getLatestDialog().findViewById(R.id.recylerview);
        // The dialog's preview list is filled from the server before any download, and all three
        // child images must hold a drawable.
        await(() -> previews.getChildCount() == 3 && ((ImageView) previews.getChildAt(0)).getDrawable() != null
                && ((ImageView) previews.getChildAt(1)).getDrawable() != null
                && ((ImageView) previews.getChildAt(2)).getDrawable() != null);
    }

    @Test
    public void fontTabListsTheCataloguesFontsOnItsFirstOpen() throws Exception {
        // the app's start, where the catalogues are fetched; the store opens once they are in
        Robolectric.buildActivity(splashScreenActivity.class).setup();
        // FontManager keeps its catalogue in a private field named items; reading it by reflection
        // lets the test wait until the splash screen's fetch has filled it.
        Field fontCatalogue = FontManager.class.getDeclaredField("items");
        fontCatalogue.setAccessible(true);
        FontManager fontManager = FontManager.getInstance();
        await(() -> {
            try {
                return !((List<?>) fontCatalogue.get(fontManager)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        StoreActivity store = openFromHome();
        // the store opens on its sticker tab; the font tab is opened next
        shownList(store, 2);

        ViewPager pager = store.findViewById(R.id.viewpager);
        // The font tab is the last page of the pager.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Waits for the font page's two rows to be bound.
        RecyclerView fonts = shownList(store, 2);
        assertEquals("Free mono", title(fonts, 0));
        assertEquals("Video mono", title(fonts, 1));
    }

    @Test
    public void usingADownloadedBackgroundPackOpensTheEditorsBackgroundPanelWithIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the index the background list's MORE entry passes
        Intent intent = new Intent(app, StoreActivity.class).putExtra(StoreActivity.getItemNumKey(), 2);
        // With index 2 the store opens on the background tab, whose first pack is Free plain.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        RecyclerView list = shownList(store, 2);
        assertEquals("Free plain", title(list, 0));

        // The first tap starts the download.
        row(list, 0, R.id.watchadhandlebutton).performClick();
        await(() -> ItemDownloadManager.getInstance().isDownloaded("bg_free_plain"));
        // Once the pack is downloaded the same button means use: the pack is put in
        // PhotoPicker.callback and the album picker opens.
        row(list, 0, R.id.watchadhandlebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PhotoPicker.callback instanceof BackgroundItem);
        assertEquals("bg_free_plain", PhotoPicker.callback.key);
        Intent picker = shadowOf(store).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), picker.getComponent().getClassName());

        // a photo picked there opens the editor as the picker does; the editor opens the
        // background panel on the pack
        File photo = new File(DataManager.getInstance().storage, "bg_free_plain/blue.png");
        // The downloaded pack's own image serves as the photo, so no extra file is needed.
        CollageComposeSingleNewActitivy.launch(store, null, Uri.fromFile(photo).toString());
        CollageComposeSingleNewActitivy editor = Robolectric.buildActivity(CollageComposeSingleNewActitivy.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        RecyclerView packItems = editor.findViewById(R.id.link_item_recylerview);
        // The editor takes up and clears the callback, then fills the pack list with its two
        // items.
        await(() -> PhotoPicker.callback == null && packItems.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.link_item_container).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheCatalogueFromTheServer() throws Exception {
        StoreActivity store = openFromHome();
        RecyclerView list = shownList(store, 2);
        // The original text is kept so the finally block can restore it for the other tests, which
        // expect two packs.
        String catalogue = new String(Files.readAllBytes(stickers), StandardCharsets.UTF_8);
        JsonArray packs = JsonParser.parseString(catalogue).getAsJsonArray();
        // Removing index 1 leaves only Free shapes on the server.
        packs.remove(1);
        Files.write(stickers, packs.toString().getBytes(StandardCharsets.UTF_8));
        try {
            ViewGroup refresh = (ViewGroup) list.getParent();
            // The events share one timestamp; the moves go down in 30 px steps from y 10 to y 600,
            // far enough to pull past the refresh trigger.
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
            for (int y = 30; y <= 600; y += 30) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
            // Robolectric draws no frames, so the spinner's animation is ended by hand; its end
            // hands the pull to the refresh listener
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            // View.onAnimationEnd is invoked through reflection on each child that has an
            // animation set.
            for (int i = 0; i < refresh.getChildCount(); i++) {
                if (refresh.getChildAt(i).getAnimation() != null) {
                    animationEnd.invoke(refresh.getChildAt(i));
                }
            }

            // After the reload the list must drop to one row.
            shownList(store, 1);
            assertEquals("Free shapes", title(list, 0));
        } finally {
            // Restores the two-pack catalogue even if an assert above fails.
            Files.write(stickers, catalogue.getBytes(StandardCharsets.UTF_8));
        }
    }
}
