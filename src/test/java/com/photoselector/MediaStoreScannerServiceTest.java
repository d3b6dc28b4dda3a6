/*
 * Runs the media scanner service against FakeMediaProvider rows and checks the folders it builds.
 * An All folder comes first, then one folder per bucket, and files that are too small or of a
 * left-out type are skipped. The scan finishes asynchronously, so the test thread waits on a latch
 * that the listener's bucket-scan callback releases.
 */
package com.photoselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.photoselector.model.PhotoFolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreScannerServiceTest {
    private final CountDownLatch bucketScanned = new CountDownLatch(1);
    // The service holds its listener weakly.
    private final MediaStoreScannerService.ScanListener listener = new MediaStoreScannerService.ScanListener() {
        @Override
        public void onScanDone(boolean success) {
        }

        @Override
        public void onBucketScanDone(boolean success) {
            bucketScanned.countDown();
        }
    };

    @After
    public void tearDown() {
        // The fake's rows are static, so they are cleared after each test.
        FakeMediaProvider.clear();
    }

    @Test
    public void scanPutsTheAllFolderFirstAndOneFolderPerBucket() throws Exception {
        FakeMediaProvider.addImage(1, "/sdcard/DCIM/Camera/a.jpg", "11", "Camera", 50000);
        FakeMediaProvider.addImage(2, "/sdcard/Pictures/Shots/b.png", "22", "Shots", 50000);
        FakeMediaProvider.addImage(3, "/sdcard/DCIM/Camera/c.JPG", "11", "Camera", 50000);
        // left out: too small (30 KiB or less), not an image file
        FakeMediaProvider.addImage(4, "/sdcard/DCIM/Camera/d.jpg", "11", "Camera", 30 * 1024);
        FakeMediaProvider.addImage(5, "/sdcard/Pictures/Shots/e.gif", "22", "Shots", 50000);
        // Registered under the media authority so the service's MediaStore queries reach the fake.
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");

        MediaStoreScannerService service = Robolectric.setupService(MediaStoreScannerService.class);
        service.startScan(listener);
        // Fails the test if the bucket scan has not reported within ten seconds.
        assertTrue(bucketScanned.await(10, TimeUnit.SECONDS));

        ArrayList<PhotoFolder> folders = PhotoManager.getInstance().getFolders();
        // Three folders: All, plus the buckets 11 and 22.
        assertEquals(3, folders.size());
        assertEquals("All", folders.get(0).getName());
        assertEquals("Camera", folders.get(1).getName());
        assertEquals("Shots", folders.get(2).getName());
        // a, b and c count; d (30 × 1024 = 30720 bytes) and e.gif are left out.
        assertEquals(3, folders.get(0).getCount());
        // the scan of the All folder fills every folder
        assertEquals(3, folders.get(0).getItems().size());
        assertEquals(2, folders.get(1).getItems().size());
        // Shots holds only b.png.
        assertEquals("/sdcard/Pictures/Shots/b.png", folders.get(2).getItems().get(0).getPath());

        // another instance, whose scan no listener has asked for, rescans a loaded bucket quietly
        Robolectric.setupService(MediaStoreScannerService.class).startBucketScan("11");
        // Runs what that rescan posts to the main looper; the test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
