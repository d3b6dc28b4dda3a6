/*
 * Gives each layout name a fixed int id through 277 public compile-time constants. The class has
 * no methods and no state, so callers only read its fields. Every value has the same upper 16
 * bits, 0x7f0d. The lower 16 bits rise strictly as the names go in character-code order, from
 * 0x0000 at the first field to 0x0145 at the last, so no two fields share a value. Each field is a
 * static final int with a literal initializer, so Java copies the number into every class that
 * uses it when that class is compiled; a changed value only reaches callers after they are
 * recompiled.
 */
package app.res.layout;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java still supplies
 * a public no-argument one, but an instance would hold nothing, since every member is static and
 * is read as LayoutIds followed by the field name.
 */
public final class LayoutIds {
    /**
     * Starts a run in which a field's low 16 bits equal its zero-based position in the class. This
     * field is position 0 with 0x0000, and _xpopup_center_popup_view, the eighth field, is
     * position 7 with 0x7f0d0007. The run lasts through activity_cropimage_collage.
     */
    public static final int _xpopup_adapter_text = 0x7f0d0000;

    public static final int _xpopup_attach_impl_list = 0x7f0d0001;

    public static final int _xpopup_attach_popup_view = 0x7f0d0002;

    public static final int _xpopup_bottom_popup_view = 0x7f0d0003;

    public static final int _xpopup_center_impl_confirm = 0x7f0d0004;

    public static final int _xpopup_center_impl_list = 0x7f0d0005;

    public static final int _xpopup_center_impl_loading = 0x7f0d0006;

    public static final int _xpopup_center_popup_view = 0x7f0d0007;

    public static final int _xpopup_divider = 0x7f0d0008;

    public static final int _xpopup_drawer_popup_view = 0x7f0d0009;

    public static final int _xpopup_image_viewer_popup_view = 0x7f0d000a;

    public static final int _xpopup_part_shadow_popup_view = 0x7f0d000b;

    /**
     * The abc_ fields follow the _xpopup_ ones with no step (0x000b + 1 = 0x000c), and their 28
     * entries fill 0x000c through 0x0027 one by one. Since '_' (0x5F) sorts before 'a' (0x61), the
     * underscore names come first in both name order and value order.
     */
    public static final int abc_action_bar_title_item = 0x7f0d000c;

    public static final int abc_action_bar_up_container = 0x7f0d000d;

    public static final int abc_action_menu_item_layout = 0x7f0d000e;

    public static final int abc_action_menu_layout = 0x7f0d000f;

    public static final int abc_action_mode_bar = 0x7f0d0010;

    public static final int abc_action_mode_close_item_material = 0x7f0d0011;

    public static final int abc_activity_chooser_view = 0x7f0d0012;

    public static final int abc_activity_chooser_view_list_item = 0x7f0d0013;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0014;

    public static final int abc_alert_dialog_material = 0x7f0d0015;

    public static final int abc_alert_dialog_title_material = 0x7f0d0016;

    public static final int abc_cascading_menu_item_layout = 0x7f0d0017;

    public static final int abc_dialog_title_material = 0x7f0d0018;

    public static final int abc_expanded_menu_layout = 0x7f0d0019;

    public static final int abc_list_menu_item_checkbox = 0x7f0d001a;

    public static final int abc_list_menu_item_icon = 0x7f0d001b;

    public static final int abc_list_menu_item_layout = 0x7f0d001c;

    public static final int abc_list_menu_item_radio = 0x7f0d001d;

    public static final int abc_popup_menu_header_item_layout = 0x7f0d001e;

    public static final int abc_popup_menu_item_layout = 0x7f0d001f;

    public static final int abc_screen_content_include = 0x7f0d0020;

    public static final int abc_screen_simple = 0x7f0d0021;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0022;

    public static final int abc_screen_toolbar = 0x7f0d0023;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0024;

    public static final int abc_search_view = 0x7f0d0025;

    public static final int abc_select_dialog_material = 0x7f0d0026;

    public static final int abc_tooltip = 0x7f0d0027;

    /**
     * These are compile-time constants with distinct values, so any of them can appear together as
     * case labels in one switch on an int. A new field given a value already used here would make
     * such a switch fail to compile with a duplicate label.
     */
    public static final int activity_base_notch = 0x7f0d0028;

    public static final int activity_collage_compose = 0x7f0d0029;

    public static final int activity_collage_compose_single_new = 0x7f0d002a;

    /**
     * Last field of the position-equals-value run: 44 fields sit at positions 0 to 43, and 43 is
     * 0x2b, matching this low half of 0x002b.
     */
    public static final int activity_cropimage_collage = 0x7f0d002b;

    /**
     * The low half jumps here from 0x002b to 0x0032, a step of 7 rather than 1. Below this point a
     * value cannot be worked out by counting declarations, so each one has to be read from its own
     * initializer.
     */
    public static final int activity_photo_editor_action_focus = 0x7f0d0032;

    /**
     * Steps of 2 between neighbors start here (0x0032 to 0x0034), then 0x0036 to 0x0038 and 0x0038
     * to 0x003b follow below, while value order still tracks name order.
     */
    public static final int activity_photoselector_lib = 0x7f0d0034;

    public static final int activity_photoselector_mine = 0x7f0d0035;

    public static final int activity_piclayout_store = 0x7f0d0036;

    public static final int activity_privacy = 0x7f0d0038;

    public static final int activity_singlephotoselector = 0x7f0d003b;

    /**
     * This is the widest step in the class, 0x003b to 0x004b, which is 16. The album_ fields then
     * run with no step from 0x004b to 0x0054, ten values for ten fields.
     */
    public static final int album_activity_album_light = 0x7f0d004b;

    public static final int album_activity_gallery = 0x7f0d004c;

    public static final int album_activity_null = 0x7f0d004d;

    public static final int album_content_album = 0x7f0d004e;

    public static final int album_dialog_floder = 0x7f0d004f;

    public static final int album_dialog_loading = 0x7f0d0050;

    public static final int album_item_content_button = 0x7f0d0051;

    public static final int album_item_content_image = 0x7f0d0052;

    public static final int album_item_content_video = 0x7f0d0053;

    public static final int album_item_dialog_folder = 0x7f0d0054;

    /**
     * The three applovin_ fields take 0x0055 to 0x0057, continuing directly from 0x0054.
     */
    public static final int applovin_card_media_view = 0x7f0d0055;

    public static final int applovin_card_replay_overlay = 0x7f0d0056;

    public static final int applovin_card_view = 0x7f0d0057;

    public static final int browser_actions_context_menu_page = 0x7f0d0058;

    public static final int browser_actions_context_menu_row = 0x7f0d0059;

    /**
     * Step of 2 from browser_actions_context_menu_row at 0x0059 to 0x005b. The two
     * button_imagetext fields then sit side by side, the shorter name first because a name that is
     * a prefix of another sorts before it.
     */
    public static final int button_imagetext = 0x7f0d005b;

    public static final int button_imagetext_new = 0x7f0d005c;

    /**
     * The 16 collage_ fields take 0x005d through 0x006c with no step, because 0x006c - 0x005d + 1
     * = 16. The adjust_container_view_ ones alone cover 13 of those values, 0x005d to 0x0069.
     */
    public static final int collage_adjust_container_view_blursharpen = 0x7f0d005d;

    public static final int collage_adjust_container_view_bwfilter = 0x7f0d005e;

    public static final int collage_adjust_container_view_colorbalance = 0x7f0d005f;

    public static final int collage_adjust_container_view_colorlevelgamma = 0x7f0d0060;

    public static final int collage_adjust_container_view_colormul = 0x7f0d0061;

    public static final int collage_adjust_container_view_curve = 0x7f0d0062;

    public static final int collage_adjust_container_view_haze = 0x7f0d0063;

    public static final int collage_adjust_container_view_hsl = 0x7f0d0064;

    public static final int collage_adjust_container_view_hsv = 0x7f0d0065;

    public static final int collage_adjust_container_view_nornalfilter = 0x7f0d0066;

    public static final int collage_adjust_container_view_shadowhightlight = 0x7f0d0067;

    public static final int collage_adjust_container_view_vignette = 0x7f0d0068;

    public static final int collage_adjust_container_view_whitebalance = 0x7f0d0069;

    public static final int collage_button_animation = 0x7f0d006a;

    public static final int collage_imagefilter_item_layout = 0x7f0d006b;

    public static final int collage_view_adjust_item = 0x7f0d006c;

    public static final int crop_image_activity = 0x7f0d006d;

    public static final int crop_image_view = 0x7f0d006e;

    public static final int custom_dialog = 0x7f0d006f;

    /**
     * The 15 design_ fields fill 0x0070 through 0x007e in name order; for example,
     * design_text_input_end_icon precedes design_text_input_start_icon because 'e' sorts before
     * 's'.
     */
    public static final int design_bottom_navigation_item = 0x7f0d0070;

    public static final int design_bottom_sheet_dialog = 0x7f0d0071;

    public static final int design_layout_snackbar = 0x7f0d0072;

    public static final int design_layout_snackbar_include = 0x7f0d0073;

    public static final int design_layout_tab_icon = 0x7f0d0074;

    public static final int design_layout_tab_text = 0x7f0d0075;

    public static final int design_menu_item_action_area = 0x7f0d0076;

    public static final int design_navigation_item = 0x7f0d0077;

    public static final int design_navigation_item_header = 0x7f0d0078;

    public static final int design_navigation_item_separator = 0x7f0d0079;

    public static final int design_navigation_item_subheader = 0x7f0d007a;

    public static final int design_navigation_menu = 0x7f0d007b;

    public static final int design_navigation_menu_item = 0x7f0d007c;

    public static final int design_text_input_end_icon = 0x7f0d007d;

    public static final int design_text_input_start_icon = 0x7f0d007e;

    /**
     * Step of 2 from 0x007e to 0x0080, after which the values run without a step up to
     * exo_track_selection_dialog at 0x0089.
     */
    public static final int dialog_edittext = 0x7f0d0080;

    public static final int dlg_normal_root = 0x7f0d0081;

    public static final int embedded_transport_controls = 0x7f0d0082;

    public static final int encrypt_image_grid_fragment = 0x7f0d0083;

    public static final int exo_list_divider = 0x7f0d0084;

    public static final int exo_playback_control_view = 0x7f0d0085;

    public static final int exo_player_control_view = 0x7f0d0086;

    public static final int exo_player_view = 0x7f0d0087;

    public static final int exo_simple_player_view = 0x7f0d0088;

    public static final int exo_track_selection_dialog = 0x7f0d0089;

    public static final int fragment_store_item = 0x7f0d008a;

    public static final int full_transport_controls = 0x7f0d008b;

    public static final int hicollage_colorlist_item_new = 0x7f0d008c;

    public static final int hicollage_colorlist_view_new = 0x7f0d008d;

    /**
     * Step of 2 (0x008d to 0x008f), then two more steps follow: 0x0091 to 0x0094 and 0x0094 to
     * 0x009a.
     */
    public static final int image_collage_pre_noimage = 0x7f0d008f;

    public static final int image_detail_fragment = 0x7f0d0090;

    public static final int image_detail_pager = 0x7f0d0091;

    public static final int imageblendtype_item_layout = 0x7f0d0094;

    public static final int isb_indicator = 0x7f0d009a;

    /**
     * The list_ names show the character-code rule: list_section follows every list_item_ name
     * because 'i' sorts before 's', and listview_footer_header comes after list_section because
     * '_' sorts before 'v'.
     */
    public static final int list_item_child_horizontal = 0x7f0d009b;

    public static final int list_item_detail = 0x7f0d009c;

    public static final int list_item_parent_horizontal = 0x7f0d009d;

    public static final int list_item_right_detail = 0x7f0d009e;

    public static final int list_section = 0x7f0d009f;

    public static final int listview_footer_header = 0x7f0d00a0;

    /**
     * media_controller sorts before mediation_debugger_activity because '_' (0x5F) is lower than
     * 't' (0x74), so its value 0x00a1 is the smaller one.
     */
    public static final int media_controller = 0x7f0d00a1;

    public static final int mediation_debugger_activity = 0x7f0d00a2;

    public static final int mediation_debugger_detail_activity = 0x7f0d00a3;

    public static final int minimal_transport_controls = 0x7f0d00a4;

    /**
     * The 28 mtrl_ fields fill 0x00a5 through 0x00c0 with no step, since 0x00c0 - 0x00a5 + 1 = 28.
     */
    public static final int mtrl_alert_dialog = 0x7f0d00a5;

    public static final int mtrl_alert_dialog_actions = 0x7f0d00a6;

    public static final int mtrl_alert_dialog_title = 0x7f0d00a7;

    public static final int mtrl_alert_select_dialog_item = 0x7f0d00a8;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d00a9;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d00aa;

    public static final int mtrl_calendar_day = 0x7f0d00ab;

    public static final int mtrl_calendar_day_of_week = 0x7f0d00ac;

    public static final int mtrl_calendar_days_of_week = 0x7f0d00ad;

    public static final int mtrl_calendar_horizontal = 0x7f0d00ae;

    public static final int mtrl_calendar_month = 0x7f0d00af;

    public static final int mtrl_calendar_month_labeled = 0x7f0d00b0;

    public static final int mtrl_calendar_month_navigation = 0x7f0d00b1;

    public static final int mtrl_calendar_months = 0x7f0d00b2;

    public static final int mtrl_calendar_vertical = 0x7f0d00b3;

    public static final int mtrl_calendar_year = 0x7f0d00b4;

    public static final int mtrl_layout_snackbar = 0x7f0d00b5;

    public static final int mtrl_layout_snackbar_include = 0x7f0d00b6;

    public static final int mtrl_picker_actions = 0x7f0d00b7;

    public static final int mtrl_picker_dialog = 0x7f0d00b8;

    public static final int mtrl_picker_fullscreen = 0x7f0d00b9;

    public static final int mtrl_picker_header_dialog = 0x7f0d00ba;

    public static final int mtrl_picker_header_fullscreen = 0x7f0d00bb;

    public static final int mtrl_picker_header_selection_text = 0x7f0d00bc;

    public static final int mtrl_picker_header_title_text = 0x7f0d00bd;

    public static final int mtrl_picker_header_toggle = 0x7f0d00be;

    public static final int mtrl_picker_text_input_date = 0x7f0d00bf;

    public static final int mtrl_picker_text_input_date_range = 0x7f0d00c0;

    public static final int music_with_title_landscape = 0x7f0d00c1;

    public static final int music_with_title_portrait = 0x7f0d00c2;

    public static final int music_without_title = 0x7f0d00c3;

    /**
     * The 15 notification_ fields take 0x00c4 through 0x00d2 consecutively.
     */
    public static final int notification_action = 0x7f0d00c4;

    public static final int notification_action_tombstone = 0x7f0d00c5;

    public static final int notification_media_action = 0x7f0d00c6;

    public static final int notification_media_cancel_action = 0x7f0d00c7;

    public static final int notification_template_big_media = 0x7f0d00c8;

    public static final int notification_template_big_media_custom = 0x7f0d00c9;

    public static final int notification_template_big_media_narrow = 0x7f0d00ca;

    public static final int notification_template_big_media_narrow_custom = 0x7f0d00cb;

    public static final int notification_template_custom_big = 0x7f0d00cc;

    public static final int notification_template_icon_group = 0x7f0d00cd;

    public static final int notification_template_lines_media = 0x7f0d00ce;

    public static final int notification_template_media = 0x7f0d00cf;

    public static final int notification_template_media_custom = 0x7f0d00d0;

    public static final int notification_template_part_chronometer = 0x7f0d00d1;

    public static final int notification_template_part_time = 0x7f0d00d2;

    public static final int photo_select_fragment_new = 0x7f0d00d3;

    /**
     * Step of 2 from 0x00d3 to 0x00d5. selector_item_view follows the three select_dialog_ names
     * because '_' sorts before 'o'.
     */
    public static final int select_dialog_item_material = 0x7f0d00d5;

    public static final int select_dialog_multichoice_material = 0x7f0d00d6;

    public static final int select_dialog_singlechoice_material = 0x7f0d00d7;

    public static final int selector_item_view = 0x7f0d00d8;

    public static final int settings_list = 0x7f0d00d9;

    public static final int settings_list_item = 0x7f0d00da;

    public static final int share_horizental_scrollview = 0x7f0d00db;

    /**
     * stars comes just before stars_unlockfilter, 0x00dc and then 0x00dd, because a name that is a
     * prefix of another sorts first.
     */
    public static final int stars = 0x7f0d00dc;

    public static final int stars_unlockfilter = 0x7f0d00dd;

    public static final int sub_settings_list_item = 0x7f0d00de;

    public static final int support_simple_spinner_dropdown_item = 0x7f0d00df;

    /**
     * The seven test_ fields take 0x00e0 through 0x00e6, and the five text_view_ fields then
     * follow at 0x00e7 through 0x00eb.
     */
    public static final int test_action_chip = 0x7f0d00e0;

    public static final int test_design_checkbox = 0x7f0d00e1;

    public static final int test_reflow_chipgroup = 0x7f0d00e2;

    public static final int test_toolbar = 0x7f0d00e3;

    public static final int test_toolbar_custom_background = 0x7f0d00e4;

    public static final int test_toolbar_elevation = 0x7f0d00e5;

    public static final int test_toolbar_surface = 0x7f0d00e6;

    public static final int text_view_with_line_height_from_appearance = 0x7f0d00e7;

    public static final int text_view_with_line_height_from_layout = 0x7f0d00e8;

    public static final int text_view_with_line_height_from_style = 0x7f0d00e9;

    public static final int text_view_with_theme_line_height = 0x7f0d00ea;

    public static final int text_view_without_line_height = 0x7f0d00eb;

    /**
     * Step of 3 from 0x00eb to 0x00ee; the five tiezhi_ fields then run to 0x00f2.
     */
    public static final int tiezhi_collection_cell = 0x7f0d00ee;

    public static final int tiezhi_collection_page_recyler_view = 0x7f0d00ef;

    public static final int tiezhi_collection_page_scroll_view = 0x7f0d00f0;

    public static final int tiezhi_collection_view = 0x7f0d00f1;

    public static final int tiezhi_compose_view = 0x7f0d00f2;

    /**
     * The 68 view_ fields start here at 0x00f5 and end at 0x0140, with steps of 2 or 3 scattered
     * among them, so they are not consecutive.
     */
    public static final int view_apppurchase = 0x7f0d00f5;

    public static final int view_bottombtngroup = 0x7f0d00f8;

    public static final int view_checkbox_preference = 0x7f0d00f9;

    public static final int view_collage_bg_item = 0x7f0d00fa;

    public static final int view_collage_compose_adjust = 0x7f0d00fb;

    public static final int view_collage_compose_bg = 0x7f0d00fc;

    public static final int view_collage_compose_bg_single = 0x7f0d00fd;

    public static final int view_collage_compose_bottom = 0x7f0d00fe;

    public static final int view_collage_compose_bottom_forsingle = 0x7f0d00ff;

    /**
     * The low half crosses from 0x00ff to 0x0100 here. That is still below 0x10000, so the upper
     * 16 bits stay 0x7f0d: 0x7f0d00ff + 1 = 0x7f0d0100.
     */
    public static final int view_collage_compose_bottom_forsingle_new = 0x7f0d0100;

    public static final int view_collage_compose_draw = 0x7f0d0101;

    public static final int view_collage_compose_effects = 0x7f0d0102;

    public static final int view_collage_compose_effects_single = 0x7f0d0103;

    public static final int view_collage_compose_keyboard = 0x7f0d0104;

    public static final int view_collage_compose_sticker = 0x7f0d0105;

    public static final int view_collage_compose_text = 0x7f0d0106;

    public static final int view_collage_effects_slider = 0x7f0d0107;

    public static final int view_collage_imageblendtype_item_layout = 0x7f0d0108;

    public static final int view_collage_imagecolorfilter_item_layout = 0x7f0d0109;

    public static final int view_collage_imagefilter_item_layout = 0x7f0d010a;

    public static final int view_collage_imagefilter_type_item_layout = 0x7f0d010b;

    public static final int view_collage_layout_and_ratio = 0x7f0d010c;

    public static final int view_collage_layout_and_ratio_single = 0x7f0d010d;

    public static final int view_collage_list_item_child_horizontal = 0x7f0d010e;

    public static final int view_collage_list_item_parent_horizontal = 0x7f0d010f;

    public static final int view_collage_single_shape = 0x7f0d0110;

    public static final int view_collage_sticker_title_item = 0x7f0d0111;

    public static final int view_collage_total_draw = 0x7f0d0112;

    public static final int view_collage_total_handle = 0x7f0d0113;

    public static final int view_collage_total_imagefilter = 0x7f0d0114;

    public static final int view_color_preference = 0x7f0d0115;

    public static final int view_color_scroll = 0x7f0d0116;

    public static final int view_container_magfilter_handle = 0x7f0d0117;

    public static final int view_container_text_handle = 0x7f0d0118;

    public static final int view_datecollection = 0x7f0d0119;

    public static final int view_encryptitem = 0x7f0d011a;

    public static final int view_filter_title_item = 0x7f0d011b;

    public static final int view_fivestar_custom = 0x7f0d011c;

    public static final int view_fullscreenpinquery = 0x7f0d011d;

    public static final int view_icon = 0x7f0d011f;

    public static final int view_link_item_recylerview_item = 0x7f0d0122;

    public static final int view_link_list_recylerview_item = 0x7f0d0123;

    public static final int view_link_recylerview = 0x7f0d0124;

    public static final int view_listcollectionitem = 0x7f0d0125;

    /**
     * The view_nativead names sort as view_nativead, then its underscore variants, then
     * view_nativeadimag, since '_' sorts before 'i'; the values run 0x0127 to 0x012d in that
     * order.
     */
    public static final int view_nativead = 0x7f0d0127;

    public static final int view_nativead_admob = 0x7f0d0128;

    public static final int view_nativead_admob_icon = 0x7f0d0129;

    public static final int view_nativead_admob_white = 0x7f0d012a;

    public static final int view_nativead_applovin = 0x7f0d012b;

    public static final int view_nativead_icon = 0x7f0d012c;

    public static final int view_nativeadimag = 0x7f0d012d;

    public static final int view_photo_action_bar = 0x7f0d012e;

    public static final int view_photo_collage_ratio = 0x7f0d012f;

    /**
     * view_photocollectionlist comes after view_photo_collage_ratio because '_' (0x5F) sorts
     * before 'c' (0x63).
     */
    public static final int view_photocollectionlist = 0x7f0d0130;

    public static final int view_preference_category = 0x7f0d0131;

    public static final int view_proedit_text_font_item = 0x7f0d0132;

    public static final int view_purchasedetail_filter_item = 0x7f0d0133;

    public static final int view_purchasedetail_item = 0x7f0d0134;

    public static final int view_right_icon_preference = 0x7f0d0137;

    public static final int view_seekbar_preference = 0x7f0d0138;

    public static final int view_standard_preference = 0x7f0d0139;

    public static final int view_store_font_item = 0x7f0d013a;

    public static final int view_store_pip_item = 0x7f0d013b;

    public static final int view_store_sticker_item = 0x7f0d013c;

    public static final int view_switch_preference = 0x7f0d013d;

    public static final int view_text_input_preference = 0x7f0d013e;

    public static final int view_title_summary = 0x7f0d013f;

    public static final int view_type_recylerview = 0x7f0d0140;

    /**
     * Step of 2 from 0x0140 to 0x0142; the four watchad_ fields then close the class at 0x0142 to
     * 0x0145.
     */
    public static final int watchad_handle_button = 0x7f0d0142;

    public static final int watchad_info_recyleritem = 0x7f0d0143;

    public static final int watchad_popup_showdetail = 0x7f0d0144;

    /**
     * This is the highest value, with low half 0x0145 = 325, so the 277 fields sit among the 326
     * low-half values 0 to 325. Every value stays positive as a signed int, since 0x7f0d0145 is
     * below 0x7fffffff.
     */
    public static final int watchad_popup_waitingbar = 0x7f0d0145;
}
