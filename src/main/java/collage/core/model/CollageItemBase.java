package collage.core.model;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One selectable resource of a catalogue (a background, sticker, filter, font or ratio), read from
 * the catalogue JSON with Gson.
 */
public class CollageItemBase {

    public String key;
    public String name;
    public String title;
    /** Image path: an asset path, or a path relative to the download folder. */
    public String path;
    public String resource;
    /** Object key of the item's pack (a zip) on the server. */
    public String downloadUrl;
    /** Object key of the item's icon (its preview) on the server. */
    public String iconPath;
    public int resId;
    public String lockId;
    public SourceType sourceType = SourceType.ASSET;
    public UnlockMode unlockMode = UnlockMode.USE;
    public boolean unlocked;
    public DownloadState downloadState;

    /** The key under which the item's unlock and download are recorded. */
    public String getResourceKey() {
        return key;
    }

    public String getLockId() {
        return lockId;
    }

    /** Shows the item's icon: its drawable when it has one, else its image path. */
    public void loadInto(ImageView imageView) {
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else if (path != null) {
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }
}
