/*
 * Defines selectable canvas aspect ratios, each pairing a display name with a normal and a
 * selected icon id and a width/height pair, and builds the fixed list that createRatios returns.
 */
package editor.overlay;

import collage.core.model.CollageItemBase;
import collage.core.res.Drawables;

import java.util.ArrayList;

public class AspectRatio extends CollageItemBase {

    /**
     * Width and height hold either a small ratio such as 4 and 5 or a pixel size such as 1200 and
     * 900; as a proportion, 1200x900 reduces to 4:3.
     */
    public int width = -1;
    public int height = -1;

    /**
     * Icon ids come from Drawables and stay 0 only until the constructor assigns them.
     */
    public int icon = 0;
    public int selectedIcon = 0;

    public AspectRatio(String name, int icon, int selectedIcon, int width, int height){
        this.name = name;
        this.icon = icon;
        this.width = width;
        this.height = height;
        this.selectedIcon = selectedIcon;
    }

    /**
     * Builds a new list of sixteen entries on each call, in the order shown. Names and shapes
     * repeat ("Post" twice, 4:5 and 9:16 twice each), so neither the name nor the proportion alone
     * identifies an entry.
     */
    public static ArrayList<AspectRatio> createRatios(){
        ArrayList<AspectRatio> ratios = new ArrayList<AspectRatio>();
        ratios.add(new AspectRatio("Ins 1:1", Drawables.ratio_ins_1_1, Drawables.ratio_ins_1_1_sel, 1, 1));
        ratios.add(new AspectRatio("Ins 4:5", Drawables.ratio_ins_4_5, Drawables.ratio_ins_4_5_sel, 4, 5));
        ratios.add(new AspectRatio("Ins Story", Drawables.ratio_ins_story, Drawables.ratio_ins_story_sel, 9, 16));
        ratios.add(new AspectRatio("3:4", Drawables.ratio_3_4, Drawables.ratio_3_4_sel, 3, 4));
        ratios.add(new AspectRatio("4:3", Drawables.ratio_4_3, Drawables.ratio_4_3_sel, 4, 3));
        ratios.add(new AspectRatio("4:5", Drawables.ratio_4_5, Drawables.ratio_4_5_sel, 4, 5));
        ratios.add(new AspectRatio("5:4", Drawables.ratio_5_4, Drawables.ratio_5_4_sel, 5, 4));
        ratios.add(new AspectRatio("Video", Drawables.ratio_video, Drawables.ratio_video_sel, 1920, 1080));

        ratios.add(new AspectRatio("Post", Drawables.ratio_fb_post, Drawables.ratio_fb_post_sel, 1200, 900));
        // 851 by 315 has no smaller whole-number form and is about 2.70 to 1, while 1024x512 below
        // is 2:1 and 1500x500 is 3:1.
        ratios.add(new AspectRatio("Cover", Drawables.ratio_fb_cover, Drawables.ratio_fb_cover_sel, 851, 315));

        ratios.add(new AspectRatio("2:3", Drawables.ratio_2_3, Drawables.ratio_2_3_sel, 2, 3));
        ratios.add(new AspectRatio("3:2", Drawables.ratio_3_2, Drawables.ratio_3_2_sel, 3, 2));
        ratios.add(new AspectRatio("9:16", Drawables.ratio_9_16, Drawables.ratio_9_16_sel, 9, 16));
        ratios.add(new AspectRatio("16:9", Drawables.ratio_16_9, Drawables.ratio_16_9_sel, 16, 9));

        ratios.add(new AspectRatio("Post", Drawables.ratio_twitter_post, Drawables.ratio_twitter_post_sel, 1024, 512));
        ratios.add(new AspectRatio("Header", Drawables.ratio_twitter, Drawables.ratio_twitter_sel, 1500, 500));

        return ratios;
    }

}
