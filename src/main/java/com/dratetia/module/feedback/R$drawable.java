/*
 * Holds a fixed table of named int constants, one per field, that other code reads by name; there
 * is no method or state beyond them. Each value is a compile-time constant, so the Java compiler
 * copies it into every class that references it, and a changed value reaches those classes only
 * when they are recompiled. The field names run in alphabetical order and the values rise strictly
 * in that same order, so no two fields share a value.
 */
package com.dratetia.module.feedback;

/**
 * Because every field is a distinct constant expression, any mix of them can serve as case labels
 * in one switch statement without a duplicate-label compile error. Being final, the class cannot
 * be subclassed, so the static fields are its only point of use.
 */
public final class R$drawable {

    /**
     * Lowest value in the table. The abc_ group runs from 2131165190 to 2131165268 with gaps
     * inside it, so no field's value can be found by adding one to its neighbour's.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * Here the values skip one: abc_btn_check_material above is 2131165193 and this field is
     * 2131165195. Every gap in the table follows this pattern, with no field taking the skipped
     * value.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * These two names sort as text, so 00001 comes before 00012. Their values 2131165203 and
     * 2131165204 follow that order.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_voice_search_api_material = 2131165223;
    public static final int abc_item_background_holo_dark = 2131165224;
    public static final int abc_item_background_holo_light = 2131165225;
    public static final int abc_list_divider_material = 2131165226;
    public static final int abc_list_divider_mtrl_alpha = 2131165227;
    public static final int abc_list_focused_holo = 2131165228;
    public static final int abc_list_longpressed_holo = 2131165229;
    public static final int abc_list_pressed_holo_dark = 2131165230;
    public static final int abc_list_pressed_holo_light = 2131165231;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
    public static final int abc_list_selector_background_transition_holo_light = 2131165233;
    public static final int abc_list_selector_disabled_holo_dark = 2131165234;
    public static final int abc_list_selector_disabled_holo_light = 2131165235;
    public static final int abc_list_selector_holo_dark = 2131165236;
    public static final int abc_list_selector_holo_light = 2131165237;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
    public static final int abc_popup_background_mtrl_mult = 2131165239;
    public static final int abc_ratingbar_indicator_material = 2131165240;
    public static final int abc_ratingbar_material = 2131165241;
    public static final int abc_ratingbar_small_material = 2131165242;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
    public static final int abc_seekbar_thumb_material = 2131165248;
    public static final int abc_seekbar_tick_mark_material = 2131165249;
    public static final int abc_seekbar_track_material = 2131165250;
    public static final int abc_spinner_mtrl_am_alpha = 2131165251;
    public static final int abc_spinner_textfield_background_material = 2131165252;
    /**
     * The values skip two here, going from 2131165252 on the line above to 2131165255.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    /**
     * Another skip, this time from 2131165259 to 2131165263, a difference of 4.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    /**
     * This pair takes the adjacent values 2131165272 and 2131165273. The next field then jumps by
     * 40.
     */
    public static final int avd_hide_password = 2131165272;
    public static final int avd_show_password = 2131165273;
    /**
     * The clfb_ group starts at 2131165313 and runs without a gap through 2131165343. That is 31
     * consecutive values for the 31 fields that carry this prefix.
     */
    public static final int clfb_alert_network_error = 2131165313;
    public static final int clfb_alert_no_content = 2131165314;
    public static final int clfb_arrow_right_gray = 2131165315;
    public static final int clfb_feedback_photo_add_icon = 2131165316;
    public static final int clfb_feedback_photo_delete_btn = 2131165317;
    public static final int clfb_g_whilte_btn_bg_narml = 2131165318;
    public static final int clfb_g_whilte_btn_bg_press = 2131165319;
    public static final int clfb_generic_back_btn = 2131165320;
    public static final int clfb_list_foot_loading = 2131165321;
    public static final int clfb_mutil_photo_select_icon = 2131165322;
    public static final int clfb_mutil_photo_select_icon_v = 2131165323;
    public static final int clfb_mutil_photo_sure_btn_bg = 2131165324;
    public static final int clfb_photo_bg_icon = 2131165325;
    public static final int clfb_pull_refresh_loading = 2131165326;
    public static final int clfb_refresh = 2131165327;
    public static final int clfb_select_no = 2131165328;
    public static final int clfb_select_yes = 2131165329;
    public static final int clfb_selector_button_blue = 2131165330;
    public static final int clfb_selector_button_green = 2131165331;
    public static final int clfb_selector_button_red = 2131165332;
    public static final int clfb_selector_default_white_press_gray = 2131165333;
    public static final int clfb_selector_mutil_photo_select = 2131165334;
    public static final int clfb_selector_rounded_blue_btn = 2131165335;
    public static final int clfb_selector_rounded_red_btn = 2131165336;
    public static final int clfb_selector_shape_list_item_white_bg = 2131165337;
    public static final int clfb_selector_submit_bg = 2131165338;
    public static final int clfb_shape_g_body_top_shadow = 2131165339;
    public static final int clfb_shape_photo_sub_view_item_bg = 2131165340;
    public static final int clfb_shape_progress_dialog_background = 2131165341;
    public static final int clfb_shape_red_circle = 2131165342;
    public static final int clfb_shape_rounded_white_btn = 2131165343;
    /**
     * The clpm_ group sits 6 above the last clfb_ value and is also gap-free. Its 17 fields hold
     * the 17 values 2131165349 through 2131165365.
     */
    public static final int clpm_alert_no_content = 2131165349;
    public static final int clpm_icon_error = 2131165350;
    public static final int clpm_icon_hint = 2131165351;
    public static final int clpm_icon_success = 2131165352;
    public static final int clpm_photo_place_holder = 2131165353;
    public static final int clpm_select_photo_complete_btn_bg = 2131165354;
    public static final int clpm_select_photo_number_bg = 2131165355;
    public static final int clpm_selected_photo_bg = 2131165356;
    public static final int clpm_selector_check = 2131165357;
    public static final int clpm_selector_white_pressed_gray = 2131165358;
    public static final int clpm_shape_black_rounded_bg = 2131165359;
    public static final int clpm_shape_top_shadow = 2131165360;
    public static final int clpm_svg_icon_arrow_right_gray = 2131165361;
    public static final int clpm_svg_icon_arrow_right_gray_wrapper = 2131165362;
    public static final int clpm_svg_icon_checked = 2131165363;
    public static final int clpm_svg_icon_unchecked = 2131165364;
    public static final int clpm_take_photo_btn = 2131165365;
    /**
     * The clui_ group is not contiguous. It starts at 2131165397, and the next field jumps 12 to
     * 2131165409, so code must not assume the values in this block are consecutive.
     */
    public static final int clui_alert_wifi = 2131165397;
    public static final int clui_generic_back_icon = 2131165409;
    public static final int clui_generic_back_icon_v = 2131165410;
    public static final int clui_generic_dratetia_loading = 2131165411;
    public static final int clui_generic_gif_album_icon = 2131165412;
    public static final int clui_generic_gif_icon = 2131165413;
    public static final int clui_ic_no_data = 2131165414;
    public static final int clui_icon_vip_crown = 2131165415;
    public static final int clui_indicator_circle = 2131165416;
    /**
     * Values skip from 2131165416 to 2131165420 here. Within clui_ they then climb in short runs
     * separated by gaps.
     */
    public static final int clui_loading_bg = 2131165420;
    public static final int clui_loading_bg2 = 2131165421;
    public static final int clui_loading_car = 2131165422;
    public static final int clui_loading_car_wheel = 2131165423;
    public static final int clui_loading_listview_juhua_icon = 2131165424;
    public static final int clui_navigation_bar_bg = 2131165425;
    public static final int clui_profile_icon_defalut_avatar = 2131165431;
    public static final int clui_progress_bar_drawable = 2131165432;
    public static final int clui_progress_bar_drawable_bg = 2131165433;
    public static final int clui_pull_list_ablum_progress = 2131165434;
    public static final int clui_round_circle = 2131165435;
    public static final int clui_selector_generic_back_btn = 2131165437;
    public static final int clui_selector_ripple_main_btn = 2131165438;
    public static final int clui_selector_titlebar_item_bg = 2131165440;
    public static final int clui_selector_transparent = 2131165441;
    public static final int clui_shape_red_circle = 2131165446;
    /**
     * This is the widest gap inside clui_: the value above is 2131165446 and this one is
     * 2131165462, a difference of 16.
     */
    public static final int clui_switcher_first_bg = 2131165462;
    public static final int clui_text_web_icon = 2131165468;
    public static final int clui_tips_dialog_fail_icon = 2131165469;
    public static final int clui_tips_dialog_success_icon = 2131165470;
    public static final int clui_tips_popwin_dialog_bg = 2131165471;
    public static final int clui_top_bottom_line = 2131165472;
    /**
     * The design_ group has six fields holding the six consecutive values 2131165479 to
     * 2131165484.
     */
    public static final int design_bottom_navigation_item_background = 2131165479;
    public static final int design_fab_background = 2131165480;
    public static final int design_ic_visibility = 2131165481;
    public static final int design_ic_visibility_off = 2131165482;
    public static final int design_password_eye = 2131165483;
    public static final int design_snackbar_background = 2131165484;
    /**
     * Names starting with ic_ sort after design_, so their values 2131165501 to 2131165503 come
     * next, 17 above the last design_ value.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165501;
    public static final int ic_mtrl_chip_checked_circle = 2131165502;
    public static final int ic_mtrl_chip_close_circle = 2131165503;
    /**
     * This is the largest jump in the table, from 2131165503 to 2131165814, a difference of 311.
     * The ordering still holds: mtrl_tabs sorts after ic_mtrl.
     */
    public static final int mtrl_tabs_default_indicator = 2131165814;
    public static final int navigation_empty_icon = 2131165815;
    /**
     * notification_ sorts before notify_, and the values follow that order. The twelve
     * notification_ fields hold 2131165817 to 2131165828, and notify_panel_notification_icon_bg
     * takes the next value, 2131165828 plus one.
     */
    public static final int notification_action_background = 2131165817;
    public static final int notification_bg = 2131165818;
    public static final int notification_bg_low = 2131165819;
    public static final int notification_bg_low_normal = 2131165820;
    public static final int notification_bg_low_pressed = 2131165821;
    public static final int notification_bg_normal = 2131165822;
    public static final int notification_bg_normal_pressed = 2131165823;
    public static final int notification_icon_background = 2131165824;
    public static final int notification_template_icon_bg = 2131165825;
    public static final int notification_template_icon_low_bg = 2131165826;
    public static final int notification_tile_bg = 2131165827;
    public static final int notify_panel_notification_icon_bg = 2131165828;
    /**
     * This field sits alone between a skipped value below it (2131165829) and a gap of 62 above
     * it.
     */
    public static final int ptr_rotate_arrow = 2131165830;
    /**
     * These are the highest values in the table. Across all fields the range spans 2131165190 to
     * 2131165894, a difference of 704, while only 179 fields are declared, so most numbers in that
     * range belong to no field here.
     */
    public static final int tooltip_frame_dark = 2131165893;
    public static final int tooltip_frame_light = 2131165894;

    /**
     * The constructor is private and empty, so no code outside this class can create an instance.
     * Callers reach the constants statically, for example R$drawable.clfb_refresh, which the
     * compiler replaces with 2131165327.
     */
    private R$drawable() {
    }
}
