/*
 * Named int constants with distinct values, declared in strictly ascending order from 2131558400
 * to 2131558720, with gaps between some runs. Each is a static final int with a constant
 * initializer, so Java copies its value into every class that reads it at compile time; a changed
 * value reaches those classes only after they are recompiled too.
 */
package app.resource;

public final class LayoutIds {
  /**
   * The twelve _xpopup_ constants are contiguous, 2131558400 through 2131558411, each one greater
   * than the one above, and the abc_ run starts at the very next value.
   */
  public static final int _xpopup_adapter_text = 2131558400;

  public static final int _xpopup_attach_impl_list = 2131558401;

  public static final int _xpopup_attach_popup_view = 2131558402;

  public static final int _xpopup_bottom_popup_view = 2131558403;

  public static final int _xpopup_center_impl_confirm = 2131558404;

  public static final int _xpopup_center_impl_list = 2131558405;

  public static final int _xpopup_center_impl_loading = 2131558406;

  public static final int _xpopup_center_popup_view = 2131558407;

  public static final int _xpopup_divider = 2131558408;

  public static final int _xpopup_drawer_popup_view = 2131558409;

  public static final int _xpopup_image_viewer_popup_view = 2131558410;

  public static final int _xpopup_part_shadow_popup_view = 2131558411;

  /**
   * The 28 abc_ constants continue without a gap from 2131558412 to 2131558439, so the first 41
   * constants, through activity_base_notch at 2131558440, are consecutive.
   */
  public static final int abc_action_bar_title_item = 2131558412;

  public static final int abc_action_bar_up_container = 2131558413;

  public static final int abc_action_menu_item_layout = 2131558414;

  public static final int abc_action_menu_layout = 2131558415;

  public static final int abc_action_mode_bar = 2131558416;

  public static final int abc_action_mode_close_item_material = 2131558417;

  public static final int abc_activity_chooser_view = 2131558418;

  public static final int abc_activity_chooser_view_list_item = 2131558419;

  public static final int abc_alert_dialog_button_bar_material = 2131558420;

  public static final int abc_alert_dialog_material = 2131558421;

  public static final int abc_alert_dialog_title_material = 2131558422;

  public static final int abc_cascading_menu_item_layout = 2131558423;

  public static final int abc_dialog_title_material = 2131558424;

  public static final int abc_expanded_menu_layout = 2131558425;

  public static final int abc_list_menu_item_checkbox = 2131558426;

  public static final int abc_list_menu_item_icon = 2131558427;

  public static final int abc_list_menu_item_layout = 2131558428;

  public static final int abc_list_menu_item_radio = 2131558429;

  public static final int abc_popup_menu_header_item_layout = 2131558430;

  public static final int abc_popup_menu_item_layout = 2131558431;

  public static final int abc_screen_content_include = 2131558432;

  public static final int abc_screen_simple = 2131558433;

  public static final int abc_screen_simple_overlay_action_mode = 2131558434;

  public static final int abc_screen_toolbar = 2131558435;

  public static final int abc_search_dropdown_item_icons_2line = 2131558436;

  public static final int abc_search_view = 2131558437;

  public static final int abc_select_dialog_material = 2131558438;

  public static final int abc_tooltip = 2131558439;

  public static final int activity_base_notch = 2131558440;

  /**
   * After activity_base_notch the sequence jumps by 16 to 2131558456, then by 35 to
   * button_imagetext at 2131558491; no constant here uses the skipped values.
   */
  public static final int activity_privacy = 2131558456;

  public static final int button_imagetext = 2131558491;

  /**
   * crop_image_activity at 2131558509 begins a run of 18 consecutive values, which includes the 15
   * design_ constants and ends with design_text_input_start_icon at 2131558526.
   */
  public static final int crop_image_activity = 2131558509;

  public static final int crop_image_view = 2131558510;

  public static final int custom_dialog = 2131558511;

  public static final int design_bottom_navigation_item = 2131558512;

  public static final int design_bottom_sheet_dialog = 2131558513;

  public static final int design_layout_snackbar = 2131558514;

  public static final int design_layout_snackbar_include = 2131558515;

  public static final int design_layout_tab_icon = 2131558516;

  public static final int design_layout_tab_text = 2131558517;

  public static final int design_menu_item_action_area = 2131558518;

  public static final int design_navigation_item = 2131558519;

  public static final int design_navigation_item_header = 2131558520;

  public static final int design_navigation_item_separator = 2131558521;

  public static final int design_navigation_item_subheader = 2131558522;

  public static final int design_navigation_menu = 2131558523;

  public static final int design_navigation_menu_item = 2131558524;

  public static final int design_text_input_end_icon = 2131558525;

  public static final int design_text_input_start_icon = 2131558526;

  /**
   * dialog_edittext skips 2131558527, and isb_indicator then lands 26 past it at 2131558554.
   */
  public static final int dialog_edittext = 2131558528;

  public static final int isb_indicator = 2131558554;

  /**
   * The 28 mtrl_ constants are contiguous, from mtrl_alert_dialog at 2131558565 to
   * mtrl_picker_text_input_date_range at 2131558592, starting eleven past isb_indicator.
   */
  public static final int mtrl_alert_dialog = 2131558565;

  public static final int mtrl_alert_dialog_actions = 2131558566;

  public static final int mtrl_alert_dialog_title = 2131558567;

  public static final int mtrl_alert_select_dialog_item = 2131558568;

  public static final int mtrl_alert_select_dialog_multichoice = 2131558569;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131558570;

  public static final int mtrl_calendar_day = 2131558571;

  public static final int mtrl_calendar_day_of_week = 2131558572;

  public static final int mtrl_calendar_days_of_week = 2131558573;

  public static final int mtrl_calendar_horizontal = 2131558574;

  public static final int mtrl_calendar_month = 2131558575;

  public static final int mtrl_calendar_month_labeled = 2131558576;

  public static final int mtrl_calendar_month_navigation = 2131558577;

  public static final int mtrl_calendar_months = 2131558578;

  public static final int mtrl_calendar_vertical = 2131558579;

  public static final int mtrl_calendar_year = 2131558580;

  public static final int mtrl_layout_snackbar = 2131558581;

  public static final int mtrl_layout_snackbar_include = 2131558582;

  public static final int mtrl_picker_actions = 2131558583;

  public static final int mtrl_picker_dialog = 2131558584;

  public static final int mtrl_picker_fullscreen = 2131558585;

  public static final int mtrl_picker_header_dialog = 2131558586;

  public static final int mtrl_picker_header_fullscreen = 2131558587;

  public static final int mtrl_picker_header_selection_text = 2131558588;

  public static final int mtrl_picker_header_title_text = 2131558589;

  public static final int mtrl_picker_header_toggle = 2131558590;

  public static final int mtrl_picker_text_input_date = 2131558591;

  public static final int mtrl_picker_text_input_date_range = 2131558592;

  /**
   * The 15 notification_ constants run without a gap from 2131558596 to 2131558610, starting four
   * past the last mtrl_ constant.
   */
  public static final int notification_action = 2131558596;

  public static final int notification_action_tombstone = 2131558597;

  public static final int notification_media_action = 2131558598;

  public static final int notification_media_cancel_action = 2131558599;

  public static final int notification_template_big_media = 2131558600;

  public static final int notification_template_big_media_custom = 2131558601;

  public static final int notification_template_big_media_narrow = 2131558602;

  public static final int notification_template_big_media_narrow_custom = 2131558603;

  public static final int notification_template_custom_big = 2131558604;

  public static final int notification_template_icon_group = 2131558605;

  public static final int notification_template_lines_media = 2131558606;

  public static final int notification_template_media = 2131558607;

  public static final int notification_template_media_custom = 2131558608;

  public static final int notification_template_part_chronometer = 2131558609;

  public static final int notification_template_part_time = 2131558610;

  /**
   * The three select_dialog_ constants sit at 2131558613, 2131558614 and 2131558615, leaving two
   * values after the notification_ run without a constant.
   */
  public static final int select_dialog_item_material = 2131558613;

  public static final int select_dialog_multichoice_material = 2131558614;

  public static final int select_dialog_singlechoice_material = 2131558615;

  /**
   * stars and stars_unlockfilter are adjacent at 2131558620 and 2131558621, and no constant here
   * uses 2131558622.
   */
  public static final int stars = 2131558620;

  public static final int stars_unlockfilter = 2131558621;

  /**
   * support_simple_spinner_dropdown_item at 2131558623 starts a run of 13 consecutive values that
   * covers the test_ and text_view_ constants and ends at 2131558635.
   */
  public static final int support_simple_spinner_dropdown_item = 2131558623;

  /**
   * The seven test_ constants take 2131558624 through 2131558630, and the five text_view_
   * constants after them take 2131558631 through 2131558635.
   */
  public static final int test_action_chip = 2131558624;

  public static final int test_design_checkbox = 2131558625;

  public static final int test_reflow_chipgroup = 2131558626;

  public static final int test_toolbar = 2131558627;

  public static final int test_toolbar_custom_background = 2131558628;

  public static final int test_toolbar_elevation = 2131558629;

  public static final int test_toolbar_surface = 2131558630;

  public static final int text_view_with_line_height_from_appearance = 2131558631;

  public static final int text_view_with_line_height_from_layout = 2131558632;

  public static final int text_view_with_line_height_from_style = 2131558633;

  public static final int text_view_with_theme_line_height = 2131558634;

  public static final int text_view_without_line_height = 2131558635;

  /**
   * The twelve view_ constants begin 14 past the last text_view_ value and are spread out: from
   * 2131558649 the gaps are 28, 7, 3, 18, 6, 1, 1, 4, 1, 1 and 1.
   */
  public static final int view_checkbox_preference = 2131558649;

  public static final int view_color_preference = 2131558677;

  public static final int view_fivestar_custom = 2131558684;

  public static final int view_icon = 2131558687;

  public static final int view_preference_category = 2131558705;

  public static final int view_right_icon_preference = 2131558711;

  public static final int view_seekbar_preference = 2131558712;

  public static final int view_standard_preference = 2131558713;

  public static final int view_switch_preference = 2131558717;

  public static final int view_text_input_preference = 2131558718;

  public static final int view_title_summary = 2131558719;

  /**
   * view_type_recylerview holds 2131558720, the largest value here, 320 above the first constant.
   */
  public static final int view_type_recylerview = 2131558720;
}
