package com.meizu.store;

// View identifier constants (R.id) and the private constructor.
public final class R$id {
    /**
     * Each constant is a compile-time constant, so Java copies its value into every class that
     * reads it. Changing a value here has no effect on those classes until they are compiled
     * again. Stale copies would then point at the wrong view.
     */
    public static final int ysf_message_form_request_container      = 0x7f090bf6;
    public static final int ysf_message_form_title                  = 0x7f090bf7;
    public static final int ysf_message_form_window_close           = 0x7f090bf8;
    public static final int ysf_message_form_window_item_container  = 0x7f090bf9;
    public static final int ysf_message_form_window_placeholder     = 0x7f090bfa;
    public static final int ysf_message_form_window_submit          = 0x7f090bfb;
    public static final int ysf_message_form_window_title           = 0x7f090bfc;
    public static final int ysf_message_include_divider             = 0x7f090bfd;
    public static final int ysf_message_item_alert                  = 0x7f090bfe;
    public static final int ysf_message_item_body                   = 0x7f090bff;
    public static final int ysf_message_item_content                = 0x7f090c00;
    public static final int ysf_message_item_left_name              = 0x7f090c01;
    public static final int ysf_message_item_nickname               = 0x7f090c02;
    public static final int ysf_message_item_notification_label     = 0x7f090c03;
    public static final int ysf_message_item_portrait_left          = 0x7f090c04;
    public static final int ysf_message_item_portrait_right         = 0x7f090c05;
    public static final int ysf_message_item_progress               = 0x7f090c06;
    /**
     * ysf_message_item_reedit_tv and ysf_message_item_withdrawal_tv below are separate ids.
     * Looking up one of them never returns the view registered under the other.
     */
    public static final int ysf_message_item_reedit_tv              = 0x7f090c07;
    public static final int ysf_message_item_separator_text         = 0x7f090c08;
    public static final int ysf_message_item_time                   = 0x7f090c09;
    public static final int ysf_message_item_trash_icon             = 0x7f090c0a;
    public static final int ysf_message_item_trash_tips             = 0x7f090c0b;
    public static final int ysf_message_item_withdrawal_ll          = 0x7f090c0c;
    public static final int ysf_message_item_withdrawal_tv          = 0x7f090c0d;
    public static final int ysf_message_mix_container               = 0x7f090c0e;
    public static final int ysf_message_more_close                  = 0x7f090c0f;
    public static final int ysf_message_more_scroll                 = 0x7f090c10;
    public static final int ysf_message_more_text                   = 0x7f090c11;
    public static final int ysf_message_quick_entry_container       = 0x7f090c12;
    public static final int ysf_message_quote_close                 = 0x7f090c13;
    public static final int ysf_message_quote_iv                    = 0x7f090c14;
    public static final int ysf_message_quote_layout                = 0x7f090c15;
    public static final int ysf_message_quote_text                  = 0x7f090c16;
    /**
     * The ysf_msl_* entries continue the same counter as ysf_message_*. The prefix changes, but
     * the range does not.
     */
    public static final int ysf_msl_inquiry_form_parent             = 0x7f090c17;
    public static final int ysf_msl_leave_msg_parent                = 0x7f090c18;
    public static final int ysf_msl_work_sheet_parent               = 0x7f090c19;
    public static final int ysf_open_audio                          = 0x7f090c1a;
    public static final int ysf_order_list_header_divider           = 0x7f090c1b;
    public static final int ysf_order_list_order_header_content     = 0x7f090c1c;
    public static final int ysf_order_status_action_container       = 0x7f090c1d;
    public static final int ysf_original                            = 0x7f090c1e;
    public static final int ysf_originalLayout                      = 0x7f090c1f;
    public static final int ysf_pager                               = 0x7f090c20;
    public static final int ysf_pb_msl_default_loading              = 0x7f090c21;
    public static final int ysf_pb_video_progress_bar               = 0x7f090c22;
    public static final int ysf_pl_work_sheet_list                  = 0x7f090c23;
    public static final int ysf_play_audio_mode_tip_close           = 0x7f090c24;
    public static final int ysf_plv_bot_product_list_body           = 0x7f090c25;
    public static final int ysf_popup_item_arrow_bottom_left        = 0x7f090c26;
    public static final int ysf_popup_item_arrow_bottom_right       = 0x7f090c27;
    public static final int ysf_popup_item_arrow_top                = 0x7f090c28;
    public static final int ysf_popup_item_container                = 0x7f090c29;
    public static final int ysf_popup_item_tv                       = 0x7f090c2a;
    public static final int ysf_popup_menu_layout                   = 0x7f090c2b;
    public static final int ysf_product_content                     = 0x7f090c2c;
    public static final int ysf_product_description                 = 0x7f090c2d;
    public static final int ysf_product_image                       = 0x7f090c2e;
    public static final int ysf_product_note                        = 0x7f090c2f;
    public static final int ysf_product_order_status                = 0x7f090c30;
    public static final int ysf_product_price                       = 0x7f090c31;
    public static final int ysf_product_sku                         = 0x7f090c32;
    public static final int ysf_product_tags                        = 0x7f090c33;
    public static final int ysf_product_title                       = 0x7f090c34;
    public static final int ysf_progress_btn                        = 0x7f090c35;
    public static final int ysf_progress_dialog_message             = 0x7f090c36;
    public static final int ysf_progress_dialog_progress            = 0x7f090c37;
    public static final int ysf_ptl_bot_product_list_parent         = 0x7f090c38;
    public static final int ysf_ptl_work_sheet_list_parent          = 0x7f090c39;
    public static final int ysf_ptr_footer                          = 0x7f090c3a;
    public static final int ysf_ptr_footer_loading_icon             = 0x7f090c3b;
    public static final int ysf_ptr_footer_pull_icon                = 0x7f090c3c;
    public static final int ysf_ptr_footer_state_hint               = 0x7f090c3d;
    public static final int ysf_ptr_header                          = 0x7f090c3e;
    public static final int ysf_ptr_header_pull_icon                = 0x7f090c3f;
    public static final int ysf_ptr_header_refreshing_icon          = 0x7f090c40;
    public static final int ysf_ptr_header_state_hint               = 0x7f090c41;
    public static final int ysf_ptr_layout_bot_list                 = 0x7f090c42;
    public static final int ysf_query_product_list_body             = 0x7f090c43;
    public static final int ysf_query_product_list_empty            = 0x7f090c44;
    public static final int ysf_query_product_list_parent           = 0x7f090c45;
    public static final int ysf_quick_entry_icon                    = 0x7f090c46;
    public static final int ysf_quick_entry_iv                      = 0x7f090c47;
    public static final int ysf_quick_entry_ll                      = 0x7f090c48;
    public static final int ysf_quick_entry_text                    = 0x7f090c49;
    public static final int ysf_quick_entry_tv                      = 0x7f090c4a;
    public static final int ysf_quick_reply_list_view               = 0x7f090c4b;
    public static final int ysf_recording_cancel_indicator          = 0x7f090c4c;
    public static final int ysf_recording_count_down_label          = 0x7f090c4d;
    public static final int ysf_recording_view_mic                  = 0x7f090c4e;
    public static final int ysf_rl_evaluator_bubble_btn_parent      = 0x7f090c4f;
    public static final int ysf_rl_item_inquiry_form_input          = 0x7f090c50;
    public static final int ysf_rl_item_work_sheet_input            = 0x7f090c51;
    public static final int ysf_robot_evaluate_layout               = 0x7f090c52;
    public static final int ysf_robot_evaluate_useful               = 0x7f090c53;
    public static final int ysf_robot_evaluate_useful_text          = 0x7f090c54;
    public static final int ysf_robot_evaluate_useless              = 0x7f090c55;
    public static final int ysf_robot_evaluate_useless_text         = 0x7f090c56;
    public static final int ysf_robot_evaluate_vertical_divider     = 0x7f090c57;
    public static final int ysf_robot_evaluation_content            = 0x7f090c58;
    public static final int ysf_robot_evaluation_submit             = 0x7f090c59;
    public static final int ysf_robot_evaluation_tag_layout         = 0x7f090c5a;
    public static final int ysf_robot_evaluation_tag_ll             = 0x7f090c5b;
    public static final int ysf_robot_stream_answer_text            = 0x7f090c5c;
    public static final int ysf_robot_stream_content                = 0x7f090c5d;
    public static final int ysf_robot_stream_layout                 = 0x7f090c5e;
    public static final int ysf_robot_stream_progress               = 0x7f090c5f;
    public static final int ysf_robot_stream_submit                 = 0x7f090c60;
    public static final int ysf_robot_stream_tag_layout             = 0x7f090c61;
    public static final int ysf_robot_stream_tag_ll                 = 0x7f090c62;
    public static final int ysf_robot_stream_useful                 = 0x7f090c63;
    public static final int ysf_robot_stream_useful_text            = 0x7f090c64;
    public static final int ysf_robot_stream_useless                = 0x7f090c65;
    public static final int ysf_robot_stream_useless_text           = 0x7f090c66;
    public static final int ysf_robot_stream_vertical_divider       = 0x7f090c67;
    public static final int ysf_robot_tab_layout                    = 0x7f090c68;
    public static final int ysf_robot_tag_text                      = 0x7f090c69;
    public static final int ysf_robot_useful_divider                = 0x7f090c6a;
    public static final int ysf_selected_album                      = 0x7f090c6b;
    public static final int ysf_session_list_entrance               = 0x7f090c6c;
    public static final int ysf_size                                = 0x7f090c6d;
    public static final int ysf_sl_evaluator_dialog_parent          = 0x7f090c6e;
    public static final int ysf_sl_inquiry_form_list_parent         = 0x7f090c6f;
    public static final int ysf_sl_work_sheet_list_parent           = 0x7f090c70;
    public static final int ysf_sv_work_sheet_detail_parent         = 0x7f090c71;
    public static final int ysf_sv_work_sheet_detail_parent_ll      = 0x7f090c72;
    public static final int ysf_tab_session                         = 0x7f090c73;
    public static final int ysf_tag_text                            = 0x7f090c74;
    public static final int ysf_title_bar                           = 0x7f090c75;
    public static final int ysf_title_bar_actions_layout            = 0x7f090c76;
    public static final int ysf_title_bar_back_area                 = 0x7f090c77;
    public static final int ysf_title_bar_back_view                 = 0x7f090c78;
    public static final int ysf_title_bar_title                     = 0x7f090c79;
    public static final int ysf_toolbar                             = 0x7f090c7a;
    public static final int ysf_top_toolbar                         = 0x7f090c7b;
    public static final int ysf_translate_cancel_button             = 0x7f090c7c;
    public static final int ysf_translated_text                     = 0x7f090c7d;
    public static final int ysf_tv_action_list_label                = 0x7f090c7e;
    public static final int ysf_tv_activity_label                   = 0x7f090c7f;
    public static final int ysf_tv_announcement_text                = 0x7f090c80;
    public static final int ysf_tv_bot_list_title                   = 0x7f090c81;
    public static final int ysf_tv_bot_product_detail_info          = 0x7f090c82;
    public static final int ysf_tv_bot_product_detail_money         = 0x7f090c83;
    public static final int ysf_tv_bot_product_detail_sku           = 0x7f090c84;
    public static final int ysf_tv_bot_product_detail_status        = 0x7f090c85;
    public static final int ysf_tv_bot_product_detail_title         = 0x7f090c86;
    public static final int ysf_tv_bot_product_list_empty           = 0x7f090c87;
    public static final int ysf_tv_detail                           = 0x7f090c88;
    public static final int ysf_tv_dialog_bot_product_detail_cancel = 0x7f090c89;
    public static final int ysf_tv_dialog_bot_product_detail_done   = 0x7f090c8a;
    public static final int ysf_tv_dialog_message                   = 0x7f090c8b;
    public static final int ysf_tv_dialog_product_list_empty        = 0x7f090c8c;
    public static final int ysf_tv_dialog_product_list_tab1         = 0x7f090c8d;
    public static final int ysf_tv_dialog_product_list_tab2         = 0x7f090c8e;
    public static final int ysf_tv_dialog_product_list_tab3         = 0x7f090c8f;
    public static final int ysf_tv_dialog_product_list_tab4         = 0x7f090c90;
    public static final int ysf_tv_dialog_product_list_title        = 0x7f090c91;
    public static final int ysf_tv_dialog_query_product_tab         = 0x7f090c92;
    public static final int ysf_tv_dialog_query_product_title       = 0x7f090c93;
    public static final int ysf_tv_dialog_title                     = 0x7f090c94;
    /**
     * The wider spacing of the ysf_tv_evaluator_* lines is only layout. Their values keep the
     * one-step sequence from 0x7f090c95 through 0x7f090ca0.
     */
    public static final int ysf_tv_evaluator_bubble_remark_word_count   = 0x7f090c95;
    public static final int ysf_tv_evaluator_bubble_select_score        = 0x7f090c96;
    public static final int ysf_tv_evaluator_bubble_solve               = 0x7f090c97;
    public static final int ysf_tv_evaluator_bubble_solve_status_label  = 0x7f090c98;
    public static final int ysf_tv_evaluator_bubble_title               = 0x7f090c99;
    public static final int ysf_tv_evaluator_bubble_unsolve             = 0x7f090c9a;
    public static final int ysf_tv_evaluator_problem                    = 0x7f090c9b;
    public static final int ysf_tv_evaluator_remark_word_count          = 0x7f090c9c;
    /**
     * ysf_tv_evaluator_remark_word_count_bubble (0x7f090c9d) and
     * ysf_tv_evaluator_bubble_remark_word_count (0x7f090c95) are two distinct ids despite their
     * similar names. Swapping them would look up a different view.
     */
    public static final int ysf_tv_evaluator_remark_word_count_bubble   = 0x7f090c9d;
    public static final int ysf_tv_evaluator_select_score               = 0x7f090c9e;
    public static final int ysf_tv_evaluator_solve                      = 0x7f090c9f;
    public static final int ysf_tv_evaluator_unsolve                    = 0x7f090ca0;
    public static final int ysf_tv_faq_list_item                    = 0x7f090ca1;
    public static final int ysf_tv_file_pick_back                   = 0x7f090ca2;
    public static final int ysf_tv_goods_count                      = 0x7f090ca3;
    public static final int ysf_tv_goods_name                       = 0x7f090ca4;
    public static final int ysf_tv_goods_price                      = 0x7f090ca5;
    public static final int ysf_tv_goods_sku                        = 0x7f090ca6;
    public static final int ysf_tv_goods_state                      = 0x7f090ca7;
    public static final int ysf_tv_holder_bubble_list_empty         = 0x7f090ca8;
    public static final int ysf_tv_holder_bubble_list_more          = 0x7f090ca9;
    public static final int ysf_tv_holder_bubble_list_title         = 0x7f090caa;
    public static final int ysf_tv_holder_bubble_node_desc          = 0x7f090cab;
    public static final int ysf_tv_holder_bubble_node_more          = 0x7f090cac;
    public static final int ysf_tv_holder_bubble_node_title         = 0x7f090cad;
    public static final int ysf_tv_holder_drawer_list               = 0x7f090cae;
    public static final int ysf_tv_holder_product_item_reselect     = 0x7f090caf;
    public static final int ysf_tv_holder_video_shadow              = 0x7f090cb0;
    public static final int ysf_tv_inquiry_form_annex_label         = 0x7f090cb1;
    public static final int ysf_tv_inquiry_form_item_multiline_count = 0x7f090cb2;
    public static final int ysf_tv_inquiry_form_tip                 = 0x7f090cb3;
    public static final int ysf_tv_item_bot_product_shop_name       = 0x7f090cb4;
    public static final int ysf_tv_item_bot_product_sub_title       = 0x7f090cb5;
    public static final int ysf_tv_item_inquiry_form_label          = 0x7f090cb6;
    public static final int ysf_tv_item_node_desc                   = 0x7f090cb7;
    public static final int ysf_tv_item_node_icon                   = 0x7f090cb8;
    public static final int ysf_tv_item_node_line                   = 0x7f090cb9;
    public static final int ysf_tv_item_node_title                  = 0x7f090cba;
    public static final int ysf_tv_item_recommend_attr1             = 0x7f090cbb;
    public static final int ysf_tv_item_recommend_attr2             = 0x7f090cbc;
    public static final int ysf_tv_item_recommend_title             = 0x7f090cbd;
    public static final int ysf_tv_item_vh_leave_msg_msg_value      = 0x7f090cbe;
    public static final int ysf_tv_item_work_sheet_label            = 0x7f090cbf;
    public static final int ysf_tv_leave_msg_field_close            = 0x7f090cc0;
    public static final int ysf_tv_leave_msg_field_title            = 0x7f090cc1;
    public static final int ysf_tv_leave_msg_hint                   = 0x7f090cc2;
    public static final int ysf_tv_leave_msg_info_label             = 0x7f090cc3;
    public static final int ysf_tv_leave_msg_info_value             = 0x7f090cc4;
    public static final int ysf_tv_leave_msg_local_label            = 0x7f090cc5;
    public static final int ysf_tv_logistic_label                   = 0x7f090cc6;
    public static final int ysf_tv_logistic_title                   = 0x7f090cc7;
    public static final int ysf_tv_logistic_transport_message       = 0x7f090cc8;
    public static final int ysf_tv_logistic_transport_time          = 0x7f090cc9;
    public static final int ysf_tv_message_item_bot                 = 0x7f090cca;
    public static final int ysf_tv_message_item_bot_more_linear     = 0x7f090ccb;
    public static final int ysf_tv_message_item_bot_more_linear_rich  = 0x7f090ccc;
    public static final int ysf_tv_message_item_bot_rich            = 0x7f090ccd;
    public static final int ysf_tv_mix_reply_label                  = 0x7f090cce;
    public static final int ysf_tv_msg_event_base_title             = 0x7f090ccf;
    public static final int ysf_tv_msg_item_withdrawal_text         = 0x7f090cd0;
    public static final int ysf_tv_msl_default_loading              = 0x7f090cd1;
    public static final int ysf_tv_msl_error_info                   = 0x7f090cd2;
    public static final int ysf_tv_msl_network_error                = 0x7f090cd3;
    public static final int ysf_tv_name                             = 0x7f090cd4;
    public static final int ysf_tv_network_error_pic                = 0x7f090cd5;
    public static final int ysf_tv_order_detail_address             = 0x7f090cd6;
    public static final int ysf_tv_order_detail_label               = 0x7f090cd7;
    public static final int ysf_tv_order_detail_order               = 0x7f090cd8;
    public static final int ysf_tv_order_detail_person              = 0x7f090cd9;
    public static final int ysf_tv_order_detail_status              = 0x7f090cda;
    public static final int ysf_tv_order_shop_name                  = 0x7f090cdb;
    public static final int ysf_tv_order_state                      = 0x7f090cdc;
    public static final int ysf_tv_order_status_label               = 0x7f090cdd;
    public static final int ysf_tv_popup_menu_type_text             = 0x7f090cde;
    public static final int ysf_tv_product_activity                 = 0x7f090cdf;
    public static final int ysf_tv_product_count                    = 0x7f090ce0;
    public static final int ysf_tv_product_number                   = 0x7f090ce1;
    public static final int ysf_tv_product_pay_money                = 0x7f090ce2;
    public static final int ysf_tv_product_tags_text                = 0x7f090ce3;
    public static final int ysf_tv_product_time                     = 0x7f090ce4;
    public static final int ysf_tv_query_product_item_content_des   = 0x7f090ce5;
    public static final int ysf_tv_query_product_item_content_sku   = 0x7f090ce6;
    /**
     * Some lines have extra spaces before the equals sign. This does not affect the values, which
     * stay consecutive.
     */
    public static final int ysf_tv_query_product_item_content_status  = 0x7f090ce7;
    public static final int ysf_tv_query_product_item_content_tile  = 0x7f090ce8;
    public static final int ysf_tv_query_product_item_count         = 0x7f090ce9;
    public static final int ysf_tv_query_product_item_divider       = 0x7f090cea;
    public static final int ysf_tv_query_product_item_price         = 0x7f090ceb;
    public static final int ysf_tv_query_product_item_time          = 0x7f090cec;
    public static final int ysf_tv_query_product_item_title         = 0x7f090ced;
    public static final int ysf_tv_radio_btn_title                  = 0x7f090cee;
    public static final int ysf_tv_refund_label                     = 0x7f090cef;
    public static final int ysf_tv_refund_state                     = 0x7f090cf0;
    public static final int ysf_tv_tab_title                        = 0x7f090cf1;
    public static final int ysf_tv_title_bar_avatar                 = 0x7f090cf2;
    public static final int ysf_tv_title_bar_right_btn              = 0x7f090cf3;
    public static final int ysf_tv_video_progress_second            = 0x7f090cf4;
    public static final int ysf_tv_watch_video_save                 = 0x7f090cf5;
    public static final int ysf_tv_watch_video_save_cancel          = 0x7f090cf6;
    public static final int ysf_tv_work_sheet_annex                 = 0x7f090cf7;
    public static final int ysf_tv_work_sheet_annex_empty           = 0x7f090cf8;
    public static final int ysf_tv_work_sheet_annex_label           = 0x7f090cf9;
    public static final int ysf_tv_work_sheet_annex_label_other     = 0x7f090cfa;
    public static final int ysf_tv_work_sheet_creator               = 0x7f090cfb;
    /**
     * Within this ysf_tv_work_sheet_detail_* group, each custom-field, id and type entry has a
     * *_tag companion with its own value. For example, ysf_tv_work_sheet_detail_id is 0x7f090cff
     * and ysf_tv_work_sheet_detail_id_tag is 0x7f090d00.
     */
    public static final int ysf_tv_work_sheet_detail_custom_annex_field = 0x7f090cfc;
    public static final int ysf_tv_work_sheet_detail_custom_field   = 0x7f090cfd;
    public static final int ysf_tv_work_sheet_detail_custom_field_tag     = 0x7f090cfe;
    public static final int ysf_tv_work_sheet_detail_id             = 0x7f090cff;
    public static final int ysf_tv_work_sheet_detail_id_tag         = 0x7f090d00;
    public static final int ysf_tv_work_sheet_detail_info_title     = 0x7f090d01;
    public static final int ysf_tv_work_sheet_detail_record_append  = 0x7f090d02;
    public static final int ysf_tv_work_sheet_detail_record_operator  = 0x7f090d03;
    public static final int ysf_tv_work_sheet_detail_record_people  = 0x7f090d04;
    public static final int ysf_tv_work_sheet_detail_record_time    = 0x7f090d05;
    public static final int ysf_tv_work_sheet_detail_record_title   = 0x7f090d06;
    public static final int ysf_tv_work_sheet_detail_type           = 0x7f090d07;
    public static final int ysf_tv_work_sheet_detail_type_divide    = 0x7f090d08;
    public static final int ysf_tv_work_sheet_detail_type_tag       = 0x7f090d09;
    public static final int ysf_tv_work_sheet_empty                 = 0x7f090d0a;
    public static final int ysf_tv_work_sheet_field_close           = 0x7f090d0b;
    public static final int ysf_tv_work_sheet_field_title           = 0x7f090d0c;
    public static final int ysf_tv_work_sheet_item_multiline_count  = 0x7f090d0d;
    public static final int ysf_tv_work_sheet_list_empty            = 0x7f090d0e;
    public static final int ysf_tv_work_sheet_list_total            = 0x7f090d0f;
    public static final int ysf_tv_work_sheet_sort                  = 0x7f090d10;
    public static final int ysf_tv_work_sheet_state                 = 0x7f090d11;
    public static final int ysf_tv_work_sheet_status                = 0x7f090d12;
    public static final int ysf_tv_work_sheet_submit_success_divide  = 0x7f090d13;
    public static final int ysf_tv_work_sheet_submit_success_label  = 0x7f090d14;
    public static final int ysf_tv_work_sheet_time                  = 0x7f090d15;
    public static final int ysf_tv_work_sheet_tip                   = 0x7f090d16;
    public static final int ysf_tv_work_sheet_title                 = 0x7f090d17;
    public static final int ysf_unsupport_preview_image             = 0x7f090d18;
    public static final int ysf_v_order_list_goods_divider          = 0x7f090d19;
    public static final int ysf_vh_leave_msg_local_divide           = 0x7f090d1a;
    public static final int ysf_vh_leave_msg_local_parent           = 0x7f090d1b;
    public static final int ysf_vh_work_sheet_submit_success_item_parent  = 0x7f090d1c;
    public static final int ysf_video_duration                      = 0x7f090d1d;
    public static final int ysf_video_play_button                   = 0x7f090d1e;
    public static final int ysf_view_evaluator_shadow               = 0x7f090d1f;
    public static final int ysf_view_product_order_line             = 0x7f090d20;
    public static final int ysf_view_tab_title_line                 = 0x7f090d21;
    public static final int ysf_view_work_sheet_detail_id_divide    = 0x7f090d22;
    public static final int ysf_vp_dialog_product_list              = 0x7f090d23;
    public static final int ysf_vp_dialog_query_product             = 0x7f090d24;
    public static final int ysf_vp_watch_img                        = 0x7f090d25;
    public static final int ysf_vp_work_sheet_attach_preview        = 0x7f090d26;
    public static final int ysf_watch_pic_and_video_imageView       = 0x7f090d27;
    public static final int ysf_watch_picture_view_pager            = 0x7f090d28;
    public static final int ysf_watch_video_download_parent         = 0x7f090d29;
    public static final int ysf_work_sheet_attach_list              = 0x7f090d2a;
    public static final int ysf_work_sheet_attach_list_name         = 0x7f090d2b;
    public static final int ysf_work_sheet_attach_list_thumb        = 0x7f090d2c;
    public static final int ysf_work_sheet_close                    = 0x7f090d2d;
    public static final int ysf_work_sheet_content_attach           = 0x7f090d2e;
    public static final int ysf_work_sheet_content_body             = 0x7f090d2f;
    public static final int ysf_work_sheet_customize_field_layout   = 0x7f090d30;
    public static final int ysf_work_sheet_detail_custom_divider    = 0x7f090d31;
    public static final int ysf_work_sheet_divider                  = 0x7f090d32;
    public static final int ysf_work_sheet_done                     = 0x7f090d33;
    public static final int ysf_work_sheet_info                     = 0x7f090d34;
    public static final int ysf_work_sheet_info_fl                  = 0x7f090d35;
    /**
     * zoom carries on the same sequence directly after ysf_work_sheet_info_fl (0x7f090d35 + 1 =
     * 0x7f090d36). Names without the ysf_ prefix do not get a separate block of values.
     */
    public static final int       zoom                                                    = 0x7f090d36;
    /**
     * The zxing_* constants share this one sequence as well, from 0x7f090d37 to 0x7f090d43. Any
     * code that compares one of them against another id compares plain ints from the same space.
     * So a value from this table never collides with another entry here.
     */
    public static final int       zxing_back_button                                       = 0x7f090d37;
    public static final int       zxing_barcode_scanner                                   = 0x7f090d38;
    public static final int       zxing_barcode_surface                                   = 0x7f090d39;
    public static final int       zxing_camera_closed                                     = 0x7f090d3a;
    public static final int       zxing_camera_error                                      = 0x7f090d3b;
    /**
     * zxing_decode, zxing_decode_failed and zxing_decode_succeeded are three separate consecutive
     * values, 0x7f090d3c through 0x7f090d3e. Code that tells them apart by value depends on them
     * staying distinct.
     */
    public static final int       zxing_decode                                            = 0x7f090d3c;
    public static final int       zxing_decode_failed                                     = 0x7f090d3d;
    public static final int       zxing_decode_succeeded                                  = 0x7f090d3e;
    public static final int       zxing_possible_result_points                            = 0x7f090d3f;
    public static final int       zxing_preview_failed                                    = 0x7f090d40;
    public static final int       zxing_prewiew_size_ready                                = 0x7f090d41;
    public static final int       zxing_status_view                                       = 0x7f090d42;
    /**
     * This is the highest value in the table. A new name that sorts after zxing_viewfinder_view
     * would take 0x7f090d44 without shifting anything above.
     */
    public static final int       zxing_viewfinder_view                                   = 0x7f090d43;

    /**
     * Together with the final class modifier, the private constructor means the class is never
     * instantiated or subclassed. Its fields are read only through the class name.
     */
    private R$id() {}
}
