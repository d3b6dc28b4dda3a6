package app.editor.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import collage.core.model.CollageItemBase;
import collage.editor.data.DataManager;
import editor.overlay.ItemType;
import editor.overlay.StickerItem;
import lib.collage.image.ImageLoader;

import java.io.File;

/**
 * One sticker of a sticker pack (TemplateTags): its image is path, relative to the download
 * storage once the pack is downloaded. Placed on a collage it is an image layer (StickerItem).
 */
public class TemplateInfo extends CollageItemBase implements StickerItem {

    private File imageFile() {
        return new File(DataManager.getInstance().storage, path);
    }

    /** A new bitmap decoded from the sticker's file, null when it cannot be read. */
    @Override
    public Bitmap getBitmap() {
        return BitmapFactory.decodeFile(imageFile().getPath());
    }

    @Override
    public ItemType getType() {
        return ItemType.Type_TieZhi;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /** The downloaded sticker; before the download, its preview on the server. */
    @Override
    public void loadInto(ImageView imageView) {
        if (!imageFile().exists()) {
            ImageLoader.load(imageView.getContext(), iconPath).into(imageView);
            return;
        }
        Glide.with(imageView.getContext()).load(imageFile()).into(imageView);
    }
}
