/*
 * Writes bitmaps to files through BitmapWriter and can optionally ask the media system to index
 * the result. The directory is under external DCIM when storage is mounted, or an app-private
 * directory otherwise. The synchronous saveBitmap overloads write on the calling thread;
 * saveBitmapAsync writes and scans on a new thread, then posts its callback to the context's main
 * looper. scanFile runs a MediaStore insert followed by a media scanner broadcast, each guarded
 * separately.
 */
package com.norvedex.commonlib.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

import imaging.bitmap.io.BitmapWriter;

public class PhotoSaver
{

    public interface SaveCallback
    {
        public void onSaved(boolean success, String file);
    }

    /**
     * Uses the public DCIM/norvedex folder when external storage is mounted, otherwise an
     * app-private directory.
     */
    public static String getPhotoDir(Context ctx)
    {
        boolean hasSdCard = Environment.getExternalStorageState() .equals(Environment.MEDIA_MOUNTED);
        Log.v("savePhotoTool", "savePhotoToolbHaveSdcard :" + hasSdCard);
        return getSaveDir(ctx, hasSdCard);
    }

    private static void scanByMediaStore(String filePath, Context ctx)
    {
        try
        {
            Log.e("savePhotoTool", "scanPhotos1");
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, filePath);
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, new File(filePath).lastModified());
            // Inserts a row pointing at the file path and its modification time, then notifies
            // observers of the file URI; an exception is printed and scanning continues with the
            // broadcast.
            ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            ctx.getContentResolver().notifyChange(Uri.parse("file://" + filePath), null);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void scanByBroadcast(String filePath, Context ctx)
    {
        try{
            Log.e("savePhotoTool", "scanPhotos2");
            // The broadcast asks the media scanner to index this single file.
            Intent scanintent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanintent.setData(Uri.fromFile(new File(filePath)));
            ctx.sendBroadcast(scanintent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logScan(String filePath, Context ctx)
    {
        try
        {
            Log.e("savePhotoTool", "scanPhotos3");
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }

    }



    /**
     * Returns the DCIM path with a trailing separator, or the absolute path of the swwwcam private
     * directory without one. Callers join names with new File(dir, name), which accepts both
     * forms. The directory is created when absent.
     */
    public static String getSaveDir(Context context, boolean usesdcard) {

        String directory;
        if (usesdcard) {
            directory = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "norvedex" + File.separator;
            File dirdir = new File(directory);
            if (!dirdir.exists())
                dirdir.mkdirs();

        }
        else
        {
            directory = context.getDir("swwwcam", Context.MODE_PRIVATE).getAbsolutePath();
            File dirdir = new File(directory);
            if (!dirdir.exists())
                dirdir.mkdirs();
        }

        return directory;
    }

    /**
     * The target File is built before the write and is returned whether or not the write threw;
     * the exception is only printed.
     */
    public static File saveBitmap(Context ctx, String filename, Bitmap photo)
    {
        String mediaStorageDirPath =getPhotoDir(ctx);
        File mediaStorageDir = new File(mediaStorageDirPath, filename);

        Log.v("savePhotoTool", "savePhotoToolmediaStorageDir :" + mediaStorageDir);

        try
        {
            BitmapWriter.write(photo, mediaStorageDir);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return mediaStorageDir;
    }

    public static void scanFile(String filePath, Context ctx)
    {
        Log.e("savePhotoTool", "Filepath : " + filePath);

        // Both mechanisms run in turn, and each catches its own exceptions, so one failing does
        // not stop the other.
        scanByMediaStore(filePath, ctx);
        scanByBroadcast(filePath, ctx);
        logScan(filePath, ctx);
    }

    /**
     * The class lock is held only while the thread is created and started; the write and scan run
     * on the new thread outside it. The callback is posted only if the write and optional scan
     * return without throwing, and it is skipped when null.
     */
    public static synchronized void saveBitmapAsync(final Context ctx, final Bitmap photo, final boolean scan, final String path, final SaveCallback callback)
    {
        Thread t = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                File file = null;
                if (path == null)
                {
                    String dirPath = getPhotoDir(ctx);
                    // With no path, the name comes from the clock: a time of 123456 gives
                    // img123456.jpg. Two saves in the same millisecond get the same name.
                    String fileName = "img" + System.currentTimeMillis() + ".jpg";
                    file = new File(dirPath, fileName);
                }
                else
                {
                    file = new File(path);

                }
                final File savedFile = file;
                BitmapWriter.write(photo, savedFile);

                if(scan)
                {
                    scanFile(savedFile.getAbsolutePath(), ctx);
                }

                // Posting to the context's main looper runs the callback on the main thread, where
                // UI updates are allowed.
                Handler h = new Handler(ctx.getMainLooper());
                h.post(new Runnable()
                {
                    public void run()
                    {
                        if (callback != null)
                        {
                            callback.onSaved(true, savedFile.getAbsolutePath());
                        }
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Runs on the calling thread and holds the class lock for the whole write and scan; with no
     * path, the generated name ends in .png rather than the .jpg used by the async save.
     */
    public static synchronized File saveBitmap(Context ctx, Bitmap photo, boolean autoscan, String path)
    {
        File file = null;
        if(path == null)
        {
            String dirPath = getPhotoDir(ctx);
            String fileName = "img" + System.currentTimeMillis() + ".png";
            file = new File(dirPath, fileName);
        }else
        {
            file = new File(path);
        }

        BitmapWriter.write(photo, file);

        if(autoscan)
            scanFile(file.getAbsolutePath(), ctx);

        return file;
    }


}
