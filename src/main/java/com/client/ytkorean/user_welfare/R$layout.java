/*
 * Holds the integer ids of layout resources, one public static final int per layout name, for code
 * that picks a layout by id. Nothing here computes or changes a value, and the class can't be
 * instantiated, so callers only read the fields. No two fields share a value. Across both declared
 * blocks, the values rise in the same order as the names sort by character code, with gaps between
 * some neighbors. Each value must agree with the id that the app's resource table gives that
 * layout name.
 */
package com.client.ytkorean.user_welfare;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it
 * when that class is compiled. A class built against base_empty holds 2131558529 itself, and
 * editing the number here changes nothing in that class until it is recompiled. Since the values
 * are unique, two ids are equal only when they name the same layout.
 */
public final class R$layout {
    /**
     * 2131558400 is the smallest value in the class. Names that begin with an underscore come
     * first because '_' (95) sorts before every lowercase letter (97 and up), which matches the
     * order of the values. These fourteen run without a gap to 2131558413. The next value,
     * 2131558414, belongs to abc_action_bar_title_item in the second block.
     */
    public static final int _xpopup_adapter_text = 2131558400;
    public static final int _xpopup_adapter_text_match = 2131558401;
    public static final int _xpopup_attach_impl_list = 2131558402;
    public static final int _xpopup_attach_popup_view = 2131558403;
    public static final int _xpopup_bottom_impl_list = 2131558404;
    public static final int _xpopup_bottom_popup_view = 2131558405;
    public static final int _xpopup_center_impl_confirm = 2131558406;
    public static final int _xpopup_center_impl_list = 2131558407;
    public static final int _xpopup_center_impl_loading = 2131558408;
    public static final int _xpopup_center_popup_view = 2131558409;
    public static final int _xpopup_divider = 2131558410;
    public static final int _xpopup_drawer_popup_view = 2131558411;
    public static final int _xpopup_image_viewer_popup_view = 2131558412;
    public static final int _xpopup_part_shadow_popup_view = 2131558413;
    /**
     * The four activity_image_ ids are consecutive, 2131558462 to 2131558465. Yet activity_lib
     * (2131558469) and activity_loading (2131558476) from the second block fall between them and
     * activity_mvp_webview (2131558480), so an id can't be found by adding an offset to a
     * neighbor's.
     */
    public static final int activity_image_crop = 2131558462;
    public static final int activity_image_free_crop = 2131558463;
    public static final int activity_image_grid = 2131558464;
    public static final int activity_image_preview = 2131558465;
    public static final int activity_mvp_webview = 2131558480;
    public static final int adapter_camera_item = 2131558522;
    public static final int adapter_folder_list_item = 2131558523;
    public static final int adapter_image_list_item = 2131558524;
    public static final int agentweb_error_page = 2131558525;
    public static final int alpaca_header_layout = 2131558526;
    /**
     * base_empty, base_loading and base_retry take 2131558529 to 2131558531. No field here has
     * 2131558528, one of several gaps between neighboring values.
     */
    public static final int base_empty = 2131558529;
    public static final int base_loading = 2131558530;
    public static final int base_retry = 2131558531;
    public static final int book_loading = 2131558532;
    public static final int brvah_quick_view_load_more = 2131558533;
    public static final int cube_ptr_classic_default_header = 2131558534;
    public static final int cube_ptr_simple_loading = 2131558535;
    public static final int cube_views_load_more_default_footer = 2131558536;
    public static final int custom_dialog = 2131558537;
    /**
     * The fifteen design_ ids run without a gap from 2131558539 to 2131558553, and no other name
     * here sorts between them.
     */
    public static final int design_bottom_navigation_item = 2131558539;
    public static final int design_bottom_sheet_dialog = 2131558540;
    public static final int design_layout_snackbar = 2131558541;
    public static final int design_layout_snackbar_include = 2131558542;
    public static final int design_layout_tab_icon = 2131558543;
    public static final int design_layout_tab_text = 2131558544;
    public static final int design_menu_item_action_area = 2131558545;
    public static final int design_navigation_item = 2131558546;
    public static final int design_navigation_item_header = 2131558547;
    public static final int design_navigation_item_separator = 2131558548;
    public static final int design_navigation_item_subheader = 2131558549;
    public static final int design_navigation_menu = 2131558550;
    public static final int design_navigation_menu_item = 2131558551;
    public static final int design_text_input_end_icon = 2131558552;
    public static final int design_text_input_start_icon = 2131558553;
    /**
     * The dialog_ ids are not consecutive (2131558554, 2131558556, 2131558559 and so on), so each
     * must be read through its own field rather than stepped to from the previous one.
     */
    public static final int dialog_blank_select = 2131558554;
    public static final int dialog_choose_common = 2131558556;
    public static final int dialog_download_progress = 2131558559;
    public static final int dialog_dub_failarmy_work_more1 = 2131558562;
    public static final int dialog_dub_failarmy_work_speed = 2131558563;
    public static final int dialog_flow_common = 2131558572;
    public static final int dialog_loading = 2131558577;
    public static final int dialog_order_online = 2131558580;
    /**
     * exo_control_view through exo_track_selection_dialog take the twelve values 2131558592 to
     * 2131558603. fragment_experience (2131558614), declared in the second block, is the next id
     * above them.
     */
    public static final int exo_control_view = 2131558592;
    public static final int exo_list_divider = 2131558593;
    public static final int exo_player_control_view = 2131558594;
    public static final int exo_player_view = 2131558595;
    public static final int exo_styled_embedded_transport_controls = 2131558596;
    public static final int exo_styled_player_control_view = 2131558597;
    public static final int exo_styled_player_view = 2131558598;
    public static final int exo_styled_player_view_layout = 2131558599;
    public static final int exo_styled_settings_list = 2131558600;
    public static final int exo_styled_settings_list_item = 2131558601;
    public static final int exo_styled_sub_settings_list_item = 2131558602;
    public static final int exo_track_selection_dialog = 2131558603;
    public static final int gf_activity_photo_edit = 2131558657;
    public static final int gf_activity_photo_preview = 2131558658;
    public static final int gf_activity_photo_select = 2131558659;
    public static final int gf_adapter_edit_list = 2131558660;
    public static final int gf_adapter_folder_list_item = 2131558661;
    public static final int gf_adapter_photo_list_item = 2131558662;
    public static final int gf_adapter_preview_viewpgaer_item = 2131558663;
    public static final int include_head_new = 2131558668;
    public static final int include_pickerview_topbar = 2131558669;
    public static final int include_top_bar = 2131558670;
    public static final int ip_dialog_loading = 2131558671;
    /**
     * These item_ ids interleave with three in the second block: item_dummy_view is 2131558699,
     * item_option_type 2131558749, item_question_type 2131558759 and item_supervise_tab_img
     * 2131558773. Sorting the fields by value therefore mixes both blocks.
     */
    public static final int item_blank_select = 2131558679;
    public static final int item_contracts_bottom = 2131558685;
    public static final int item_databinding_null = 2131558697;
    public static final int item_dummy_view = 2131558699;
    public static final int item_supervise_tab_img = 2131558773;
    public static final int item_tab_layout_2 = 2131558774;
    public static final int jz_dialog_brightness = 2131558788;
    public static final int jz_dialog_progress = 2131558789;
    public static final int jz_dialog_volume = 2131558790;
    public static final int jz_layout_clarity = 2131558791;
    public static final int jz_layout_clarity_item = 2131558792;
    public static final int jz_layout_std = 2131558793;
    public static final int layout_basepickerview = 2131558796;
    public static final int layout_default_empty = 2131558799;
    public static final int layout_default_loading = 2131558800;
    public static final int layout_enhance_tab = 2131558801;
    public static final int layout_exo_cover = 2131558802;
    public static final int layout_fill_blank = 2131558803;
    public static final int layout_input = 2131558804;
    /**
     * style10 (2131558819) comes before style23 (2131558820) by character order, since '1' sorts
     * before '2', not by the numbers the names contain.
     */
    public static final int layout_popupwindow_style10 = 2131558819;
    public static final int layout_popupwindow_style23 = 2131558820;
    public static final int layout_popupwindow_user_permiss = 2131558821;
    public static final int layout_rvhelper = 2131558822;
    public static final int layout_tab = 2131558824;
    public static final int layout_tab_bottom = 2131558825;
    public static final int layout_tab_left = 2131558826;
    public static final int layout_tab_right = 2131558827;
    public static final int layout_tab_segment = 2131558828;
    public static final int layout_tab_top = 2131558829;
    public static final int module_view_gsymediaplayer_controller_normal = 2131558831;
    /**
     * From mtrl_alert_dialog (2131558832) to support_simple_spinner_dropdown_item (2131558890),
     * the 59 fields take every value in between with none skipped. test_action_chip then jumps to
     * 2131558892.
     */
    public static final int mtrl_alert_dialog = 2131558832;
    public static final int mtrl_alert_dialog_actions = 2131558833;
    public static final int mtrl_alert_dialog_title = 2131558834;
    public static final int mtrl_alert_select_dialog_item = 2131558835;
    public static final int mtrl_alert_select_dialog_multichoice = 2131558836;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131558837;
    public static final int mtrl_calendar_day = 2131558838;
    public static final int mtrl_calendar_day_of_week = 2131558839;
    public static final int mtrl_calendar_days_of_week = 2131558840;
    public static final int mtrl_calendar_horizontal = 2131558841;
    public static final int mtrl_calendar_month = 2131558842;
    public static final int mtrl_calendar_month_labeled = 2131558843;
    public static final int mtrl_calendar_month_navigation = 2131558844;
    public static final int mtrl_calendar_months = 2131558845;
    public static final int mtrl_calendar_vertical = 2131558846;
    public static final int mtrl_calendar_year = 2131558847;
    public static final int mtrl_layout_snackbar = 2131558848;
    public static final int mtrl_layout_snackbar_include = 2131558849;
    public static final int mtrl_picker_actions = 2131558850;
    public static final int mtrl_picker_dialog = 2131558851;
    public static final int mtrl_picker_fullscreen = 2131558852;
    public static final int mtrl_picker_header_dialog = 2131558853;
    public static final int mtrl_picker_header_fullscreen = 2131558854;
    public static final int mtrl_picker_header_selection_text = 2131558855;
    public static final int mtrl_picker_header_title_text = 2131558856;
    public static final int mtrl_picker_header_toggle = 2131558857;
    public static final int mtrl_picker_text_input_date = 2131558858;
    public static final int mtrl_picker_text_input_date_range = 2131558859;
    public static final int newton_cradle_loading = 2131558860;
    public static final int notification_action = 2131558861;
    public static final int notification_action_tombstone = 2131558862;
    public static final int notification_media_action = 2131558863;
    public static final int notification_media_cancel_action = 2131558864;
    public static final int notification_template_big_media = 2131558865;
    public static final int notification_template_big_media_custom = 2131558866;
    public static final int notification_template_big_media_narrow = 2131558867;
    public static final int notification_template_big_media_narrow_custom = 2131558868;
    public static final int notification_template_custom_big = 2131558869;
    public static final int notification_template_icon_group = 2131558870;
    public static final int notification_template_lines_media = 2131558871;
    public static final int notification_template_media = 2131558872;
    public static final int notification_template_media_custom = 2131558873;
    public static final int notification_template_part_chronometer = 2131558874;
    public static final int notification_template_part_time = 2131558875;
    public static final int pickerview_options = 2131558876;
    public static final int pickerview_time = 2131558877;
    public static final int pop_folder = 2131558878;
    public static final int refrensh_headview = 2131558879;
    public static final int refrensh_headview_module = 2131558880;
    public static final int render_type_default = 2131558881;
    public static final int render_type_text = 2131558882;
    public static final int rxffmpeg_player_controller = 2131558883;
    public static final int select_dialog_item_material = 2131558884;
    public static final int select_dialog_multichoice_material = 2131558885;
    public static final int select_dialog_singlechoice_material = 2131558886;
    public static final int slider_layout = 2131558887;
    public static final int srl_classics_footer = 2131558888;
    public static final int srl_classics_header = 2131558889;
    public static final int support_simple_spinner_dropdown_item = 2131558890;
    public static final int test_action_chip = 2131558892;
    public static final int test_design_checkbox = 2131558893;
    public static final int test_reflow_chipgroup = 2131558894;
    public static final int test_toolbar = 2131558895;
    public static final int test_toolbar_custom_background = 2131558896;
    public static final int test_toolbar_elevation = 2131558897;
    public static final int test_toolbar_surface = 2131558898;
    /**
     * The five text_view_ ids run from 2131558899 to 2131558903. The next value, video_brightness
     * at 2131558906, skips two.
     */
    public static final int text_view_with_line_height_from_appearance = 2131558899;
    public static final int text_view_with_line_height_from_layout = 2131558900;
    public static final int text_view_with_line_height_from_style = 2131558901;
    public static final int text_view_with_theme_line_height = 2131558902;
    public static final int text_view_without_line_height = 2131558903;
    /**
     * The eight video_ ids are consecutive, 2131558906 to 2131558913. view_dialog_item follows at
     * 2131558915.
     */
    public static final int video_brightness = 2131558906;
    public static final int video_layout_ad = 2131558907;
    public static final int video_layout_custom = 2131558908;
    public static final int video_layout_normal = 2131558909;
    public static final int video_layout_sample_ad = 2131558910;
    public static final int video_layout_standard = 2131558911;
    public static final int video_progress_dialog = 2131558912;
    public static final int video_volume_dialog = 2131558913;
    public static final int view_dialog_item = 2131558915;
    public static final int view_dialog_select = 2131558916;
    public static final int view_image_text = 2131558919;
    public static final int view_item_layout = 2131558920;
    /**
     * 2131558928 is the largest value in the class, above item_welfare_class (2131558786) at the
     * end of the second block.
     */
    public static final int view_title_bar = 2131558928;

    /**
     * This second block restarts at 2131558414, below most values declared above it. Declaration
     * order has no effect, because each value comes only from its initializer. A field can sit
     * anywhere in the class as long as its value matches the resource table and repeats no other.
     */
    public static final int abc_action_bar_title_item = 2131558414;
    public static final int abc_action_bar_up_container = 2131558415;
    public static final int abc_action_menu_item_layout = 2131558416;
    public static final int abc_action_menu_layout = 2131558417;
    public static final int abc_action_mode_bar = 2131558418;
    public static final int abc_action_mode_close_item_material = 2131558419;
    public static final int abc_activity_chooser_view = 2131558420;
    public static final int abc_activity_chooser_view_list_item = 2131558421;
    public static final int abc_alert_dialog_button_bar_material = 2131558422;
    public static final int abc_alert_dialog_material = 2131558423;
    public static final int abc_alert_dialog_title_material = 2131558424;
    public static final int abc_cascading_menu_item_layout = 2131558425;
    public static final int abc_dialog_title_material = 2131558426;
    public static final int abc_expanded_menu_layout = 2131558427;
    public static final int abc_list_menu_item_checkbox = 2131558428;
    public static final int abc_list_menu_item_icon = 2131558429;
    public static final int abc_list_menu_item_layout = 2131558430;
    public static final int abc_list_menu_item_radio = 2131558431;
    public static final int abc_popup_menu_header_item_layout = 2131558432;
    public static final int abc_popup_menu_item_layout = 2131558433;
    public static final int abc_screen_content_include = 2131558434;
    public static final int abc_screen_simple = 2131558435;
    public static final int abc_screen_simple_overlay_action_mode = 2131558436;
    public static final int abc_screen_toolbar = 2131558437;
    public static final int abc_search_dropdown_item_icons_2line = 2131558438;
    public static final int abc_search_view = 2131558439;
    public static final int abc_select_dialog_material = 2131558440;
    public static final int abc_tooltip = 2131558441;
    public static final int activity_lib = 2131558469;
    public static final int activity_loading = 2131558476;
    public static final int activity_question = 2131558495;
    public static final int activity_receive_data = 2131558496;

    /**
     * avatar (2131558527) falls between alpaca_header_layout (2131558526) and base_empty
     * (2131558529), the same place its name takes in character order.
     */
    public static final int avatar = 2131558527;

    /**
     * fragment_experience (2131558614) lies between exo_track_selection_dialog (2131558603) and
     * gf_activity_photo_edit (2131558657), matching its name's position between the exo_ and gf_
     * names.
     */
    public static final int fragment_experience = 2131558614;
    public static final int item_option_type = 2131558749;
    public static final int item_question_type = 2131558759;
    public static final int item_welfare_class = 2131558786;

    /**
     * The private constructor stops instances from being made, and final stops subclassing, so the
     * fields are reached only through the class name.
     */
    private R$layout() {
    }
}
