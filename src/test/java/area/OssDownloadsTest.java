/*
 * Exercises catalogue loading, pack downloads and unzipping, lock modes, file downloads and
 * thumbnail loading against an in-process OSS server started once for the class. Its endpoint and
 * credentials are put into system properties before any test. Each test then clears
 * OssClientHolder.instance and sets up DataManager again, so the client is built from those
 * properties. Results arrive through callbacks, EventBus events or state fields on the items. The
 * tests therefore hold results in AtomicReferences or fields and poll them with await, which
 * drains the main looper until a condition holds or 15 seconds pass.
 */
package area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.request.FutureTarget;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.kunicam.download.RibbonManager;
import com.norvedex.kunicam.model.CircleInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.core.loader.callback.TextCallback;
import app.editor.data.BackgroundManager;
import app.editor.model.TemplateInfo;
import collage.core.model.CollageItem;
import collage.core.model.DownloadState;
import collage.core.model.ItemsCallback;
import collage.core.model.SourceType;
import collage.core.model.UnlockMode;
import collage.editor.data.DataManager;
import editor.overlay.BackgroundItem;
import editor.overlay.ImageItem;
import editor.overlay.TemplateTags;
import lib.collage.image.ImageLoader;
import lib.common.net.FileDownloader;
import lib.editor.common.event.DownloadStateEvent;
import lib.editor.download.ItemDownloadManager;
import lib.store.manager.TiezhiRepository;
import oss.standin.OssStandInServer;

/** Catalogues, pack downloads and thumbnails from the OSS stand-in server through OssFileLoader. */
@RunWith(RobolectricTestRunner.class)
public class OssDownloadsTest {
    /**
     * Static, so one server serves every test and is stopped once in stopServer.
     */
    private static OssStandInServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new OssStandInServer();
        // start returns the endpoint, which reaches the client code only through the oss.endpoint
        // property.
        System.setProperty("oss.endpoint", server.start());
        System.setProperty("oss.appKey", "standin");
        System.setProperty("oss.appSecret", "standin");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void init() {
        // the holder keeps its first client: drop one made before the endpoint was set
        OssClientHolder.instance = null;
        // Runs for each test. The missing-key test reads DataManager's fileLoader.
        DataManager.init(app);
    }

    /**
     * Polls every 10 ms until the condition holds or the 15-second deadline passes, then asserts
     * the final state, so a slow result fails with "timed out" instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Work posted to the main looper runs only when it is idled, so without this step the
            // callbacks would never fire.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Waits until the callback has stored a list and returns it.
     */
    private static ArrayList<CollageItem> loaded(AtomicReference<ArrayList<CollageItem>> ref) throws InterruptedException {
        await(() -> ref.get() != null);
        return ref.get();
    }

    @Test
    public void stickerCatalogueHasItsPacksWithTheirLockModes() throws Exception {
        AtomicReference<ArrayList<CollageItem>> ref = new AtomicReference<>();
        TiezhiRepository.getInstance().load(app, true, false, ref::set);
        ArrayList<CollageItem> packs = loaded(ref);

        // The catalogue has two packs. The first is free to use and holds three TemplateInfo
        // items; the second is locked behind LOCK_WATCHADVIDEO.
        assertEquals(2, packs.size());
        assertTrue(packs.get(0) instanceof TemplateTags);
        assertEquals("sticker_free_shapes", packs.get(0).key);
        assertEquals(UnlockMode.USE, packs.get(0).unlockMode);
        assertEquals(UnlockMode.LOCK_WATCHADVIDEO, packs.get(1).unlockMode);
        assertEquals(3, packs.get(0).items.size());
        assertTrue(packs.get(0).items.get(0) instanceof TemplateInfo);

        // the editor's panel shows only downloaded packs
        AtomicReference<ArrayList<CollageItem>> panel = new AtomicReference<>();
        TiezhiRepository.getInstance().loadItems(app, panel::set);
        // Nothing has been downloaded yet in this test, so the panel list is empty.
        assertEquals(0, loaded(panel).size());
    }

    @Test
    public void downloadingAPackUnpacksItAndMarksItDownloaded() throws Exception {
        AtomicReference<ArrayList<CollageItem>> ref = new AtomicReference<>();
        BackgroundManager.getInstance().loadBackgrounds(app, true, ref::set);
        ArrayList<CollageItem> list = loaded(ref);
        // The first background entry is the blur-mode item, so the first downloadable pack sits at
        // index 1.
        assertEquals(BackgroundItem.BlendMode.Blur, ((BackgroundItem) list.get(0)).mode);
        CollageItem pack = list.get(1);
        assertEquals("bg_free_plain", pack.key);
        assertFalse(ItemDownloadManager.getInstance().isDownloaded(pack.getResourceKey()));

        // The download finishes asynchronously, and the test waits on the state field of the pack
        // itself.
        ItemDownloadManager.getInstance().download(app, pack);
        await(() -> pack.downloadState == DownloadState.Download_Success);

        assertTrue(ItemDownloadManager.getInstance().isDownloaded(pack.getResourceKey()));
        // the background's own code reads the unpacked image
        Bitmap bitmap = ((ImageItem) pack.items.get(0)).loadBitmap();
        // 96 is the width of the image unpacked from the served zip.
        assertEquals(96, bitmap.getWidth());
    }

    /** The state a download ends in, as the manager's last DownloadStateEvent reports it. */
    public static class DownloadEnd {
        /**
         * Set during event delivery and read by await's polling, so the field is volatile.
         */
        volatile DownloadState state;

        @Subscribe
        public void onEvent(DownloadStateEvent event) {
            // Start events are ignored, so state stays null until an end state arrives.
            if (event.item.downloadState != DownloadState.Download_Start) {
                state = event.item.downloadState;
            }
        }
    }

    @Test
    public void aPackWhoseZipIsBrokenFailsAndStaysNotDownloaded() throws Exception {
        TemplateTags pack = new TemplateTags();
        pack.key = "sticker_broken";
        // a file that isn't a zip
        pack.downloadUrl = "stickers/sticker_free_shapes.png";
        DownloadEnd end = new DownloadEnd();
        // Registered before the download starts so the end event cannot be missed, and
        // unregistered afterwards so later downloads do not reach it.
        EventBus.getDefault().register(end);
        ItemDownloadManager.getInstance().download(app, pack);
        await(() -> end.state != null);
        EventBus.getDefault().unregister(end);

        assertEquals(DownloadState.Download_Failed, end.state);
        // A failed unzip leaves the key unmarked.
        assertFalse(ItemDownloadManager.getInstance().isDownloaded("sticker_broken"));
    }

    @Test
    public void ribbonDownloadInstallsItsImages() throws Exception {
        // The activity is only built, not set up, and is handed to downloadRibbon.
        CurrentActivity.current = Robolectric.buildActivity(CurrentActivity.class).get();
        CircleInfo ribbon = new CircleInfo();
        // Key, list name and folder name all share one name.
        ribbon.key = ribbon.listName = ribbon.folderName = "ribbon_free_ring";
        ribbon.sourceType = SourceType.NETWORK;
        ribbon.downloadUrl = "ribbons/ribbon_free_ring.zip";
        // Before the download the images are not installed, so no bitmap is returned.
        assertNull(ribbon.loadBitmap(true));

        RibbonManager.getInstance().downloadRibbon(CurrentActivity.current, ribbon);
        await(() -> ribbon.downloadState == DownloadState.Download_Success);

        // After the download the installed 128-pixel image is read.
        assertEquals(128, ribbon.loadBitmap(false).getWidth());
    }

    @Test
    public void aMissingKeyReportsFailureThroughTheCallback() throws Exception {
        AtomicReference<Boolean> success = new AtomicReference<>();
        // Starting from "unset" makes the later null check prove that the callback passed null.
        AtomicReference<String> text = new AtomicReference<>("unset");
        // No object exists at this key on the server.
        DataManager.getInstance().fileLoader.loadText(app, "catalogue/missing.json", new TextCallback() {
            @Override
            public void onResult(boolean ok, String result) {
                text.set(result);
                success.set(ok);
            }
        });
        await(() -> success.get() != null);
        assertFalse(success.get());
        assertNull(text.get());
    }

    @Test
    public void aFileThatCannotBeWrittenIsReportedAsAFailedDownload() throws Exception {
        AtomicReference<Boolean> success = new AtomicReference<>();
        // The parent folder does not exist, so writing fails even though the same key downloads
        // fine in other tests.
        File target = new File(app.getCacheDir(), "no_such_folder/shapes.png");
        FileDownloader.download(app, "stickers/sticker_free_shapes.png", target, new FileDownloader.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(boolean ok, File file) {
                success.set(ok);
            }
        });
        await(() -> success.get() != null);
        assertFalse(success.get());
    }

    @Test
    public void glideLoadsAThumbnailThroughTheOssModelLoader() throws Exception {
        // submit returns at once. isDone is polled through await, so get does not block, and 48 is
        // the width of the decoded image.
        FutureTarget<Drawable> target = ImageLoader.load(app, "stickers/sticker_free_shapes.png").submit();
        await(target::isDone);
        Drawable drawable = target.get();
        assertNotNull(drawable);
        assertEquals(48, ((BitmapDrawable) drawable).getBitmap().getWidth());
    }
}
