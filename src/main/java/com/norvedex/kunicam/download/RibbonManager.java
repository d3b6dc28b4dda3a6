/*
 * Lazily created singleton that downloads ribbon packs as zip files and unpacks them into the
 * directory given by its GradientFilterInfo store. It records each pack's id as downloaded in
 * preferences and posts the item's state to EventBus as a ResultHolder: start, then success or
 * failure. downloadingKeys keeps the same URL from being started again while it runs.
 * CurrentActivity.current serves as context, so an activity must be current at first use.
 */
package com.norvedex.kunicam.download;

import android.content.Context;

import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.PreferenceUtil;
import com.norvedex.kunicam.model.CircleInfo;
import com.norvedex.kunicam.model.ResultHolder;

import collage.core.model.CollageItemBase;
import collage.core.model.DownloadState;
import lib.common.net.FileDownloader;
import lib.filter.util.GradientFilterInfo;
import lib.filter.util.zip.ThreeDFilterInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class RibbonManager {
    private static RibbonManager instance = null;
    // urls of the downloads that are still running
    private        ArrayList<String> downloadingKeys  = new ArrayList<>();
    /**
     * Preference key is this prefix plus the list id; for id "7" the key is
     * RIBBON_LISTINFO_DOWNLOAD_LIST7.
     */
    private static String            listKeyPrefix   = "RIBBON_LISTINFO_DOWNLOAD_LIST";
    GradientFilterInfo filterStore = null;

    public RibbonManager() {
        filterStore = new GradientFilterInfo(CurrentActivity.current, "ribbonfilter");
    }

    /**
     * Creates the instance on the first call, checking again under the class lock.
     */
    public static RibbonManager getInstance() {
        if (instance == null) {
            synchronized (RibbonManager.class) {
                if (instance == null) {
                    instance = new RibbonManager();
                }
            }
        }
        return instance;
    }

    public GradientFilterInfo getFilterStore() {
        return filterStore;
    }

    public void setListDownloaded(String listId) {
        PreferenceUtil.putBoolean(CurrentActivity.current, listKeyPrefix + listId, true);
    }

    public boolean isListDownloaded(String listId) {
        return PreferenceUtil.getBoolean(CurrentActivity.current, listKeyPrefix + listId, false);
    }


    /**
     * Returns at once when the URL is already downloading. Otherwise it marks the URL, makes a
     * temp file, posts Download_Start and starts the download. On success only CircleInfo items
     * are installed, and install posts the final state. On failure Download_Failed is posted. The
     * URL is removed from downloadingKeys in both branches.
     */
    public void downloadRibbon(final Context context, final CollageItemBase item) {
        try {
            if (downloadingKeys.contains(item.downloadUrl)) {
                return;
            }

            downloadingKeys.add(item.downloadUrl);
            // Temp file with prefix and suffix "zip" in the default temp directory; it is deleted
            // once the download finishes.
            final File tempFile = File.createTempFile("zip", "zip");

            item.downloadState = DownloadState.Download_Start;
            EventBus.getDefault().post(new ResultHolder(item));

            FileDownloader.download(CurrentActivity.current, item.downloadUrl, tempFile, new FileDownloader.DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinished(boolean success, File zipfile) {
                    if (success) {
                        if (item instanceof CircleInfo) {
                            installRibbon(tempFile, (CircleInfo) item);
                        }
                        downloadingKeys.remove(item.downloadUrl);
                    } else {
                        downloadingKeys.remove(item.downloadUrl);
                        item.downloadState = DownloadState.Download_Failed;
                        EventBus.getDefault().post(new ResultHolder(item));
                    }
                    // The zip is unpacked by now, or failed.
                    tempFile.delete();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // A download that never started must not block later tries.
            downloadingKeys.remove(item.downloadUrl);
        }
    }

    /**
     * Creates the target directory if missing, unzips into it, and marks the list id downloaded.
     * Any throwable turns into a Download_Failed event instead of a success.
     */
    private void installRibbon(final File zipFile, CircleInfo item) {
        try {
            String filterSaveParentPath = filterStore.getFilterSaveDir();
            File folder = new File(filterSaveParentPath);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            ThreeDFilterInfo.unzip(zipFile, folder.getAbsolutePath());

            // Marked downloaded before the success event, so listeners that check isListDownloaded
            // see true.
            setListDownloaded(item.getId());
            String exportPreviewFile = folder.getPath() + File.separator + item.folderName + File.separator + "back.png";
            item.downloadState = DownloadState.Download_Success;
            EventBus.getDefault().post(new ResultHolder(item));
        } catch (Throwable e) {
            e.printStackTrace();
            item.downloadState = DownloadState.Download_Failed;
            EventBus.getDefault().post(new ResultHolder(item));
        }
    }
}
