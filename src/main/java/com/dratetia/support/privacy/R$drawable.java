/*
 * Holds int identifiers for drawable resources as named constants, so code can pass a name such as
 * R$drawable.clui_loading_bg where a drawable id is expected instead of a raw number. Every field
 * is a public static final int set from a literal, which makes each one a compile-time constant
 * that Java copies into the classes that read it. All values share the same 0x7f07 top half and
 * rise in the same order as the field names, which run alphabetically. The class holds no state
 * beyond these constants, needs no call order, and cannot be instantiated.
 */
package com.dratetia.support.privacy;

/**
 * Declared final and given only a private constructor, so it acts purely as a namespace of
 * constants: nothing can extend it or create an instance, and its fields are reached statically.
 */
public final class R$drawable {
    /**
     * In the Android resource id layout 0xPPTTEEEE, 0x7f070006 splits into package byte 0x7f, type
     * byte 0x07 and entry 0x0006; every field below repeats 0x7f and 0x07, so only the low 16 bits
     * tell them apart. Because the initializer is a constant expression, callers compiled against
     * this class embed 0x7f070006 directly, so a changed number here reaches them only after they
     * are recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * This id and the next differ by one (0x7f07000b and 0x7f07000c), just as their names differ
     * only in the numeric suffix; the same pairing recurs for the radio pair at 0x7f070011 and
     * 0x7f070012 and the switch pair at 0x7f070013 and 0x7f070014.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    /**
     * The sequence jumps here from 0x7f070044 to 0x7f070047, so ids are not dense: adding an
     * offset to a neighbor's id can give a value that no field in this class holds.
     */
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    /**
     * Another jump, from 0x7f07004b on the line above to 0x7f07004f here, so three values are
     * skipped between neighboring names.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    public static final int abc_vector_test = 0x7f070054;
    /**
     * The two avd_ ids sit at 0x7f070058 and 0x7f070059, adjacent to each other and past the end
     * of the abc_ run, which stops at 0x7f070054.
     */
    public static final int avd_hide_password = 0x7f070058;
    public static final int avd_show_password = 0x7f070059;
    public static final int btn_checkbox_checked_mtrl = 0x7f070061;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070062;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070063;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070064;
    public static final int btn_radio_off_mtrl = 0x7f070065;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070066;
    public static final int btn_radio_on_mtrl = 0x7f070067;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070068;
    /**
     * The clp_ group takes five consecutive ids, 0x7f0700a0 through 0x7f0700a4; the next field
     * then jumps to 0x7f0700cc.
     */
    public static final int clp_cancel_gray_background_selector = 0x7f0700a0;
    public static final int clp_confirm_blue_background_selector = 0x7f0700a1;
    public static final int clp_selector_custom_cancel_button_background = 0x7f0700a2;
    public static final int clp_selector_custom_confirm_button_background = 0x7f0700a3;
    public static final int clp_shape_round_white_bg = 0x7f0700a4;
    /**
     * The clui_ group is the largest here and starts at 0x7f0700cc; name order and numeric order
     * still agree, so clui_action_menu_text_color has the smallest id of the group and
     * clui_vip_icon, at 0x7f070123, the largest.
     */
    public static final int clui_action_menu_text_color = 0x7f0700cc;
    public static final int clui_alert_no_collect = 0x7f0700cd;
    public static final int clui_alert_no_coupon = 0x7f0700ce;
    public static final int clui_alert_no_information = 0x7f0700cf;
    public static final int clui_alert_no_license = 0x7f0700d0;
    public static final int clui_alert_no_message = 0x7f0700d1;
    public static final int clui_alert_no_net = 0x7f0700d2;
    public static final int clui_alert_no_record = 0x7f0700d3;
    public static final int clui_alert_unavailable = 0x7f0700d4;
    public static final int clui_alert_wifi = 0x7f0700d5;
    public static final int clui_button_background_large = 0x7f0700d6;
    public static final int clui_button_background_large_inverse = 0x7f0700d7;
    public static final int clui_button_background_medium = 0x7f0700d8;
    public static final int clui_button_background_medium_inverse = 0x7f0700d9;
    public static final int clui_button_background_small = 0x7f0700da;
    public static final int clui_button_background_small_inverse = 0x7f0700db;
    public static final int clui_button_background_through = 0x7f0700dc;
    /**
     * 0x7f0700dd is skipped between the previous field and this one, another place where
     * neighboring names do not mean neighboring numbers.
     */
    public static final int clui_description_complementary_primary_background = 0x7f0700de;
    public static final int clui_description_complementary_secondary_background = 0x7f0700df;
    public static final int clui_description_danger_background = 0x7f0700e0;
    public static final int clui_generic_back_icon = 0x7f0700e1;
    public static final int clui_generic_back_icon_v = 0x7f0700e2;
    public static final int clui_generic_dratetia_loading = 0x7f0700e3;
    public static final int clui_generic_gif_album_icon = 0x7f0700e4;
    public static final int clui_generic_gif_icon = 0x7f0700e5;
    public static final int clui_ic_no_data = 0x7f0700e6;
    public static final int clui_icon_vip_crown = 0x7f0700e7;
    public static final int clui_indicator_circle = 0x7f0700e8;
    public static final int clui_label_selector_border_background = 0x7f0700e9;
    public static final int clui_label_selector_colored_background = 0x7f0700ea;
    public static final int clui_label_selector_normal_background = 0x7f0700eb;
    public static final int clui_loading_bg = 0x7f0700ec;
    /**
     * Gets 0x7f0700ed, one above clui_loading_bg at 0x7f0700ec, because the name with the trailing
     * digit sorts directly after the bare name.
     */
    public static final int clui_loading_bg2 = 0x7f0700ed;
    public static final int clui_loading_car = 0x7f0700ee;
    public static final int clui_loading_car_wheel = 0x7f0700ef;
    public static final int clui_loading_listview_juhua_icon = 0x7f0700f0;
    public static final int clui_navigation_bar_bg = 0x7f0700f1;
    public static final int clui_page_loading_arm = 0x7f0700f2;
    public static final int clui_page_loading_ball = 0x7f0700f3;
    public static final int clui_page_loading_bg = 0x7f0700f4;
    public static final int clui_page_loading_body = 0x7f0700f5;
    public static final int clui_page_loading_car = 0x7f0700f6;
    public static final int clui_profile_icon_defalut_avatar = 0x7f0700f7;
    public static final int clui_progress_bar_drawable = 0x7f0700f8;
    public static final int clui_progress_bar_drawable_bg = 0x7f0700f9;
    public static final int clui_pull_list_ablum_progress = 0x7f0700fa;
    public static final int clui_round_circle = 0x7f0700fb;
    public static final int clui_selector_data_picker_date_background = 0x7f0700fc;
    public static final int clui_selector_generic_back_btn = 0x7f0700fd;
    public static final int clui_selector_ripple_main_btn = 0x7f0700fe;
    public static final int clui_selector_switch_track = 0x7f0700ff;
    public static final int clui_selector_titlebar_item_bg = 0x7f070100;
    public static final int clui_selector_transparent = 0x7f070101;
    public static final int clui_shape_data_picker_date_shadow = 0x7f070102;
    public static final int clui_shape_dialog_common_bg = 0x7f070103;
    public static final int clui_shape_dialog_date_picker_bg = 0x7f070104;
    public static final int clui_shape_loading_bg = 0x7f070105;
    public static final int clui_shape_red_circle = 0x7f070106;
    /**
     * The clui_svg_ entries run without a gap from 0x7f070107 to 0x7f070110, ten ids in name
     * order.
     */
    public static final int clui_svg_anim_loading = 0x7f070107;
    public static final int clui_svg_check_box = 0x7f070108;
    public static final int clui_svg_check_box_checked = 0x7f070109;
    public static final int clui_svg_check_box_solid = 0x7f07010a;
    public static final int clui_svg_check_box_solid_checked = 0x7f07010b;
    public static final int clui_svg_check_box_unchecked = 0x7f07010c;
    public static final int clui_svg_label_colored_selected_corner_marker = 0x7f07010d;
    public static final int clui_svg_loading = 0x7f07010e;
    public static final int clui_svg_side_tips = 0x7f07010f;
    public static final int clui_svg_side_tips_wrapper = 0x7f070110;
    public static final int clui_switch_thumb = 0x7f070111;
    public static final int clui_switch_thumb_on = 0x7f070112;
    public static final int clui_switch_track_off = 0x7f070113;
    public static final int clui_switch_track_on = 0x7f070114;
    public static final int clui_switch_track_thumb = 0x7f070115;
    public static final int clui_switcher_first_bg = 0x7f070116;
    public static final int clui_tab_indicator = 0x7f070117;
    public static final int clui_tab_indicator_inverse = 0x7f070118;
    public static final int clui_tag_highlight_background = 0x7f070119;
    public static final int clui_tag_normal_background = 0x7f07011a;
    public static final int clui_tag_unclickable_background = 0x7f07011b;
    public static final int clui_text_web_icon = 0x7f07011c;
    public static final int clui_tips_dialog_fail_icon = 0x7f07011d;
    public static final int clui_tips_dialog_success_icon = 0x7f07011e;
    public static final int clui_tips_popwin_dialog_bg = 0x7f07011f;
    public static final int clui_top_bottom_line = 0x7f070120;
    public static final int clui_vip_icon = 0x7f070123;
    /**
     * The design_ entries run from 0x7f070127 to 0x7f07012c without a gap, four above
     * clui_vip_icon at 0x7f070123.
     */
    public static final int design_bottom_navigation_item_background = 0x7f070127;
    public static final int design_fab_background = 0x7f070128;
    public static final int design_ic_visibility = 0x7f070129;
    public static final int design_ic_visibility_off = 0x7f07012a;
    public static final int design_password_eye = 0x7f07012b;
    public static final int design_snackbar_background = 0x7f07012c;
    /**
     * Four ic_mtrl_ ids, 0x7f07013c to 0x7f07013f; the following like1 lands at 0x7f070263, the
     * largest single jump between neighbors in this class (0x124 entries).
     */
    public static final int ic_mtrl_checked_circle = 0x7f07013c;
    public static final int ic_mtrl_chip_checked_black = 0x7f07013d;
    public static final int ic_mtrl_chip_checked_circle = 0x7f07013e;
    public static final int ic_mtrl_chip_close_circle = 0x7f07013f;
    /**
     * like1 through like8 take eight consecutive values, 0x7f070263 to 0x7f07026a, so, as the
     * values stand, likeN equals 0x7f070262 + N for N from 1 to 8; for example like5 is 0x7f070262
     * + 5 = 0x7f070267.
     */
    public static final int like1 = 0x7f070263;
    public static final int like2 = 0x7f070264;
    public static final int like3 = 0x7f070265;
    public static final int like4 = 0x7f070266;
    public static final int like5 = 0x7f070267;
    public static final int like6 = 0x7f070268;
    public static final int like7 = 0x7f070269;
    public static final int like8 = 0x7f07026a;
    /**
     * The mtrl_ ids run from 0x7f07026e to 0x7f070276 without a gap, starting four above like8;
     * mtrl_ sorts after like and before navigation_, which matches its numeric place.
     */
    public static final int mtrl_dialog_background = 0x7f07026e;
    public static final int mtrl_dropdown_arrow = 0x7f07026f;
    public static final int mtrl_ic_arrow_drop_down = 0x7f070270;
    public static final int mtrl_ic_arrow_drop_up = 0x7f070271;
    public static final int mtrl_ic_cancel = 0x7f070272;
    public static final int mtrl_ic_error = 0x7f070273;
    public static final int mtrl_popupmenu_background = 0x7f070274;
    public static final int mtrl_popupmenu_background_dark = 0x7f070275;
    public static final int mtrl_tabs_default_indicator = 0x7f070276;
    public static final int navigation_empty_icon = 0x7f070277;
    /**
     * The notification_ and notify_ ids form an unbroken run from 0x7f070279 to 0x7f070284;
     * notification_bg_low and its _normal and _pressed variants come one after another because
     * their names share that prefix.
     */
    public static final int notification_action_background = 0x7f070279;
    public static final int notification_bg = 0x7f07027a;
    public static final int notification_bg_low = 0x7f07027b;
    public static final int notification_bg_low_normal = 0x7f07027c;
    public static final int notification_bg_low_pressed = 0x7f07027d;
    public static final int notification_bg_normal = 0x7f07027e;
    public static final int notification_bg_normal_pressed = 0x7f07027f;
    public static final int notification_icon_background = 0x7f070280;
    public static final int notification_template_icon_bg = 0x7f070281;
    public static final int notification_template_icon_low_bg = 0x7f070282;
    public static final int notification_tile_bg = 0x7f070283;
    public static final int notify_panel_notification_icon_bg = 0x7f070284;
    /**
     * test_custom_background at 0x7f0702c3 and the two tooltip_frame_ ids at 0x7f0702c5 and
     * 0x7f0702c6 end the class, with 0x7f0702c4 skipped between them and 0x7f0702c6 the highest id
     * held here.
     */
    public static final int test_custom_background = 0x7f0702c3;
    public static final int tooltip_frame_dark = 0x7f0702c5;
    public static final int tooltip_frame_light = 0x7f0702c6;

    /**
     * Private and empty, so Java supplies no public default constructor; together with final on
     * the class, the ids can only be used through static access such as R$drawable.like1.
     */
    private R$drawable() {
    }
}
