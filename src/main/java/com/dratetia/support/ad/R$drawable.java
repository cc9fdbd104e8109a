/*
 * Holds one int constant per drawable resource, and other code passes these where a drawable ID is
 * expected, such as an image or background setter. The class has no state and no behavior beyond
 * these values, and no call order applies. Each field is a static final int with a constant
 * initializer, so Java copies its value into every class that references it at compile time.
 * Editing a number here therefore reaches only the callers that are recompiled with it.
 */
package com.dratetia.support.ad;

/**
 * Being final, with a private constructor as its only constructor, the class works purely as a
 * namespace of constants: it cannot be subclassed, and its fields are read statically as
 * R$drawable.name.
 */
public final class R$drawable {
    /**
     * Every value in this class fits in a positive int, since all are below 2147483647. Down the
     * file each value is larger than the one above it, so no two fields share a value. Because
     * they are compile-time constants, any of them can be a case label in a switch over a drawable
     * ID without two cases colliding.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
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
     * The line above ends at 2131165252 and this line starts at 2131165255, a step of 3; later
     * 2131165259 is followed by 2131165263. So an ID must always be referenced by name and never
     * computed by adding an offset to a neighbouring field.
     */
    public static final int abc_switch_thumb_material = 2131165255;
    public static final int abc_switch_track_mtrl_alpha = 2131165256;
    public static final int abc_tab_indicator_material = 2131165257;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
    public static final int abc_text_cursor_material = 2131165259;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
    public static final int abc_textfield_default_mtrl_alpha = 2131165264;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
    public static final int abc_textfield_search_material = 2131165267;
    public static final int abc_vector_test = 2131165268;
    /**
     * These two fields hold the adjacent values 2131165272 and 2131165273. Code that switches
     * between them should name each one, because nothing here links them except their order.
     */
    public static final int avd_hide_password = 2131165272;
    public static final int avd_show_password = 2131165273;
    /**
     * The four static states and the four _animation transitions fill eight consecutive values,
     * from 2131165281 through 2131165288, with checkbox entries first and then radio entries.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165281;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165282;
    public static final int btn_checkbox_unchecked_mtrl = 2131165283;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165284;
    public static final int btn_radio_off_mtrl = 2131165285;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165286;
    public static final int btn_radio_on_mtrl = 2131165287;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165288;
    /**
     * Whether the drawable behind a clad_ name is a selector, a shape, an SVG or a plain image,
     * the name resolves to a single int. Code that must tell these kinds apart cannot do so from
     * the value and has to rely on the field it chose.
     */
    public static final int clad_ad_tag_bg = 2131165291;
    public static final int clad_arrow_dddddd_icon = 2131165292;
    public static final int clad_download_large_icon = 2131165293;
    public static final int clad_download_small_icon = 2131165294;
    public static final int clad_indicate_drawable = 2131165297;
    public static final int clad_info_item_bg = 2131165298;
    public static final int clad_selector_download_reward_btn_bg = 2131165300;
    public static final int clad_selector_volume = 2131165301;
    public static final int clad_shape_blue_rounded_stroke_background = 2131165302;
    public static final int clad_shape_dialog_bg = 2131165303;
    public static final int clad_shape_translucent_background = 2131165304;
    public static final int clad_shape_white_rounded_background = 2131165305;
    public static final int clad_stars = 2131165306;
    public static final int clad_svg_volume_off = 2131165307;
    public static final int clad_svg_volume_on = 2131165308;
    public static final int clad_video_off = 2131165309;
    public static final int clad_volume_off_new = 2131165310;
    public static final int clad_volume_on_new = 2131165311;
    /**
     * This group starts at 2131165397, which is 86 above the last clad_ value of 2131165311. Large
     * jumps between neighbouring fields are normal here and mean nothing to code that uses these
     * constants.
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
    public static final int clui_loading_bg = 2131165420;
    public static final int clui_loading_bg2 = 2131165421;
    public static final int clui_loading_car = 2131165422;
    public static final int clui_loading_car_wheel = 2131165423;
    public static final int clui_loading_listview_juhua_icon = 2131165424;
    public static final int clui_navigation_bar_bg = 2131165425;
    /**
     * This name must be matched exactly as written. Renaming the field breaks every reference to
     * it, and because the value is inlined, callers compiled earlier keep the old number.
     */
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
    public static final int clui_switcher_first_bg = 2131165462;
    public static final int clui_text_web_icon = 2131165468;
    public static final int clui_tips_dialog_fail_icon = 2131165469;
    public static final int clui_tips_dialog_success_icon = 2131165470;
    public static final int clui_tips_popwin_dialog_bg = 2131165471;
    public static final int clui_top_bottom_line = 2131165472;
    /**
     * The design_ and ic_mtrl_ fields follow the same rule as the rest of the class. Each is a
     * plain int, so passing one where a different kind of resource ID is expected still compiles;
     * the mismatch only appears at run time.
     */
    public static final int design_bottom_navigation_item_background = 2131165479;
    public static final int design_fab_background = 2131165480;
    public static final int design_ic_visibility = 2131165481;
    public static final int design_ic_visibility_off = 2131165482;
    public static final int design_password_eye = 2131165483;
    public static final int design_snackbar_background = 2131165484;
    public static final int ic_mtrl_chip_checked_black = 2131165501;
    public static final int ic_mtrl_chip_checked_circle = 2131165502;
    public static final int ic_mtrl_chip_close_circle = 2131165503;
    /**
     * like1 through like8 hold eight consecutive values, 2131165795 to 2131165802, so like1 + 7
     * equals like8 at present. A loop over them should still index an explicit array of these
     * fields, because that arithmetic holds only while the values stay adjacent.
     */
    public static final int like1 = 2131165795;
    public static final int like2 = 2131165796;
    public static final int like3 = 2131165797;
    public static final int like4 = 2131165798;
    public static final int like5 = 2131165799;
    public static final int like6 = 2131165800;
    public static final int like7 = 2131165801;
    public static final int like8 = 2131165802;
    /**
     * mtrl_tabs_default_indicator at 2131165814 and navigation_empty_icon at 2131165815 are
     * consecutive. The notification group that follows starts at 2131165817, so the step here is
     * 2.
     */
    public static final int mtrl_tabs_default_indicator = 2131165814;
    public static final int navigation_empty_icon = 2131165815;
    /**
     * The twelve fields from notification_action_background to notify_panel_notification_icon_bg
     * take the unbroken run 2131165817 to 2131165828. Twelve names map to twelve values, one each.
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
     * These two fields keep their prefixes exactly as written, shap_ and svg_, and callers must
     * use them as they stand.
     */
    public static final int shap_ad_close_bg = 2131165854;
    public static final int svg_ad_close = 2131165874;
    /**
     * The dark and light tooltip frames hold adjacent values, 2131165893 and 2131165894. Code
     * choosing between them by theme should select the field by name.
     */
    public static final int tooltip_frame_dark = 2131165893;
    public static final int tooltip_frame_light = 2131165894;
    /**
     * The seven fields with the double-underscore vpi__ prefix hold consecutive values from
     * 2131165920 to 2131165926. They are the last constants in the class, so 2131165926 is its
     * largest value.
     */
    public static final int vpi__tab_indicator = 2131165920;
    public static final int vpi__tab_selected_focused_holo = 2131165921;
    public static final int vpi__tab_selected_holo = 2131165922;
    public static final int vpi__tab_selected_pressed_holo = 2131165923;
    public static final int vpi__tab_unselected_focused_holo = 2131165924;
    public static final int vpi__tab_unselected_holo = 2131165925;
    public static final int vpi__tab_unselected_pressed_holo = 2131165926;

    /**
     * The empty private constructor stops any instance from being created outside the class. No
     * code in the class creates one, so apart from reflection the class is only ever used through
     * its static fields.
     */
    private R$drawable() {
    }
}
