/*
 * Maps drawable resource names to the int ids that Android resource calls accept, and has no
 * behaviour of its own. Code elsewhere reads a field such as R$drawable.bg_white and passes the
 * int to an API like Resources.getDrawable or ImageView.setImageResource, which finds the packaged
 * drawable for that id. Every field is a static final int set from a literal, so it is a
 * compile-time constant: the compiler copies the number into each class that reads it, and the
 * class holds no state. The private constructor means nothing can create an instance, since only
 * the static fields matter.
 */
package com.client.ytkorean.netschool;

/**
 * Being final with only static members, the class cannot be subclassed. The dollar sign is a legal
 * character in a Java identifier and is part of this name as written, so source that refers to
 * these fields must spell the class R$drawable exactly.
 */
public final class R$drawable {
  /**
   * Each value follows the standard Android resource id layout 0xPPTTEEEE: a package byte, then a
   * type byte, then an entry index. Here 2131230727 is 0x7F080007, so the package is 0x7F, the
   * type is 0x08 and the entry is 7. Subtract the shared base 0x7F080000 (2131230720) from any
   * constant in this class to get its entry index. The lowest entry in this class is 7.
   */
  public static final int _xpopup_loading_bg = 2131230727;

  public static final int _xpopup_round3_bg = 2131230728;

  public static final int _xpopup_round3_dark_bg = 2131230729;

  public static final int _xpopup_round3_top_bg = 2131230730;

  /**
   * The dark variant is one entry above the light one (2131230731 against 2130230730 is wrong; the
   * pair is 2131230731 and 2131230730). Code must not derive one id from the other by adding or
   * subtracting 1, because this class does not promise that related names stay adjacent.
   */
  public static final int _xpopup_round3_top_dark_bg = 2131230731;

  public static final int _xpopup_shadow = 2131230732;

  /**
   * These constants are bare ints with no type tag. A drawable id passed to an API that expects a
   * string, layout or colour id still compiles, and the mistake shows only when the id is resolved
   * at run time, often as Resources.NotFoundException.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;

  public static final int abc_action_bar_item_background_material = 2131230734;

  public static final int abc_btn_borderless_material = 2131230735;

  public static final int abc_btn_check_material = 2131230736;

  public static final int abc_btn_check_material_anim = 2131230737;

  /**
   * The two frame fields, ending _000 and _015, hold the consecutive ids 2131230738 and
   * 2131230739. The number records only the entry position (18 and 19), not the frame in the name,
   * so code that picks a frame has to choose the field by name.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_colored_material = 2131230740;

  public static final int abc_btn_default_mtrl_shape = 2131230741;

  public static final int abc_btn_radio_material = 2131230742;

  public static final int abc_btn_radio_material_anim = 2131230743;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;

  public static final int abc_cab_background_internal_bg = 2131230748;

  public static final int abc_cab_background_top_material = 2131230749;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230750;

  public static final int abc_control_background_material = 2131230751;

  public static final int abc_dialog_material_background = 2131230752;

  public static final int abc_edit_text_material = 2131230753;

  public static final int abc_ic_ab_back_material = 2131230754;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;

  public static final int abc_ic_clear_material = 2131230756;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;

  public static final int abc_ic_go_search_api_material = 2131230758;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;

  public static final int abc_ic_menu_overflow_material = 2131230761;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;

  public static final int abc_ic_search_api_material = 2131230765;

  public static final int abc_ic_voice_search_api_material = 2131230766;

  public static final int abc_item_background_holo_dark = 2131230767;

  public static final int abc_item_background_holo_light = 2131230768;

  public static final int abc_list_divider_material = 2131230769;

  public static final int abc_list_divider_mtrl_alpha = 2131230770;

  public static final int abc_list_focused_holo = 2131230771;

  public static final int abc_list_longpressed_holo = 2131230772;

  public static final int abc_list_pressed_holo_dark = 2131230773;

  public static final int abc_list_pressed_holo_light = 2131230774;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

  public static final int abc_list_selector_background_transition_holo_light = 2131230776;

  public static final int abc_list_selector_disabled_holo_dark = 2131230777;

  public static final int abc_list_selector_disabled_holo_light = 2131230778;

  public static final int abc_list_selector_holo_dark = 2131230779;

  public static final int abc_list_selector_holo_light = 2131230780;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  public static final int abc_popup_background_mtrl_mult = 2131230782;

  public static final int abc_ratingbar_indicator_material = 2131230783;

  public static final int abc_ratingbar_material = 2131230784;

  public static final int abc_ratingbar_small_material = 2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

  public static final int abc_seekbar_thumb_material = 2131230791;

  public static final int abc_seekbar_tick_mark_material = 2131230792;

  public static final int abc_seekbar_track_material = 2131230793;

  public static final int abc_spinner_mtrl_am_alpha = 2131230794;

  public static final int abc_spinner_textfield_background_material = 2131230795;

  public static final int abc_star_black_48dp = 2131230796;

  public static final int abc_star_half_black_48dp = 2131230797;

  public static final int abc_switch_thumb_material = 2131230798;

  public static final int abc_switch_track_mtrl_alpha = 2131230799;

  public static final int abc_tab_indicator_material = 2131230800;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230801;

  public static final int abc_text_cursor_material = 2131230802;

  public static final int abc_text_select_handle_left_mtrl = 2131230803;

  public static final int abc_text_select_handle_middle_mtrl = 2131230804;

  public static final int abc_text_select_handle_right_mtrl = 2131230805;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230806;

  public static final int abc_textfield_default_mtrl_alpha = 2131230807;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_material = 2131230810;

  /**
   * The next constant jumps from entry 91 (2131230811) to entry 93 (2131230813). Entry 92 has no
   * field in this class, so code that walks a numeric range of ids can reach values with no named
   * drawable here.
   */
  public static final int abc_vector_test = 2131230811;

  public static final int aibg_20200313 = 2131230813;

  /**
   * The seven numbered fields take the contiguous entries 94 through 100 (2131230814 to
   * 2131230820). An animation that plays them in sequence should still list them by field name,
   * since nothing in this class declares the run contiguous.
   */
  public static final int alpaca1_refresh191029 = 2131230814;

  public static final int alpaca2_refresh191029 = 2131230815;

  public static final int alpaca3_refresh191029 = 2131230816;

  public static final int alpaca4_refresh191029 = 2131230817;

  public static final int alpaca5_refresh191029 = 2131230818;

  public static final int alpaca6_refresh191029 = 2131230819;

  public static final int alpaca7_refresh191029 = 2131230820;

  public static final int andoidweb190222 = 2131230821;

  /**
   * Value 2131230823 is entry 103. The field before it is entry 101, so this is another spot where
   * one entry number has no field here.
   */
  public static final int anim_refresh_play = 2131230823;

  public static final int arrow_left = 2131230825;

  public static final int arrow_left190805 = 2131230827;

  public static final int avd_hide_password = 2131230828;

  public static final int avd_show_password = 2131230829;

  /**
   * Value 2131230835 is entry 115 (0x73). Like every field here it is nonnegative and fits
   * comfortably in an int, because the top byte 0x7F leaves the sign bit clear.
   */
  public static final int bg_add_teacher = 2131230835;

  public static final int bg_art = 2131230836;

  public static final int bg_bar_0520 = 2131230838;

  public static final int bg_blue_btn = 2131230840;

  public static final int bg_btn_dis = 2131230841;

  public static final int bg_btn_nor = 2131230842;

  public static final int bg_btn_pre = 2131230843;

  /**
   * Because these are constant variables, a field such as this one (2131230844) can be used as a
   * case label in a switch over a resource id. A non-constant int would not be allowed there.
   */
  public static final int bg_cancel_1v1_dialog_top = 2131230844;

  public static final int bg_choose_audio_normal = 2131230847;

  public static final int bg_choose_audio_select = 2131230848;

  public static final int bg_classes_none = 2131230856;

  public static final int bg_close = 2131230857;

  public static final int bg_contract = 2131230858;

  public static final int bg_contracts_topbar = 2131230859;

  public static final int bg_course_center_1 = 2131230860;

  public static final int bg_course_center_2 = 2131230861;

  public static final int bg_course_center_3 = 2131230862;

  public static final int bg_course_center_4 = 2131230863;

  public static final int bg_course_center_5 = 2131230864;

  public static final int bg_course_center_6 = 2131230865;

  public static final int bg_course_choose_dialog = 2131230866;

  public static final int bg_course_choose_dialog_spinner = 2131230867;

  public static final int bg_course_choose_r5 = 2131230868;

  public static final int bg_course_class1 = 2131230869;

  public static final int bg_course_class2 = 2131230870;

  public static final int bg_course_detail_tip = 2131230871;

  public static final int bg_course_detail_tip_2 = 2131230872;

  public static final int bg_course_listener = 2131230873;

  public static final int bg_course_num_shadow = 2131230874;

  public static final int bg_course_points = 2131230875;

  /**
   * This field and the next differ only in the spelling of their last word, yet they map to
   * different ids, 2131230876 and 2131230877. Choosing the other one still compiles but resolves a
   * different drawable.
   */
  public static final int bg_dialog_order_cancel = 2131230876;

  public static final int bg_dialog_order_cancle = 2131230877;

  public static final int bg_dialog_order_commit = 2131230878;

  public static final int bg_dialog_order_look = 2131230879;

  public static final int bg_dialog_order_submit = 2131230880;

  /**
   * Value 2131230897 is entry 177, while the field before it is entry 160. The sixteen entries
   * between them have no field in this class, which shows that the values here are far from a
   * dense sequence.
   */
  public static final int bg_en = 2131230897;

  public static final int bg_evaluate_et = 2131230899;

  public static final int bg_exclusive_search = 2131230900;

  public static final int bg_exclusive_submit = 2131230901;

  public static final int bg_exclusive_type_normal = 2131230902;

  public static final int bg_exclusive_type_select = 2131230903;

  public static final int bg_folder_item = 2131230910;

  public static final int bg_gf_crop_texture = 2131230911;

  public static final int bg_go_pay = 2131230912;

  public static final int bg_go_pay_all = 2131230913;

  public static final int bg_go_pay_w = 2131230914;

  public static final int bg_home_online = 2131230922;

  public static final int bg_image_folder = 2131230923;

  public static final int bg_line = 2131230938;

  public static final int bg_loading = 2131230955;

  public static final int bg_me_top = 2131230956;

  public static final int bg_my_classes = 2131230958;

  public static final int bg_my_classes_expire = 2131230959;

  public static final int bg_my_classes_none = 2131230960;

  public static final int bg_num_area_list = 2131230964;

  public static final int bg_order_copy = 2131230967;

  public static final int bg_order_not_cancel = 2131230968;

  public static final int bg_order_type = 2131230969;

  public static final int bg_remind = 2131230990;

  public static final int bg_seek_bar = 2131230992;

  public static final int bg_select_blue = 2131230993;

  public static final int bg_select_green = 2131230994;

  public static final int bg_select_grey = 2131230995;

  public static final int bg_select_red = 2131230996;

  public static final int bg_select_status = 2131230997;

  public static final int bg_signature = 2131231001;

  public static final int bg_small_languages = 2131231002;

  public static final int bg_staging_info_list = 2131231027;

  public static final int bg_tag_blue = 2131231047;

  public static final int bg_tag_white = 2131231049;

  public static final int bg_teacher_list_content = 2131231050;

  public static final int bg_teacher_next = 2131231051;

  public static final int bg_teacher_reserve = 2131231052;

  public static final int bg_teacher_reserve_over = 2131231053;

  public static final int bg_teacher_reserve_video = 2131231054;

  public static final int bg_teacher_tag_normal = 2131231055;

  public static final int bg_teacher_tag_select = 2131231056;

  public static final int bg_type_classes = 2131231062;

  public static final int bg_type_expired = 2131231063;

  public static final int bg_type_live = 2131231064;

  public static final int bg_type_none = 2131231065;

  /**
   * Value 2131231080 is 0x7F080168, entry 360 (0x168). The high two bytes match every other
   * constant here, so only the low two bytes tell these drawables apart.
   */
  public static final int bg_white = 2131231080;

  public static final int bg_white_r = 2131231081;

  public static final int bg_white_top_r_10 = 2131231082;

  public static final int bg_white_top_r_15 = 2131231083;

  public static final int bg_windows_0515 = 2131231084;

  public static final int bg_yinsixieyi_191216 = 2131231087;

  public static final int bj_di_20200106 = 2131231088;

  public static final int brvah_sample_footer_loading = 2131231095;

  public static final int brvah_sample_footer_loading_progress = 2131231096;

  public static final int bt_1v1_classes_cancel = 2131231097;

  public static final int bt_1v1_classes_go = 2131231098;

  public static final int bt_1v1_classes_go_2 = 2131231099;

  public static final int bt_art = 2131231100;

  public static final int bt_classes = 2131231101;

  public static final int bt_classes_course_detail_1 = 2131231102;

  public static final int bt_classes_course_detail_left = 2131231103;

  public static final int bt_classes_course_detail_right = 2131231104;

  public static final int bt_classes_evaluation = 2131231105;

  public static final int bt_classes_play = 2131231106;

  public static final int bt_classes_play_un_enabled = 2131231107;

  public static final int bt_classes_un_enabled = 2131231108;

  public static final int bt_course_center_1 = 2131231109;

  public static final int bt_dialog_cancel = 2131231110;

  public static final int bt_dialog_ok = 2131231112;

  public static final int bt_en = 2131231113;

  public static final int bt_expire = 2131231114;

  public static final int bt_interest_course = 2131231115;

  public static final int bt_sign = 2131231120;

  public static final int bt_small_languages = 2131231121;

  public static final int btn_checkbox_checked_mtrl = 2131231122;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231123;

  public static final int btn_checkbox_unchecked_mtrl = 2131231124;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231125;

  public static final int btn_radio_off_mtrl = 2131231126;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231127;

  public static final int btn_radio_on_mtrl = 2131231128;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231129;

  public static final int category_normal = 2131231130;

  public static final int category_selected = 2131231131;

  public static final int cicle190222 = 2131231134;

  public static final int circle_white = 2131231135;

  public static final int circle_yellow = 2131231136;

  public static final int clock_timer = 2131231137;

  public static final int close_b191013 = 2131231139;

  public static final int contract_choose_audio_selector = 2131231142;

  public static final int default_hejinei = 2131231143;

  public static final int design_bottom_navigation_item_background = 2131231144;

  public static final int design_fab_background = 2131231145;

  public static final int design_ic_visibility = 2131231146;

  public static final int design_ic_visibility_off = 2131231147;

  public static final int design_password_eye = 2131231148;

  public static final int design_snackbar_background = 2131231149;

  public static final int dfk_icon_dengdai = 2131231150;

  public static final int dfk_icon_gengduo = 2131231151;

  public static final int dialog_item_bg_only = 2131231152;

  public static final int dialog_loading = 2131231153;

  public static final int dialog_loading_img = 2131231154;

  public static final int dot_white = 2131231158;

  public static final int dub_work_speed_seekbar = 2131231159;

  /**
   * Despite the name, 2131231160 is an ordinary nonzero id (entry 440). Android treats id 0 as no
   * resource, and no constant in this class equals 0, so callers can keep 0 as a "no drawable"
   * sentinel without clashing with any field here.
   */
  public static final int empty_drawable = 2131231160;

  /**
   * The exo_controls_, exo_icon_, exo_notification_ and exo_styled_controls_ groups each name a
   * play action with a distinct id: 2131231166, 2131231199, 2131231212 and 2131231231. The id
   * carries no sign of which group it came from, so the caller must pick the right field.
   */
  public static final int exo_controls_fastforward = 2131231161;

  public static final int exo_controls_fullscreen_enter = 2131231162;

  public static final int exo_controls_fullscreen_exit = 2131231163;

  public static final int exo_controls_next = 2131231164;

  public static final int exo_controls_pause = 2131231165;

  public static final int exo_controls_play = 2131231166;

  public static final int exo_controls_previous = 2131231167;

  public static final int exo_controls_repeat_all = 2131231168;

  public static final int exo_controls_repeat_off = 2131231169;

  public static final int exo_controls_repeat_one = 2131231170;

  public static final int exo_controls_rewind = 2131231171;

  public static final int exo_controls_shuffle_off = 2131231172;

  public static final int exo_controls_shuffle_on = 2131231173;

  public static final int exo_controls_vr = 2131231174;

  public static final int exo_edit_mode_logo = 2131231175;

  public static final int exo_ic_audiotrack = 2131231176;

  public static final int exo_ic_check = 2131231177;

  public static final int exo_ic_chevron_left = 2131231178;

  public static final int exo_ic_chevron_right = 2131231179;

  public static final int exo_ic_default_album_image = 2131231180;

  public static final int exo_ic_forward = 2131231181;

  public static final int exo_ic_fullscreen_enter = 2131231182;

  public static final int exo_ic_fullscreen_exit = 2131231183;

  public static final int exo_ic_pause_circle_filled = 2131231184;

  public static final int exo_ic_play_circle_filled = 2131231185;

  public static final int exo_ic_rewind = 2131231186;

  public static final int exo_ic_settings = 2131231187;

  public static final int exo_ic_skip_next = 2131231188;

  public static final int exo_ic_skip_previous = 2131231189;

  public static final int exo_ic_speed = 2131231190;

  public static final int exo_ic_subtitle_off = 2131231191;

  public static final int exo_ic_subtitle_on = 2131231192;

  public static final int exo_icon_circular_play = 2131231193;

  public static final int exo_icon_fastforward = 2131231194;

  public static final int exo_icon_fullscreen_enter = 2131231195;

  public static final int exo_icon_fullscreen_exit = 2131231196;

  public static final int exo_icon_next = 2131231197;

  public static final int exo_icon_pause = 2131231198;

  public static final int exo_icon_play = 2131231199;

  public static final int exo_icon_previous = 2131231200;

  public static final int exo_icon_repeat_all = 2131231201;

  public static final int exo_icon_repeat_off = 2131231202;

  public static final int exo_icon_repeat_one = 2131231203;

  public static final int exo_icon_rewind = 2131231204;

  public static final int exo_icon_shuffle_off = 2131231205;

  public static final int exo_icon_shuffle_on = 2131231206;

  public static final int exo_icon_stop = 2131231207;

  public static final int exo_icon_vr = 2131231208;

  public static final int exo_notification_fastforward = 2131231209;

  public static final int exo_notification_next = 2131231210;

  public static final int exo_notification_pause = 2131231211;

  public static final int exo_notification_play = 2131231212;

  public static final int exo_notification_previous = 2131231213;

  public static final int exo_notification_rewind = 2131231214;

  public static final int exo_notification_small_icon = 2131231215;

  public static final int exo_notification_stop = 2131231216;

  public static final int exo_progress = 2131231217;

  public static final int exo_progress_thumb = 2131231218;

  public static final int exo_ripple_ffwd = 2131231219;

  public static final int exo_ripple_rew = 2131231220;

  public static final int exo_rounded_rectangle = 2131231221;

  public static final int exo_styled_controls_audiotrack = 2131231222;

  public static final int exo_styled_controls_check = 2131231223;

  public static final int exo_styled_controls_fastforward = 2131231224;

  public static final int exo_styled_controls_fullscreen_enter = 2131231225;

  public static final int exo_styled_controls_fullscreen_exit = 2131231226;

  public static final int exo_styled_controls_next = 2131231227;

  public static final int exo_styled_controls_overflow_hide = 2131231228;

  public static final int exo_styled_controls_overflow_show = 2131231229;

  public static final int exo_styled_controls_pause = 2131231230;

  public static final int exo_styled_controls_play = 2131231231;

  public static final int exo_styled_controls_previous = 2131231232;

  public static final int exo_styled_controls_repeat_all = 2131231233;

  public static final int exo_styled_controls_repeat_off = 2131231234;

  public static final int exo_styled_controls_repeat_one = 2131231235;

  public static final int exo_styled_controls_rewind = 2131231236;

  public static final int exo_styled_controls_settings = 2131231237;

  public static final int exo_styled_controls_shuffle_off = 2131231238;

  public static final int exo_styled_controls_shuffle_on = 2131231239;

  public static final int exo_styled_controls_speed = 2131231240;

  public static final int exo_styled_controls_subtitle_off = 2131231241;

  public static final int exo_styled_controls_subtitle_on = 2131231242;

  public static final int exo_styled_controls_vr = 2131231243;

  public static final int fragmentation_help = 2131231245;

  public static final int fragmentation_ic_expandable = 2131231246;

  public static final int fragmentation_ic_right = 2131231247;

  public static final int fragmentation_ic_stack = 2131231248;

  public static final int gf_ic_preview = 2131231249;

  public static final int gmcg_icon_fq_zfcg = 2131231250;

  /**
   * This field holds 2131231252 (entry 532), while the field declared after it holds 2131231251
   * (entry 531). Declaration order and numeric order differ here. Java does not depend on field
   * order, and resource lookup uses only the values.
   */
  public static final int gmcg_icon_zfcg = 2131231252;

  public static final int gmcg_icon_tixing = 2131231251;

  public static final int gmcg_win_icon_guanbi = 2131231253;

  public static final int hanyu_next0720 = 2131231264;

  public static final int hechengzhong_190805 = 2131231265;

  public static final int home_normal = 2131231266;

  public static final int home_selected = 2131231267;

  public static final int home_tips_bg1 = 2131231268;

  public static final int home_tips_bg2 = 2131231269;

  public static final int home_tips_icon_guangbi = 2131231270;

  public static final int ic_arrow_back = 2131231272;

  public static final int ic_back = 2131231273;

  public static final int ic_calendar_black_24dp = 2131231275;

  public static final int ic_clear_black_24dp = 2131231282;

  public static final int ic_close_0515 = 2131231284;

  public static final int ic_cover_shade = 2131231285;

  public static final int ic_default_image = 2131231294;

  public static final int ic_delete_photo = 2131231295;

  public static final int ic_edit_black_24dp = 2131231297;

  public static final int ic_fankui2_0325 = 2131231298;

  public static final int ic_folder_check = 2131231299;

  public static final int ic_gf_back = 2131231301;

  public static final int ic_gf_camera = 2131231302;

  public static final int ic_gf_clear = 2131231303;

  public static final int ic_gf_crop = 2131231304;

  public static final int ic_gf_crop_tile = 2131231305;

  public static final int ic_gf_default_photo = 2131231306;

  public static final int ic_gf_done = 2131231307;

  public static final int ic_gf_preview = 2131231308;

  public static final int ic_gf_rotate = 2131231309;

  public static final int ic_gf_triangle_arrow = 2131231310;

  public static final int ic_keyboard_arrow_left_black_24dp = 2131231319;

  public static final int ic_keyboard_arrow_right_black_24dp = 2131231320;

  /**
   * The value is entry 601 (0x259). It is copied into each reading class when that class is
   * compiled, so if the value here changes, any reader not recompiled still holds 2131231321.
   */
  public static final int ic_launcher = 2131231321;

  public static final int ic_launcher_share = 2131231326;

  public static final int ic_menu_arrow_down_black_24dp = 2131231330;

  public static final int ic_menu_arrow_up_black_24dp = 2131231331;

  public static final int ic_more_white = 2131231332;

  public static final int ic_mtrl_checked_circle = 2131231333;

  public static final int ic_mtrl_chip_checked_black = 2131231334;

  public static final int ic_mtrl_chip_checked_circle = 2131231335;

  public static final int ic_mtrl_chip_close_circle = 2131231336;

  public static final int ic_out_0515 = 2131231337;

  public static final int ic_share_0515 = 2131231345;

  public static final int ic_speedb_0325 = 2131231356;

  public static final int ic_star_off = 2131231357;

  public static final int ic_star_off_s = 2131231358;

  public static final int ic_star_on = 2131231359;

  public static final int ic_star_on_s = 2131231360;

  public static final int ic_sudu2_0325 = 2131231361;

  public static final int ic_tongzhi_191216 = 2131231362;

  public static final int ic_vector_check = 2131231363;

  public static final int ic_vector_delete = 2131231364;

  public static final int icon_back = 2131231392;

  public static final int icon_back_white = 2131231393;

  public static final int icon_choice_b = 2131231396;

  public static final int icon_choice_w = 2131231397;

  public static final int icon_sheep0105 = 2131231427;

  public static final int intro_0325 = 2131231451;

  public static final int intro_20200313 = 2131231452;

  public static final int isb_indicator_rounded_corners = 2131231453;

  public static final int isb_indicator_square_corners = 2131231454;

  public static final int jz_add_volume = 2131231456;

  public static final int jz_backward_icon = 2131231457;

  /**
   * In declaration order the level suffixes run 10, 100, 30, 50, 70, 90, and the ids rise steadily
   * from 2131231458 to 2131231463. The ids follow the text order of the names, in which "100"
   * comes before "30". A numeric battery level therefore cannot be turned into an id by
   * arithmetic; it must go through the named fields.
   */
  public static final int jz_battery_level_10 = 2131231458;

  public static final int jz_battery_level_100 = 2131231459;

  public static final int jz_battery_level_30 = 2131231460;

  public static final int jz_battery_level_50 = 2131231461;

  public static final int jz_battery_level_70 = 2131231462;

  public static final int jz_battery_level_90 = 2131231463;

  public static final int jz_bottom_bg = 2131231464;

  public static final int jz_brightness_video = 2131231465;

  public static final int jz_clarity_popwindow_bg = 2131231466;

  public static final int jz_click_pause_selector = 2131231467;

  public static final int jz_click_play_selector = 2131231468;

  public static final int jz_click_replay_selector = 2131231469;

  public static final int jz_close_volume = 2131231470;

  public static final int jz_dialog_progress = 2131231471;

  public static final int jz_dialog_progress_bg = 2131231472;

  public static final int jz_forward_icon = 2131231473;

  public static final int jz_pause_normal = 2131231474;

  public static final int jz_pause_pressed = 2131231475;

  public static final int jz_play_normal = 2131231476;

  public static final int jz_play_pressed = 2131231477;

  public static final int jz_restart_normal = 2131231478;

  public static final int jz_restart_pressed = 2131231479;

  public static final int jz_title_bg = 2131231480;

  /**
   * The kcxq_ fields occupy the unbroken run 2131231481 through 2131231503 (entries 761 to 783).
   * This is how the numbers fall in this class, not a contract, so no caller should compute a
   * member of the group from the first id plus an offset.
   */
  public static final int kcxq_icon_bmrs = 2131231481;

  public static final int kcxq_icon_bofang = 2131231482;

  public static final int kcxq_icon_kcfk = 2131231483;

  public static final int kcxq_icon_shiting = 2131231484;

  public static final int kcxq_icon_zzxx = 2131231485;

  public static final int kcxq_kcb_icon_biaoji = 2131231486;

  public static final int kcxq_kcb_icon_collect = 2131231487;

  public static final int kcxq_kcb_icon_down = 2131231488;

  public static final int kcxq_kcb_icon_kcjs = 2131231489;

  public static final int kcxq_kcb_icon_up = 2131231490;

  public static final int kcxq_kcb_icon_zzbf = 2131231491;

  public static final int kcxq_kcb_win_icon_pingfen = 2131231492;

  public static final int kcxq_kcb_win_icon_pingfen2 = 2131231493;

  public static final int kcxq_pingjia_icon_star1 = 2131231494;

  public static final int kcxq_pingjia_icon_star2 = 2131231495;

  public static final int kcxq_tyk_hh = 2131231496;

  public static final int kcxq_tyk_hy = 2131231497;

  public static final int kcxq_tyk_right = 2131231498;

  public static final int kcxq_tyk_ry = 2131231499;

  public static final int kcxq_win_icon_guanbi = 2131231500;

  public static final int kcxq_yyn_bofang = 2131231501;

  public static final int kcxq_yyn_lx = 2131231502;

  public static final int kcxq_yyn_swyy = 2131231503;

  public static final int kczx_1v1_renwu = 2131231504;

  public static final int kczx_dxk_bgshou = 2131231505;

  public static final int kczx_dxk_icon_share = 2131231506;

  public static final int kczx_geren_icon_right = 2131231507;

  public static final int kczx_geren_icon_tx = 2131231508;

  public static final int kczx_wsht_bg6 = 2131231509;

  public static final int kczx_wsht_icon__pen = 2131231510;

  public static final int kczx_xqk_icon_share = 2131231511;

  public static final int layer_live_rating_bar = 2131231512;

  public static final int layer_live_rating_bar_small = 2131231513;

  public static final int layout_video_progressbar = 2131231514;

  public static final int line_blue = 2131231520;

  public static final int link190222 = 2131231521;

  public static final int loading_bg = 2131231522;

  public static final int loading_fail = 2131231523;

  public static final int loading_pic = 2131231524;

  public static final int loading_progressbar = 2131231525;

  public static final int lock = 2131231526;

  public static final int logout = 2131231529;

  public static final int main_find_bg = 2131231530;

  public static final int mainbgm1_0720 = 2131231531;

  public static final int mainbgm3_0720 = 2131231532;

  public static final int max_190805 = 2131231533;

  public static final int min_190805 = 2131231535;

  public static final int mine_normal = 2131231536;

  public static final int mine_selected = 2131231537;

  public static final int more_190713 = 2131231539;

  public static final int mtrl_dialog_background = 2131231540;

  public static final int mtrl_dropdown_arrow = 2131231541;

  public static final int mtrl_ic_arrow_drop_down = 2131231542;

  public static final int mtrl_ic_arrow_drop_up = 2131231543;

  public static final int mtrl_ic_cancel = 2131231544;

  public static final int mtrl_ic_error = 2131231545;

  public static final int mtrl_popupmenu_background = 2131231546;

  public static final int mtrl_popupmenu_background_dark = 2131231547;

  public static final int mtrl_tabs_default_indicator = 2131231548;

  public static final int mykc_header_bg = 2131231550;

  public static final int mykc_kctj_xsd_bg = 2131231551;

  public static final int mykc_kctj_yyl_bg = 2131231552;

  public static final int mykc_shezhi = 2131231553;

  public static final int mykc_wddd = 2131231554;

  public static final int mykc_yjfk = 2131231555;

  public static final int mykc_zytz_bg = 2131231556;

  public static final int navigation_empty_icon = 2131231557;

  public static final int new_main_find_bg = 2131231559;

  public static final int new_msg_count = 2131231560;

  public static final int notification_action_background = 2131231562;

  public static final int notification_bg = 2131231563;

  public static final int notification_bg_low = 2131231564;

  public static final int notification_bg_low_normal = 2131231565;

  public static final int notification_bg_low_pressed = 2131231566;

  public static final int notification_bg_normal = 2131231567;

  public static final int notification_bg_normal_pressed = 2131231568;

  public static final int notification_icon_background = 2131231569;

  public static final int notification_small_icon = 2131231570;

  public static final int notification_template_icon_bg = 2131231571;

  public static final int notification_template_icon_low_bg = 2131231572;

  public static final int notification_tile_bg = 2131231573;

  public static final int notify_panel_notification_icon_bg = 2131231574;

  public static final int os_xiaoyangtuo_seal = 2131231576;

  public static final int pb_exo_loading = 2131231577;

  public static final int photo_choose_bg = 2131231582;

  public static final int play_gif = 2131231596;

  public static final int progress_dialog_bg = 2131231608;

  public static final int ptr_rotate_arrow = 2131231610;

  public static final int qq190222 = 2131231612;

  /**
   * These three fields sit at consecutive entries 893, 894 and 895. Which one a view shows is
   * decided by the caller's choice of field, because the class holds no mapping from state to
   * drawable.
   */
  public static final int qrdd_zffs_icon_wxz = 2131231613;

  public static final int qrdd_zffs_icon_xz = 2131231614;

  public static final int qrdd_zffs_icon_zfb = 2131231615;

  public static final int red_point = 2131231616;

  public static final int retry_bg = 2131231617;

  public static final int round_button_190805 = 2131231618;

  public static final int round_rect_red = 2131231620;

  public static final int round_rect_white = 2131231623;

  public static final int round_rectangle = 2131231625;

  public static final int round_rectangle_top = 2131231626;

  public static final int select_dialog_item_bg_buttom = 2131231631;

  public static final int select_dialog_item_bg_center = 2131231632;

  public static final int select_dialog_item_bg_top = 2131231633;

  public static final int selector_audio_choose = 2131231634;

  public static final int selector_back_press = 2131231635;

  public static final int selector_exclusive_type = 2131231642;

  public static final int selector_grid_camera_bg = 2131231643;

  public static final int selector_item_checked = 2131231644;

  public static final int selector_item_pressed = 2131231645;

  public static final int selector_pickerview_btn = 2131231646;

  public static final int selector_top_ok = 2131231650;

  public static final int service_normal = 2131231651;

  public static final int service_selected = 2131231652;

  public static final int shape_avatar_view_bg = 2131231653;

  public static final int shape_btn_post = 2131231654;

  public static final int shape_dialog = 2131231656;

  public static final int shape_dub_work_more_bg = 2131231657;

  public static final int shape_flow_dialog_commit_bg = 2131231659;

  public static final int shape_flow_dialog_tips_bg = 2131231660;

  public static final int share190805 = 2131231678;

  public static final int shipin_icon_houtui = 2131231679;

  public static final int shipin_icon_qianjin = 2131231680;

  public static final int shot_video_bottom_bg = 2131231681;

  /**
   * Value 2131231755 is entry 1035, while the field before it, 2131231681, is entry 961. The 73
   * entries from 962 to 1034 have no field in this class.
   */
  public static final int tab_1 = 2131231755;

  public static final int tab_2 = 2131231756;

  public static final int tab_3 = 2131231757;

  public static final int tab_background_selector = 2131231758;

  /**
   * Each table_ name comes as a pair ending _bule and _gray, at consecutive ids (2131231759 and
   * 2131231760 here). These suffixes are part of the identifiers and must be written exactly as
   * declared, or the reference will not compile.
   */
  public static final int table_kczx_bule = 2131231759;

  public static final int table_kczx_gray = 2131231760;

  public static final int table_wdkc_bule = 2131231761;

  public static final int table_wdkc_gray = 2131231762;

  public static final int table_yy1v1_bule = 2131231763;

  public static final int table_yy1v1_gray = 2131231764;

  public static final int test_custom_background = 2131231765;

  public static final int tooltip_frame_dark = 2131231769;

  public static final int tooltip_frame_light = 2131231770;

  public static final int unlock = 2131231775;

  public static final int video_back = 2131231776;

  public static final int video_back190805 = 2131231777;

  public static final int video_backward_icon = 2131231778;

  public static final int video_brightness_6_white_36dp = 2131231779;

  public static final int video_click_error_selector = 2131231780;

  public static final int video_click_pause_selector = 2131231781;

  public static final int video_click_play_selector = 2131231782;

  public static final int video_dialog_progress = 2131231783;

  public static final int video_dialog_progress_bg = 2131231784;

  public static final int video_enlarge = 2131231785;

  public static final int video_error_normal = 2131231786;

  public static final int video_error_pressed = 2131231787;

  public static final int video_forward_icon = 2131231788;

  public static final int video_jump_btn_bg = 2131231789;

  public static final int video_loading = 2131231790;

  public static final int video_loading_bg = 2131231791;

  public static final int video_pause_normal = 2131231792;

  public static final int video_pause_pressed = 2131231793;

  public static final int video_play_normal = 2131231794;

  public static final int video_play_pressed = 2131231795;

  public static final int video_progress = 2131231796;

  public static final int video_seek_progress = 2131231797;

  public static final int video_seek_thumb = 2131231798;

  public static final int video_seek_thumb_normal = 2131231799;

  public static final int video_seek_thumb_pressed = 2131231800;

  public static final int video_shrink = 2131231801;

  public static final int video_small_close = 2131231802;

  public static final int video_title_bg = 2131231803;

  public static final int video_volume_icon = 2131231804;

  public static final int video_volume_progress_bg = 2131231805;

  public static final int warning0901 = 2131231806;

  public static final int wdkc_gbwxiao = 2131231807;

  public static final int wdkc_icon_dd_bg = 2131231808;

  public static final int wdkc_icon_dd_tips = 2131231809;

  /**
   * This field is declared among the wdkc_ fields, but its value 2131231823 (entry 1103) is higher
   * than the next field's 2131231810 (entry 1090). By number it belongs with the wdkc_shezhi_ ids
   * 2131231820 to 2131231824, which shows again that order in this class does not match order of
   * value.
   */
  public static final int wdkc_shezhi_icon_yijian = 2131231823;

  public static final int wdkc_qbbk_icon_shara = 2131231810;

  public static final int wdkc_qbbk_shara_icon_lj = 2131231811;

  public static final int wdkc_qbbk_shara_icon_pyq = 2131231812;

  public static final int wdkc_qbbk_shara_icon_qq = 2131231813;

  public static final int wdkc_qbbk_shara_icon_wechat = 2131231814;

  public static final int wdkc_qbkc_gkk_icon_bofang = 2131231815;

  public static final int wdkc_qbyy_renwu = 2131231816;

  public static final int wdkc_qbyy_wdyy_icon_down = 2131231817;

  public static final int wdkc_qbyy_wdyy_icon_up = 2131231818;

  public static final int wdkc_qbyy_wind_bg = 2131231819;

  public static final int wdkc_shezhi_icon_grxx = 2131231820;

  public static final int wdkc_shezhi_icon_jl = 2131231821;

  public static final int wdkc_shezhi_icon_right = 2131231822;

  public static final int wdkc_shezhi_xfjl_icon = 2131231824;

  public static final int web_progressbar = 2131231825;

  public static final int wechat190222 = 2131231826;

  /**
   * The four welcome fields take the consecutive entries 1107 to 1110. A pager that shows them
   * should keep its own array of these constants rather than count upward from welcome1.
   */
  public static final int welcome1 = 2131231827;

  public static final int welcome2 = 2131231828;

  public static final int welcome3 = 2131231829;

  public static final int welcome4 = 2131231830;

  public static final int wind_ip_htqdcg = 2131231832;

  public static final int window_hetong_bg = 2131231833;

  public static final int window_hetong_icon_wx = 2131231834;

  public static final int window_hetong_icon_xz = 2131231835;

  public static final int window_icon_guanbi = 2131231836;

  public static final int xsyd_onestep = 2131231837;

  public static final int xsyd_threestep = 2131231838;

  public static final int xsyd_twostep = 2131231839;

  public static final int ygb_icon_guanbi = 2131231841;

  /**
   * Value 2131231853 is entry 1133. The field before it is entry 1121, so the 11 entries from 1122
   * to 1132 have no field here.
   */
  public static final int yy1v1_icon_jpjs = 2131231853;

  public static final int yy1v1_icon_xia = 2131231854;

  public static final int yy1v1_lsxq_bg = 2131231855;

  public static final int yy1v1_lsxq_icon_back = 2131231856;

  public static final int yy1v1_lsxq_icon_bpfang = 2131231857;

  public static final int yy1v1_lsxq_icon_select = 2131231858;

  public static final int yy1v1_lsxq_icon_shara = 2131231859;

  public static final int yy1v1_lsxq_win_icon_down = 2131231860;

  public static final int yy1v1_lsxq_win_icon_select = 2131231861;

  public static final int zhedie_arrow_191013 = 2131231862;

  public static final int zhibo_j_0720 = 2131231863;

  public static final int zhinan2_0720 = 2131231864;

  /**
   * The highest value in this class is 2131231867, which is 0x7F08047B, entry 1147. Every constant
   * therefore falls between 2131230727 and 2131231867: well below Integer.MAX_VALUE (2147483647)
   * and never negative.
   */
  public static final int zixue_0720 = 2131231867;

  /**
   * A private no-argument constructor is the only constructor, so no code outside this class can
   * instantiate it. Because every field is static, an instance would serve no purpose.
   */
  private R$drawable() {}
}
