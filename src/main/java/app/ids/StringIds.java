/*
 * Groups named int constants for the app's text entries in one holder class that cannot be
 * instantiated from outside, so code elsewhere refers to an entry by name rather than by its
 * number. The class has no methods or state beyond these constants and is used only through static
 * access. The values are all distinct, but their spacing and the order of the listing carry no
 * meaning that code can rely on.
 */
package app.ids;

/**
 * Every field is a static final int set from a literal, so the Java compiler copies the value into
 * each class that reads it; after a number here changes, every class that uses it must be
 * recompiled or it keeps the old value.
 */
public final class StringIds {

    /**
     * The app_kline_ names come first and their values are not evenly spaced:
     * app_kline_buy_average_price is 2132084162 and app_kline_close is 2132084163, but
     * app_kline_high_text jumps to 2132084168. A value therefore cannot be inferred from its
     * neighbours' positions in this list.
     */
    public static final int app_kline_buy_average_price = 2132084162;
    public static final int app_kline_close = 2132084163;
    public static final int app_kline_high_text = 2132084168;
    public static final int app_kline_low_text = 2132084173;
    public static final int app_kline_open = 2132084176;
    public static final int app_kline_sell_average_price = 2132084177;
    public static final int app_kline_time = 2132084180;
    public static final int app_kline_ups_and_downs = 2132084184;
    public static final int app_kline_ups_and_downs_price = 2132084185;
    public static final int app_kline_volume = 2132084186;
    /**
     * wk_total_cost sits between the app_kline_ and abc_ groups, yet its value of 2132086524
     * continues the run of wk_price (2132086522) and wk_total_amount (2132086523) at the end of
     * the class. This shows that where a constant is declared has no bearing on its value.
     */
    public static final int wk_total_cost = 2132086524;
    /**
     * The abc_ entries from here through abc_toolbar_collapse_description take 27 consecutive
     * values, 2132082688 to 2132082714, one per line in listing order, and they are the lowest
     * numbers in the table.
     */
    public static final int abc_action_bar_home_description = 2132082688;
    public static final int abc_action_bar_up_description = 2132082689;
    public static final int abc_action_menu_overflow_description = 2132082690;
    public static final int abc_action_mode_done = 2132082691;
    public static final int abc_activity_chooser_view_see_all = 2132082692;
    public static final int abc_activitychooserview_choose_application = 2132082693;
    public static final int abc_capital_off = 2132082694;
    public static final int abc_capital_on = 2132082695;
    public static final int abc_menu_alt_shortcut_label = 2132082696;
    public static final int abc_menu_ctrl_shortcut_label = 2132082697;
    public static final int abc_menu_delete_shortcut_label = 2132082698;
    public static final int abc_menu_enter_shortcut_label = 2132082699;
    public static final int abc_menu_function_shortcut_label = 2132082700;
    public static final int abc_menu_meta_shortcut_label = 2132082701;
    public static final int abc_menu_shift_shortcut_label = 2132082702;
    public static final int abc_menu_space_shortcut_label = 2132082703;
    public static final int abc_menu_sym_shortcut_label = 2132082704;
    public static final int abc_prepend_shortcut_label = 2132082705;
    public static final int abc_search_hint = 2132082706;
    public static final int abc_searchview_description_clear = 2132082707;
    public static final int abc_searchview_description_query = 2132082708;
    public static final int abc_searchview_description_search = 2132082709;
    public static final int abc_searchview_description_submit = 2132082710;
    public static final int abc_searchview_description_voice = 2132082711;
    public static final int abc_shareactionprovider_share_with = 2132082712;
    public static final int abc_shareactionprovider_share_with_application = 2132082713;
    public static final int abc_toolbar_collapse_description = 2132082714;
    /**
     * From here to the end, values rise in listing order but with gaps, as from
     * appbar_scrolling_view_behavior at 2132085227 to bottom_sheet_behavior at 2132085290, so one
     * id cannot be derived from another by adding an offset.
     */
    public static final int appbar_scrolling_view_behavior = 2132085227;
    /**
     * The bottom_sheet_behavior and bottomsheet_ entries form six consecutive values, 2132085290
     * to 2132085295, even though their name prefixes are spelled differently.
     */
    public static final int bottom_sheet_behavior = 2132085290;
    public static final int bottomsheet_action_collapse = 2132085291;
    public static final int bottomsheet_action_expand = 2132085292;
    public static final int bottomsheet_action_expand_halfway = 2132085293;
    public static final int bottomsheet_drag_handle_clicked = 2132085294;
    public static final int bottomsheet_drag_handle_content_description = 2132085295;
    /**
     * The seven call_notification_ entries take 2132085370 to 2132085376 without a gap.
     */
    public static final int call_notification_answer_action = 2132085370;
    public static final int call_notification_answer_video_action = 2132085371;
    public static final int call_notification_decline_action = 2132085372;
    public static final int call_notification_hang_up_action = 2132085373;
    public static final int call_notification_incoming_text = 2132085374;
    public static final int call_notification_ongoing_text = 2132085375;
    public static final int call_notification_screening_text = 2132085376;
    /**
     * The character_counter_ entries and clear_text_end_icon_content_description run consecutively
     * from 2132085380 to 2132085383, after a gap following the call_notification_ group.
     */
    public static final int character_counter_content_description = 2132085380;
    public static final int character_counter_overflowed_content_description = 2132085381;
    public static final int character_counter_pattern = 2132085382;
    public static final int clear_text_end_icon_content_description = 2132085383;
    /**
     * The entries from here to item_view_role_description are spaced irregularly. For example,
     * error_a11y_label is 2132085571 and error_icon_content_description is 2132085578, so names
     * that read as a pair need not have adjacent numbers.
     */
    public static final int error_a11y_label = 2132085571;
    public static final int error_icon_content_description = 2132085578;
    public static final int exposed_dropdown_menu_content_description = 2132085586;
    public static final int fab_transformation_scrim_behavior = 2132085587;
    public static final int fab_transformation_sheet_behavior = 2132085588;
    public static final int hide_bottom_view_on_scroll_behavior = 2132085737;
    public static final int icon_content_description = 2132085755;
    public static final int item_view_role_description = 2132085806;
    /**
     * The 16 m3_ entries run consecutively from 2132085987 to 2132086002.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2132085987;
    public static final int m3_ref_typeface_brand_medium = 2132085988;
    public static final int m3_ref_typeface_brand_regular = 2132085989;
    public static final int m3_ref_typeface_plain_medium = 2132085990;
    public static final int m3_ref_typeface_plain_regular = 2132085991;
    public static final int m3_sys_motion_easing_emphasized = 2132085992;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132085993;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132085994;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132085995;
    public static final int m3_sys_motion_easing_legacy = 2132085996;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132085997;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132085998;
    public static final int m3_sys_motion_easing_linear = 2132085999;
    public static final int m3_sys_motion_easing_standard = 2132086000;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132086001;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132086002;
    /**
     * The 22 material_ entries run consecutively from 2132086015 to 2132086036, after a gap of
     * twelve values following the m3_ group.
     */
    public static final int material_clock_display_divider = 2132086015;
    public static final int material_clock_toggle_content_description = 2132086016;
    public static final int material_hour_24h_suffix = 2132086017;
    public static final int material_hour_selection = 2132086018;
    public static final int material_hour_suffix = 2132086019;
    public static final int material_minute_selection = 2132086020;
    public static final int material_minute_suffix = 2132086021;
    public static final int material_motion_easing_accelerated = 2132086022;
    public static final int material_motion_easing_decelerated = 2132086023;
    public static final int material_motion_easing_emphasized = 2132086024;
    public static final int material_motion_easing_linear = 2132086025;
    public static final int material_motion_easing_standard = 2132086026;
    public static final int material_slider_range_end = 2132086027;
    public static final int material_slider_range_start = 2132086028;
    public static final int material_slider_value = 2132086029;
    public static final int material_timepicker_am = 2132086030;
    public static final int material_timepicker_clock_mode_description = 2132086031;
    public static final int material_timepicker_hour = 2132086032;
    public static final int material_timepicker_minute = 2132086033;
    public static final int material_timepicker_pm = 2132086034;
    public static final int material_timepicker_select_time = 2132086035;
    public static final int material_timepicker_text_input_mode_description = 2132086036;
    /**
     * The 62 mtrl_ entries, from here through mtrl_timepicker_confirm, form the largest unbroken
     * run in the table, 2132086154 to 2132086215.
     */
    public static final int mtrl_badge_numberless_content_description = 2132086154;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132086155;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132086156;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132086157;
    public static final int mtrl_checkbox_button_icon_path_name = 2132086158;
    public static final int mtrl_checkbox_button_path_checked = 2132086159;
    public static final int mtrl_checkbox_button_path_group_name = 2132086160;
    public static final int mtrl_checkbox_button_path_name = 2132086161;
    public static final int mtrl_checkbox_button_path_unchecked = 2132086162;
    public static final int mtrl_checkbox_state_description_checked = 2132086163;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132086164;
    public static final int mtrl_checkbox_state_description_unchecked = 2132086165;
    public static final int mtrl_chip_close_icon_content_description = 2132086166;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132086167;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132086168;
    public static final int mtrl_picker_a11y_next_month = 2132086169;
    public static final int mtrl_picker_a11y_prev_month = 2132086170;
    public static final int mtrl_picker_announce_current_range_selection = 2132086171;
    public static final int mtrl_picker_announce_current_selection = 2132086172;
    public static final int mtrl_picker_announce_current_selection_none = 2132086173;
    public static final int mtrl_picker_cancel = 2132086174;
    public static final int mtrl_picker_confirm = 2132086175;
    public static final int mtrl_picker_date_header_selected = 2132086176;
    public static final int mtrl_picker_date_header_title = 2132086177;
    public static final int mtrl_picker_date_header_unselected = 2132086178;
    public static final int mtrl_picker_day_of_week_column_header = 2132086179;
    public static final int mtrl_picker_end_date_description = 2132086180;
    public static final int mtrl_picker_invalid_format = 2132086181;
    public static final int mtrl_picker_invalid_format_example = 2132086182;
    public static final int mtrl_picker_invalid_format_use = 2132086183;
    public static final int mtrl_picker_invalid_range = 2132086184;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132086185;
    public static final int mtrl_picker_navigate_to_year_description = 2132086186;
    public static final int mtrl_picker_out_of_range = 2132086187;
    public static final int mtrl_picker_range_header_only_end_selected = 2132086188;
    public static final int mtrl_picker_range_header_only_start_selected = 2132086189;
    public static final int mtrl_picker_range_header_selected = 2132086190;
    public static final int mtrl_picker_range_header_title = 2132086191;
    public static final int mtrl_picker_range_header_unselected = 2132086192;
    public static final int mtrl_picker_save = 2132086193;
    public static final int mtrl_picker_start_date_description = 2132086194;
    public static final int mtrl_picker_text_input_date_hint = 2132086195;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132086196;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132086197;
    public static final int mtrl_picker_text_input_day_abbr = 2132086198;
    public static final int mtrl_picker_text_input_month_abbr = 2132086199;
    public static final int mtrl_picker_text_input_year_abbr = 2132086200;
    public static final int mtrl_picker_today_description = 2132086201;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132086202;
    public static final int mtrl_picker_toggle_to_day_selection = 2132086203;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132086204;
    public static final int mtrl_picker_toggle_to_year_selection = 2132086205;
    public static final int mtrl_switch_thumb_group_name = 2132086206;
    public static final int mtrl_switch_thumb_path_checked = 2132086207;
    public static final int mtrl_switch_thumb_path_morphing = 2132086208;
    public static final int mtrl_switch_thumb_path_name = 2132086209;
    public static final int mtrl_switch_thumb_path_pressed = 2132086210;
    public static final int mtrl_switch_thumb_path_unchecked = 2132086211;
    public static final int mtrl_switch_track_decoration_path = 2132086212;
    public static final int mtrl_switch_track_path = 2132086213;
    public static final int mtrl_timepicker_cancel = 2132086214;
    public static final int mtrl_timepicker_confirm = 2132086215;
    /**
     * password_toggle_content_description and the four path_password_ entries take five
     * consecutive values, 2132086330 to 2132086334.
     */
    public static final int password_toggle_content_description = 2132086330;
    public static final int path_password_eye = 2132086331;
    public static final int path_password_eye_mask_strike_through = 2132086332;
    public static final int path_password_eye_mask_visible = 2132086333;
    public static final int path_password_strike_through = 2132086334;
    /**
     * The search_ and searchview_ entries take four consecutive values, 2132086414 to 2132086417,
     * and the two side_sheet_ entries that follow resume at 2132086420.
     */
    public static final int search_menu_title = 2132086414;
    public static final int searchbar_scrolling_view_behavior = 2132086415;
    public static final int searchview_clear_text_content_description = 2132086416;
    public static final int searchview_navigation_content_description = 2132086417;
    public static final int side_sheet_accessibility_pane_title = 2132086420;
    public static final int side_sheet_behavior = 2132086421;
    /**
     * status_bar_notification_info_overflow at 2132086438 stands alone between the side_sheet_
     * entries and the wk_ entries.
     */
    public static final int status_bar_notification_info_overflow = 2132086438;
    /**
     * wk_price and wk_total_amount hold the two highest values except for wk_total_cost, which is
     * declared near the top.
     */
    public static final int wk_price = 2132086522;
    public static final int wk_total_amount = 2132086523;

    /**
     * 限制new
     */
    private StringIds() {

    }


}
