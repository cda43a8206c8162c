/*
 * Maps each resource name to a fixed int id in the Android resource-id layout, which other code
 * passes around in place of the resource itself. All 1142 constants share the upper half 0x7f08
 * and differ only in the low 16-bit entry index. That index rises by exactly one from each
 * constant to the next, following the character order of the names. There is no state, no method
 * and no call order. Each field is a Java constant variable, so its value is fixed into every
 * class compiled against it, and a renamed or inserted entry renumbers everything after it until
 * those classes are recompiled.
 */
package com.altetor.client;

/**
 * Final and holding only static final int fields, so it carries no per-instance data and needs no
 * setup. The '$' is an ordinary identifier character in this top-level class name, so Java source
 * has to write R$drawable in full. Reading one of these constants does not trigger class
 * initialization, because Java resolves constant variables to their values at compile time, so no
 * static-initializer ordering is involved.
 */
public final class R$drawable {
  /**
   * Worked split: 0x7f080007 is top byte 0x7f, second byte 0x08 and 16-bit entry 0x0007, which is
   * 7. In decimal the value is 2131230720 + 7 = 2131230727, the form it takes when printed as a
   * plain int. Because the top byte 0x7f leaves the sign bit clear, every value in this class is
   * positive.
   */
  public static final int _xpopup_loading_bg = 0x7f080007;

  /**
   * Numbering follows character codes. '_' (0x5f) sorts below every lowercase letter, so the
   * underscore-prefixed names take the lowest entries, 7 through 12, ahead of the first abc_ name
   * at 13.
   */
  public static final int _xpopup_round3_bg = 0x7f080008;

  /**
   * The light and dark round3 variants get neighbouring entries 8 and 9 only because no other name
   * sorts between them. The ids encode no pairing, so code that switches between the two has to
   * name both constants.
   */
  public static final int _xpopup_round3_dark_bg = 0x7f080009;

  public static final int _xpopup_round3_top_bg = 0x7f08000a;

  public static final int _xpopup_round3_top_dark_bg = 0x7f08000b;

  public static final int _xpopup_shadow = 0x7f08000c;

  /**
   * The abc_ names form one unbroken run from entry 0x0d (13) to 0x5b (91), 79 constants, because
   * a shared prefix sorts together. A new name that sorts inside this run shifts the rest of the
   * run and also every entry after it, down to the last constant in the class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000d;

  public static final int abc_action_bar_item_background_material = 0x7f08000e;

  public static final int abc_btn_borderless_material = 0x7f08000f;

  public static final int abc_btn_check_material = 0x7f080010;

  /**
   * A name that is a prefix of another sorts first, so abc_btn_check_material_anim (0x11) follows
   * abc_btn_check_material (0x10). The same rule later puts bg (114) directly before
   * bg_add_teacher (115).
   */
  public static final int abc_btn_check_material_anim = 0x7f080011;

  /**
   * Suffixes such as _000 and _015 are compared as text, not as numbers. When they are zero-padded
   * to equal length, text order and numeric order agree, so 000 gets 0x12 and 015 gets 0x13.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_colored_material = 0x7f080014;

  public static final int abc_btn_default_mtrl_shape = 0x7f080015;

  public static final int abc_btn_radio_material = 0x7f080016;

  public static final int abc_btn_radio_material_anim = 0x7f080017;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;

  /**
   * The zero-padded _00001 and _00012 suffixes again keep numeric and text order in step, giving
   * 0x1a and 0x1b. Without the padding the order could differ, as the unpadded series further down
   * show.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;

  public static final int abc_cab_background_internal_bg = 0x7f08001c;

  public static final int abc_cab_background_top_material = 0x7f08001d;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;

  public static final int abc_control_background_material = 0x7f08001f;

  public static final int abc_dialog_material_background = 0x7f080020;

  public static final int abc_edit_text_material = 0x7f080021;

  public static final int abc_ic_ab_back_material = 0x7f080022;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;

  public static final int abc_ic_clear_material = 0x7f080024;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_go_search_api_material = 0x7f080026;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;

  public static final int abc_ic_menu_overflow_material = 0x7f080029;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;

  public static final int abc_ic_search_api_material = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_star_black_48dp = 0x7f08004c;

  public static final int abc_star_half_black_48dp = 0x7f08004d;

  public static final int abc_switch_thumb_material = 0x7f08004e;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;

  public static final int abc_tab_indicator_material = 0x7f080050;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;

  public static final int abc_text_cursor_material = 0x7f080052;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080055;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_material = 0x7f08005a;

  /**
   * abc_vector_test closes the abc_ run at 0x5b (91). The next name, adpicture, takes 0x5c (92)
   * because 'b' sorts before 'd' in the second character.
   */
  public static final int abc_vector_test = 0x7f08005b;

  public static final int adpicture = 0x7f08005c;

  /**
   * Digit runs inside a name are plain characters with no numeric weight in the ordering.
   * aibg_20200313 lands at 0x5d (93) only because 'i' follows 'd'.
   */
  public static final int aibg_20200313 = 0x7f08005d;

  /**
   * alpaca1 through alpaca7 hold the contiguous entries 0x5e to 0x64 (94 to 100), so alpacaN
   * equals 0x7f08005d + N. For example, N = 4 gives 0x7f080061. Adding 1 to an id to reach the
   * next frame works only while no new name sorts among these seven.
   */
  public static final int alpaca1_refresh191029 = 0x7f08005e;

  public static final int alpaca2_refresh191029 = 0x7f08005f;

  public static final int alpaca3_refresh191029 = 0x7f080060;

  public static final int alpaca4_refresh191029 = 0x7f080061;

  public static final int alpaca5_refresh191029 = 0x7f080062;

  public static final int alpaca6_refresh191029 = 0x7f080063;

  public static final int alpaca7_refresh191029 = 0x7f080064;

  public static final int andoidweb190222 = 0x7f080065;

  public static final int anim_check_word_play = 0x7f080066;

  public static final int anim_refresh_play = 0x7f080067;

  public static final int anim_word_play = 0x7f080068;

  /**
   * arrow_left (0x69) comes before arrow_left11 (0x6a) and arrow_left190805 (0x6b). The shorter
   * name sorts first, and after the shared '1', the second '1' sorts before '9'.
   */
  public static final int arrow_left = 0x7f080069;

  public static final int arrow_left11 = 0x7f08006a;

  public static final int arrow_left190805 = 0x7f08006b;

  public static final int avd_hide_password = 0x7f08006c;

  public static final int avd_show_password = 0x7f08006d;

  public static final int avg = 0x7f08006e;

  public static final int back_0409 = 0x7f08006f;

  public static final int back_readvideo = 0x7f080070;

  public static final int base_loading_pb = 0x7f080071;

  /**
   * bg opens the block of names beginning with bg: 254 constants from 0x72 (114) to 0x16f (367),
   * the largest run with one prefix here. As constant variables these ids are valid switch case
   * labels, and no two labels can collide because every value in the class is distinct.
   */
  public static final int bg = 0x7f080072;

  public static final int bg_add_teacher = 0x7f080073;

  public static final int bg_art = 0x7f080074;

  public static final int bg_banner_color = 0x7f080075;

  public static final int bg_bar_0520 = 0x7f080076;

  public static final int bg_black_num = 0x7f080077;

  public static final int bg_blue_btn = 0x7f080078;

  /**
   * bg_btn_dis, bg_btn_nor and bg_btn_pre are three independent ids, 0x79, 0x7a and 0x7b. Nothing
   * in this class ties them together as states of one control, so any grouping of them is done by
   * the code that references all three.
   */
  public static final int bg_btn_dis = 0x7f080079;

  public static final int bg_btn_nor = 0x7f08007a;

  public static final int bg_btn_pre = 0x7f08007b;

  public static final int bg_cancel_1v1_dialog_top = 0x7f08007c;

  public static final int bg_check_word = 0x7f08007d;

  public static final int bg_check_word1 = 0x7f08007e;

  public static final int bg_choose_audio_normal = 0x7f08007f;

  public static final int bg_choose_audio_select = 0x7f080080;

  /**
   * bg_choose_grade1 to bg_choose_grade5 are contiguous at 0x81 to 0x85, so grade N is 0x7f080080
   * + N. For example, N = 3 gives 0x7f080083. The relation holds only until a name is inserted
   * that sorts among them.
   */
  public static final int bg_choose_grade1 = 0x7f080081;

  public static final int bg_choose_grade2 = 0x7f080082;

  public static final int bg_choose_grade3 = 0x7f080083;

  public static final int bg_choose_grade4 = 0x7f080084;

  public static final int bg_choose_grade5 = 0x7f080085;

  public static final int bg_class_online_circle = 0x7f080086;

  public static final int bg_class_supervise = 0x7f080087;

  public static final int bg_classes_none = 0x7f080088;

  public static final int bg_close = 0x7f080089;

  public static final int bg_contract = 0x7f08008a;

  public static final int bg_contracts_topbar = 0x7f08008b;

  /**
   * bg_course_center_1 to _6 run from 0x8c to 0x91 (140 to 145). With single-digit suffixes, text
   * order matches numeric order, so center N is 0x7f08008b + N.
   */
  public static final int bg_course_center_1 = 0x7f08008c;

  public static final int bg_course_center_2 = 0x7f08008d;

  public static final int bg_course_center_3 = 0x7f08008e;

  public static final int bg_course_center_4 = 0x7f08008f;

  public static final int bg_course_center_5 = 0x7f080090;

  public static final int bg_course_center_6 = 0x7f080091;

  public static final int bg_course_choose_dialog = 0x7f080092;

  public static final int bg_course_choose_dialog_spinner = 0x7f080093;

  public static final int bg_course_choose_r5 = 0x7f080094;

  public static final int bg_course_class1 = 0x7f080095;

  public static final int bg_course_class2 = 0x7f080096;

  public static final int bg_course_detail_tip = 0x7f080097;

  public static final int bg_course_detail_tip_2 = 0x7f080098;

  public static final int bg_course_listener = 0x7f080099;

  public static final int bg_course_num_shadow = 0x7f08009a;

  public static final int bg_course_points = 0x7f08009b;

  /**
   * bg_dialog_order_cancel (0x9c) and bg_dialog_order_cancle (0x9d) are separate constants with
   * separate ids. A reference that swaps the two spellings still compiles but resolves to the
   * other entry.
   */
  public static final int bg_dialog_order_cancel = 0x7f08009c;

  public static final int bg_dialog_order_cancle = 0x7f08009d;

  public static final int bg_dialog_order_commit = 0x7f08009e;

  public static final int bg_dialog_order_look = 0x7f08009f;

  public static final int bg_dialog_order_submit = 0x7f0800a0;

  public static final int bg_download_sb = 0x7f0800a1;

  /**
   * bg_dub (0xa2) precedes bg_dub1 to bg_dub3 because it is their prefix. bg_dub3 (0xa5) precedes
   * bg_dub3_1 (0xa6) for the same reason. Both come before bg_dub_complete (0xa7) because '3'
   * (0x33) sorts below '_' (0x5f).
   */
  public static final int bg_dub = 0x7f0800a2;

  public static final int bg_dub1 = 0x7f0800a3;

  public static final int bg_dub2 = 0x7f0800a4;

  public static final int bg_dub3 = 0x7f0800a5;

  public static final int bg_dub3_1 = 0x7f0800a6;

  public static final int bg_dub_complete = 0x7f0800a7;

  public static final int bg_dub_compose = 0x7f0800a8;

  public static final int bg_dub_compose1 = 0x7f0800a9;

  public static final int bg_dub_first = 0x7f0800aa;

  public static final int bg_dub_not_finish_dialog = 0x7f0800ab;

  public static final int bg_dub_option_dialog = 0x7f0800ac;

  public static final int bg_dub_option_dialog1 = 0x7f0800ad;

  public static final int bg_dub_option_dialog2 = 0x7f0800ae;

  public static final int bg_dub_option_dialog3 = 0x7f0800af;

  /**
   * bg_dub_result1 at 0xb0 (176) is followed by bg_en at 0xb1. Every name here takes its slot
   * purely from sorting, with no gaps left for related names.
   */
  public static final int bg_dub_result1 = 0x7f0800b0;

  public static final int bg_en = 0x7f0800b1;

  public static final int bg_error_201027 = 0x7f0800b2;

  public static final int bg_evaluate_et = 0x7f0800b3;

  public static final int bg_exclusive_search = 0x7f0800b4;

  public static final int bg_exclusive_submit = 0x7f0800b5;

  public static final int bg_exclusive_type_normal = 0x7f0800b6;

  public static final int bg_exclusive_type_select = 0x7f0800b7;

  public static final int bg_fed_sub_category_selected = 0x7f0800b8;

  public static final int bg_fed_sub_category_un_selected = 0x7f0800b9;

  public static final int bg_fillet_white_shadow = 0x7f0800ba;

  public static final int bg_finish_study1 = 0x7f0800bb;

  public static final int bg_finish_study2 = 0x7f0800bc;

  public static final int bg_first_play_video = 0x7f0800bd;

  public static final int bg_folder_item = 0x7f0800be;

  public static final int bg_gf_crop_texture = 0x7f0800bf;

  public static final int bg_go_pay = 0x7f0800c0;

  public static final int bg_go_pay_all = 0x7f0800c1;

  public static final int bg_go_pay_w = 0x7f0800c2;

  public static final int bg_guide = 0x7f0800c3;

  public static final int bg_guide1 = 0x7f0800c4;

  public static final int bg_guide_gray = 0x7f0800c5;

  public static final int bg_gzh = 0x7f0800c6;

  public static final int bg_gzh_tips = 0x7f0800c7;

  public static final int bg_gzh_tips_1 = 0x7f0800c8;

  public static final int bg_gzh_void_bg = 0x7f0800c9;

  public static final int bg_home_online = 0x7f0800ca;

  public static final int bg_image_folder = 0x7f0800cb;

  public static final int bg_indicator = 0x7f0800cc;

  public static final int bg_item_banner_bg = 0x7f0800cd;

  public static final int bg_item_video_collection = 0x7f0800ce;

  public static final int bg_item_video_duration = 0x7f0800cf;

  public static final int bg_knowledge_circle = 0x7f0800d0;

  public static final int bg_knowledge_circle_2 = 0x7f0800d1;

  public static final int bg_knowledge_circle_detail = 0x7f0800d2;

  public static final int bg_knowledge_circle_item = 0x7f0800d3;

  public static final int bg_knowledge_qa = 0x7f0800d4;

  public static final int bg_kong_1020 = 0x7f0800d5;

  public static final int bg_layout_video = 0x7f0800d6;

  public static final int bg_learn_more = 0x7f0800d7;

  public static final int bg_learn_more_gray = 0x7f0800d8;

  public static final int bg_left_more_1 = 0x7f0800d9;

  public static final int bg_line = 0x7f0800da;

  public static final int bg_listen_dp = 0x7f0800db;

  public static final int bg_listen_layout_video = 0x7f0800dc;

  public static final int bg_listen_layout_video1 = 0x7f0800dd;

  public static final int bg_listen_lungurg = 0x7f0800de;

  public static final int bg_listen_option_dialog1 = 0x7f0800df;

  public static final int bg_listen_option_dialog2 = 0x7f0800e0;

  public static final int bg_listen_play = 0x7f0800e1;

  public static final int bg_listen_progressbar = 0x7f0800e2;

  public static final int bg_listen_read1 = 0x7f0800e3;

  public static final int bg_listen_read2 = 0x7f0800e4;

  public static final int bg_listen_read3 = 0x7f0800e5;

  public static final int bg_listen_read_bg = 0x7f0800e6;

  public static final int bg_listen_read_bg1 = 0x7f0800e7;

  public static final int bg_listen_read_bg2 = 0x7f0800e8;

  public static final int bg_listendelete_no = 0x7f0800e9;

  public static final int bg_listendelete_off = 0x7f0800ea;

  /**
   * bg_loading at 0xeb (235) and bg_me_top at 0xec show entries near the end of the first 256.
   * Everything from this point up to 0xff keeps a low byte still below the wrap.
   */
  public static final int bg_loading = 0x7f0800eb;

  public static final int bg_me_top = 0x7f0800ec;

  public static final int bg_msg = 0x7f0800ed;

  public static final int bg_my_classes = 0x7f0800ee;

  public static final int bg_my_classes_expire = 0x7f0800ef;

  public static final int bg_my_classes_none = 0x7f0800f0;

  public static final int bg_my_msg = 0x7f0800f1;

  public static final int bg_not_finish_dub_dialog1 = 0x7f0800f2;

  public static final int bg_not_finish_dub_dialog2 = 0x7f0800f3;

  public static final int bg_num_area_list = 0x7f0800f4;

  public static final int bg_option_normal = 0x7f0800f5;

  public static final int bg_option_select = 0x7f0800f6;

  public static final int bg_order_copy = 0x7f0800f7;

  public static final int bg_order_not_cancel = 0x7f0800f8;

  public static final int bg_order_type = 0x7f0800f9;

  public static final int bg_play_dub = 0x7f0800fa;

  public static final int bg_play_video_1 = 0x7f0800fb;

  public static final int bg_play_video_2 = 0x7f0800fc;

  public static final int bg_play_video_3 = 0x7f0800fd;

  public static final int bg_play_video_4 = 0x7f0800fe;

  public static final int bg_play_video_title_bar = 0x7f0800ff;

  /**
   * bg_practice_label is the first entry past 0xff. The low byte wraps to 0x00 and the carry goes
   * into the entry's high byte, giving 0x0100 = 256. The 16-bit entry field leaves the 0x08 byte
   * unchanged up to 65535 entries, far above the 1148 reached in this class.
   */
  public static final int bg_practice_label = 0x7f080100;

  public static final int bg_question_left = 0x7f080101;

  public static final int bg_question_right = 0x7f080102;

  public static final int bg_receive_blue = 0x7f080103;

  public static final int bg_receive_bottom = 0x7f080104;

  public static final int bg_receive_grey = 0x7f080105;

  public static final int bg_receive_line = 0x7f080106;

  public static final int bg_receive_pink = 0x7f080107;

  public static final int bg_receive_tag = 0x7f080108;

  public static final int bg_recommended_selection = 0x7f080109;

  public static final int bg_recommended_subject = 0x7f08010a;

  public static final int bg_recommended_subject_2 = 0x7f08010b;

  public static final int bg_recommended_subject_3 = 0x7f08010c;

  public static final int bg_refrence_video = 0x7f08010d;

  public static final int bg_remind = 0x7f08010e;

  public static final int bg_search = 0x7f08010f;

  public static final int bg_seek_bar = 0x7f080110;

  public static final int bg_select_blue = 0x7f080111;

  public static final int bg_select_green = 0x7f080112;

  public static final int bg_select_grey = 0x7f080113;

  public static final int bg_select_red = 0x7f080114;

  public static final int bg_select_status = 0x7f080115;

  public static final int bg_shape_orange = 0x7f080116;

  public static final int bg_share_learning = 0x7f080117;

  public static final int bg_share_play_bill = 0x7f080118;

  public static final int bg_signature = 0x7f080119;

  public static final int bg_small_languages = 0x7f08011a;

  public static final int bg_special_courses_detail_1 = 0x7f08011b;

  public static final int bg_special_courses_detail_2 = 0x7f08011c;

  public static final int bg_special_courses_detail_3 = 0x7f08011d;

  public static final int bg_special_courses_detail_4 = 0x7f08011e;

  public static final int bg_special_courses_detail_5 = 0x7f08011f;

  public static final int bg_special_courses_practice_1 = 0x7f080120;

  public static final int bg_special_courses_practice_2 = 0x7f080121;

  public static final int bg_special_courses_practice_3 = 0x7f080122;

  public static final int bg_special_courses_practice_4 = 0x7f080123;

  public static final int bg_special_courses_practice_5 = 0x7f080124;

  public static final int bg_special_courses_practice_6 = 0x7f080125;

  public static final int bg_special_courses_practice_7 = 0x7f080126;

  public static final int bg_special_courses_practice_8 = 0x7f080127;

  public static final int bg_special_courses_practice_9 = 0x7f080128;

  /**
   * bg_special_courses_tree_10 (0x12a) sits between _tree_1 (0x129) and _tree_2 (0x12b) because
   * names compare character by character. The trailing number therefore does not give an offset:
   * tree 10 is not base + 10.
   */
  public static final int bg_special_courses_tree_1 = 0x7f080129;

  public static final int bg_special_courses_tree_10 = 0x7f08012a;

  public static final int bg_special_courses_tree_2 = 0x7f08012b;

  public static final int bg_special_courses_tree_3 = 0x7f08012c;

  public static final int bg_special_courses_tree_4 = 0x7f08012d;

  public static final int bg_special_courses_tree_5 = 0x7f08012e;

  public static final int bg_special_courses_tree_6 = 0x7f08012f;

  public static final int bg_special_courses_tree_7 = 0x7f080130;

  public static final int bg_special_courses_tree_8 = 0x7f080131;

  public static final int bg_special_courses_tree_9 = 0x7f080132;

  public static final int bg_staging_info_list = 0x7f080133;

  /**
   * The bg_study_ series uses the same text order: _1 is 0x134, _10 is 0x135, _11 is 0x136, _2 is
   * 0x137 and _9 is 0x13e. Mapping a step number to one of these constants needs an explicit table
   * rather than arithmetic on the id.
   */
  public static final int bg_study_1 = 0x7f080134;

  public static final int bg_study_10 = 0x7f080135;

  public static final int bg_study_11 = 0x7f080136;

  public static final int bg_study_2 = 0x7f080137;

  public static final int bg_study_3 = 0x7f080138;

  public static final int bg_study_4 = 0x7f080139;

  public static final int bg_study_5 = 0x7f08013a;

  public static final int bg_study_6 = 0x7f08013b;

  public static final int bg_study_7 = 0x7f08013c;

  public static final int bg_study_8 = 0x7f08013d;

  public static final int bg_study_9 = 0x7f08013e;

  /**
   * Unlike the bg_study_ series, bg_study_one_by_one_detail_1 to _8 have single-digit suffixes and
   * are contiguous from 0x13f to 0x146. Detail N is 0x7f08013e + N, so N = 8 gives 0x7f080146.
   */
  public static final int bg_study_one_by_one_detail_1 = 0x7f08013f;

  public static final int bg_study_one_by_one_detail_2 = 0x7f080140;

  public static final int bg_study_one_by_one_detail_3 = 0x7f080141;

  public static final int bg_study_one_by_one_detail_4 = 0x7f080142;

  public static final int bg_study_one_by_one_detail_5 = 0x7f080143;

  public static final int bg_study_one_by_one_detail_6 = 0x7f080144;

  public static final int bg_study_one_by_one_detail_7 = 0x7f080145;

  public static final int bg_study_one_by_one_detail_8 = 0x7f080146;

  public static final int bg_tag_blue = 0x7f080147;

  public static final int bg_tag_learn_more = 0x7f080148;

  public static final int bg_tag_white = 0x7f080149;

  public static final int bg_teacher_list_content = 0x7f08014a;

  public static final int bg_teacher_next = 0x7f08014b;

  public static final int bg_teacher_reserve = 0x7f08014c;

  public static final int bg_teacher_reserve_over = 0x7f08014d;

  public static final int bg_teacher_reserve_video = 0x7f08014e;

  public static final int bg_teacher_tag_normal = 0x7f08014f;

  public static final int bg_teacher_tag_select = 0x7f080150;

  public static final int bg_text_shadow = 0x7f080151;

  public static final int bg_toast = 0x7f080152;

  public static final int bg_tool = 0x7f080153;

  public static final int bg_translute = 0x7f080154;

  public static final int bg_tree_left = 0x7f080155;

  public static final int bg_type_classes = 0x7f080156;

  public static final int bg_type_expired = 0x7f080157;

  public static final int bg_type_live = 0x7f080158;

  public static final int bg_type_none = 0x7f080159;

  public static final int bg_up_or_down = 0x7f08015a;

  public static final int bg_version_update = 0x7f08015b;

  public static final int bg_version_update1 = 0x7f08015c;

  public static final int bg_video_collect_detail = 0x7f08015d;

  public static final int bg_video_collect_detail2 = 0x7f08015e;

  public static final int bg_video_collect_detail3 = 0x7f08015f;

  public static final int bg_video_collect_mask = 0x7f080160;

  public static final int bg_video_collection_detail1 = 0x7f080161;

  public static final int bg_video_collects = 0x7f080162;

  public static final int bg_video_list1 = 0x7f080163;

  public static final int bg_video_list2 = 0x7f080164;

  public static final int bg_video_list3 = 0x7f080165;

  public static final int bg_video_list4 = 0x7f080166;

  public static final int bg_video_play_progress = 0x7f080167;

  public static final int bg_white = 0x7f080168;

  public static final int bg_white_r = 0x7f080169;

  public static final int bg_white_top_r_10 = 0x7f08016a;

  public static final int bg_white_top_r_15 = 0x7f08016b;

  public static final int bg_windows_0515 = 0x7f08016c;

  public static final int bg_word = 0x7f08016d;

  public static final int bg_word_dub = 0x7f08016e;

  /**
   * bg_yinsixieyi_191216 ends the bg block at 0x16f (367). The next name, bj_di_20200106, takes
   * 0x170 because 'j' follows 'g'.
   */
  public static final int bg_yinsixieyi_191216 = 0x7f08016f;

  public static final int bj_di_20200106 = 0x7f080170;

  public static final int bj_shengciben = 0x7f080171;

  public static final int bj_shoucangjia = 0x7f080172;

  public static final int bj_zhishidian = 0x7f080173;

  public static final int bj_zongjie = 0x7f080174;

  public static final int bj_zongjiedi = 0x7f080175;

  public static final int black_background = 0x7f080176;

  public static final int brvah_sample_footer_loading = 0x7f080177;

  public static final int brvah_sample_footer_loading_progress = 0x7f080178;

  /**
   * Every bt_ name (0x179 to 0x191) sorts before every btn_ name (from 0x192), even though bt is a
   * prefix of btn, because '_' (0x5f) is below 'n' (0x6e). Within bt_, the digit in bt_1v1_ puts
   * those names first, since digits sort below letters.
   */
  public static final int bt_1v1_classes_cancel = 0x7f080179;

  public static final int bt_1v1_classes_go = 0x7f08017a;

  public static final int bt_1v1_classes_go_2 = 0x7f08017b;

  public static final int bt_art = 0x7f08017c;

  public static final int bt_classes = 0x7f08017d;

  public static final int bt_classes_course_detail_1 = 0x7f08017e;

  public static final int bt_classes_course_detail_left = 0x7f08017f;

  public static final int bt_classes_course_detail_right = 0x7f080180;

  public static final int bt_classes_evaluation = 0x7f080181;

  public static final int bt_classes_play = 0x7f080182;

  public static final int bt_classes_play_un_enabled = 0x7f080183;

  public static final int bt_classes_un_enabled = 0x7f080184;

  public static final int bt_course_center_1 = 0x7f080185;

  public static final int bt_dialog_cancel = 0x7f080186;

  public static final int bt_dialog_cancel_gray_frame = 0x7f080187;

  public static final int bt_dialog_ok = 0x7f080188;

  public static final int bt_en = 0x7f080189;

  public static final int bt_expire = 0x7f08018a;

  public static final int bt_interest_course = 0x7f08018b;

  public static final int bt_knowledge_1 = 0x7f08018c;

  public static final int bt_knowledge_2 = 0x7f08018d;

  public static final int bt_mansu = 0x7f08018e;

  public static final int bt_see_tree = 0x7f08018f;

  public static final int bt_sign = 0x7f080190;

  public static final int bt_small_languages = 0x7f080191;

  /**
   * The btn_checkbox_ and btn_radio_ names run from 0x192 to 0x199. Checked, unchecked and the
   * transitions between them are eight independent ids with no encoded relation to one another.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080192;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080193;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080194;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080195;

  public static final int btn_radio_off_mtrl = 0x7f080196;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080197;

  public static final int btn_radio_on_mtrl = 0x7f080198;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080199;

  public static final int category_normal = 0x7f08019a;

  public static final int category_selected = 0x7f08019b;

  public static final int cele191016 = 0x7f08019c;

  public static final int choose = 0x7f08019d;

  public static final int cicle190222 = 0x7f08019e;

  public static final int circle_white = 0x7f08019f;

  public static final int circle_yellow = 0x7f0801a0;

  public static final int clock_timer = 0x7f0801a1;

  public static final int close191028 = 0x7f0801a2;

  public static final int close_b191013 = 0x7f0801a3;

  public static final int close_comment = 0x7f0801a4;

  public static final int com_201023 = 0x7f0801a5;

  public static final int contract_choose_audio_selector = 0x7f0801a6;

  public static final int default_hejinei = 0x7f0801a7;

  public static final int design_bottom_navigation_item_background = 0x7f0801a8;

  public static final int design_fab_background = 0x7f0801a9;

  public static final int design_ic_visibility = 0x7f0801aa;

  public static final int design_ic_visibility_off = 0x7f0801ab;

  public static final int design_password_eye = 0x7f0801ac;

  public static final int design_snackbar_background = 0x7f0801ad;

  public static final int dfk_icon_dengdai = 0x7f0801ae;

  public static final int dfk_icon_gengduo = 0x7f0801af;

  public static final int dialog_item_bg_only = 0x7f0801b0;

  public static final int dialog_loading = 0x7f0801b1;

  public static final int dialog_loading_img = 0x7f0801b2;

  public static final int display_1 = 0x7f0801b3;

  public static final int display_2 = 0x7f0801b4;

  public static final int display_3 = 0x7f0801b5;

  public static final int dot_white = 0x7f0801b6;

  public static final int dub_work_speed_seekbar = 0x7f0801b7;

  public static final int empty_drawable = 0x7f0801b8;

  /**
   * The exo_ names form one run of 83 constants, from 0x1b9 (441) to 0x20b (523). The controls,
   * ic, icon, notification and styled_controls subgroups follow one another in that order because
   * c < i < n < s.
   */
  public static final int exo_controls_fastforward = 0x7f0801b9;

  public static final int exo_controls_fullscreen_enter = 0x7f0801ba;

  public static final int exo_controls_fullscreen_exit = 0x7f0801bb;

  public static final int exo_controls_next = 0x7f0801bc;

  public static final int exo_controls_pause = 0x7f0801bd;

  public static final int exo_controls_play = 0x7f0801be;

  public static final int exo_controls_previous = 0x7f0801bf;

  public static final int exo_controls_repeat_all = 0x7f0801c0;

  public static final int exo_controls_repeat_off = 0x7f0801c1;

  public static final int exo_controls_repeat_one = 0x7f0801c2;

  public static final int exo_controls_rewind = 0x7f0801c3;

  public static final int exo_controls_shuffle_off = 0x7f0801c4;

  public static final int exo_controls_shuffle_on = 0x7f0801c5;

  public static final int exo_controls_vr = 0x7f0801c6;

  public static final int exo_edit_mode_logo = 0x7f0801c7;

  public static final int exo_ic_audiotrack = 0x7f0801c8;

  public static final int exo_ic_check = 0x7f0801c9;

  public static final int exo_ic_chevron_left = 0x7f0801ca;

  public static final int exo_ic_chevron_right = 0x7f0801cb;

  public static final int exo_ic_default_album_image = 0x7f0801cc;

  public static final int exo_ic_forward = 0x7f0801cd;

  public static final int exo_ic_fullscreen_enter = 0x7f0801ce;

  public static final int exo_ic_fullscreen_exit = 0x7f0801cf;

  public static final int exo_ic_pause_circle_filled = 0x7f0801d0;

  public static final int exo_ic_play_circle_filled = 0x7f0801d1;

  public static final int exo_ic_rewind = 0x7f0801d2;

  public static final int exo_ic_settings = 0x7f0801d3;

  public static final int exo_ic_skip_next = 0x7f0801d4;

  public static final int exo_ic_skip_previous = 0x7f0801d5;

  public static final int exo_ic_speed = 0x7f0801d6;

  public static final int exo_ic_subtitle_off = 0x7f0801d7;

  public static final int exo_ic_subtitle_on = 0x7f0801d8;

  public static final int exo_icon_circular_play = 0x7f0801d9;

  public static final int exo_icon_fastforward = 0x7f0801da;

  public static final int exo_icon_fullscreen_enter = 0x7f0801db;

  public static final int exo_icon_fullscreen_exit = 0x7f0801dc;

  public static final int exo_icon_next = 0x7f0801dd;

  public static final int exo_icon_pause = 0x7f0801de;

  public static final int exo_icon_play = 0x7f0801df;

  public static final int exo_icon_previous = 0x7f0801e0;

  public static final int exo_icon_repeat_all = 0x7f0801e1;

  public static final int exo_icon_repeat_off = 0x7f0801e2;

  public static final int exo_icon_repeat_one = 0x7f0801e3;

  public static final int exo_icon_rewind = 0x7f0801e4;

  public static final int exo_icon_shuffle_off = 0x7f0801e5;

  public static final int exo_icon_shuffle_on = 0x7f0801e6;

  public static final int exo_icon_stop = 0x7f0801e7;

  public static final int exo_icon_vr = 0x7f0801e8;

  public static final int exo_notification_fastforward = 0x7f0801e9;

  public static final int exo_notification_next = 0x7f0801ea;

  public static final int exo_notification_pause = 0x7f0801eb;

  public static final int exo_notification_play = 0x7f0801ec;

  public static final int exo_notification_previous = 0x7f0801ed;

  public static final int exo_notification_rewind = 0x7f0801ee;

  public static final int exo_notification_small_icon = 0x7f0801ef;

  public static final int exo_notification_stop = 0x7f0801f0;

  public static final int exo_progress = 0x7f0801f1;

  public static final int exo_progress_thumb = 0x7f0801f2;

  public static final int exo_ripple_ffwd = 0x7f0801f3;

  public static final int exo_ripple_rew = 0x7f0801f4;

  public static final int exo_rounded_rectangle = 0x7f0801f5;

  public static final int exo_styled_controls_audiotrack = 0x7f0801f6;

  public static final int exo_styled_controls_check = 0x7f0801f7;

  public static final int exo_styled_controls_fastforward = 0x7f0801f8;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f0801f9;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f0801fa;

  public static final int exo_styled_controls_next = 0x7f0801fb;

  public static final int exo_styled_controls_overflow_hide = 0x7f0801fc;

  public static final int exo_styled_controls_overflow_show = 0x7f0801fd;

  public static final int exo_styled_controls_pause = 0x7f0801fe;

  public static final int exo_styled_controls_play = 0x7f0801ff;

  /**
   * exo_styled_controls_previous is the second carry point: 0x1ff + 1 = 0x200 (512). The entry's
   * high byte moves from 0x01 to 0x02 while the 0x7f08 prefix stays the same.
   */
  public static final int exo_styled_controls_previous = 0x7f080200;

  public static final int exo_styled_controls_repeat_all = 0x7f080201;

  public static final int exo_styled_controls_repeat_off = 0x7f080202;

  public static final int exo_styled_controls_repeat_one = 0x7f080203;

  public static final int exo_styled_controls_rewind = 0x7f080204;

  public static final int exo_styled_controls_settings = 0x7f080205;

  public static final int exo_styled_controls_shuffle_off = 0x7f080206;

  public static final int exo_styled_controls_shuffle_on = 0x7f080207;

  public static final int exo_styled_controls_speed = 0x7f080208;

  public static final int exo_styled_controls_subtitle_off = 0x7f080209;

  public static final int exo_styled_controls_subtitle_on = 0x7f08020a;

  public static final int exo_styled_controls_vr = 0x7f08020b;

  public static final int fenxiang = 0x7f08020c;

  public static final int fragmentation_help = 0x7f08020d;

  public static final int fragmentation_ic_expandable = 0x7f08020e;

  public static final int fragmentation_ic_right = 0x7f08020f;

  public static final int fragmentation_ic_stack = 0x7f080210;

  public static final int gf_ic_preview = 0x7f080211;

  public static final int gmcg_icon_fq_zfcg = 0x7f080212;

  public static final int gmcg_icon_tixing = 0x7f080213;

  public static final int gmcg_icon_zfcg = 0x7f080214;

  public static final int gmcg_win_icon_guanbi = 0x7f080215;

  public static final int gray_radius = 0x7f080216;

  public static final int gt_one_login_bg = 0x7f080217;

  public static final int gt_one_login_btn_normal = 0x7f080218;

  public static final int gt_one_login_checked = 0x7f080219;

  public static final int gt_one_login_ic_chevron_left_black = 0x7f08021a;

  public static final int gt_one_login_logo = 0x7f08021b;

  public static final int gt_one_login_unchecked = 0x7f08021c;

  public static final int haibao_baikuai = 0x7f08021d;

  public static final int haibao_di_0903 = 0x7f08021e;

  public static final int haibao_title = 0x7f08021f;

  public static final int hanyu_next0720 = 0x7f080220;

  public static final int hechengzhong_190805 = 0x7f080221;

  public static final int home_normal = 0x7f080222;

  public static final int home_selected = 0x7f080223;

  public static final int home_tips_bg1 = 0x7f080224;

  public static final int home_tips_bg2 = 0x7f080225;

  public static final int home_tips_icon_guangbi = 0x7f080226;

  public static final int hydc = 0x7f080227;

  /**
   * The ic_ names span 107 constants from 0x228 (552) to 0x292 (658). They all precede icon names
   * because '_' sorts below 'o'.
   */
  public static final int ic_arrow_back = 0x7f080228;

  public static final int ic_back = 0x7f080229;

  public static final int ic_biaoqin = 0x7f08022a;

  public static final int ic_calendar_black_24dp = 0x7f08022b;

  public static final int ic_chaxun_shouc_no = 0x7f08022c;

  public static final int ic_chaxun_shouc_no_black = 0x7f08022d;

  public static final int ic_chaxun_shouc_yes = 0x7f08022e;

  public static final int ic_chaxun_voice1 = 0x7f08022f;

  public static final int ic_chaxun_voice2 = 0x7f080230;

  public static final int ic_chaxun_voice3 = 0x7f080231;

  public static final int ic_clear_black_24dp = 0x7f080232;

  public static final int ic_close = 0x7f080233;

  public static final int ic_close_0515 = 0x7f080234;

  public static final int ic_cover_shade = 0x7f080235;

  public static final int ic_cuowu = 0x7f080236;

  public static final int ic_danci_shouc_voice1 = 0x7f080237;

  public static final int ic_danci_shouc_voice2 = 0x7f080238;

  public static final int ic_danci_shouc_voice3 = 0x7f080239;

  public static final int ic_dancishouc_meiyou = 0x7f08023a;

  public static final int ic_dancishouc_success = 0x7f08023b;

  public static final int ic_dati_erro = 0x7f08023c;

  public static final int ic_dati_ture = 0x7f08023d;

  public static final int ic_default_image = 0x7f08023e;

  public static final int ic_delete_photo = 0x7f08023f;

  /**
   * ic_dengpao_ keeps its trailing underscore as part of the identifier. It is a different name
   * from any spelling without that underscore, and references must match it exactly.
   * ic_haibao_wechat_ at 0x253 is the same case.
   */
  public static final int ic_dengpao_ = 0x7f080240;

  public static final int ic_edit_black_24dp = 0x7f080241;

  public static final int ic_fankui2_0325 = 0x7f080242;

  public static final int ic_folder_check = 0x7f080243;

  public static final int ic_gendu_gengduo = 0x7f080244;

  public static final int ic_gf_back = 0x7f080245;

  public static final int ic_gf_camera = 0x7f080246;

  public static final int ic_gf_clear = 0x7f080247;

  public static final int ic_gf_crop = 0x7f080248;

  public static final int ic_gf_crop_tile = 0x7f080249;

  public static final int ic_gf_default_photo = 0x7f08024a;

  public static final int ic_gf_done = 0x7f08024b;

  public static final int ic_gf_preview = 0x7f08024c;

  public static final int ic_gf_rotate = 0x7f08024d;

  public static final int ic_gf_triangle_arrow = 0x7f08024e;

  public static final int ic_guanbi_1022 = 0x7f08024f;

  public static final int ic_haibao_jiantou = 0x7f080250;

  public static final int ic_haibao_pyq = 0x7f080251;

  public static final int ic_haibao_qq = 0x7f080252;

  public static final int ic_haibao_wechat_ = 0x7f080253;

  public static final int ic_haibao_xiangce = 0x7f080254;

  public static final int ic_jiantou = 0x7f080255;

  public static final int ic_jindu = 0x7f080256;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f080257;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f080258;

  /**
   * ic_launcher (0x259, decimal 2131231321) is followed by ic_launcher_2, then _background,
   * _foreground, _round and _share. The bare prefix sorts first, the digit next, then the letters
   * in order.
   */
  public static final int ic_launcher = 0x7f080259;

  public static final int ic_launcher_2 = 0x7f08025a;

  public static final int ic_launcher_background = 0x7f08025b;

  public static final int ic_launcher_foreground = 0x7f08025c;

  public static final int ic_launcher_round = 0x7f08025d;

  public static final int ic_launcher_share = 0x7f08025e;

  public static final int ic_lingqu = 0x7f08025f;

  public static final int ic_live_play_gif = 0x7f080260;

  public static final int ic_luyin = 0x7f080261;

  public static final int ic_menu_arrow_down_black_24dp = 0x7f080262;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f080263;

  public static final int ic_more_white = 0x7f080264;

  public static final int ic_mtrl_checked_circle = 0x7f080265;

  public static final int ic_mtrl_chip_checked_black = 0x7f080266;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080267;

  public static final int ic_mtrl_chip_close_circle = 0x7f080268;

  public static final int ic_out_0515 = 0x7f080269;

  public static final int ic_pause = 0x7f08026a;

  public static final int ic_peiyinci_924 = 0x7f08026b;

  public static final int ic_peiyinci_grey_924 = 0x7f08026c;

  public static final int ic_play1 = 0x7f08026d;

  public static final int ic_play2 = 0x7f08026e;

  public static final int ic_play3 = 0x7f08026f;

  public static final int ic_quxuexi = 0x7f080270;

  public static final int ic_share_0515 = 0x7f080271;

  public static final int ic_share_black = 0x7f080272;

  public static final int ic_share_link = 0x7f080273;

  public static final int ic_share_pyq = 0x7f080274;

  public static final int ic_share_qq = 0x7f080275;

  public static final int ic_share_wechat = 0x7f080276;

  public static final int ic_shoucang_no = 0x7f080277;

  public static final int ic_shoucang_yes = 0x7f080278;

  public static final int ic_shouye_924 = 0x7f080279;

  public static final int ic_shouye_grey_924 = 0x7f08027a;

  public static final int ic_shouye_zuohua = 0x7f08027b;

  public static final int ic_speedb_0325 = 0x7f08027c;

  public static final int ic_star_off = 0x7f08027d;

  public static final int ic_star_off_s = 0x7f08027e;

  public static final int ic_star_on = 0x7f08027f;

  public static final int ic_star_on_s = 0x7f080280;

  public static final int ic_sudu2_0325 = 0x7f080281;

  public static final int ic_tongzhi_191216 = 0x7f080282;

  public static final int ic_vector_check = 0x7f080283;

  public static final int ic_vector_delete = 0x7f080284;

  public static final int ic_wancheng_0111 = 0x7f080285;

  public static final int ic_weiluyin = 0x7f080286;

  public static final int ic_wode_924 = 0x7f080287;

  public static final int ic_wode_dengji = 0x7f080288;

  public static final int ic_wode_grey_924 = 0x7f080289;

  public static final int ic_wode_guanyu = 0x7f08028a;

  public static final int ic_wode_xuexiqun = 0x7f08028b;

  public static final int ic_wode_xuexitixing = 0x7f08028c;

  public static final int ic_wode_yijianfankui = 0x7f08028d;

  public static final int ic_xiaoxi = 0x7f08028e;

  public static final int ic_zhaoxiang = 0x7f08028f;

  public static final int ic_zhishidian_close = 0x7f080290;

  public static final int ic_zhishidian_jiantou = 0x7f080291;

  public static final int ic_zhiyin = 0x7f080292;

  /**
   * The icon names span 69 constants from 0x293 (659) to 0x2d7 (727). icon10_0329 comes before
   * icon11bj_0329 and icon1_time0329 because, after icon1, '0' < '1' < '_'.
   */
  public static final int icon10_0329 = 0x7f080293;

  public static final int icon11bj_0329 = 0x7f080294;

  public static final int icon1_time0329 = 0x7f080295;

  public static final int icon1_zx0303 = 0x7f080296;

  public static final int icon2_zh0303 = 0x7f080297;

  public static final int icon2fl_0329 = 0x7f080298;

  public static final int icon3_gf0303 = 0x7f080299;

  public static final int icon3gd_0329 = 0x7f08029a;

  public static final int icon4_ft0303 = 0x7f08029b;

  public static final int icon5gh_0329 = 0x7f08029c;

  public static final int icon6dz_0329 = 0x7f08029d;

  public static final int icon_0112 = 0x7f08029e;

  public static final int icon_0level = 0x7f08029f;

  public static final int icon_back = 0x7f0802a0;

  public static final int icon_back_white = 0x7f0802a1;

  public static final int icon_bf1207 = 0x7f0802a2;

  public static final int icon_book = 0x7f0802a3;

  public static final int icon_choice_b = 0x7f0802a4;

  public static final int icon_choice_w = 0x7f0802a5;

  public static final int icon_choose_1221 = 0x7f0802a6;

  public static final int icon_close0105 = 0x7f0802a7;

  public static final int icon_close1207 = 0x7f0802a8;

  public static final int icon_delete1207 = 0x7f0802a9;

  public static final int icon_dz0406 = 0x7f0802aa;

  public static final int icon_fdk0112 = 0x7f0802ab;

  public static final int icon_idea1207 = 0x7f0802ac;

  public static final int icon_jr0105 = 0x7f0802ad;

  public static final int icon_jt0305 = 0x7f0802ae;

  public static final int icon_kc0112 = 0x7f0802af;

  public static final int icon_kj0105 = 0x7f0802b0;

  public static final int icon_kj20105 = 0x7f0802b1;

  public static final int icon_left0105 = 0x7f0802b2;

  public static final int icon_lock0105 = 0x7f0802b3;

  public static final int icon_loop1207 = 0x7f0802b4;

  public static final int icon_loop21207 = 0x7f0802b5;

  public static final int icon_major = 0x7f0802b6;

  public static final int icon_mike1207 = 0x7f0802b7;

  public static final int icon_next1207 = 0x7f0802b8;

  public static final int icon_option1207 = 0x7f0802b9;

  public static final int icon_pen = 0x7f0802ba;

  public static final int icon_play0303 = 0x7f0802bb;

  public static final int icon_prev1207 = 0x7f0802bc;

  public static final int icon_primary = 0x7f0802bd;

  public static final int icon_qd0308 = 0x7f0802be;

  public static final int icon_recording1207 = 0x7f0802bf;

  public static final int icon_screen1207 = 0x7f0802c0;

  public static final int icon_search_1221 = 0x7f0802c1;

  public static final int icon_share1207 = 0x7f0802c2;

  public static final int icon_sheep0105 = 0x7f0802c3;

  public static final int icon_sp0105 = 0x7f0802c4;

  public static final int icon_suo0105 = 0x7f0802c5;

  public static final int icon_taik = 0x7f0802c6;

  public static final int icon_translate1207 = 0x7f0802c7;

  public static final int icon_video = 0x7f0802c8;

  public static final int icon_video1207 = 0x7f0802c9;

  public static final int icon_wc0309 = 0x7f0802ca;

  public static final int icon_wen0105 = 0x7f0802cb;

  public static final int icon_xxq0111 = 0x7f0802cc;

  public static final int icon_xxq0112 = 0x7f0802cd;

  public static final int icon_zixun0105 = 0x7f0802ce;

  public static final int icon_zl0105 = 0x7f0802cf;

  public static final int icon_zlq0112 = 0x7f0802d0;

  public static final int icon_zs0105 = 0x7f0802d1;

  public static final int iconbf_0329 = 0x7f0802d2;

  public static final int iconpy_0330 = 0x7f0802d3;

  public static final int iconvx_0329 = 0x7f0802d4;

  public static final int iconvxh_0329 = 0x7f0802d5;

  public static final int iconxh01_0329 = 0x7f0802d6;

  public static final int iconzf_0329 = 0x7f0802d7;

  public static final int image_y = 0x7f0802d8;

  public static final int indicator_linsten_layout = 0x7f0802d9;

  public static final int indicator_tab_layout = 0x7f0802da;

  public static final int intro_0325 = 0x7f0802db;

  public static final int intro_20200313 = 0x7f0802dc;

  public static final int isb_indicator_rounded_corners = 0x7f0802dd;

  public static final int isb_indicator_square_corners = 0x7f0802de;

  public static final int jiesuo_0303 = 0x7f0802df;

  /**
   * The jz_ names form a run of 25 constants from 0x2e0 (736) to 0x2f8 (760). Their order,
   * add_volume, backward_icon, battery_level_..., is alphabetical, not grouped by use.
   */
  public static final int jz_add_volume = 0x7f0802e0;

  public static final int jz_backward_icon = 0x7f0802e1;

  /**
   * jz_battery_level_10 (0x2e2) precedes _100 (0x2e3), which precedes _30 (0x2e4). A battery
   * percentage cannot be turned into one of these ids by arithmetic, because the ids follow the
   * text order 10, 100, 30, 50, 70, 90.
   */
  public static final int jz_battery_level_10 = 0x7f0802e2;

  public static final int jz_battery_level_100 = 0x7f0802e3;

  public static final int jz_battery_level_30 = 0x7f0802e4;

  public static final int jz_battery_level_50 = 0x7f0802e5;

  public static final int jz_battery_level_70 = 0x7f0802e6;

  public static final int jz_battery_level_90 = 0x7f0802e7;

  public static final int jz_bottom_bg = 0x7f0802e8;

  public static final int jz_brightness_video = 0x7f0802e9;

  public static final int jz_clarity_popwindow_bg = 0x7f0802ea;

  public static final int jz_click_pause_selector = 0x7f0802eb;

  public static final int jz_click_play_selector = 0x7f0802ec;

  public static final int jz_click_replay_selector = 0x7f0802ed;

  public static final int jz_close_volume = 0x7f0802ee;

  public static final int jz_dialog_progress = 0x7f0802ef;

  public static final int jz_dialog_progress_bg = 0x7f0802f0;

  public static final int jz_forward_icon = 0x7f0802f1;

  public static final int jz_pause_normal = 0x7f0802f2;

  public static final int jz_pause_pressed = 0x7f0802f3;

  public static final int jz_play_normal = 0x7f0802f4;

  public static final int jz_play_pressed = 0x7f0802f5;

  public static final int jz_restart_normal = 0x7f0802f6;

  public static final int jz_restart_pressed = 0x7f0802f7;

  public static final int jz_title_bg = 0x7f0802f8;

  public static final int kcxq_icon_bmrs = 0x7f0802f9;

  public static final int kcxq_icon_bofang = 0x7f0802fa;

  public static final int kcxq_icon_kcfk = 0x7f0802fb;

  public static final int kcxq_icon_shiting = 0x7f0802fc;

  public static final int kcxq_icon_zzxx = 0x7f0802fd;

  public static final int kcxq_kcb_icon_biaoji = 0x7f0802fe;

  public static final int kcxq_kcb_icon_collect = 0x7f0802ff;

  public static final int kcxq_kcb_icon_down = 0x7f080300;

  public static final int kcxq_kcb_icon_kcjs = 0x7f080301;

  public static final int kcxq_kcb_icon_up = 0x7f080302;

  public static final int kcxq_kcb_icon_zzbf = 0x7f080303;

  public static final int kcxq_kcb_win_icon_pingfen = 0x7f080304;

  public static final int kcxq_kcb_win_icon_pingfen2 = 0x7f080305;

  public static final int kcxq_pingjia_icon_star1 = 0x7f080306;

  public static final int kcxq_pingjia_icon_star2 = 0x7f080307;

  public static final int kcxq_tyk_hh = 0x7f080308;

  public static final int kcxq_tyk_hy = 0x7f080309;

  public static final int kcxq_tyk_right = 0x7f08030a;

  public static final int kcxq_tyk_ry = 0x7f08030b;

  public static final int kcxq_win_icon_guanbi = 0x7f08030c;

  public static final int kcxq_yyn_bofang = 0x7f08030d;

  public static final int kcxq_yyn_lx = 0x7f08030e;

  public static final int kcxq_yyn_swyy = 0x7f08030f;

  public static final int kczx_1v1_renwu = 0x7f080310;

  public static final int kczx_dxk_bgshou = 0x7f080311;

  public static final int kczx_dxk_icon_share = 0x7f080312;

  public static final int kczx_geren_icon_right = 0x7f080313;

  public static final int kczx_geren_icon_tx = 0x7f080314;

  public static final int kczx_wsht_bg6 = 0x7f080315;

  /**
   * kczx_wsht_icon__pen contains a double underscore. It is a valid identifier distinct from a
   * single-underscore spelling, so references must copy it exactly.
   */
  public static final int kczx_wsht_icon__pen = 0x7f080316;

  public static final int kczx_xqk_icon_share = 0x7f080317;

  public static final int layer_live_rating_bar = 0x7f080318;

  public static final int layer_live_rating_bar_small = 0x7f080319;

  public static final int layout_video_progressbar = 0x7f08031a;

  public static final int lesson_0323 = 0x7f08031b;

  public static final int level_0323 = 0x7f08031c;

  public static final int like_201023 = 0x7f08031d;

  public static final int line2_0305 = 0x7f08031e;

  public static final int line_0305 = 0x7f08031f;

  public static final int line_blue = 0x7f080320;

  public static final int link190222 = 0x7f080321;

  public static final int loading_bg = 0x7f080322;

  public static final int loading_fail = 0x7f080323;

  public static final int loading_pic = 0x7f080324;

  public static final int loading_progressbar = 0x7f080325;

  public static final int lock = 0x7f080326;

  public static final int login_logo1021 = 0x7f080327;

  public static final int login_rule_selector = 0x7f080328;

  public static final int logout = 0x7f080329;

  public static final int main_find_bg = 0x7f08032a;

  public static final int mainbgm1_0720 = 0x7f08032b;

  public static final int mainbgm3_0720 = 0x7f08032c;

  public static final int max_190805 = 0x7f08032d;

  public static final int message_0323 = 0x7f08032e;

  public static final int min_190805 = 0x7f08032f;

  public static final int mine_normal = 0x7f080330;

  public static final int mine_selected = 0x7f080331;

  public static final int more190506 = 0x7f080332;

  public static final int more_190713 = 0x7f080333;

  public static final int mtrl_dialog_background = 0x7f080334;

  public static final int mtrl_dropdown_arrow = 0x7f080335;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080336;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080337;

  public static final int mtrl_ic_cancel = 0x7f080338;

  public static final int mtrl_ic_error = 0x7f080339;

  public static final int mtrl_popupmenu_background = 0x7f08033a;

  public static final int mtrl_popupmenu_background_dark = 0x7f08033b;

  public static final int mtrl_tabs_default_indicator = 0x7f08033c;

  public static final int my_record_gif = 0x7f08033d;

  public static final int mykc_header_bg = 0x7f08033e;

  public static final int mykc_kctj_xsd_bg = 0x7f08033f;

  public static final int mykc_kctj_yyl_bg = 0x7f080340;

  public static final int mykc_shezhi = 0x7f080341;

  public static final int mykc_wddd = 0x7f080342;

  public static final int mykc_yjfk = 0x7f080343;

  public static final int mykc_zytz_bg = 0x7f080344;

  public static final int navigation_empty_icon = 0x7f080345;

  public static final int nerversion_191023 = 0x7f080346;

  public static final int new_main_find_bg = 0x7f080347;

  public static final int new_msg_count = 0x7f080348;

  public static final int no_banner = 0x7f080349;

  /**
   * The notification_ names form 12 constants from 0x34a (842) to 0x355 (853). notification_bg
   * (0x34b) precedes notification_bg_low (0x34c) under the prefix-first rule.
   */
  public static final int notification_action_background = 0x7f08034a;

  public static final int notification_bg = 0x7f08034b;

  public static final int notification_bg_low = 0x7f08034c;

  public static final int notification_bg_low_normal = 0x7f08034d;

  public static final int notification_bg_low_pressed = 0x7f08034e;

  public static final int notification_bg_normal = 0x7f08034f;

  public static final int notification_bg_normal_pressed = 0x7f080350;

  public static final int notification_icon_background = 0x7f080351;

  public static final int notification_small_icon = 0x7f080352;

  public static final int notification_template_icon_bg = 0x7f080353;

  public static final int notification_template_icon_low_bg = 0x7f080354;

  public static final int notification_tile_bg = 0x7f080355;

  public static final int notify_panel_notification_icon_bg = 0x7f080356;

  public static final int opinion_0323 = 0x7f080357;

  public static final int os_xiaoyangtuo_seal = 0x7f080358;

  public static final int pb_exo_loading = 0x7f080359;

  public static final int pg_dub = 0x7f08035a;

  public static final int pg_dub_complete_score = 0x7f08035b;

  public static final int pg_dub_flu_score = 0x7f08035c;

  public static final int pg_dub_total_score = 0x7f08035d;

  public static final int photo_choose_bg = 0x7f08035e;

  public static final int pic_bad = 0x7f08035f;

  public static final int pic_cxdc = 0x7f080360;

  public static final int pic_fayintips = 0x7f080361;

  public static final int pic_good = 0x7f080362;

  public static final int pic_perfect = 0x7f080363;

  public static final int pic_quxuexi = 0x7f080364;

  public static final int pic_rilitiao_1104 = 0x7f080365;

  public static final int pic_tanchuang = 0x7f080366;

  public static final int pic_xian = 0x7f080367;

  public static final int pic_xinshouyindao = 0x7f080368;

  public static final int pic_zhishidian_zhuangshi = 0x7f080369;

  public static final int pic_zhongtutuichu = 0x7f08036a;

  public static final int play_190805 = 0x7f08036b;

  public static final int play_gif = 0x7f08036c;

  public static final int png0323 = 0x7f08036d;

  public static final int png1_0312 = 0x7f08036e;

  public static final int png2_0312 = 0x7f08036f;

  public static final int png2_0329 = 0x7f080370;

  public static final int png3_0312 = 0x7f080371;

  public static final int png_0304 = 0x7f080372;

  public static final int png_icon2_0308 = 0x7f080373;

  public static final int png_qd0308 = 0x7f080374;

  public static final int point_red = 0x7f080375;

  public static final int point_white = 0x7f080376;

  public static final int point_yellow = 0x7f080377;

  public static final int progress_dialog_bg = 0x7f080378;

  public static final int ptedc = 0x7f080379;

  public static final int ptr_rotate_arrow = 0x7f08037a;

  public static final int qd_bg_1022 = 0x7f08037b;

  public static final int qq190222 = 0x7f08037c;

  public static final int qrdd_zffs_icon_wxz = 0x7f08037d;

  public static final int qrdd_zffs_icon_xz = 0x7f08037e;

  public static final int qrdd_zffs_icon_zfb = 0x7f08037f;

  public static final int red_point = 0x7f080380;

  public static final int retry_bg = 0x7f080381;

  public static final int round_button_190805 = 0x7f080382;

  public static final int round_rect_gray = 0x7f080383;

  public static final int round_rect_red = 0x7f080384;

  public static final int round_rect_switch = 0x7f080385;

  public static final int round_rect_top_gray = 0x7f080386;

  public static final int round_rect_white = 0x7f080387;

  public static final int round_rect_yellow = 0x7f080388;

  public static final int round_rectangle = 0x7f080389;

  public static final int round_rectangle_top = 0x7f08038a;

  public static final int rydc = 0x7f08038b;

  public static final int score_average = 0x7f08038c;

  public static final int seek_bar_progress = 0x7f08038d;

  public static final int seek_bar_progress_default = 0x7f08038e;

  public static final int select_dialog_item_bg_buttom = 0x7f08038f;

  public static final int select_dialog_item_bg_center = 0x7f080390;

  public static final int select_dialog_item_bg_top = 0x7f080391;

  /**
   * The selector_ names run as 17 constants from 0x392 (914) to 0x3a2 (930). Nothing in the id
   * says that a value points at a state list rather than any other kind of resource.
   */
  public static final int selector_audio_choose = 0x7f080392;

  public static final int selector_back_press = 0x7f080393;

  public static final int selector_bottom_nav_image_index = 0x7f080394;

  public static final int selector_bottom_nav_image_knowledge = 0x7f080395;

  public static final int selector_bottom_nav_image_me = 0x7f080396;

  public static final int selector_bottom_nav_image_video_collection = 0x7f080397;

  public static final int selector_bottom_nav_text = 0x7f080398;

  public static final int selector_drop_sub_category = 0x7f080399;

  public static final int selector_exclusive_type = 0x7f08039a;

  public static final int selector_grid_camera_bg = 0x7f08039b;

  public static final int selector_item_checked = 0x7f08039c;

  public static final int selector_item_pressed = 0x7f08039d;

  public static final int selector_pickerview_btn = 0x7f08039e;

  public static final int selector_seek_bar_thumb = 0x7f08039f;

  public static final int selector_self_tab_bg = 0x7f0803a0;

  public static final int selector_supervise_tab_bg = 0x7f0803a1;

  public static final int selector_top_ok = 0x7f0803a2;

  public static final int service_normal = 0x7f0803a3;

  public static final int service_selected = 0x7f0803a4;

  /**
   * The shape_ names span 25 constants from 0x3a5 (933) to 0x3bd (957). That gap opens after the
   * selector_ run for service_normal (0x3a3) and service_selected (0x3a4), which sort between
   * them.
   */
  public static final int shape_avatar_view_bg = 0x7f0803a5;

  public static final int shape_btn_post = 0x7f0803a6;

  public static final int shape_dash_line = 0x7f0803a7;

  public static final int shape_dialog = 0x7f0803a8;

  public static final int shape_dub_work_more_bg = 0x7f0803a9;

  public static final int shape_exo_controller_bottom_gradient = 0x7f0803aa;

  public static final int shape_flow_dialog_commit_bg = 0x7f0803ab;

  public static final int shape_flow_dialog_tips_bg = 0x7f0803ac;

  public static final int shape_gsy_player_top = 0x7f0803ad;

  public static final int shape_index_tab_rg = 0x7f0803ae;

  public static final int shape_login_phone_bg = 0x7f0803af;

  public static final int shape_one_login_btn_normal = 0x7f0803b0;

  public static final int shape_online_banner = 0x7f0803b1;

  public static final int shape_online_banner_open = 0x7f0803b2;

  public static final int shape_online_banner_yellow = 0x7f0803b3;

  public static final int shape_online_close = 0x7f0803b4;

  public static final int shape_online_open = 0x7f0803b5;

  public static final int shape_self_go_pract = 0x7f0803b6;

  public static final int shape_self_list_play = 0x7f0803b7;

  public static final int shape_self_tab_select = 0x7f0803b8;

  public static final int shape_supervise_tab_more = 0x7f0803b9;

  public static final int shape_supervise_tab_rg = 0x7f0803ba;

  public static final int shape_supervise_tab_select = 0x7f0803bb;

  public static final int shape_video_list_tag = 0x7f0803bc;

  public static final int shape_video_tag1 = 0x7f0803bd;

  public static final int share190805 = 0x7f0803be;

  public static final int shipin_icon_houtui = 0x7f0803bf;

  public static final int shipin_icon_qianjin = 0x7f0803c0;

  public static final int shot_video_bottom_bg = 0x7f0803c1;

  public static final int shoucang = 0x7f0803c2;

  public static final int step1 = 0x7f0803c3;

  public static final int step2 = 0x7f0803c4;

  public static final int step3 = 0x7f0803c5;

  public static final int study_0323 = 0x7f0803c6;

  public static final int style_video_player_video_seekbar = 0x7f0803c7;

  public static final int suo_0303 = 0x7f0803c8;

  public static final int switch_custom_thumb_off = 0x7f0803c9;

  public static final int switch_custom_thumb_on = 0x7f0803ca;

  public static final int switch_custom_thumb_selector = 0x7f0803cb;

  public static final int switch_custom_track_off = 0x7f0803cc;

  public static final int switch_custom_track_on = 0x7f0803cd;

  public static final int switch_custom_track_selector = 0x7f0803ce;

  public static final int synthesis_dub_jif = 0x7f0803cf;

  /**
   * The names from t1_ through t7_ cover 59 constants from 0x3d0 (976) to 0x40a (1034).
   * t1_collect2_0904 precedes t1_collect_0904 because '2' (0x32) sorts below '_' (0x5f).
   */
  public static final int t1_collect2_0904 = 0x7f0803d0;

  public static final int t1_collect3_0904 = 0x7f0803d1;

  public static final int t1_collect4_0904 = 0x7f0803d2;

  public static final int t1_collect5_0904 = 0x7f0803d3;

  public static final int t1_collect_0904 = 0x7f0803d4;

  public static final int t1_level_0904 = 0x7f0803d5;

  public static final int t1_like_0904 = 0x7f0803d6;

  public static final int t1_playnum_0904 = 0x7f0803d7;

  public static final int t1_xiala2_0904 = 0x7f0803d8;

  public static final int t1_xiala_0904 = 0x7f0803d9;

  public static final int t1_yinhao_0904 = 0x7f0803da;

  public static final int t1_zsd_1028 = 0x7f0803db;

  public static final int t2_correct1_0904 = 0x7f0803dc;

  public static final int t2_correct2_0904 = 0x7f0803dd;

  public static final int t2_correct3_0904 = 0x7f0803de;

  public static final int t2_eyes_0904 = 0x7f0803df;

  public static final int t2_rv_0904 = 0x7f0803e0;

  public static final int t2_wrong1_0904 = 0x7f0803e1;

  public static final int t2_wrong2_0904 = 0x7f0803e2;

  public static final int t2_wrong3_0904 = 0x7f0803e3;

  public static final int t3_1time_0904 = 0x7f0803e4;

  public static final int t3_2time_0904 = 0x7f0803e5;

  public static final int t3_3time_0904 = 0x7f0803e6;

  public static final int t3_4time_0904 = 0x7f0803e7;

  public static final int t3_back_0904 = 0x7f0803e8;

  public static final int t3_cat2_0904 = 0x7f0803e9;

  public static final int t3_cat_0904 = 0x7f0803ea;

  public static final int t3_movie_0904 = 0x7f0803eb;

  public static final int t3_num2_0904 = 0x7f0803ec;

  public static final int t3_playnum_0904 = 0x7f0803ed;

  public static final int t3_search2_0904 = 0x7f0803ee;

  public static final int t3_share_0904 = 0x7f0803ef;

  public static final int t3_starlevel_0904 = 0x7f0803f0;

  public static final int t3_starlevel_1029 = 0x7f0803f1;

  public static final int t3_triangle_0904 = 0x7f0803f2;

  /**
   * t4_1like2_0904 (0x3f3) comes before t4_1like_0904 (0x3f4) by the same rule: the digit sorts
   * below the underscore at the first position where the two names differ.
   */
  public static final int t4_1like2_0904 = 0x7f0803f3;

  public static final int t4_1like_0904 = 0x7f0803f4;

  public static final int t4_2collect2_0904 = 0x7f0803f5;

  public static final int t4_2collect_0904 = 0x7f0803f6;

  public static final int t4_2more_1028 = 0x7f0803f7;

  public static final int t4_3share_0904 = 0x7f0803f8;

  public static final int t4_goperform_0904 = 0x7f0803f9;

  public static final int t4_level3_0904 = 0x7f0803fa;

  public static final int t4_like2_0904 = 0x7f0803fb;

  public static final int t4_playing_0904 = 0x7f0803fc;

  public static final int t4_tips1_0904 = 0x7f0803fd;

  public static final int t5_knowledge_0904 = 0x7f0803fe;

  public static final int t5_like2_0904 = 0x7f0803ff;

  /**
   * t5_like_0904 lands on 0x400 (1024), the third carry into the entry's high byte. Entries keep
   * counting from here up to 0x47c.
   */
  public static final int t5_like_0904 = 0x7f080400;

  public static final int t5_perform_0904 = 0x7f080401;

  public static final int t5_share_0904 = 0x7f080402;

  public static final int t5_zsdicon_0904 = 0x7f080403;

  public static final int t6_pnu_0904 = 0x7f080404;

  public static final int t6_series_0904 = 0x7f080405;

  public static final int t6_share_0904 = 0x7f080406;

  public static final int t7_like1 = 0x7f080407;

  public static final int t7_no1 = 0x7f080408;

  public static final int t7_no2 = 0x7f080409;

  public static final int t7_no3 = 0x7f08040a;

  /**
   * tab_1 to tab_3 (0x40b to 0x40d) come before tab_background_selector (0x40e) because digits
   * sort below letters. All tab_ names precede the table_ names (from 0x40f) because '_' (0x5f)
   * sorts below 'l' (0x6c).
   */
  public static final int tab_1 = 0x7f08040b;

  public static final int tab_2 = 0x7f08040c;

  public static final int tab_3 = 0x7f08040d;

  public static final int tab_background_selector = 0x7f08040e;

  public static final int table_kczx_bule = 0x7f08040f;

  public static final int table_kczx_gray = 0x7f080410;

  public static final int table_wdkc_bule = 0x7f080411;

  public static final int table_wdkc_gray = 0x7f080412;

  public static final int table_yy1v1_bule = 0x7f080413;

  public static final int table_yy1v1_gray = 0x7f080414;

  public static final int test_custom_background = 0x7f080415;

  public static final int tiangle191016 = 0x7f080416;

  public static final int tips_evaluate1207 = 0x7f080417;

  public static final int title_zengsong = 0x7f080418;

  public static final int tooltip_frame_dark = 0x7f080419;

  public static final int tooltip_frame_light = 0x7f08041a;

  public static final int transparent_yangsheng = 0x7f08041b;

  public static final int treestar2_0303 = 0x7f08041c;

  public static final int treestar_0303 = 0x7f08041d;

  public static final int umcsdk_load_dot_white = 0x7f08041e;

  public static final int unlock = 0x7f08041f;

  /**
   * The video_ names form a run of 30 constants from 0x420 (1056) to 0x43d (1085). This run is
   * separate from the jz_ run even where the suffixes are the same, such as _pause_normal or
   * _forward_icon, so each id is tied to its full name alone.
   */
  public static final int video_back = 0x7f080420;

  public static final int video_back190805 = 0x7f080421;

  public static final int video_backward_icon = 0x7f080422;

  public static final int video_brightness_6_white_36dp = 0x7f080423;

  public static final int video_click_error_selector = 0x7f080424;

  public static final int video_click_pause_selector = 0x7f080425;

  public static final int video_click_play_selector = 0x7f080426;

  public static final int video_dialog_progress = 0x7f080427;

  public static final int video_dialog_progress_bg = 0x7f080428;

  public static final int video_enlarge = 0x7f080429;

  public static final int video_error_normal = 0x7f08042a;

  public static final int video_error_pressed = 0x7f08042b;

  public static final int video_forward_icon = 0x7f08042c;

  public static final int video_jump_btn_bg = 0x7f08042d;

  public static final int video_loading = 0x7f08042e;

  public static final int video_loading_bg = 0x7f08042f;

  /**
   * video_pause_normal/_pressed and video_play_normal/_pressed are four independent ids, 0x430 to
   * 0x433. The normal and pressed ids differ by 1 only because they sort next to each other.
   */
  public static final int video_pause_normal = 0x7f080430;

  public static final int video_pause_pressed = 0x7f080431;

  public static final int video_play_normal = 0x7f080432;

  public static final int video_play_pressed = 0x7f080433;

  public static final int video_progress = 0x7f080434;

  public static final int video_seek_progress = 0x7f080435;

  public static final int video_seek_thumb = 0x7f080436;

  public static final int video_seek_thumb_normal = 0x7f080437;

  public static final int video_seek_thumb_pressed = 0x7f080438;

  public static final int video_shrink = 0x7f080439;

  public static final int video_small_close = 0x7f08043a;

  public static final int video_title_bg = 0x7f08043b;

  public static final int video_volume_icon = 0x7f08043c;

  public static final int video_volume_progress_bg = 0x7f08043d;

  public static final int warning0901 = 0x7f08043e;

  public static final int wdkc_gbwxiao = 0x7f08043f;

  public static final int wdkc_icon_dd_bg = 0x7f080440;

  public static final int wdkc_icon_dd_tips = 0x7f080441;

  public static final int wdkc_qbbk_icon_shara = 0x7f080442;

  public static final int wdkc_qbbk_shara_icon_lj = 0x7f080443;

  public static final int wdkc_qbbk_shara_icon_pyq = 0x7f080444;

  public static final int wdkc_qbbk_shara_icon_qq = 0x7f080445;

  public static final int wdkc_qbbk_shara_icon_wechat = 0x7f080446;

  public static final int wdkc_qbkc_gkk_icon_bofang = 0x7f080447;

  public static final int wdkc_qbyy_renwu = 0x7f080448;

  public static final int wdkc_qbyy_wdyy_icon_down = 0x7f080449;

  public static final int wdkc_qbyy_wdyy_icon_up = 0x7f08044a;

  public static final int wdkc_qbyy_wind_bg = 0x7f08044b;

  public static final int wdkc_shezhi_icon_grxx = 0x7f08044c;

  public static final int wdkc_shezhi_icon_jl = 0x7f08044d;

  public static final int wdkc_shezhi_icon_right = 0x7f08044e;

  public static final int wdkc_shezhi_icon_yijian = 0x7f08044f;

  public static final int wdkc_shezhi_xfjl_icon = 0x7f080450;

  public static final int web_progressbar = 0x7f080451;

  public static final int wechat190222 = 0x7f080452;

  /**
   * welcome1 to welcome4 are contiguous at 0x453 to 0x456, so welcomeN is 0x7f080452 + N. For
   * example, N = 4 gives 0x7f080456. The relation depends on no new name sorting among them.
   */
  public static final int welcome1 = 0x7f080453;

  public static final int welcome2 = 0x7f080454;

  public static final int welcome3 = 0x7f080455;

  public static final int welcome4 = 0x7f080456;

  public static final int white_radius = 0x7f080457;

  public static final int wind_ip_htqdcg = 0x7f080458;

  public static final int window_hetong_bg = 0x7f080459;

  public static final int window_hetong_icon_wx = 0x7f08045a;

  public static final int window_hetong_icon_xz = 0x7f08045b;

  public static final int window_icon_guanbi = 0x7f08045c;

  public static final int xsyd_onestep = 0x7f08045d;

  public static final int xsyd_threestep = 0x7f08045e;

  public static final int xsyd_twostep = 0x7f08045f;

  public static final int yanzheng_191016 = 0x7f080460;

  public static final int ygb_icon_guanbi = 0x7f080461;

  public static final int yindao_0323 = 0x7f080462;

  public static final int ysdc = 0x7f080463;

  public static final int ythy = 0x7f080464;

  public static final int ytpte = 0x7f080465;

  public static final int ytry = 0x7f080466;

  public static final int ytyh = 0x7f080467;

  public static final int ytys = 0x7f080468;

  public static final int ytyy = 0x7f080469;

  /**
   * yuansheng_1 to _3 take 0x46a to 0x46c. Single-digit suffixes keep text order equal to numeric
   * order here, so _N is 0x7f080469 + N.
   */
  public static final int yuansheng_1 = 0x7f08046a;

  public static final int yuansheng_2 = 0x7f08046b;

  public static final int yuansheng_3 = 0x7f08046c;

  public static final int yy1v1_icon_jpjs = 0x7f08046d;

  public static final int yy1v1_icon_xia = 0x7f08046e;

  public static final int yy1v1_lsxq_bg = 0x7f08046f;

  public static final int yy1v1_lsxq_icon_back = 0x7f080470;

  public static final int yy1v1_lsxq_icon_bpfang = 0x7f080471;

  public static final int yy1v1_lsxq_icon_select = 0x7f080472;

  public static final int yy1v1_lsxq_icon_shara = 0x7f080473;

  public static final int yy1v1_lsxq_win_icon_down = 0x7f080474;

  public static final int yy1v1_lsxq_win_icon_select = 0x7f080475;

  public static final int zhedie_arrow_191013 = 0x7f080476;

  public static final int zhibo_j_0720 = 0x7f080477;

  public static final int zhinan2_0720 = 0x7f080478;

  public static final int zhishidian_924 = 0x7f080479;

  public static final int zhishidian_grey_924 = 0x7f08047a;

  public static final int zixue_0720 = 0x7f08047b;

  /**
   * zixun_0323 holds the highest entry, 0x47c (1148), or 2131231868 in decimal. With 7 as the
   * lowest entry, the class covers 1148 − 7 + 1 = 1142 consecutive ids, matching its 1142
   * constants. Each name therefore maps to exactly one id, and each id to exactly one name.
   */
  public static final int zixun_0323 = 0x7f08047c;
}
