/*
 * Re-exports drawable ids from R under identical names: the empty_photo drawable and thirty-two
 * ratio_* drawables. Each ratio drawable has a partner with the _sel suffix, giving sixteen pairs,
 * and callers reach both members of a pair through these constants.
 */
package collage.core.res;

import com.autoblur.neon.emoji.background.changer.R;

/** The app's drawable resources under the names its callers use. */
public final class Drawables {
    public static final int empty_photo = R.drawable.empty_photo;
    /**
     * Numeric ratio names appear in both orders: 2_3 and 3_2, 3_4 and 4_3, 4_5 and 5_4, and 16_9
     * and 9_16. Each is a separate drawable.
     */
    public static final int ratio_16_9 = R.drawable.ratio_16_9;
    public static final int ratio_16_9_sel = R.drawable.ratio_16_9_sel;
    public static final int ratio_2_3 = R.drawable.ratio_2_3;
    public static final int ratio_2_3_sel = R.drawable.ratio_2_3_sel;
    public static final int ratio_3_2 = R.drawable.ratio_3_2;
    public static final int ratio_3_2_sel = R.drawable.ratio_3_2_sel;
    public static final int ratio_3_4 = R.drawable.ratio_3_4;
    public static final int ratio_3_4_sel = R.drawable.ratio_3_4_sel;
    public static final int ratio_4_3 = R.drawable.ratio_4_3;
    public static final int ratio_4_3_sel = R.drawable.ratio_4_3_sel;
    public static final int ratio_4_5 = R.drawable.ratio_4_5;
    public static final int ratio_4_5_sel = R.drawable.ratio_4_5_sel;
    public static final int ratio_5_4 = R.drawable.ratio_5_4;
    public static final int ratio_5_4_sel = R.drawable.ratio_5_4_sel;
    public static final int ratio_9_16 = R.drawable.ratio_9_16;
    public static final int ratio_9_16_sel = R.drawable.ratio_9_16_sel;
    /**
     * From here on, the ratio names carry a label instead of two numbers; these constants don't
     * say which proportions those drawables show.
     */
    public static final int ratio_fb_cover = R.drawable.ratio_fb_cover;
    public static final int ratio_fb_cover_sel = R.drawable.ratio_fb_cover_sel;
    public static final int ratio_fb_post = R.drawable.ratio_fb_post;
    public static final int ratio_fb_post_sel = R.drawable.ratio_fb_post_sel;
    public static final int ratio_ins_1_1 = R.drawable.ratio_ins_1_1;
    public static final int ratio_ins_1_1_sel = R.drawable.ratio_ins_1_1_sel;
    public static final int ratio_ins_4_5 = R.drawable.ratio_ins_4_5;
    public static final int ratio_ins_4_5_sel = R.drawable.ratio_ins_4_5_sel;
    public static final int ratio_ins_story = R.drawable.ratio_ins_story;
    public static final int ratio_ins_story_sel = R.drawable.ratio_ins_story_sel;
    /**
     * Alphabetical order splits this pair. The partner of ratio_twitter is ratio_twitter_sel,
     * which comes after the ratio_twitter_post pair.
     */
    public static final int ratio_twitter = R.drawable.ratio_twitter;
    public static final int ratio_twitter_post = R.drawable.ratio_twitter_post;
    public static final int ratio_twitter_post_sel = R.drawable.ratio_twitter_post_sel;
    public static final int ratio_twitter_sel = R.drawable.ratio_twitter_sel;
    public static final int ratio_video = R.drawable.ratio_video;
    public static final int ratio_video_sel = R.drawable.ratio_video_sel;
}
