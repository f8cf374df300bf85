package com.meizu.store;

public final class R {
  private R() {}

  public static final class interpolator {
    public static final int
        btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0b0000;
    public static final int
        btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0b0001;
    public static final int
        btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0b0002;
    public static final int
        btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0b0003;
    public static final int
        btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0b0004;
    public static final int
        btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0b0005;
    public static final int fast_out_slow_in = 0x7f0b0006;
    public static final int m3_sys_motion_easing_emphasized = 0x7f0b0007;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f0b0008;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f0b0009;
    public static final int m3_sys_motion_easing_linear = 0x7f0b000a;
    public static final int m3_sys_motion_easing_standard = 0x7f0b000b;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f0b000c;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f0b000d;
    public static final int
        mc_btn_checked_single_checked_interpolator = 0x7f0b000e;
    public static final int
        mc_btn_checked_single_interpolator = 0x7f0b000f;
    public static final int
        mc_btn_checked_single_uncheck_interpolator = 0x7f0b0010;
    public static final int
        mc_search_enter_scale_interpolator = 0x7f0b0011;
    public static final int
        mc_search_exit_scale_interpolator = 0x7f0b0012;
    public static final int
        mc_search_layout_enter_translation_interpolator = 0x7f0b0013;
    public static final int
        mc_search_layout_exit_translation_interpolator = 0x7f0b0014;
    public static final int mtrl_fast_out_linear_in = 0x7f0b0015;
    public static final int mtrl_fast_out_slow_in = 0x7f0b0016;
    public static final int mtrl_linear = 0x7f0b0017;
    public static final int mtrl_linear_out_slow_in = 0x7f0b0018;
    public static final int
        mz_activity_to_next_close_enter_alpha = 0x7f0b0019;
    public static final int
        mz_activity_to_next_close_enter_translate = 0x7f0b001a;
    public static final int
        mz_activity_to_next_close_exit_translate = 0x7f0b001b;
    public static final int
        mz_activity_to_next_open_enter_translate = 0x7f0b001c;
    public static final int
        mz_activity_to_next_open_exit_alpha = 0x7f0b001d;
    public static final int
        mz_activity_to_next_open_exit_translate = 0x7f0b001e;
    public static final int
        mz_dialog_alert_alpha_interpolator = 0x7f0b001f;
    public static final int mz_dialog_alert_interpolator = 0x7f0b0020;
    public static final int
        mz_dialog_alert_medium_translate_enter_interpolator = 0x7f0b0021;
    public static final int
        mz_dialog_alert_medium_translate_exit_interpolator = 0x7f0b0022;
    public static final int
        mz_dialog_alert_scale_exit_interpolator = 0x7f0b0023;
    public static final int
        mz_dialog_alert_short_translate_enter_interpolator = 0x7f0b0024;
    public static final int
        mz_dialog_alert_short_translate_exit_interpolator = 0x7f0b0025;
    public static final int
        mz_dialog_alert_tall_translate_enter_interpolator = 0x7f0b0026;
    public static final int
        mz_dialog_alert_tall_translate_exit_interpolator = 0x7f0b0027;
    public static final int
        mz_dialog_alert_translate_enter_interpolator = 0x7f0b0028;
    public static final int
        mz_dialog_alert_translate_exit_interpolator = 0x7f0b0029;
    public static final int
        mz_edit_new_close_enter_alpha = 0x7f0b002a;
    public static final int
        mz_edit_new_close_exit_translate = 0x7f0b002b;
    public static final int
        mz_edit_new_open_enter_translate = 0x7f0b002c;
    public static final int
        mz_edit_new_open_exit_alpha = 0x7f0b002d;
    public static final int
        mz_extra_close_exit_translate_app = 0x7f0b002e;
    public static final int
        mz_extra_open_enter_translate_app = 0x7f0b002f;
    public static final int
        mz_overflow_popup_alpha_anim_interpolator = 0x7f0b0030;
    public static final int
        mz_overflow_popup_enter_translate = 0x7f0b0031;
    public static final int
        mz_overflow_popup_exit_translate = 0x7f0b0032;
    public static final int
        mz_overflow_popup_scale_enter_anim_interpolator = 0x7f0b0033;
    public static final int
        mz_overflow_popup_scale_exit_anim_interpolator = 0x7f0b0034;
    public static final int
        mz_search_app_close_enter_alpha = 0x7f0b0035;
    public static final int
        mz_search_app_close_enter_scale = 0x7f0b0036;
    public static final int
        mz_search_app_close_exit_translate = 0x7f0b0037;
    public static final int
        mz_search_app_open_enter_translate = 0x7f0b0038;
    public static final int
        mz_search_app_open_exit_alpha = 0x7f0b0039;
    public static final int
        mz_search_app_open_exit_scale = 0x7f0b003a;
    public static final int
        mz_search_interpolator_alpha = 0x7f0b003b;
    public static final int
        mz_showat_bottom_dialog_in_interpolator_ = 0x7f0b003c;
    public static final int
        mz_showat_bottom_dialog_out_interpolator = 0x7f0b003d;
    public static final int
        mz_snackbar_alpha_interpolator = 0x7f0b003e;
    public static final int
        mz_snackbar_scale_blowup_interpolator = 0x7f0b003f;
    public static final int
        mz_snackbar_scale_shrink_interpolator = 0x7f0b0040;
    public static final int
        mz_support_fragment_close_enter_alpha = 0x7f0b0041;
    public static final int
        mz_support_fragment_close_exit_alpha = 0x7f0b0042;
    public static final int
        mz_support_fragment_close_exit_translationx = 0x7f0b0043;
    public static final int
        mz_support_fragment_open_enter_alpha = 0x7f0b0044;
    public static final int
        mz_support_fragment_open_enter_translationx = 0x7f0b0045;
    public static final int
        mz_support_fragment_open_exit_alpha = 0x7f0b0046;

    private interpolator() {}
  }

  public static final class menu {
    public static final int menu_item_text = 0x7f0e0000;
    public static final int menu_palette_icon = 0x7f0e0001;
    public static final int menu_web = 0x7f0e0002;

    private menu() {}
  }

  public static final class mipmap {
    public static final int icon = 0x7f0f0000;
    public static final int tvu_activity_rule_icon = 0x7f0f0001;
    public static final int tvu_audience_icon = 0x7f0f0002;
    public static final int tvu_avatar = 0x7f0f0003;
    public static final int tvu_avatar_host = 0x7f0f0004;
    public static final int tvu_award_notice_join_btn = 0x7f0f0005;
    public static final int tvu_back_icon = 0x7f0f0006;
    public static final int tvu_bg_fuction_limit_dialog = 0x7f0f0007;
    public static final int tvu_bg_mult_award_title_purple = 0x7f0f0008;
    public static final int tvu_bg_task_award_side_btn = 0x7f0f0009;
    public static final int tvu_big_award_bg = 0x7f0f000a;
    public static final int tvu_big_award_lock_icon = 0x7f0f000b;
    public static final int tvu_big_play_icon = 0x7f0f000c;
    public static final int tvu_close_btn2 = 0x7f0f000d;
    public static final int tvu_close_btn_icon = 0x7f0f000e;
    public static final int tvu_close_dialog_icon = 0x7f0f000f;
    public static final int tvu_common_award_lock_icon = 0x7f0f0010;
    public static final int tvu_contiune_play_icon = 0x7f0f0011;
    public static final int tvu_custom_notice_icon = 0x7f0f0012;
    public static final int tvu_dashed_line = 0x7f0f0013;
    public static final int tvu_default_lottery_icon = 0x7f0f0014;
    public static final int tvu_double_up_icon = 0x7f0f0015;
    public static final int tvu_float_icon_announcement = 0x7f0f0016;
    public static final int tvu_float_icon_check_in = 0x7f0f0017;
    public static final int tvu_float_icon_lottery = 0x7f0f0018;
    public static final int tvu_float_icon_questionnaire = 0x7f0f0019;
    public static final int tvu_float_icon_quiz = 0x7f0f001a;
    public static final int tvu_float_icon_taskaward = 0x7f0f001b;
    public static final int tvu_float_icon_vote = 0x7f0f001c;
    public static final int tvu_floating_shopping_card_close_btn = 0x7f0f001d;
    public static final int tvu_force_offline_bg = 0x7f0f001e;
    public static final int tvu_force_offline_icon = 0x7f0f001f;
    public static final int tvu_full_screen_btn = 0x7f0f0020;
    public static final int tvu_get_task_award_no_image = 0x7f0f0021;
    public static final int tvu_gift_entry = 0x7f0f0022;
    public static final int tvu_gift_gold = 0x7f0f0023;
    public static final int tvu_gift_icon_cancel = 0x7f0f0024;
    public static final int tvu_gift_next = 0x7f0f0025;
    public static final int tvu_gift_send_mask = 0x7f0f0026;
    public static final int tvu_gift_send_rect = 0x7f0f0027;
    public static final int tvu_gift_small_icon = 0x7f0f0028;
    public static final int tvu_gift_tray_animation_rect_black = 0x7f0f0029;
    public static final int tvu_gift_tray_animation_rect_white = 0x7f0f002a;
    public static final int tvu_icon_alarm_blue = 0x7f0f002b;
    public static final int tvu_icon_alarm_red = 0x7f0f002c;
    public static final int tvu_icon_announcement = 0x7f0f002d;
    public static final int tvu_icon_attention2 = 0x7f0f002e;
    public static final int tvu_icon_check_in = 0x7f0f002f;
    public static final int tvu_icon_lottery = 0x7f0f0030;
    public static final int tvu_icon_questionnaire = 0x7f0f0031;
    public static final int tvu_icon_quiz = 0x7f0f0032;
    public static final int tvu_icon_task_lottery = 0x7f0f0033;
    public static final int tvu_icon_vote = 0x7f0f0034;
    public static final int tvu_imagelink_icon = 0x7f0f0035;
    public static final int tvu_imagetext_icon = 0x7f0f0036;
    public static final int tvu_img_lose_lottery = 0x7f0f0037;
    public static final int tvu_img_win_lottery = 0x7f0f0038;
    public static final int tvu_in_clear_screen_icon = 0x7f0f0039;
    public static final int tvu_interacttool_icon = 0x7f0f003a;
    public static final int tvu_landscape_language_btn = 0x7f0f003b;
    public static final int tvu_leave_room_icon = 0x7f0f003c;
    public static final int tvu_light_icon = 0x7f0f003d;
    public static final int tvu_link_call_icon = 0x7f0f003e;
    public static final int tvu_linking_audio_icon = 0x7f0f003f;
    public static final int tvu_linking_audio_mute_icon = 0x7f0f0040;
    public static final int tvu_linking_audio_unmute_icon = 0x7f0f0041;
    public static final int tvu_linking_camera_flop_icon = 0x7f0f0042;
    public static final int tvu_linking_requesting_icon = 0x7f0f0043;
    public static final int tvu_linking_unlink_icon = 0x7f0f0044;
    public static final int tvu_linking_video_icon = 0x7f0f0045;
    public static final int tvu_linking_video_mute_icon = 0x7f0f0046;
    public static final int tvu_linking_video_unmute_icon = 0x7f0f0047;
    public static final int tvu_living_icon = 0x7f0f0048;
    public static final int tvu_loading = 0x7f0f0049;
    public static final int tvu_lottery_dialog_bg = 0x7f0f004a;
    public static final int tvu_microphone_icon = 0x7f0f004b;
    public static final int tvu_multi_language_icon = 0x7f0f004c;
    public static final int tvu_need_fill_tip_icon = 0x7f0f004d;
    public static final int tvu_network_icon = 0x7f0f004e;
    public static final int tvu_no_comment_tip_icon = 0x7f0f004f;
    public static final int tvu_only_pc_tip_icon = 0x7f0f0050;
    public static final int tvu_open_award_btn = 0x7f0f0051;
    public static final int tvu_out_clear_screen_icon = 0x7f0f0052;
    public static final int tvu_people_count_icon = 0x7f0f0053;
    public static final int tvu_play_refresh_icon = 0x7f0f0054;
    public static final int tvu_play_video_icon = 0x7f0f0055;
    public static final int tvu_portrait_exit_btn = 0x7f0f0056;
    public static final int tvu_portrait_more_icon = 0x7f0f0057;
    public static final int tvu_portrait_pause = 0x7f0f0058;
    public static final int tvu_portrait_play = 0x7f0f0059;
    public static final int tvu_private_chat_icon = 0x7f0f005a;
    public static final int tvu_refresh_player = 0x7f0f005b;
    public static final int tvu_resolution_icon = 0x7f0f005c;
    public static final int tvu_ribbon_left_icon = 0x7f0f005d;
    public static final int tvu_ribbon_right_icon = 0x7f0f005e;
    public static final int tvu_room_not_found_icon = 0x7f0f005f;
    public static final int tvu_scroll_to_bottom_icon = 0x7f0f0060;
    public static final int tvu_search_cancel = 0x7f0f0061;
    public static final int tvu_selection_radio_selected = 0x7f0f0062;
    public static final int tvu_selection_single_selected_icon = 0x7f0f0063;
    public static final int tvu_share_icon = 0x7f0f0064;
    public static final int tvu_share_screen_icon = 0x7f0f0065;
    public static final int tvu_shopcard_icon = 0x7f0f0066;
    public static final int tvu_shopcard_item_right_top_icon = 0x7f0f0067;
    public static final int tvu_shopping_card_back_icon = 0x7f0f0068;
    public static final int tvu_shoppingcard_search_icon = 0x7f0f0069;
    public static final int tvu_small_screen_btn = 0x7f0f006a;
    public static final int tvu_task_award_dialog_head = 0x7f0f006b;
    public static final int tvu_task_award_get_none = 0x7f0f006c;
    public static final int tvu_task_award_win_info_edit_icon = 0x7f0f006d;
    public static final int tvu_thumb_flowing1 = 0x7f0f006e;
    public static final int tvu_thumb_flowing2 = 0x7f0f006f;
    public static final int tvu_thumb_flowing3 = 0x7f0f0070;
    public static final int tvu_thumb_flowing4 = 0x7f0f0071;
    public static final int tvu_thumb_flowing5 = 0x7f0f0072;
    public static final int tvugood_no_searched = 0x7f0f0073;

    private mipmap() {}
  }

  public static final class plurals {
    public static final int error_over_count = 0x7f100000;
    public static final int mtrl_badge_content_description = 0x7f100001;

    private plurals() {}
  }

  public static final class raw {
    public static final int crt = 0x7f110000;
    public static final int mc_picker_scrolled = 0x7f110001;
    public static final int ysf_audio_end_tip = 0x7f110002;
    public static final int zxing_beep = 0x7f110003;

    private raw() {}
  }

  public static final class transition {
    public static final int mc_search_enter_fade = 0x7f150000;
    public static final int mc_search_enter_scale = 0x7f150001;
    public static final int mc_search_exit_scale = 0x7f150002;

    private transition() {}
  }

  public static final class xml {
    public static final int file_paths = 0x7f160000;
    public static final int network_security_config = 0x7f160001;
    public static final int network_security_config_debug = 0x7f160002;
    public static final int policy_sdk_file_paths = 0x7f160003;
    public static final int util_code_provider_paths = 0x7f160004;
    public static final int ysf_provider = 0x7f160005;

    private xml() {}
  }
}
