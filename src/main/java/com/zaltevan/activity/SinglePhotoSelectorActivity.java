/*
 * A single-photo picker screen that binds to a media scanner service, shows one folder's photos in
 * a grid, and lets the title switch to an album list. When the scan finishes, the first folder
 * becomes the selection and the grid fragment is added under tag "files". The album list lives
 * under tag "collection" and is shown or hidden against the grid, with `currentPage` recording
 * which one is up. A picked photo opens the collage editor, starts a target activity after
 * decoding a placeholder into `ImageConfig`, or is returned as the result, depending on the launch
 * mode. The static launchers instead keep the mode in static fields and open a separate album
 * picker whose callback follows the same three branches.
 */
package com.zaltevan.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.collagelib.res.Anims;
import com.collagelib.res.Bools;
import com.collagelib.res.Colors;
import com.collagelib.res.Ids;
import com.collagelib.res.Layouts;
import com.collagelib.res.Strings;
import h.f.share.ImageConfig;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.BitmapUtil;
import com.norvedex.commonlib.util.StatusBarUtil;
import com.photoselector.MediaStoreScannerService;
import com.photoselector.PhotoManager;
import com.photoselector.activity.PathType;
import com.photoselector.activity.PhotoActionBarView;
import com.photoselector.activity.PhotoGridFragment;
import com.photoselector.album.AlbumListFragment;
import com.photoselector.model.MediaItem;
import com.photoselector.model.PhotoFolder;
import com.photoselector.model.PhotoItem;
import com.sharedlib.res.SharedIds;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.util.ArrayList;

public class SinglePhotoSelectorActivity extends CurrentActivity implements
        MediaStoreScannerService.ScanListener, PhotoGridFragment.Listener, AlbumListFragment.Listener,
        PhotoActionBarView.ActionBarListener {

    /**
     * Set only in `onServiceConnected` and nulled on disconnect, so it stays null between the bind
     * request and the connection.
     */
    private MediaStoreScannerService scannerService;
    /**
     * Becomes true as soon as the bind is requested, not when the connection arrives; it guards
     * `unbindService` so the unbind happens at most once.
     */
    private boolean serviceBound = false;
    /**
     * `files` means the photo grid is showing and `folder` means the album list is;
     * `onBackPressed` and `onTitleClick` branch on it.
     */
    private PathType currentPage = PathType.files;
    /**
     * The launch mode of a start by intent, from the intent's extras: a plain intent gets the
     * default mode, whatever the static launchers last set for the album picker.
     */
    private int intentRequestCode = -1;
    /**
     * Read from the "targetClass" serializable extra; when set and the mode is not 1213, picking a
     * photo starts this class instead of returning a result.
     */
    private Class<?> intentTargetClass;

    /**
     * Initial capacity nine; in this class the list is only cleared, in `onDestroy`.
     */
    ArrayList<PhotoItem> photoItems = new ArrayList<>(9);
    /**
     * The folder whose items the grid shows, set by `onScanDone` to the first folder and by
     * `onAlbumSelected`; while it is null, `getPhotos` returns an empty list and the back title
     * falls back to the default string.
     */
    private PhotoFolder selectedFolder;
    boolean ready = true;
    /**
     * Set at the start of `onDestroy` so that back presses, album selections and scan results
     * arriving afterwards skip their fragment work.
     */
    private boolean destroyed = false;
    PhotoActionBarView mActionBar;
    private RelativeLayout bannerContainer;

    public SinglePhotoSelectorActivity() {
    }

    /**
     * Binds with `BIND_AUTO_CREATE` so the service is created if it is not running; the scan
     * itself starts only in `onServiceConnected`, and its results come back through `onScanDone`.
     */
    void bindScanner() {
        ComponentName scannerServiceName = new ComponentName(this,
                MediaStoreScannerService.class);
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(scannerServiceName);
        bindService(serviceIntent, scannerConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * Does nothing when no bind was requested, and clears the flag so a second call is also a
     * no-op.
     */
    void unbindScanner() {
        if (serviceBound) {
            unbindService(scannerConnection);
            serviceBound = false;
        }
    }

    /**
     * On connect, the binder is cast to the service's `LocalBinder`, which only works for an
     * in-process service, and the scan starts with this activity as the listener.
     */
    private ServiceConnection scannerConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MediaStoreScannerService.LocalBinder binder = (MediaStoreScannerService.LocalBinder) service;
            scannerService = binder.getService();
            scannerService.startScan(SinglePhotoSelectorActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Nulling the reference makes the check in `onAlbumSelected` skip bucket scans until a
            // new connection arrives.
            scannerService = null;
        }

    };

    /**
     * The view is ignored; routing through `onBackPressed` means the album list is closed first,
     * before the screen itself.
     */
    public void backBtnClicked(View v) {
        onBackPressed();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Three cases. If the album list was never added, it is created and added with a pop-in and
     * the grid is hidden. If it is hidden, it is shown over the grid. If it is visible, it is
     * hidden with a pop-out and the grid is shown. If it exists but is neither hidden nor visible,
     * an empty transaction is committed.
     */
    @Override
    public void onTitleClick() {
        // switch page
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only an enter animation is set, so the album list slides in while the grid hides without
        // animation.
        ft.setCustomAnimations(Anims.fragment_album_pop_in, 0);
        Fragment albumFragment = getSupportFragmentManager()
                .findFragmentByTag("collection");
        Fragment photoFragment = getSupportFragmentManager().findFragmentByTag("files");
        if (albumFragment == null) {
            // add to activity
            albumFragment = AlbumListFragment.newInstance("collection", getResources().getColor(Colors.bgcolor), getResources().getColor(Colors.title_gray));
            ft.add(SharedIds.encryptActivityContent, albumFragment,
                    "collection");
            if (photoFragment != null) {
                ft.hide(photoFragment);
            }
            currentPage = PathType.folder;
        } else if (albumFragment.isHidden()) {
            // show
            ft.show(albumFragment);
            if (photoFragment != null) {
                ft.hide(photoFragment);
            }
            currentPage = PathType.folder;
        } else if (albumFragment.isVisible()) {
            // This call replaces the earlier pop-in with an exit-only pop-out for the album list
            // being hidden.
            ft.setCustomAnimations(0, Anims.fragment_album_pop_out);
            ft.hide(albumFragment);
            // show
            if (photoFragment != null) {
                ft.show(photoFragment);
            }
            currentPage = PathType.files;
        }
        ft.commit();
        // Title mode is true only while the grid is the current page.
        mActionBar.setTitleMode(currentPage == PathType.files);
    }

    @Override
    public void onPreClick() {
        backBtnClicked(null);
    }

    /**
     * Finishes without setting a result.
     */
    public void nextBtnClicked(View v) {
        finish();
    }

    @Override
    public void onAcceptClick() {
        // Finishes with whatever result was last set; in this class only `onItemClick` sets one.
        finish();
    }

    @Override
    public void onBackPressed() {

        // After destruction, back presses are ignored.
        if (destroyed) return;
        FragmentManager fm = getSupportFragmentManager();
        Fragment photoFragment = fm.findFragmentByTag("files");
        Fragment albumFragment = fm.findFragmentByTag("collection");
        // Only returns to the grid when the album list is the current page and both fragments
        // exist; in every other case the screen closes. The title becomes the selected folder's
        // name, or the default "choose album" string when no folder is selected yet.
        if (currentPage == PathType.folder && photoFragment != null
                && albumFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(0, Anims.fragment_album_pop_out);
            // show photo
            ft.show(photoFragment);
            // hide album
            ft.hide(albumFragment);
            ft.commit();
            currentPage = PathType.files;
            String title =
                    getResources().getString(Strings.album_choose);
            if (selectedFolder != null) {
                title = selectedFolder.getName();
            }
            mActionBar.setTitleModeAndText(currentPage == PathType.files, title);
        } else {
            finish();
        }
    }

    // ## override android life cycle method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_singlephotoselector);
        // The default of -1 applies when the extra is absent; any value other than 1213 with no
        // target class makes a pick return the photo as the result.
        intentRequestCode = getIntent().getIntExtra("pickRequestCode", -1);
        // Null when the extra is absent.
        intentTargetClass = (Class<?>) getIntent().getSerializableExtra("targetClass");

        // Bar styling is wrapped so that any failure is only logged and does not stop creation.
        try {
            StatusBarUtil.setNavigationBarColor(this, getResources().getColor(Colors.collage_bgcolor));
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(Colors.collage_bgcolor));
            StatusBarUtil.setDarkIcon(this, getResources().getBoolean(Bools.collage_darkfont));
        } catch (Throwable error) {
            error.printStackTrace();
        }

        mActionBar = findViewById(Ids.actionBarView);
        mActionBar.setActionBarTitle(getResources().getString(Strings.album_choose));
        // The next button is hidden, and accepting just finishes the screen.
        mActionBar.setIsNextButtonShow(false);
        mActionBar.setOnAcceptListener(this);

        bannerContainer = findViewById(Ids.bannerContainerID);
        bannerContainer.setVisibility(View.GONE);

        // Binding happens last, after `mActionBar` is set, because the scan callbacks write the
        // title through it.
        bindScanner();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
        photoItems.clear();
        // Unbinding follows `super.onDestroy()`, and `destroyed` is already set, so any scan
        // callback still queued returns early.
        unbindScanner();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBucketScanDone(boolean hasMedia) {
        // The scanner may call back off the UI thread, so the refresh is posted. The grid is only
        // reloaded while it is visible and a folder is selected, and `hasMedia` is not consulted.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PhotoGridFragment photoFrag = (PhotoGridFragment) getSupportFragmentManager()
                        .findFragmentByTag("files");
                if (photoFrag != null && photoFrag.isVisible()) {
                    if (selectedFolder != null) {
                        photoFrag.setItems(selectedFolder.getItems());
                    }
                }
            }
        });
    }

    @Override
    public void onItemLongClick(String tag, MediaItem item) {
    }

    /**
     * Items that are not a PhotoItem are ignored. The outcome depends on the intent's launch mode.
     */
    @Override
    public void onItemClick(String tag, MediaItem item) {
        if (item instanceof PhotoItem) {
            PhotoItem photo = (PhotoItem) item;
            Uri uri = photo.getUri();

            // 1213: open the picked photo in the single-photo collage editor
            if (intentRequestCode == 1213) {

                // Launches from the static `CurrentActivity.current` rather than from this
                // activity, and passes the URI as a string.
                CollageComposeSingleNewActitivy.launch(CurrentActivity.current,
                                                             null, uri.toString());

            } else if (intentTargetClass != null) {
                // Decodes the picked file, bounded to a square of `getMaxImageSize` pixels, into
                // the static `ImageConfig.placeholder`. The intent carries no extras, and this
                // picker stays open underneath.
                final int size = ImageConfig.getMaxImageSize(this);
                // create multi pics view
                ImageConfig.placeholder = BitmapUtil.decodeScaled(photo.getPath(),
                                                              size,
                                                              size);

                Intent i = new Intent(this, intentTargetClass);
                startActivity(i);
            } else {
                // Same decode as above; then the photo URI is returned as the intent data with
                // `RESULT_OK`, and the picker closes.
                final int size = ImageConfig.getMaxImageSize(this);
                // create multi pics view
                ImageConfig.placeholder = BitmapUtil.decodeScaled(photo.getPath(),
                                                              size,
                                                              size);


                Intent intent = new Intent();
                intent.setData(uri);

                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    }

    /**
     * Items that are not a `PhotoFolder` are ignored. The chosen bucket is marked in the album
     * list, which is hidden with a pop-out. The grid is created if absent, or emptied, refilled
     * from the folder and shown. Then the title is updated and a rescan of that bucket is
     * requested.
     */
    @Override
    public void onAlbumSelected(String tag, Object item) {
        if (destroyed) return;
        if (item instanceof PhotoFolder) {
            selectedFolder = (PhotoFolder) item;
            // first hide album,  show photo
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            AlbumListFragment albumFragment = (AlbumListFragment) getSupportFragmentManager()
                    .findFragmentByTag("collection");
            albumFragment.setSelectedBucket(selectedFolder.getBucketId());

            ft.setCustomAnimations(0, Anims.fragment_album_pop_out);

            ft.hide(albumFragment);
            PhotoGridFragment photoFragment = (PhotoGridFragment) getSupportFragmentManager()
                    .findFragmentByTag("files");
            if (photoFragment == null) {
                photoFragment = PhotoGridFragment.newInstance("files");
                ft.add(Ids.encryptActivityContent, photoFragment,
                                "files");

            } else {
                // Clearing before `setItems` keeps the previous folder's photos from remaining in
                // the grid.
                photoFragment.clearItems();
                // load items
                photoFragment.setItems(selectedFolder.getItems());
                ft.show(photoFragment);
            }

            ft.commit();
            currentPage = PathType.files;
            // change title

            mActionBar.setActionBarTitle(selectedFolder.getName());
            mActionBar.setTitleMode(currentPage == PathType.files);
            // The bind request is made before the connection arrives, so scannerService is
            // checked too.
            if (serviceBound && scannerService != null) {
                scannerService.startBucketScan(selectedFolder.getBucketId());
            }
        }
    }

    @Override
    public ArrayList<? extends MediaItem> getPhotos(String tag) {
        if (selectedFolder != null) {
            return selectedFolder.getItems();
        }
        return new ArrayList<>();
    }

    @Override
    public ArrayList<? extends MediaItem> getAlbums(String tag) {
        return PhotoManager.getInstance().getFolders();
    }

    @Override
    public void onScanDone(boolean hasMedia) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // tell album
                        hideLoading();

                        if (!hasMedia || destroyed) {
                            Log.e("PhotoSelectorActivity",
                                  "Load media data failed");
                            return;
                        }
                        // Unchecked cast of the `getAlbums` result to a list of `PhotoFolder`.
                        ArrayList<PhotoFolder> albums = (ArrayList<PhotoFolder>) getAlbums(null);
                        if (albums != null && albums.size() > 0) {
                            selectedFolder = albums.get(0);
                            mActionBar.setActionBarTitle(selectedFolder.getName());
                        }
                        PhotoGridFragment photoFragment = PhotoGridFragment.newInstance("files");
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(Ids.encryptActivityContent, photoFragment, "files");
                        currentPage = PathType.files;
                        ft.commit();


                    }
                });

            }
        });
    }

    /**
     * Static, so the value is shared by all instances. It holds the mode the album-picker callback
     * reads at pick time; each static launcher sets one field and resets the other.
     */
    private static Class<?> targetClass;
    private static int pickRequestCode = -1;

    /**
     * Mode -1 with a class set sends the pick down the target-class branch.
     */
    public static void startWithClass(Activity activity, final Class<?> cls) {
        targetClass = cls;
        pickRequestCode = -1;
        launchAlbumPicker(activity);
    }

    /**
     * The code is only stored for the callback and is not passed to the launched picker. 1213
     * opens the editor, and any other value returns the picked file as the album activity's
     * result.
     */
    public static void startWithRequestCode(Activity activity, final int requestCode) {
        pickRequestCode = requestCode;
        targetClass = null;
        launchAlbumPicker(activity);
    }

    /**
     * The callback reads the static fields when the pick happens, not when this is called, so
     * another launcher call in between changes the outcome. An empty selection does nothing.
     */
    private static void launchAlbumPicker(Activity activity) {
        AlbumActivity.launch(activity,
                        new com.yanzhenjie.album.Action<ArrayList<AlbumFile>, AlbumActivity>() {
                            @Override
                            public void onAction(ArrayList<AlbumFile> albumFiles, AlbumActivity source) {

                                if (albumFiles.size() > 0) {

                                    // The last file in the list is used; for example, with three
                                    // files picked, the third one is used.
                                    AlbumFile albumFile = albumFiles.get(albumFiles.size() - 1);

                                    if (pickRequestCode == 1213) {

                                        // The file path becomes a file-scheme URI for the editor.
                                        Uri newUri = Uri.fromFile(new File(albumFile.getPath()));
                                        CollageComposeSingleNewActitivy.launch(CurrentActivity.current,
                                                                                     null, newUri.toString());

                                    } else if (targetClass  != null) {


                                        // `source` is the album activity, so the size is computed
                                        // for it and the target is started from it.
                                        final int size = ImageConfig.getMaxImageSize(source);
                                        // create multi pics view
                                        ImageConfig.placeholder = BitmapUtil.decodeScaled(albumFile.getPath(),
                                                size,
                                                size);

                                        Intent intent = new Intent(source, targetClass);
                                        source.startActivity(intent);

                                    } else {

                                        final int size = ImageConfig.getMaxImageSize(source);
                                        // create multi pics view
                                        ImageConfig.placeholder = BitmapUtil.decodeScaled(albumFile.getPath(),
                                                                                      size,
                                                                                      size);


                                        // The result and the finish apply to the album activity,
                                        // not to the screen that launched it.
                                        Intent intent = new Intent();
                                        intent.setData(Uri.fromFile(new File(albumFile.getPath())));
                                        source.setResult(Activity.RESULT_OK, intent);
                                        source.finish();

                                    }

                                }
                            }
                        });
    }

}
