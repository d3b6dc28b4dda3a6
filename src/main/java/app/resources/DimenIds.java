/*
 * Holds int identifiers for dimension entries as public static final fields, one per name, with no
 * methods and no mutable state. Most fields get their value from a constant expression on the
 * declaration, so javac copies that number into every class that reads it. The rest are blank
 * finals given their values in the static initializer, so readers fetch them from this class at
 * run time. Every value begins with 0x7f07, the low 16 bits rise in declaration order, and no two
 * fields share a number.
 */
package app.resources;

/**
 * Field names sort alphabetically and the numbers follow that same order, so a new entry's value
 * can be checked against its neighbours: a name that sorts between two fields should get a number
 * between theirs.
 */
public final class DimenIds {
    /**
     * Fields initialized on the declaration, like this one, are constant variables. The value
     * 0x7f07000a is inlined at each use, so changing it here reaches already compiled callers only
     * after they are rebuilt. Such a field can also serve as a switch case label.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f07000a;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07000b;
    public static final int abc_action_bar_default_height_material = 0x7f07000c;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07000d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07000e;
    public static final int abc_action_bar_elevation_material = 0x7f07000f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070010;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070011;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070012;
    /**
     * Blank final with no initializer. Definite assignment requires the static block to assign it
     * exactly once, so removing that assignment or adding a second one stops compilation. It
     * receives 0x7f070013, between 0x7f070012 above and 0x7f070015 below. Because it is not a
     * constant variable, it cannot be a case label.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070015;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070016;
    public static final int abc_action_button_min_height_material = 0x7f070017;
    public static final int abc_action_button_min_width_material = 0x7f070018;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070019;
    public static final int abc_alert_dialog_button_bar_height = 0x7f07001a;
    public static final int abc_alert_dialog_button_dimen = 0x7f07001b;
    public static final int abc_button_inset_horizontal_material = 0x7f07001c;
    public static final int abc_button_inset_vertical_material = 0x7f07001d;
    public static final int abc_button_padding_horizontal_material = 0x7f07001e;
    public static final int abc_button_padding_vertical_material = 0x7f07001f;
    /**
     * Both blank finals here are assigned 0x7f070020 and 0x7f070021 in the static block. That
     * fills the slot between button_padding_vertical at 0x7f07001f and control_corner at
     * 0x7f070022, so the run stays consecutive across both kinds of declaration.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 0x7f070022;
    public static final int abc_control_inset_material = 0x7f070023;
    public static final int abc_control_padding_material = 0x7f070024;
    public static final int abc_dialog_corner_radius_material = 0x7f070025;
    public static final int abc_dialog_fixed_height_major = 0x7f070026;
    public static final int abc_dialog_fixed_height_minor = 0x7f070027;
    public static final int abc_dialog_fixed_width_major = 0x7f070028;
    public static final int abc_dialog_fixed_width_minor = 0x7f070029;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07002a;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f07002b;
    public static final int abc_dialog_min_width_major = 0x7f07002c;
    public static final int abc_dialog_min_width_minor = 0x7f07002d;
    public static final int abc_dialog_padding_material = 0x7f07002e;
    public static final int abc_dialog_padding_top_material = 0x7f07002f;
    public static final int abc_dialog_title_divider_material = 0x7f070030;
    public static final int abc_disabled_alpha_material_dark = 0x7f070031;
    public static final int abc_disabled_alpha_material_light = 0x7f070032;
    /**
     * These two blank finals take 0x7f070033 and 0x7f070034 from the static block. The field right
     * after them keeps its inline 0x7f070035.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070035;
    public static final int abc_edit_text_inset_bottom_material = 0x7f070036;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070037;
    public static final int abc_edit_text_inset_top_material = 0x7f070038;
    public static final int abc_floating_window_z = 0x7f070039;
    public static final int abc_list_item_height_large_material = 0x7f07003a;
    public static final int abc_list_item_height_material = 0x7f07003b;
    public static final int abc_list_item_height_small_material = 0x7f07003c;
    public static final int abc_list_item_padding_horizontal_material = 0x7f07003d;
    public static final int abc_panel_menu_list_width = 0x7f07003e;
    public static final int abc_progress_bar_height_material = 0x7f07003f;
    /**
     * Blank finals assigned 0x7f070040 and 0x7f070041 in the static block, between the progress
     * bar height at 0x7f07003f and the seekbar height at 0x7f070042.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 0x7f070042;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070043;
    public static final int abc_select_dialog_padding_start_material = 0x7f070044;
    public static final int abc_switch_padding = 0x7f070045;
    public static final int abc_text_size_body_1_material = 0x7f070046;
    public static final int abc_text_size_body_2_material = 0x7f070047;
    public static final int abc_text_size_button_material = 0x7f070048;
    public static final int abc_text_size_caption_material = 0x7f070049;
    public static final int abc_text_size_display_1_material = 0x7f07004a;
    public static final int abc_text_size_display_2_material = 0x7f07004b;
    public static final int abc_text_size_display_3_material = 0x7f07004c;
    public static final int abc_text_size_display_4_material = 0x7f07004d;
    public static final int abc_text_size_headline_material = 0x7f07004e;
    public static final int abc_text_size_large_material = 0x7f07004f;
    public static final int abc_text_size_medium_material = 0x7f070050;
    public static final int abc_text_size_menu_header_material = 0x7f070051;
    public static final int abc_text_size_menu_material = 0x7f070052;
    public static final int abc_text_size_small_material = 0x7f070053;
    public static final int abc_text_size_subhead_material = 0x7f070054;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f070055;
    public static final int abc_text_size_title_material = 0x7f070056;
    public static final int abc_text_size_title_material_toolbar = 0x7f070057;
    /**
     * The numbering jumps here from 0x7f070057 to 0x7f070085. The low halves stay ordered but are
     * not contiguous across name groups, so no ID here can be derived from another by adding an
     * offset.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070085;
    public static final int compat_button_inset_vertical_material = 0x7f070086;
    public static final int compat_button_padding_horizontal_material = 0x7f070087;
    public static final int compat_button_padding_vertical_material = 0x7f070088;
    public static final int compat_control_corner_material = 0x7f070089;
    public static final int compat_notification_large_icon_max_height = 0x7f07008a;
    public static final int compat_notification_large_icon_max_width = 0x7f07008b;
    /**
     * Another gap: 0x7f07008b is followed by 0x7f0700ca, and highlight_ then picks up at
     * 0x7f0700de.
     */
    public static final int disabled_alpha_material_dark = 0x7f0700ca;
    public static final int disabled_alpha_material_light = 0x7f0700cb;
    public static final int highlight_alpha_material_colored = 0x7f0700de;
    public static final int highlight_alpha_material_dark = 0x7f0700df;
    public static final int highlight_alpha_material_light = 0x7f0700e0;
    public static final int hint_alpha_material_dark = 0x7f0700e1;
    public static final int hint_alpha_material_light = 0x7f0700e2;
    public static final int hint_pressed_alpha_material_dark = 0x7f0700e3;
    public static final int hint_pressed_alpha_material_light = 0x7f0700e4;
    /**
     * The values jump from 0x7f0700e4 to 0x7f0701a8. Within this notification group they are
     * consecutive again, up to 0x7f0701b6.
     */
    public static final int notification_action_icon_size = 0x7f0701a8;
    public static final int notification_action_text_size = 0x7f0701a9;
    public static final int notification_big_circle_margin = 0x7f0701aa;
    public static final int notification_content_margin_start = 0x7f0701ab;
    public static final int notification_large_icon_height = 0x7f0701ac;
    public static final int notification_large_icon_width = 0x7f0701ad;
    public static final int notification_main_column_padding_top = 0x7f0701ae;
    public static final int notification_media_narrow_margin = 0x7f0701af;
    public static final int notification_right_icon_size = 0x7f0701b0;
    public static final int notification_right_side_padding_top = 0x7f0701b1;
    public static final int notification_small_icon_background_padding = 0x7f0701b2;
    public static final int notification_small_icon_size_as_large = 0x7f0701b3;
    public static final int notification_subtext_size = 0x7f0701b4;
    public static final int notification_top_pad = 0x7f0701b5;
    public static final int notification_top_pad_large_text = 0x7f0701b6;
    public static final int tooltip_corner_radius = 0x7f0701f9;
    public static final int tooltip_horizontal_padding = 0x7f0701fa;
    public static final int tooltip_margin = 0x7f0701fb;
    /**
     * Blank finals 0x7f0701fc and 0x7f0701fd sit between inline-initialized fields, so the tooltip
     * group stays consecutive from 0x7f0701f9 to 0x7f070200 while mixing both kinds of
     * declaration.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 0x7f0701fe;
    /**
     * These last two fields are blank finals, assigned 0x7f0701ff and 0x7f070200 at the end of the
     * static block; 0x7f070200 is the highest value in this class.
     */
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // The static block runs once, when the class is initialized, and the first read of any of
        // these twelve fields triggers it. Reading one of the inline constant fields does not
        // trigger initialization, because javac has already substituted its value.
        abc_action_bar_stacked_max_height = 0x7f070013;
        abc_action_bar_stacked_tab_max_width = 0x7f070014;
        abc_cascading_menus_min_smallest_width = 0x7f070020;
        abc_config_prefDialogWidth = 0x7f070021;
        abc_dropdownitem_icon_width = 0x7f070033;
        abc_dropdownitem_text_padding_left = 0x7f070034;
        abc_search_view_preferred_height = 0x7f070040;
        abc_search_view_preferred_width = 0x7f070041;
        tooltip_precise_anchor_extra_offset = 0x7f0701fc;
        tooltip_precise_anchor_threshold = 0x7f0701fd;
        tooltip_y_offset_non_touch = 0x7f0701ff;
        tooltip_y_offset_touch = 0x7f070200;
    }
}
