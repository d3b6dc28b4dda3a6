/*
 * useItem checks the stored flag and calls download, which records the key in downloadingKeys,
 * marks the item Download_Start, fetches the zip into a temp file, unpacks it in onFinished and
 * posts the final state. The downloaded flag is written only after a successful unzip.
 */
package lib.editor.download;

import android.content.Context;

import com.norvedex.commonlib.util.PreferenceUtil;

import app.crash.report.ErrorReporter;
import collage.core.model.CollageItem;
import collage.core.model.DownloadState;
import collage.editor.data.DataManager;
import lib.common.net.FileDownloader;
import lib.editor.common.event.DownloadStateEvent;
import lib.editor.common.event.ListRefreshEvent;
import lib.filter.util.zip.ThreeDFilterInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Per-pack state kept in the preferences: viewed (the "new" badge) and downloaded. Downloads a
 * pack's zip and unpacks it into DataManager's storage, posting each state change as a
 * DownloadStateEvent.
 */
public class ItemDownloadManager {
    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static ItemDownloadManager instance;
    /**
     * Preference keys are a prefix plus the resource key, e.g. key "abc" gives
     * "ITEM_DOWNLOADED_abc"; a key never written reads as false.
     */
    private static final String downloadedPrefix = "ITEM_DOWNLOADED_";
    private static final String viewedPrefix = "ITEM_VIEWED_";
    // keys of the downloads that are still running
    private ArrayList<String> downloadingKeys = new ArrayList<>();

    public static ItemDownloadManager getInstance() {
        if (instance == null) {
            instance = new ItemDownloadManager();
        }
        return instance;
    }

    public boolean isDownloaded(String key) {
        return PreferenceUtil.getBoolean(DataManager.getInstance().context, downloadedPrefix + key, false);
    }

    public boolean isViewed(CollageItem item) {
        return PreferenceUtil.getBoolean(DataManager.getInstance().context, viewedPrefix + item.getResourceKey(), false);
    }

    public void markViewed(CollageItem item) {
        PreferenceUtil.putBoolean(DataManager.getInstance().context, viewedPrefix + item.getResourceKey(), true);
    }

    /**
     * Using a pack that is not on the device yet downloads it.
     */
    public void useItem(Context context, CollageItem item) {
        if (!isDownloaded(item.getResourceKey())) {
            download(context, item);
        }
    }

    public void download(Context context, final CollageItem item) {
        final String key = item.getResourceKey();
        // A pack already downloading is not started again.
        if (downloadingKeys.contains(key)) {
            return;
        }
        // Added before any event is posted, so a listener that calls download again for this item
        // returns early.
        downloadingKeys.add(key);
        item.downloadState = DownloadState.Download_Start;
        EventBus.getDefault().post(new DownloadStateEvent(item));
        try {
            // The zip lands in the default temp directory and is deleted in onFinished, whatever
            // the outcome.
            final File zipFile = File.createTempFile("zip", "zip");
            FileDownloader.download(context, item.downloadUrl, zipFile, new FileDownloader.DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinished(boolean success, File file) {
                    // set once the outcome is known, so no one reads Failed for a good pack
                    DownloadState state = DownloadState.Download_Failed;
                    if (success) {
                        try {
                            ThreeDFilterInfo.unzip(zipFile, DataManager.getInstance().storage.getPath());
                            // Written only after unzip returns, so a pack that failed to unpack
                            // stays not downloaded and a later useItem retries it.
                            PreferenceUtil.putBoolean(DataManager.getInstance().context, downloadedPrefix + key, true);
                            state = DownloadState.Download_Success;
                        } catch (Throwable e) {
                            // Any throw from unzip, such as the ZipException for a non-zip body,
                            // is reported and leaves the state Failed.
                            ErrorReporter.report(e);
                        }
                    }
                    item.downloadState = state;
                    zipFile.delete();
                    // Removing the key lets a later download of the same pack start again.
                    downloadingKeys.remove(key);
                    EventBus.getDefault().post(new DownloadStateEvent(item));
                    if (item.downloadState == DownloadState.Download_Success) {
                        // Only a successful download asks the pack lists to redraw.
                        EventBus.getDefault().post(new ListRefreshEvent());
                    }
                }
            });
        } catch (Throwable e) {
            // Covers a throw from createTempFile or from starting the download; the item goes from
            // Start to Failed, and its key is freed so it can be retried.
            ErrorReporter.report(e);
            downloadingKeys.remove(key);
            item.downloadState = DownloadState.Download_Failed;
            EventBus.getDefault().post(new DownloadStateEvent(item));
        }
    }
}
