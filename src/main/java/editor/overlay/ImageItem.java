/*
 * Image-backed collage item that turns its path, resource and source type into a Bitmap or into
 * content shown in an ImageView. Bitmaps come from app assets, drawable resource ids or files
 * under the DataManager storage directory, and a solid-colour bitmap is used when no path is set.
 * loadInto shows the same kinds of source in a view through Glide or ImageLoader. Asset and
 * resource access goes through CurrentActivity.current, so an activity must be current before
 * these methods run.
 */
package editor.overlay;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvedex.commonlib.activity.CurrentActivity;
import com.norvedex.commonlib.util.BitmapUtil;

import app.crash.report.ErrorReporter;
import collage.core.model.CollageItemBase;
import collage.core.model.SourceType;
import collage.core.res.Drawables;
import collage.editor.data.DataManager;
import lib.collage.image.ImageLoader;
import lib.text.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageItem extends CollageItemBase {

    /**
     * Colour used when there is no path (createBitmap, loadBitmap) or no resource (loadInto); in
     * loadBitmap a value of 0 means no bitmap is produced at all.
     */
    public int fallbackColor;
    public boolean enabled = false;

    /**
     * Handles only an empty path, which gives a colour bitmap of the requested size with mode
     * passed through, and the ASSET source. A decoded asset ignores width and height and keeps its
     * own size. RES and NETWORK sources, or an IOException, return null.
     */
    public Bitmap createBitmap(int width, int height, int mode) {
        if (TextUtils.isEmpty(this.path)) {
            return BitmapUtil.createColorBitmap(width, height, this.fallbackColor, mode);
        }
        if (this.sourceType == SourceType.ASSET) {
            AssetManager assets = CurrentActivity.current.getAssets();
            try (InputStream in = assets.open(this.path)) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null on any Throwable. This includes a NumberFormatException when a RES item's
     * resource is not a decimal integer. It also returns null for a source type outside the three
     * handled here or a network file that is absent.
     */
    public Bitmap loadBitmap() {
        Bitmap bitmap = null;
        try {
            if (this.path == null || StringUtil.isEmpty(this.path)) {
                // without a path, fall back to a plain colour bitmap
                if (this.fallbackColor != 0) {
                    bitmap = BitmapUtil.createColorBitmap(100, 100, this.fallbackColor, 0);
                }
                return bitmap;
            }
            SourceType loadingType = this.sourceType;
            if (loadingType == SourceType.ASSET) {
                try (InputStream in = CurrentActivity.current.getAssets().open(this.path)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (loadingType == SourceType.RES) {
                // The resource string is parsed as a resource id. path must still be non-empty to
                // reach this branch, even though RES does not use it.
                bitmap = BitmapFactory.decodeResource(CurrentActivity.current.getResources(), Integer.parseInt(this.resource));
            } else if (loadingType == SourceType.NETWORK) {
                // The file is looked up as storage path plus separator plus path. For example, a
                // storage directory "store" and a path "pack/a.png" give "store/pack/a.png".
                String netConfigDir = DataManager.getInstance().storage.getPath() + File.separator + this.path;
                if (new File(netConfigDir).exists()) {
                    bitmap = BitmapFactory.decodeFile(netConfigDir);
                }
            }
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills name, resource, source type and colour but leaves path as the base class sets it, so
     * the bitmap methods see whatever path that is.
     */
    public static ImageItem create(String text, String resource, SourceType resourceType, int color){
        ImageItem item = new ImageItem();
        item.name = text;
        item.resource = resource;
        item.sourceType = resourceType;
        item.fallbackColor = color;
        return item;
    }

    @Override
    public void loadInto(ImageView imageView){
        try{
            if(sourceType == SourceType.NETWORK){
                String netConfigDir = DataManager.getInstance().storage.getPath() + File.separator + path;
                File imageFile = new File(netConfigDir);
                // Before the pack is downloaded, the preview comes from the server.
                if (!imageFile.exists()) {
                    ImageLoader.load(imageView.getContext(), iconPath).override(200, 200).placeholder(Drawables.empty_photo).into(imageView);
                    return;
                }
                Glide.with(imageView.getContext()).load(imageFile).override(200, 200).placeholder(Drawables.empty_photo).into(imageView);
            }else if(sourceType == SourceType.ASSET){
                // resId takes precedence over the resource string. With neither, the image is
                // cleared and the background is painted with fallbackColor.
                if(resId != 0){
                    imageView.setImageResource(resId);
                }else if(resource != null && !resource.equals("")){
                    Glide.with(imageView.getContext()).load(resource).override(200, 200).placeholder(Drawables.empty_photo).into(imageView);
                }else{
                    imageView.setImageBitmap(null);
                    imageView.setBackgroundColor(fallbackColor);
                }
            }
        }catch (Throwable t){
            ErrorReporter.report(t);
        }
    }


}
