/*
 * Holds int constants under drawable-style names in a class that cannot be instantiated, so
 * callers refer to each value by name instead of repeating the literal. Every field is static
 * final and initialised with a literal, so the Java compiler copies the value into each class that
 * uses it. A changed value here therefore reaches a caller only after that caller is recompiled.
 */
package app.res;

public final class DrawableIds {
    /**
     * The private constructor leaves no way to create an instance from outside, so the class
     * serves only as a namespace for the constants.
     */
    private DrawableIds() {}
    /**
     * This entry sits out of numeric order: its value falls between ic_search_black_24
     * (2131231187) and m3_avd_hide_password (2131231299). Every later constant in the list appears
     * in strictly ascending order of value, so no two constants in the class share a value and a
     * table keyed by these ints sees no collisions.
     */
    public static final int ic_search_close = 2131231188;
    /**
     * This is the smallest value in the class, and every constant lies between it and 2131232039.
     * The run from here through abc_vector_test is contiguous: 79 names cover 2131230831 to
     * 2131230909, each value one above the one before.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230831;
    public static final int abc_action_bar_item_background_material = 2131230832;
    public static final int abc_btn_borderless_material = 2131230833;
    public static final int abc_btn_check_material = 2131230834;
    public static final int abc_btn_check_material_anim = 2131230835;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230836;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230837;
    public static final int abc_btn_colored_material = 2131230838;
    public static final int abc_btn_default_mtrl_shape = 2131230839;
    public static final int abc_btn_radio_material = 2131230840;
    public static final int abc_btn_radio_material_anim = 2131230841;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230842;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230843;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230844;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230845;
    public static final int abc_cab_background_internal_bg = 2131230846;
    public static final int abc_cab_background_top_material = 2131230847;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230848;
    public static final int abc_control_background_material = 2131230849;
    public static final int abc_dialog_material_background = 2131230850;
    public static final int abc_edit_text_material = 2131230851;
    public static final int abc_ic_ab_back_material = 2131230852;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230853;
    public static final int abc_ic_clear_material = 2131230854;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230855;
    public static final int abc_ic_go_search_api_material = 2131230856;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230857;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230858;
    public static final int abc_ic_menu_overflow_material = 2131230859;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230860;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230861;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230862;
    public static final int abc_ic_search_api_material = 2131230863;
    public static final int abc_ic_voice_search_api_material = 2131230864;
    public static final int abc_item_background_holo_dark = 2131230865;
    public static final int abc_item_background_holo_light = 2131230866;
    public static final int abc_list_divider_material = 2131230867;
    public static final int abc_list_divider_mtrl_alpha = 2131230868;
    public static final int abc_list_focused_holo = 2131230869;
    public static final int abc_list_longpressed_holo = 2131230870;
    public static final int abc_list_pressed_holo_dark = 2131230871;
    public static final int abc_list_pressed_holo_light = 2131230872;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230873;
    public static final int abc_list_selector_background_transition_holo_light = 2131230874;
    public static final int abc_list_selector_disabled_holo_dark = 2131230875;
    public static final int abc_list_selector_disabled_holo_light = 2131230876;
    public static final int abc_list_selector_holo_dark = 2131230877;
    public static final int abc_list_selector_holo_light = 2131230878;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230879;
    public static final int abc_popup_background_mtrl_mult = 2131230880;
    public static final int abc_ratingbar_indicator_material = 2131230881;
    public static final int abc_ratingbar_material = 2131230882;
    public static final int abc_ratingbar_small_material = 2131230883;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230884;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230885;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230886;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230887;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230888;
    public static final int abc_seekbar_thumb_material = 2131230889;
    public static final int abc_seekbar_tick_mark_material = 2131230890;
    public static final int abc_seekbar_track_material = 2131230891;
    public static final int abc_spinner_mtrl_am_alpha = 2131230892;
    public static final int abc_spinner_textfield_background_material = 2131230893;
    public static final int abc_star_black_48dp = 2131230894;
    public static final int abc_star_half_black_48dp = 2131230895;
    public static final int abc_switch_thumb_material = 2131230896;
    public static final int abc_switch_track_mtrl_alpha = 2131230897;
    public static final int abc_tab_indicator_material = 2131230898;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230899;
    public static final int abc_text_cursor_material = 2131230900;
    public static final int abc_text_select_handle_left_mtrl = 2131230901;
    public static final int abc_text_select_handle_middle_mtrl = 2131230902;
    public static final int abc_text_select_handle_right_mtrl = 2131230903;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230904;
    public static final int abc_textfield_default_mtrl_alpha = 2131230905;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230906;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230907;
    public static final int abc_textfield_search_material = 2131230908;
    public static final int abc_vector_test = 2131230909;
    /**
     * The numbering jumps here from 2131230909 to 2131230968, and similar gaps recur below, for
     * example from 2131231021 to 2131231024. Code must therefore never derive one constant from
     * another by adding an offset, and must always name the constant it needs.
     */
    public static final int avd_hide_password = 2131230968;
    public static final int avd_show_password = 2131230969;
    public static final int btn_checkbox_checked_mtrl = 2131231018;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231019;
    public static final int btn_checkbox_unchecked_mtrl = 2131231020;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231021;
    public static final int btn_radio_off_mtrl = 2131231024;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231025;
    public static final int btn_radio_on_mtrl = 2131231026;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231027;
    /**
     * The five design_ entries form one consecutive run, 2131231073 to 2131231077.
     */
    public static final int design_fab_background = 2131231073;
    public static final int design_ic_visibility = 2131231074;
    public static final int design_ic_visibility_off = 2131231075;
    public static final int design_password_eye = 2131231076;
    public static final int design_snackbar_background = 2131231077;
    /**
     * The ic_ values are spaced unevenly: ic_call_decline_low at 2131231147 is followed by
     * ic_clear_black_24 at 2131231151, and ic_keyboard_black_24dp at 2131231163 by
     * ic_m3_chip_check at 2131231165.
     */
    public static final int ic_arrow_back_black_24 = 2131231138;
    public static final int ic_call_answer = 2131231142;
    public static final int ic_call_answer_low = 2131231143;
    public static final int ic_call_answer_video = 2131231144;
    public static final int ic_call_answer_video_low = 2131231145;
    public static final int ic_call_decline = 2131231146;
    public static final int ic_call_decline_low = 2131231147;
    public static final int ic_clear_black_24 = 2131231151;
    public static final int ic_clock_black_24dp = 2131231152;
    public static final int ic_keyboard_black_24dp = 2131231163;
    public static final int ic_m3_chip_check = 2131231165;
    public static final int ic_m3_chip_checked_circle = 2131231166;
    public static final int ic_m3_chip_close = 2131231167;
    public static final int ic_mtrl_checked_circle = 2131231173;
    public static final int ic_mtrl_chip_checked_black = 2131231174;
    public static final int ic_mtrl_chip_checked_circle = 2131231175;
    public static final int ic_mtrl_chip_close_circle = 2131231176;
    public static final int ic_search_black_24 = 2131231187;
    /**
     * The eleven m3_ entries run consecutively from 2131231299 to 2131231309.
     */
    public static final int m3_avd_hide_password = 2131231299;
    public static final int m3_avd_show_password = 2131231300;
    public static final int m3_bottom_sheet_drag_handle = 2131231301;
    public static final int m3_password_eye = 2131231302;
    public static final int m3_popupmenu_background_overlay = 2131231303;
    public static final int m3_radiobutton_ripple = 2131231304;
    public static final int m3_selection_control_ripple = 2131231305;
    public static final int m3_tabs_background = 2131231306;
    public static final int m3_tabs_line_indicator = 2131231307;
    public static final int m3_tabs_rounded_line_indicator = 2131231308;
    public static final int m3_tabs_transparent_background = 2131231309;
    /**
     * The ten material_ entries run consecutively from 2131231315 to 2131231324.
     */
    public static final int material_cursor_drawable = 2131231315;
    public static final int material_ic_calendar_black_24dp = 2131231316;
    public static final int material_ic_clear_black_24dp = 2131231317;
    public static final int material_ic_edit_black_24dp = 2131231318;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231319;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231320;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231321;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231322;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231323;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231324;
    /**
     * From mtrl_bottomsheet_drag_handle through mtrl_tabs_default_indicator, 37 names occupy one
     * unbroken run of values, 2131231507 to 2131231543.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231507;
    public static final int mtrl_checkbox_button = 2131231508;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231509;
    public static final int mtrl_checkbox_button_icon = 2131231510;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231511;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231512;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231513;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231514;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231515;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231516;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231517;
    public static final int mtrl_dialog_background = 2131231518;
    public static final int mtrl_dropdown_arrow = 2131231519;
    public static final int mtrl_ic_arrow_drop_down = 2131231520;
    public static final int mtrl_ic_arrow_drop_up = 2131231521;
    public static final int mtrl_ic_cancel = 2131231522;
    public static final int mtrl_ic_check_mark = 2131231523;
    public static final int mtrl_ic_checkbox_checked = 2131231524;
    public static final int mtrl_ic_checkbox_unchecked = 2131231525;
    public static final int mtrl_ic_error = 2131231526;
    public static final int mtrl_ic_indeterminate = 2131231527;
    public static final int mtrl_navigation_bar_item_background = 2131231528;
    public static final int mtrl_popupmenu_background = 2131231529;
    public static final int mtrl_popupmenu_background_overlay = 2131231530;
    public static final int mtrl_switch_thumb = 2131231531;
    public static final int mtrl_switch_thumb_checked = 2131231532;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231533;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231534;
    public static final int mtrl_switch_thumb_pressed = 2131231535;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231536;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231537;
    public static final int mtrl_switch_thumb_unchecked = 2131231538;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231539;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231540;
    public static final int mtrl_switch_track = 2131231541;
    public static final int mtrl_switch_track_decoration = 2131231542;
    public static final int mtrl_tabs_default_indicator = 2131231543;
    /**
     * The fourteen entries from navigation_empty_icon through notify_panel_notification_icon_bg
     * run consecutively from 2131231546 to 2131231559.
     */
    public static final int navigation_empty_icon = 2131231546;
    public static final int notification_action_background = 2131231547;
    public static final int notification_bg = 2131231548;
    public static final int notification_bg_low = 2131231549;
    public static final int notification_bg_low_normal = 2131231550;
    public static final int notification_bg_low_pressed = 2131231551;
    public static final int notification_bg_normal = 2131231552;
    public static final int notification_bg_normal_pressed = 2131231553;
    public static final int notification_icon_background = 2131231554;
    public static final int notification_oversize_large_icon_bg = 2131231555;
    public static final int notification_template_icon_bg = 2131231556;
    public static final int notification_template_icon_low_bg = 2131231557;
    public static final int notification_tile_bg = 2131231558;
    public static final int notify_panel_notification_icon_bg = 2131231559;
    public static final int pop_menu_bg_corner8 = 2131231569;
    public static final int splash_bg = 2131231680;
    public static final int test_level_drawable = 2131231988;
    public static final int tooltip_frame_dark = 2131232007;
    public static final int tooltip_frame_light = 2131232008;
    /**
     * The six x_input_ entries occupy 2131232030 to 2131232035 with no gaps.
     */
    public static final int x_input_menu_bg = 2131232030;
    public static final int x_input_stroke = 2131232031;
    public static final int x_input_stroke_bg = 2131232032;
    public static final int x_input_stroke_dp4 = 2131232033;
    public static final int x_input_stroke_error = 2131232034;
    public static final int x_input_stroke_xbg2 = 2131232035;
    /**
     * Three values are skipped before this entry, which holds 2131232039, the largest value in the
     * class.
     */
    public static final int x_tab_indicator = 2131232039;
}
