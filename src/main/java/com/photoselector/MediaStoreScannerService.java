/*
 * Loads the device's image list from the MediaStore content provider in the background and fills
 * the PhotoManager singleton with bucket entries and per-photo items. A client binds through
 * LocalBinder, then calls startScan for the bucket list or startBucketScan for one bucket's
 * photos. Each of these queues a ScanTask on a shared two-thread pool, and the task's ImageScanner
 * first loads thumbnail id maps, then queries the image table. Results reach the client through a
 * weakly held ScanListener, called from the pool thread, or after 100 ms through a Handler when
 * PhotoManager already has the data. startBucketScan sets no listener and uses whatever listener
 * the last startScan stored.
 */
package com.photoselector;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import com.photoselector.model.ImageInfo;
import com.photoselector.model.PhotoItem;

import app.crash.report.ErrorReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class MediaStoreScannerService extends Service {
    private final String TAG = MediaStoreScannerService.class.getSimpleName();
    /**
     * Held weakly, so the service never keeps the listener alive; the caller must keep its own
     * strong reference or callbacks are silently dropped. Until a listener is set it holds none.
     */
    private WeakReference<ScanListener> listenerRef = new WeakReference<>(null);
    /**
     * Static, so every instance of the service shares the same two threads; a third scan waits in
     * the queue until one of the two running scans finishes.
     */
    private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(2);

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Same-process binding: clients cast the returned binder to LocalBinder and call
        // getService to reach this instance directly.
        return binder;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // START_STICKY asks the system to recreate the service after it is killed; on such a
        // restart the intent may be null, which only affects the log line above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
    }

    public class LocalBinder extends Binder {
        public MediaStoreScannerService getService() {
            return MediaStoreScannerService.this;
        }
    }

    /**
     * Scan all images async
     */
    public void startScan(ScanListener listener) {

        // Runs before the cached check below, so whether that shortcut fires depends on what clear
        // leaves in the bucket list.
        PhotoManager.getInstance().clear();

        if(listener != null){
            try{
                this.listenerRef = new WeakReference<>(listener);
            }catch(ClassCastException e){
                Log.e(TAG, e.getMessage());
            }
        }

        // When buckets are already present the query is skipped and success is reported 100 ms
        // later on the calling thread's Looper; new Handler() requires that thread to have a
        // Looper.
        if(PhotoManager.getInstance().getBuckets().size()> 0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScanListener notifyCallback = MediaStoreScannerService.this.listenerRef.get();
                    if(notifyCallback != null)
                        notifyCallback.onScanDone(true);
                }
            }, 100);
            return;
        }

        // scan() loads the thumbnail maps and clears PhotoManager synchronously on the calling
        // thread, so the maps are complete before the task's query runs on the pool.
        ScanTask task = new ScanTask();
        task.scan();

        executor.execute(task);
    }


    /**
     * Loads one bucket's photos by bucket id, or every photo for "AllImage". It reports to the
     * listener stored by the last startScan, if that listener is still reachable.
     */
    public void startBucketScan(String bucketName) {
        if(PhotoManager.getInstance().hasBucket(bucketName)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScanListener notifyCallback = MediaStoreScannerService.this.listenerRef.get();
                    if(notifyCallback != null)
                        notifyCallback.onBucketScanDone(true);
                }
            }, 100);
            return;
        }

        // Only the thumbnail maps are loaded; prepare() would also clear the loaded buckets.
        ScanTask task = new ScanTask();
        task.setBucket(bucketName);
        task.scanner.loadThumbnails();

        executor.execute(task);
    }

    /**
     * Runnable queued on the shared pool; a null bucket means a full bucket-list scan, and any
     * other value means a single-bucket scan.
     */
    private class ScanTask implements Runnable {
        String bucket;
        ImageScanner scanner;

        public ScanTask(){
            scanner = new ImageScanner();
        }

        protected void setBucket(String bucket) {
            this.bucket = bucket;
        }

        @Override
        public void run() {
            // With no listener, or one already collected, the task returns without scanning
            // anything.
            ScanListener callback = listenerRef.get();
            if (callback == null)
                return;
            if (bucket != null) {
                if (scanner.scanBucket(bucket)) {
                    callback.onBucketScanDone(true);
                } else {
                    callback.onBucketScanDone(false);
                }
            } else {
                // After a successful full scan the first bucket in PhotoManager is also loaded, so
                // the client receives onScanDone(true) followed by onBucketScanDone(true) for that
                // bucket; if this second step fails, nothing further is sent.
                if (scanner.scanAllImages()){
                    callback.onScanDone(true);
                    ArrayList<ImageInfo> list = PhotoManager.getInstance().getBuckets();
                    if(list != null && list.size() > 0) {
                        if (scanner.scanBucket(list.get(0).getBucketId())) {
                            callback.onBucketScanDone(true);
                        }
                    }
                }
                else
                    callback.onScanDone(false);
            }
        }

        protected void scan(){
            scanner.prepare();
        }
    }

    class ImageScanner {
        /**
         * Size floor in bytes: 30 * 1024 = 30720, so isTooSmall drops a file of 30720 bytes and
         * keeps one of 30721.
         */
        int minSize = 30*1024;
        /** Each ScanTask has its own scanner, so tasks on the two threads count apart. */
        private int scanCount = 0;

        /**
         * Keyed by image _ID and valued by thumbnail _ID; filled by loadThumbnails and read by
         * addPhoto.
         */
        HashMap<String,String> microThumbnails = new HashMap<String,String>(200);
        HashMap<String,String> miniThumbnails = new HashMap<String,String>(200);
        HashMap<String,String> imageAllThumbnails = new HashMap<String,String>(200);

        /**
         * Order matters: the maps must be filled before scanBucket calls addPhoto, otherwise
         * photos get no thumbnail URIs.
         */
        public void prepare(){
            loadThumbnails();
            PhotoManager.getInstance().clear();
        }
        /**
         * Builds the bucket list: every kept row becomes a bucket entry through addAllImage, and
         * one aggregate entry named "All" goes in through addImage after the loop. Returns false
         * if the query or any row throws, and true otherwise, including when the cursor is null
         * and nothing is added.
         */
        public boolean scanAllImages() {
            Log.d(TAG, TAG + "LYH doInBackground start:" + System.currentTimeMillis());
            Cursor c = null;
            try {
                ContentResolver mContentResolver = getContentResolver();

                String all[] = {
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.ORIENTATION,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.DATE_MODIFIED,
                        "count(*) pcount"
                };

                String[] coulmns = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.LATITUDE,
                        MediaStore.Images.Media.LONGITUDE,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.SIZE,
                };

                // Newest DATE_TAKEN first, so the first kept row is the most recent photo by that
                // date.
                c = mContentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        coulmns,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC"
                );

                if (c != null) {
                    int columnDisplayName = c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int columnBucketId = c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int columnPhotoId = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    int columnData = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int columnSize = c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);


                    // Aggregate entry for the all-images bucket; its bucket id matches the
                    // "AllImage" value that scanBucket treats as no filter.
                    ImageItem allImg = new ImageItem();
                    allImg.imageId = "AllImage";
                    allImg.collectionId= "AllImage";
                    allImg.collectionName = "All";
                    allImg.dateTaken = "9999";
                    try{
                        // Position before the first row so the loop below visits every row
                        c.moveToPosition(-1);
                    }catch (Throwable t){
                        ErrorReporter.report(t);
                    }

                    while (c.moveToNext()) {
                        String path = c.getString(columnData);
                        // A row is skipped if its path lacks an accepted extension, is excluded,
                        // or its size is missing, unparsable or at most minSize.
                        if(!(isImageFile(path) && !isExcluded(path)) || isTooSmall(c, columnSize))
                            continue;

                        ImageItem item = new ImageItem();
                        item.imageId = c.getString(columnPhotoId);
                        item.collectionId = c.getString(columnBucketId);
                        item.collectionName = c.getString(columnDisplayName);
                        item.dateTaken = "9999";
                        item.data = c.getString(columnData);
                        // Long.parseLong throws on a non-numeric id, which aborts the whole scan
                        // through the outer catch and returns false.
                        item.uri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                Long.parseLong(item.imageId));

                        // Only the first kept row sets this, so the "All" entry takes the newest
                        // photo's URI and path.
                        if(allImg.uri == null) {
                            allImg.uri = item.uri;
                            allImg.data = item.data;
                        }

                        addAllImage(item);
                    }

                    addImage(allImg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Read images db failed" + e.getMessage());
                return false;
            }finally {
                if (c != null) {
                    c.close();
                }
            }
            Log.d(TAG, TAG + "LYH doInBackground end:" + System.currentTimeMillis());
            return true;
        }


        /**
         * Adds a PhotoItem for each kept row of one bucket, newest DATE_ADDED first; the argument
         * is matched against BUCKET_ID, and "AllImage" in any letter case removes the filter. An
         * empty result returns true with nothing added; a null cursor throws at moveToFirst and
         * the method returns false.
         */
        public boolean scanBucket(String bucketName) {
            Log.d(TAG, TAG + "LYH scan Images doInBackground start");
            long start = System.currentTimeMillis();
            Cursor c = null;
            try {
                ContentResolver mContentResolver = getContentResolver();

                String[] coulmns = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.ORIENTATION,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.DATE_MODIFIED,
                };

                String selection = MediaStore.Images.Media.BUCKET_ID + "=?";
                String []selectionArgs = new String[]{bucketName};

                if(bucketName.equalsIgnoreCase("AllImage")){
                    selection = null;
                    selectionArgs = null;
                }

                c = mContentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        coulmns,
                        selection,
                        selectionArgs,
                        MediaStore.Images.Media.DATE_ADDED + " DESC"
                );


                // This is a do-while loop with continue, so a skipped row still reaches the
                // moveToNext condition and filtering cannot stall the loop.
                if (c.moveToFirst()) {

                    int columnDisplayName = c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int columnBucketId = c.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int columnTaken =   c.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                    int columnPhotoId = c.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                    int columnData = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int columnSize = c.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                    int columnDateTime = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                    int columnDateTime2 = c.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                    int columnOrientation = c.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);


                    do {
                        String path = c.getString(columnData);
                        if(!isImageFile(path) || isExcluded(path) || isTooSmall(c, columnSize))
                            continue;

                        ImageItem item = new ImageItem();
                        item.imageId = c.getString(columnPhotoId);
                        item.collectionId = c.getString(columnBucketId);
                        item.collectionName = c.getString(columnDisplayName);
                        // Fallback chain: DATE_TAKEN first, then DATE_ADDED (read through two
                        // indexes of the same column), then the literal "99999" when all of them
                        // are null.
                        String dateTaken = c.getString(columnTaken);
                        if(dateTaken == null)
                            dateTaken = c.getString(columnDateTime2);
                        if(dateTaken == null)
                            dateTaken = c.getString(columnDateTime);
                        if(dateTaken == null)
                            dateTaken = "99999";
                        item.dateTaken = dateTaken;
                        item.data = path;
                        try{
                            // A null or non-numeric orientation is stored as -1.
                            item.orientation = Integer.parseInt(c.getString(columnOrientation));
                        }catch (Exception e){
                            item.orientation = -1;
                        }
                        item.uri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                Long.parseLong(item.imageId));

                        addPhoto(item);

                        scanCount++;

                        // Progress signal: every 500th kept photo calls onBucketScanDone(true)
                        // from this thread, so 1200 photos give calls at 500 and 1000 plus the
                        // final one from ScanTask.run.
                        if(scanCount % 500 == 0){

                                if (MediaStoreScannerService.this.listenerRef != null && MediaStoreScannerService.this.listenerRef.get() != null) {
                                    MediaStoreScannerService.this.listenerRef.get().onBucketScanDone(true);
                                }
                        }

                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Read images db failed" + e.getMessage());
                return false;
            }finally {
                if (c != null) {
                    c.close();
                }
                // Reset in finally so a later scanBucket on the same scanner counts from zero,
                // even after a failure.
                scanCount = 0;
            }
            long finish = System.currentTimeMillis();
            Log.d(TAG, TAG + "LYH scanImages doInBackground duration:" + (finish - start));
            return true;
        }

        /**
         * Integer.valueOf throws on null, non-numeric text or a value beyond int range; each of
         * those counts as too small, so the row is dropped.
         */
        public boolean isTooSmall(Cursor c, int columnSize){
            try{
                if(Integer.valueOf(c.getString(columnSize)) <= minSize)
                    return true;
            }catch (Exception e){
                return true;
            }
            return false;
        }

        public boolean isExcluded(String path){
            return false;
        }

        /**
         * Case-insensitive extension check: "IMG.JPG" passes, while "clip.gif" and a null path do
         * not.
         */
        public boolean isImageFile(String filename){
            if(filename == null)
                return false;
            filename = filename.toLowerCase();
            return filename.endsWith(".jpeg") || filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".bmp");
        }

        /**
         * Puts the aggregate item into PhotoManager's all-images bucket; position stays at the
         * ImageItem default of 0 because no shown code sets it.
         */
        protected void addImage(ImageItem item){
            PhotoEntry entry = new PhotoEntry();
            entry.setPosition(item.position);
            entry.setBucketId(item.collectionId);
            entry.setBucketName(item.collectionName);
            entry.setPath(item.data);
            PhotoManager.getInstance().addAllImagesBucket(entry);
        }


        /**
         * Called once for each kept row, so PhotoManager.addBucket receives one entry per photo
         * rather than one per bucket.
         */
        protected void addAllImage(ImageItem item){
            PhotoEntry entry = new PhotoEntry();
            entry.setPosition(item.position);
            entry.setBucketId(item.collectionId);
            entry.setBucketName(item.collectionName);
            entry.setPath(item.data);
            PhotoManager.getInstance().addBucket(entry);
        }

        /**
         * Builds maps from image id to thumbnail row id. MINI_KIND rows go to miniThumbnails and
         * MICRO_KIND rows go to microThumbnails. If several rows share an image id, the last one
         * read wins.
         */
        private void loadThumbnails() {
            {
                String []projection = new String[]{
                        MediaStore.Images.Thumbnails.DATA,
                        MediaStore.Images.Thumbnails.IMAGE_ID,
                        MediaStore.Images.Thumbnails._ID,

                };

                // The selection compares the kind column against MINI_KIND; the second block
                // repeats this query for MICRO_KIND.
                Cursor cur =  MediaStoreScannerService.this.getContentResolver().query(
                        MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                        projection,
                        "kind=" + MediaStore.Images.Thumbnails.MINI_KIND,
                        null,
                        null
                );

                // A null or empty cursor leaves miniThumbnails unchanged, and addPhoto then finds
                // no mini thumbnail for any image.
                if(cur!= null && cur.getCount() > 0){
                    cur.moveToFirst();
                    while ( !cur.isAfterLast() ) {
                        int columnID = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID);
                        int columnImageId = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
                        String id = cur.getString(columnID);
                        String imgID = cur.getString(columnImageId);
                        miniThumbnails.put(imgID,id);
                        cur.moveToNext();
                    }
                }
                if (cur != null)
                    cur.close();
            }

            {
                String []projection = new String[]{
                        MediaStore.Images.Thumbnails.DATA,
                        MediaStore.Images.Thumbnails.IMAGE_ID,
                        MediaStore.Images.Thumbnails._ID,

                };

                Cursor cur =  MediaStoreScannerService.this.getContentResolver().query(
                        MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                        projection,
                        "kind=" + MediaStore.Images.Thumbnails.MICRO_KIND,
                        null,
                        null
                );

                if(cur!= null && cur.getCount() > 0){
                    cur.moveToFirst();

                    while ( !cur.isAfterLast() ) {
                        int columnID = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID);
                        int columnImageId = cur.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);
                        String id = cur.getString(columnID);
                        String imgID = cur.getString(columnImageId);
                        microThumbnails.put(imgID,id);
                        cur.moveToNext();
                    }
                }
                if (cur != null)
                    cur.close();
            }


        }

        /**
         * Converts an ImageItem into a PhotoItem and adds it to PhotoManager twice: once under its
         * real bucket and once under "AllImage".
         */
        protected void addPhoto(ImageItem item){
            PhotoItem photoItem = new PhotoItem();
            photoItem.setBucketId(item.collectionId);
            photoItem.setBucketName(item.collectionName);
            photoItem.setId(item.imageId);
            photoItem.setUri(item.uri);
            photoItem.setOrientation(item.orientation);
            photoItem.setDateTaken(item.dateTaken);
            photoItem.setPath(item.data);
            photoItem.setPosition(item.position);
            if(item.thumbnailPath != null)
                photoItem.setThumbnailPath(item.thumbnailPath);
            if(item.thumbnailUri != null)
                photoItem.setThumbnailUri(item.thumbnailUri);

            // A micro thumbnail found in the map replaces any thumbnailUri copied above; the URI
            // is the Thumbnails table URI with the thumbnail _ID appended.
            String microId = microThumbnails.get(item.imageId);
            if(microId != null){
                Uri microUri = Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, ""+microId);
                photoItem.setThumbnailUri(microUri);
            }

            String miniId = miniThumbnails.get(item.imageId);
            if(miniId != null){
                Uri miniUri = Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, ""+miniId);
                photoItem.setMiniThumbnailUri(miniUri);
            }

            PhotoManager.getInstance().addPhoto(photoItem);

            // Also add the photo to the all-images bucket
            photoItem.setBucketId("AllImage");
            // The same PhotoItem instance is passed in both calls; its bucket id is changed only
            // between them, so the first call receives the real bucket id.
            PhotoManager.getInstance().addPhoto(photoItem);
        }
    }

    /**
     * Plain holder for one row's values on their way from the cursor to the PhotoManager entries.
     */
    protected class ImageItem {
        public String imageId;
        public String collectionId;
        public String collectionName;
        public String data;
        public Uri uri;
        public String dateTaken;
        public String thumbnailPath;
        public Uri thumbnailUri;
        public int orientation;
        public int position;

        @Override
        public String toString() {
            // Null URIs print as the text "null" instead of throwing.
            return String.format("id:%s,collectionName:%s,collectionId:%s,dateTaken:%s,data:%s,uri:%s,thumbnailPath:%s,thumbnailUri:%s",
                    imageId, collectionName, collectionId, dateTaken, data, uri==null?"null":uri.toString(), thumbnailPath, thumbnailUri!=null? thumbnailUri.toString():"null");
        }
    }

    /**
     * Callbacks arrive on a pool thread after a query, or on the caller's Looper thread when
     * cached data skips the scan; onBucketScanDone(true) can arrive several times for one scan.
     */
    public interface ScanListener {
        void onScanDone(boolean success);
        void onBucketScanDone(boolean success);
    }
}
