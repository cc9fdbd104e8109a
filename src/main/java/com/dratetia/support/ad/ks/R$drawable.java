/*
 * Holds Android drawable resource ids as named int constants, so code in this package can refer to
 * a drawable by name instead of by a raw number. Every field is a public static final int whose
 * upper 16 bits are 0x7f07, so in Android's packed package/type/entry id layout all of them sit in
 * one package and one resource type, and only the low 16-bit entry differs. The class has no
 * methods and no state beyond these constants, and it is reached only through static field access.
 * Because each value is a compile-time constant, javac copies it into any class that reads it, so
 * a changed value reaches callers only when they are recompiled. The ids must match the resource
 * table the app is built with; an id that names another entry loads the wrong drawable, and an id
 * with no entry makes the lookup throw Resources.NotFoundException.
 */
package com.dratetia.support.ad.ks;

/**
 * Drawable 资源
 */
public final class R$drawable {
    /**
     * The empty private constructor means no code outside the class can create an instance, and
     * none is needed because every member is static.
     */
    private R$drawable() {
    }

    /**
     * The abc_ fields from here down to abc_spinner_textfield_background_material take low-half
     * entries 0x06 through 0x44, one step per field with no holes. That is 0x44 - 0x06 + 1 = 63
     * ids for 63 fields, and this first one is 0x7f070006 - 0x7f070000 = entry 6.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    public final static int abc_action_bar_item_background_material = 0x7f070007;

    public final static int abc_btn_borderless_material = 0x7f070008;

    public final static int abc_btn_check_material = 0x7f070009;

    /**
     * A base name and its _anim variant are separate ids, 0x09 and 0x0a here, so code that
     * switches between them has to hold both constants; nothing in this class derives one from the
     * other.
     */
    public final static int abc_btn_check_material_anim = 0x7f07000a;

    /**
     * Numeric suffixes such as _000 and _015 are just part of the names; the ids are consecutive
     * entries 0x0b and 0x0c, and no rule here maps a suffix to an id.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

    public final static int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

    public final static int abc_btn_colored_material = 0x7f07000d;

    public final static int abc_btn_default_mtrl_shape = 0x7f07000e;

    public final static int abc_btn_radio_material = 0x7f07000f;

    public final static int abc_btn_radio_material_anim = 0x7f070010;

    public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

    public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

    public final static int abc_cab_background_internal_bg = 0x7f070015;

    public final static int abc_cab_background_top_material = 0x7f070016;

    public final static int abc_cab_background_top_mtrl_alpha = 0x7f070017;

    public final static int abc_control_background_material = 0x7f070018;

    public final static int abc_dialog_material_background = 0x7f070019;

    public final static int abc_edit_text_material = 0x7f07001a;

    public final static int abc_ic_ab_back_material = 0x7f07001b;

    public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

    public final static int abc_ic_clear_material = 0x7f07001d;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

    public final static int abc_ic_go_search_api_material = 0x7f07001f;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

    public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

    public final static int abc_ic_menu_overflow_material = 0x7f070022;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

    public final static int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

    public final static int abc_ic_search_api_material = 0x7f070026;

    public final static int abc_ic_voice_search_api_material = 0x7f070027;

    public final static int abc_item_background_holo_dark = 0x7f070028;

    public final static int abc_item_background_holo_light = 0x7f070029;

    public final static int abc_list_divider_material = 0x7f07002a;

    public final static int abc_list_divider_mtrl_alpha = 0x7f07002b;

    public final static int abc_list_focused_holo = 0x7f07002c;

    public final static int abc_list_longpressed_holo = 0x7f07002d;

    public final static int abc_list_pressed_holo_dark = 0x7f07002e;

    public final static int abc_list_pressed_holo_light = 0x7f07002f;

    public final static int abc_list_selector_background_transition_holo_dark = 0x7f070030;

    public final static int abc_list_selector_background_transition_holo_light = 0x7f070031;

    public final static int abc_list_selector_disabled_holo_dark = 0x7f070032;

    public final static int abc_list_selector_disabled_holo_light = 0x7f070033;

    public final static int abc_list_selector_holo_dark = 0x7f070034;

    public final static int abc_list_selector_holo_light = 0x7f070035;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

    public final static int abc_popup_background_mtrl_mult = 0x7f070037;

    public final static int abc_ratingbar_indicator_material = 0x7f070038;

    public final static int abc_ratingbar_material = 0x7f070039;

    public final static int abc_ratingbar_small_material = 0x7f07003a;

    public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

    public final static int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

    public final static int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

    public final static int abc_seekbar_thumb_material = 0x7f070040;

    public final static int abc_seekbar_tick_mark_material = 0x7f070041;

    public final static int abc_seekbar_track_material = 0x7f070042;

    public final static int abc_spinner_mtrl_am_alpha = 0x7f070043;

    public final static int abc_spinner_textfield_background_material = 0x7f070044;

    /**
     * The previous field is 0x44 and this one is 0x47, so entries 0x45 and 0x46 have no name in
     * this class. A field added for them must copy the real id from the resource table rather than
     * take the next free number.
     */
    public final static int abc_switch_thumb_material = 0x7f070047;

    public final static int abc_switch_track_mtrl_alpha = 0x7f070048;

    public final static int abc_tab_indicator_material = 0x7f070049;

    public final static int abc_tab_indicator_mtrl_alpha = 0x7f07004a;

    public final static int abc_text_cursor_material = 0x7f07004b;

    /**
     * From abc_text_cursor_material at 0x4b the values jump to 0x4f here, leaving entries 0x4c
     * through 0x4e unnamed.
     */
    public final static int abc_textfield_activated_mtrl_alpha = 0x7f07004f;

    public final static int abc_textfield_default_mtrl_alpha = 0x7f070050;

    public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;

    public final static int abc_textfield_search_default_mtrl_alpha = 0x7f070052;

    public final static int abc_textfield_search_material = 0x7f070053;

    public final static int abc_vector_test = 0x7f070054;

    /**
     * The btn_ fields restart at 0x61 after abc_vector_test at 0x54 and run 0x61 through 0x68
     * without a gap, eight ids for eight fields. Entries 0x58 and 0x59 in that hole belong to the
     * avd_ fields declared much further down.
     */
    public final static int btn_checkbox_checked_mtrl = 0x7f070061;

    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070062;

    public final static int btn_checkbox_unchecked_mtrl = 0x7f070063;

    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070064;

    public final static int btn_radio_off_mtrl = 0x7f070065;

    public final static int btn_radio_off_to_on_mtrl_animation = 0x7f070066;

    public final static int btn_radio_on_mtrl = 0x7f070067;

    public final static int btn_radio_on_to_off_mtrl_animation = 0x7f070068;

    /**
     * The values jump from 0x68 to 0x127 here, so the low half is far from dense across the table.
     * These ids are valid only as a set taken from one build, and a single value cannot be moved
     * on its own.
     */
    public final static int design_bottom_navigation_item_background = 0x7f070127;

    public final static int design_fab_background = 0x7f070128;

    public final static int design_ic_visibility = 0x7f070129;

    public final static int design_ic_visibility_off = 0x7f07012a;

    public final static int design_password_eye = 0x7f07012b;

    public final static int design_snackbar_background = 0x7f07012c;

    /**
     * ic_mtrl_chip_ fields hold 0x13d to 0x13f, and the next field jumps to 0x276. Declaration
     * order follows name groups, so a value cannot be inferred from where a field sits.
     */
    public final static int ic_mtrl_chip_checked_black = 0x7f07013d;

    public final static int ic_mtrl_chip_checked_circle = 0x7f07013e;

    public final static int ic_mtrl_chip_close_circle = 0x7f07013f;

    public final static int mtrl_tabs_default_indicator = 0x7f070276;

    /**
     * navigation_empty_icon is 0x277 and the next field is 0x279, so entry 0x278 is not named in
     * this class.
     */
    public final static int navigation_empty_icon = 0x7f070277;

    /**
     * The notification_ fields plus notify_panel_notification_icon_bg run 0x279 through 0x284 with
     * one step per field: 0x284 - 0x279 + 1 = 12 ids for 12 fields.
     */
    public final static int notification_action_background = 0x7f070279;

    public final static int notification_bg = 0x7f07027a;

    public final static int notification_bg_low = 0x7f07027b;

    public final static int notification_bg_low_normal = 0x7f07027c;

    public final static int notification_bg_low_pressed = 0x7f07027d;

    public final static int notification_bg_normal = 0x7f07027e;

    public final static int notification_bg_normal_pressed = 0x7f07027f;

    public final static int notification_icon_background = 0x7f070280;

    public final static int notification_template_icon_bg = 0x7f070281;

    public final static int notification_template_icon_low_bg = 0x7f070282;

    public final static int notification_tile_bg = 0x7f070283;

    public final static int notify_panel_notification_icon_bg = 0x7f070284;

    /**
     * svg_ad_close at 0x2b2 sits well above the run that ends at 0x284, with nothing named in
     * between except shap_ad_close_bg at 0x29e, which is declared further down.
     */
    public final static int svg_ad_close = 0x7f0702b2;

    public final static int tooltip_frame_dark = 0x7f0702c5;

    public final static int tooltip_frame_light = 0x7f0702c6;

    /**
     * The vpi__ fields hold 0x2e0 through 0x2e6, the highest ids in the class. The double
     * underscore is part of each name and must be kept in references.
     */
    public final static int vpi__tab_indicator = 0x7f0702e0;

    public final static int vpi__tab_selected_focused_holo = 0x7f0702e1;

    public final static int vpi__tab_selected_holo = 0x7f0702e2;

    public final static int vpi__tab_selected_pressed_holo = 0x7f0702e3;

    public final static int vpi__tab_unselected_focused_holo = 0x7f0702e4;

    public final static int vpi__tab_unselected_holo = 0x7f0702e5;

    public final static int vpi__tab_unselected_pressed_holo = 0x7f0702e6;

    /**
     * like1 through like8 hold 0x263 through 0x26a, one step per digit, so like8 is 0x263 + 7 =
     * 0x26a. They are declared after the vpi__ fields although their values are lower, and like1
     * directly follows 0x262, the last ksad_ id at the bottom of the class.
     */
    public final static int like1 = 0x7f070263;

    public final static int like2 = 0x7f070264;

    public final static int like3 = 0x7f070265;

    public final static int like4 = 0x7f070266;

    public final static int like5 = 0x7f070267;

    public final static int like6 = 0x7f070268;

    public final static int like7 = 0x7f070269;

    public final static int like8 = 0x7f07026a;

    /**
     * shap_ad_close_bg is 0x29e, between the like run ending at 0x26a and svg_ad_close at 0x2b2.
     * The name has to be matched exactly as spelled.
     */
    public final static int shap_ad_close_bg = 0x7f07029e;

    /**
     * The clui_ fields use entries 0xd5 through 0x120, but not in order. clui_alert_wifi at 0xd5
     * is the lowest and is declared near the end of the group, and clui_pull_list_ablum_progress
     * at 0xfa is declared before clui_profile_icon_defalut_avatar at 0xf7.
     */
    public final static int clui_generic_back_icon = 0x7f0700e1;

    public final static int clui_generic_back_icon_v = 0x7f0700e2;

    public final static int clui_generic_dratetia_loading = 0x7f0700e3;

    public final static int clui_generic_gif_album_icon = 0x7f0700e4;

    public final static int clui_generic_gif_icon = 0x7f0700e5;

    public final static int clui_ic_no_data = 0x7f0700e6;

    public final static int clui_icon_vip_crown = 0x7f0700e7;

    public final static int clui_indicator_circle = 0x7f0700e8;

    /**
     * clui_indicator_circle is 0xe8 and this field is 0xec, so entries 0xe9 through 0xeb are not
     * named here.
     */
    public final static int clui_loading_bg = 0x7f0700ec;

    public final static int clui_loading_bg2 = 0x7f0700ed;

    public final static int clui_loading_car = 0x7f0700ee;

    public final static int clui_loading_car_wheel = 0x7f0700ef;

    public final static int clui_loading_listview_juhua_icon = 0x7f0700f0;

    public final static int clui_navigation_bar_bg = 0x7f0700f1;

    public final static int clui_pull_list_ablum_progress = 0x7f0700fa;

    /**
     * References must use this name exactly as spelled; the id 0xf7 is lower than the field above
     * it, 0xfa.
     */
    public final static int clui_profile_icon_defalut_avatar = 0x7f0700f7;

    public final static int clui_progress_bar_drawable = 0x7f0700f8;

    public final static int clui_progress_bar_drawable_bg = 0x7f0700f9;

    public final static int clui_round_circle = 0x7f0700fb;

    public final static int clui_selector_generic_back_btn = 0x7f0700fd;

    public final static int clui_selector_ripple_main_btn = 0x7f0700fe;

    public final static int clui_selector_titlebar_item_bg = 0x7f070100;

    public final static int clui_selector_transparent = 0x7f070101;

    /**
     * At 0xd5 this is the lowest clui_ id even though it is declared late; it sits 0xe1 - 0xd5 =
     * 12 entries below clui_generic_back_icon.
     */
    public final static int clui_alert_wifi = 0x7f0700d5;

    public final static int clui_shape_red_circle = 0x7f070106;

    public final static int clui_switcher_first_bg = 0x7f070116;

    public final static int clui_text_web_icon = 0x7f07011c;

    public final static int clui_tips_dialog_fail_icon = 0x7f07011d;

    public final static int clui_tips_dialog_success_icon = 0x7f07011e;

    public final static int clui_tips_popwin_dialog_bg = 0x7f07011f;

    public final static int clui_top_bottom_line = 0x7f070120;

    /**
     * The clad_ fields cover 0x6b through 0x7f in no numeric order; clad_svg_volume_on 0x7c is
     * declared before clad_svg_volume_off 0x7b. Entries 0x6f, 0x70 and 0x73 in that range have no
     * clad_ name here.
     */
    public final static int clad_svg_volume_on = 0x7f07007c;

    public final static int clad_svg_volume_off = 0x7f07007b;

    public final static int clad_stars = 0x7f07007a;

    public final static int clad_download_small_icon = 0x7f07006e;

    public final static int clad_arrow_dddddd_icon = 0x7f07006c;

    public final static int clad_ad_tag_bg = 0x7f07006b;

    public final static int clad_video_off = 0x7f07007d;

    public final static int clad_shape_white_rounded_background = 0x7f070079;

    public final static int clad_shape_translucent_background = 0x7f070078;

    public final static int clad_info_item_bg = 0x7f070072;

    public final static int clad_shape_blue_rounded_stroke_background = 0x7f070076;

    public final static int clad_download_large_icon = 0x7f07006d;

    public final static int clad_indicate_drawable = 0x7f070071;

    /**
     * clad_selector_volume is 0x75 and the next field is 0x74, so even neighbouring lines in this
     * group can run backwards.
     */
    public final static int clad_selector_volume = 0x7f070075;

    public final static int clad_selector_download_reward_btn_bg = 0x7f070074;

    public final static int clad_shape_dialog_bg = 0x7f070077;

    /**
     * clad_volume_off_new 0x7e and clad_volume_on_new 0x7f are ids distinct from
     * clad_svg_volume_off 0x7b and clad_svg_volume_on 0x7c, so switching between the two sets
     * means changing every reference.
     */
    public final static int clad_volume_off_new = 0x7f07007e;

    public final static int clad_volume_on_new = 0x7f07007f;

    /**
     * avd_hide_password 0x58 and avd_show_password 0x59 fall in the hole between abc_vector_test
     * 0x54 and btn_checkbox_checked_mtrl 0x61, though they are declared far below both.
     */
    public final static int avd_hide_password = 0x7f070058;

    public final static int avd_show_password = 0x7f070059;

    /**
     * The ksad_ fields span 0x196 (ksad_ad_dislike_bottom) through 0x262
     * (ksad_web_tip_bar_close_button). The first fields of the group are declared out of order,
     * and each fills a hole in the run that starts at ksad_ad_dislike_bottom; this one, 0x24b,
     * sits between ksad_video_btn_bg 0x24a and ksad_video_install_bg 0x24c.
     */
    public final static int ksad_video_closedialog_bg = 0x7f07024b;

    /**
     * At 0x219 this fits between ksad_sdk_logo 0x218 and ksad_seekbar_btn_slider 0x21a further
     * down; the name must be used exactly as spelled.
     */
    public final static int ksad_seconed_confirm_bg = 0x7f070219;

    /**
     * ksad_splash_hand 0x22d and its _lb, _lt and _rb variants at 0x22e through 0x230 are declared
     * below, so this _rt variant at 0x231 completes five consecutive ids.
     */
    public final static int ksad_splash_hand_rt = 0x7f070231;

    /**
     * At 0x1f4 this fills the hole between ksad_play_again_dialog_img_bg 0x1f3 and
     * ksad_reward_apk_stars_divider 0x1f5.
     */
    public final static int ksad_playable_pre_tips_bg = 0x7f0701f4;

    /**
     * The doubled prefix is part of the name. At 0x1d9 this fits between
     * ksad_ksad_reward_btn_blue_bg 0x1d8 and ksad_ksad_reward_follow_btn_follow_unchecked_bg
     * 0x1da.
     */
    public final static int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0701d9;

    /**
     * At 0x1b4 this sits between ksad_ic_arrow_right 0x1b3 and ksad_ic_clock 0x1b5, so the plain
     * and _main_color arrows are separate, adjacent ids.
     */
    public final static int ksad_ic_arrow_right_main_color = 0x7f0701b4;

    /**
     * At 0x1ac this fills the hole between ksad_draw_convert_normal_bg 0x1ab and
     * ksad_feed_app_download_before_bg 0x1ad.
     */
    public final static int ksad_draw_download_progress = 0x7f0701ac;

    public final static int ksad_arrow_left = 0x7f07019c;

    public final static int ksad_reward_live_action_bottom_bg = 0x7f070203;

    /**
     * At 0x1e1 this comes just before ksad_message_toast_bg 0x1e2, so the _2 variant has the lower
     * id; the suffix says nothing about order.
     */
    public final static int ksad_message_toast_2_bg = 0x7f0701e1;

    public final static int ksad_ic_shake_hand = 0x7f0701bc;

    /**
     * At 0x20f this fits between ksad_reward_preview_close 0x20e and
     * ksad_reward_preview_topbar_progress 0x210.
     */
    public final static int ksad_reward_preview_top_gift = 0x7f07020f;

    public final static int ksad_splash_hand = 0x7f07022d;

    /**
     * At 0x1ff this fits between ksad_reward_follow_add 0x1fe and ksad_reward_gift 0x200.
     */
    public final static int ksad_reward_follow_arrow_down = 0x7f0701ff;

    public final static int ksad_shake_center_bg = 0x7f07021c;

    /**
     * From here down the ksad_ values mostly climb one entry per field, starting at 0x196 for
     * ksad_ad_dislike_bottom, and skip only the ids already declared above.
     */
    public final static int ksad_ad_dislike_bottom = 0x7f070196;

    public final static int ksad_ad_dislike_gray = 0x7f070197;

    public final static int ksad_ad_dislike_white = 0x7f070198;

    public final static int ksad_ad_hand = 0x7f070199;

    public final static int ksad_ad_live_end = 0x7f07019a;

    public final static int ksad_api_default_app_icon = 0x7f07019b;

    public final static int ksad_author_icon_bg = 0x7f07019d;

    public final static int ksad_click_wave_bg = 0x7f07019e;

    public final static int ksad_compliance_view_bg = 0x7f07019f;

    public final static int ksad_compliance_white_bg = 0x7f0701a0;

    public final static int ksad_coupon_dialog_action_btn_bg = 0x7f0701a1;

    public final static int ksad_coupon_dialog_bg = 0x7f0701a2;

    public final static int ksad_default_app_icon = 0x7f0701a3;

    public final static int ksad_download_progress_mask_bg = 0x7f0701a4;

    public final static int ksad_draw_bottom_bg = 0x7f0701a5;

    public final static int ksad_draw_card_close = 0x7f0701a6;

    public final static int ksad_draw_card_white_bg = 0x7f0701a7;

    public final static int ksad_draw_concert_light_bg = 0x7f0701a8;

    public final static int ksad_draw_convert_light_press = 0x7f0701a9;

    public final static int ksad_draw_convert_light_unpress = 0x7f0701aa;

    public final static int ksad_draw_convert_normal_bg = 0x7f0701ab;

    public final static int ksad_feed_app_download_before_bg = 0x7f0701ad;

    public final static int ksad_feed_download_progress = 0x7f0701ae;

    public final static int ksad_feed_immerse_image_bg = 0x7f0701af;

    public final static int ksad_feed_immerse_video_bg = 0x7f0701b0;

    public final static int ksad_feed_shake_bg = 0x7f0701b1;

    public final static int ksad_feed_webview_bg = 0x7f0701b2;

    public final static int ksad_ic_arrow_right = 0x7f0701b3;

    public final static int ksad_ic_clock = 0x7f0701b5;

    public final static int ksad_ic_clock_grey = 0x7f0701b6;

    /**
     * Going from ksad_ic_clock_grey 0x1b6 here to ksad_ic_shake_phone 0x1bd further on, the one
     * missing step, 0x1bc, is ksad_ic_shake_hand from the top of the group.
     */
    public final static int ksad_ic_default_user_avatar = 0x7f0701b7;

    public final static int ksad_ic_fire = 0x7f0701b8;

    public final static int ksad_ic_reflux_recommend = 0x7f0701b9;

    public final static int ksad_ic_rotate_line = 0x7f0701ba;

    public final static int ksad_ic_rotate_phone = 0x7f0701bb;

    public final static int ksad_ic_shake_phone = 0x7f0701bd;

    public final static int ksad_icon_auto_close = 0x7f0701be;

    public final static int ksad_image_player_sweep1 = 0x7f0701bf;

    public final static int ksad_image_player_sweep2 = 0x7f0701c0;

    public final static int ksad_install_dialog_bg = 0x7f0701c1;

    public final static int ksad_install_tips_bg = 0x7f0701c2;

    public final static int ksad_install_tips_bottom_bg = 0x7f0701c3;

    public final static int ksad_install_tips_btn_install_bg = 0x7f0701c4;

    public final static int ksad_install_tips_btn_install_bottom_bg = 0x7f0701c5;

    public final static int ksad_install_tips_ic_close = 0x7f0701c6;

    public final static int ksad_interstitial_actionbar_app_progress = 0x7f0701c7;

    public final static int ksad_interstitial_btn_bg = 0x7f0701c8;

    public final static int ksad_interstitial_btn_voice = 0x7f0701c9;

    public final static int ksad_interstitial_btn_watch_continue_bg = 0x7f0701ca;

    public final static int ksad_interstitial_close = 0x7f0701cb;

    public final static int ksad_interstitial_intercept_dialog_bg = 0x7f0701cc;

    public final static int ksad_interstitial_left_arrow = 0x7f0701cd;

    public final static int ksad_interstitial_left_slide_bg = 0x7f0701ce;

    public final static int ksad_interstitial_mute = 0x7f0701cf;

    public final static int ksad_interstitial_playable_timer_bg = 0x7f0701d0;

    public final static int ksad_interstitial_right_arrow = 0x7f0701d1;

    public final static int ksad_interstitial_right_slide_bg = 0x7f0701d2;

    public final static int ksad_interstitial_toast_bg = 0x7f0701d3;

    public final static int ksad_interstitial_toast_logo = 0x7f0701d4;

    public final static int ksad_interstitial_unmute = 0x7f0701d5;

    public final static int ksad_interstitial_video_play = 0x7f0701d6;

    public final static int ksad_jinniu_light_sweep = 0x7f0701d7;

    public final static int ksad_ksad_reward_btn_blue_bg = 0x7f0701d8;

    public final static int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0701da;

    public final static int ksad_live_icon_corner_badge_bg = 0x7f0701db;

    public final static int ksad_live_top_back = 0x7f0701dc;

    public final static int ksad_logo_bg_big_radius = 0x7f0701dd;

    public final static int ksad_logo_gray = 0x7f0701de;

    public final static int ksad_logo_white = 0x7f0701df;

    public final static int ksad_main_color_card_bg = 0x7f0701e0;

    public final static int ksad_message_toast_bg = 0x7f0701e2;

    public final static int ksad_native_video_duration_bg = 0x7f0701e3;

    public final static int ksad_navi_back_selector = 0x7f0701e4;

    public final static int ksad_navi_close_selector = 0x7f0701e5;

    /**
     * The normal and _pressed navigation drawables are adjacent ids, 0x1e6 and 0x1e7 for back and
     * 0x1e8 and 0x1e9 for close; the _selector fields just above take 0x1e4 and 0x1e5.
     */
    public final static int ksad_navigation_back = 0x7f0701e6;

    public final static int ksad_navigation_back_pressed = 0x7f0701e7;

    public final static int ksad_navigation_close = 0x7f0701e8;

    public final static int ksad_navigation_close_pressed = 0x7f0701e9;

    public final static int ksad_notification_control_btn_bg_checked = 0x7f0701ea;

    public final static int ksad_notification_control_btn_bg_unchecked = 0x7f0701eb;

    public final static int ksad_notification_default_icon = 0x7f0701ec;

    public final static int ksad_notification_install_bg = 0x7f0701ed;

    public final static int ksad_notification_progress = 0x7f0701ee;

    public final static int ksad_notification_small_icon = 0x7f0701ef;

    public final static int ksad_page_close = 0x7f0701f0;

    public final static int ksad_photo_video_play_icon_2 = 0x7f0701f1;

    public final static int ksad_play_again_dialog_img = 0x7f0701f2;

    public final static int ksad_play_again_dialog_img_bg = 0x7f0701f3;

    public final static int ksad_reward_apk_stars_divider = 0x7f0701f5;

    public final static int ksad_reward_apk_tags_divider = 0x7f0701f6;

    public final static int ksad_reward_call_bg = 0x7f0701f7;

    public final static int ksad_reward_card_bg = 0x7f0701f8;

    public final static int ksad_reward_card_close = 0x7f0701f9;

    public final static int ksad_reward_card_tag_bg = 0x7f0701fa;

    public final static int ksad_reward_card_tag_white_bg = 0x7f0701fb;

    public final static int ksad_reward_deep_task_icon_bg = 0x7f0701fc;

    public final static int ksad_reward_deep_task_view_bg = 0x7f0701fd;

    public final static int ksad_reward_follow_add = 0x7f0701fe;

    public final static int ksad_reward_gift = 0x7f070200;

    public final static int ksad_reward_install_btn_bg = 0x7f070201;

    public final static int ksad_reward_jinniu_close = 0x7f070202;

    public final static int ksad_reward_live_app_download_bg = 0x7f070204;

    public final static int ksad_reward_live_download_progress = 0x7f070205;

    public final static int ksad_reward_live_end_bottom_action_btn_bg = 0x7f070206;

    public final static int ksad_reward_live_end_bottom_bg = 0x7f070207;

    public final static int ksad_reward_live_end_bottom_des_btn_bg = 0x7f070208;

    public final static int ksad_reward_open_land_page_time_bg = 0x7f070209;

    public final static int ksad_reward_order_card_coupon_divider = 0x7f07020a;

    public final static int ksad_reward_origrin_live_actionbar_bg = 0x7f07020b;

    public final static int ksad_reward_origrin_live_button_bg = 0x7f07020c;

    public final static int ksad_reward_preview_bottom_bg = 0x7f07020d;

    public final static int ksad_reward_preview_close = 0x7f07020e;

    public final static int ksad_reward_preview_topbar_progress = 0x7f070210;

    public final static int ksad_reward_red_right_arrow = 0x7f070211;

    public final static int ksad_reward_reflux_recommand = 0x7f070212;

    public final static int ksad_reward_reflux_title_close = 0x7f070213;

    public final static int ksad_reward_step_big_icon_forground = 0x7f070214;

    public final static int ksad_reward_step_icon_bg_unchecked = 0x7f070215;

    public final static int ksad_reward_step_icon_checked = 0x7f070216;

    public final static int ksad_reward_task_dialog_bg = 0x7f070217;

    public final static int ksad_sdk_logo = 0x7f070218;

    public final static int ksad_seekbar_btn_slider = 0x7f07021a;

    public final static int ksad_seekbar_btn_slider_gray = 0x7f07021b;

    public final static int ksad_shake_layout_bg = 0x7f07021d;

    public final static int ksad_shake_tips_bg = 0x7f07021e;

    public final static int ksad_shake_tips_icon_bg = 0x7f07021f;

    public final static int ksad_skip_view_bg = 0x7f070220;

    public final static int ksad_slide_hand = 0x7f070221;

    public final static int ksad_slide_hand_bg = 0x7f070222;

    public final static int ksad_splash_actionbar_bg = 0x7f070223;

    public final static int ksad_splash_bg_slide = 0x7f070224;

    public final static int ksad_splash_default_bgimg = 0x7f070225;

    public final static int ksad_splash_default_icon = 0x7f070226;

    public final static int ksad_splash_endcard_btn_bg = 0x7f070227;

    public final static int ksad_splash_endcard_close = 0x7f070228;

    public final static int ksad_splash_endcard_close_bg = 0x7f070229;

    public final static int ksad_splash_endcard_giftbox = 0x7f07022a;

    public final static int ksad_splash_endcard_title = 0x7f07022b;

    public final static int ksad_splash_float_white_bg = 0x7f07022c;

    public final static int ksad_splash_hand_lb = 0x7f07022e;

    public final static int ksad_splash_hand_lt = 0x7f07022f;

    public final static int ksad_splash_hand_rb = 0x7f070230;

    public final static int ksad_splash_logo = 0x7f070232;

    public final static int ksad_splash_logo_bg = 0x7f070233;

    /**
     * ksad_splash_mute 0x234 and _pressed 0x235 come first, then ksad_splash_side_bg 0x236 and
     * ksad_splash_sound_selector 0x237, and then ksad_splash_unmute 0x238 with _pressed 0x239.
     */
    public final static int ksad_splash_mute = 0x7f070234;

    public final static int ksad_splash_mute_pressed = 0x7f070235;

    public final static int ksad_splash_side_bg = 0x7f070236;

    public final static int ksad_splash_sound_selector = 0x7f070237;

    public final static int ksad_splash_unmute = 0x7f070238;

    public final static int ksad_splash_unmute_pressed = 0x7f070239;

    public final static int ksad_splash_vplus_close = 0x7f07023a;

    public final static int ksad_split_mini_video_close_btn = 0x7f07023b;

    public final static int ksad_star_checked = 0x7f07023c;

    public final static int ksad_star_half = 0x7f07023d;

    public final static int ksad_star_unchecked = 0x7f07023e;

    public final static int ksad_tips_card_bg = 0x7f07023f;

    public final static int ksad_toast_corner_bg = 0x7f070240;

    public final static int ksad_toast_text = 0x7f070241;

    public final static int ksad_video_actionbar_app_progress = 0x7f070242;

    public final static int ksad_video_actionbar_cover_bg = 0x7f070243;

    public final static int ksad_video_actionbar_cover_normal = 0x7f070244;

    public final static int ksad_video_actionbar_cover_pressed = 0x7f070245;

    public final static int ksad_video_actionbar_h5_bg = 0x7f070246;

    /**
     * The _12, _16 and _20 variants hold consecutive ids 0x247 through 0x249; the numbers are only
     * part of the names and are not used to compute the ids.
     */
    public final static int ksad_video_app_12_bg = 0x7f070247;

    public final static int ksad_video_app_16_bg = 0x7f070248;

    public final static int ksad_video_app_20_bg = 0x7f070249;

    public final static int ksad_video_btn_bg = 0x7f07024a;

    /**
     * The step from ksad_video_btn_bg 0x24a to this 0x24c skips 0x24b, which is
     * ksad_video_closedialog_bg declared at the top of the ksad_ group.
     */
    public final static int ksad_video_install_bg = 0x7f07024c;

    /**
     * The 165 and 176 suffixes are part of the names; their ids are the adjacent entries 0x24d and
     * 0x24e.
     */
    public final static int ksad_video_play_165 = 0x7f07024d;

    public final static int ksad_video_play_176 = 0x7f07024e;

    public final static int ksad_video_player_back_btn = 0x7f07024f;

    public final static int ksad_video_player_exit_fullscreen_btn = 0x7f070250;

    public final static int ksad_video_player_fullscreen_btn = 0x7f070251;

    public final static int ksad_video_player_pause_btn = 0x7f070252;

    public final static int ksad_video_player_pause_center = 0x7f070253;

    public final static int ksad_video_player_play_btn = 0x7f070254;

    public final static int ksad_video_progress = 0x7f070255;

    public final static int ksad_video_progress_normal = 0x7f070256;

    public final static int ksad_video_reward_deep_task_icon = 0x7f070257;

    public final static int ksad_video_reward_icon = 0x7f070258;

    public final static int ksad_video_skip_icon = 0x7f070259;

    public final static int ksad_video_sound_close = 0x7f07025a;

    public final static int ksad_video_sound_open = 0x7f07025b;

    public final static int ksad_video_sound_selector = 0x7f07025c;

    public final static int ksad_web_exit_intercept_dialog_bg = 0x7f07025d;

    public final static int ksad_web_exit_intercept_negative_btn_bg = 0x7f07025e;

    public final static int ksad_web_exit_intercept_positive_btn_bg = 0x7f07025f;

    public final static int ksad_web_reward_task_img = 0x7f070260;

    public final static int ksad_web_reward_task_text_bg = 0x7f070261;

    /**
     * At 0x262 this is the last field declared and the top of the ksad_ range; like1 at 0x263
     * takes the next entry.
     */
    public final static int ksad_web_tip_bar_close_button = 0x7f070262;
}
