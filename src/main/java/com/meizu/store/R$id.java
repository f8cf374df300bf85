/*
 * Holds integer identifiers for views as named constants, so other code can refer to a view by a
 * symbolic name instead of a bare number. There are no methods and no mutable state. Every field
 * is a static final int with a literal initializer, which makes each one a compile-time constant
 * that javac copies into any class that reads it. Within each run of fields, the names are in
 * case-sensitive ASCII order and the values rise by exactly one per field. The private constructor
 * at the end keeps the class from being instantiated, so it serves only as a namespace.
 */
package com.meizu.store;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; all access is a static read such as R$id.iv_back. Every field is a constant
 * expression, so any of them can serve directly as a case label in a switch over an int id.
 * Because the compiler inlines such constants, changing a value here has no effect on other
 * classes until they are compiled again.
 */
public final class R$id {
         
     /**
      * The first run starts at 0x7f0903a0 and steps by one per field in name order: iv_arrow on
      * the next line is 0x7f0903a1 and iv_avatar is 0x7f0903a2. Because of this strict sequence,
      * no two names in the run share a value. Two names with one value could not be told apart by
      * anything that compares ids.
      */
     public static final int iv_animation  =  0x7f0903a0; 
     public static final int iv_arrow  =  0x7f0903a1; 
     public static final int iv_avatar  =  0x7f0903a2; 
     public static final int iv_award  =  0x7f0903a3; 
     /**
      * Names that share a prefix sort with the shorter one first. So iv_back (0x7f0903a4) precedes
      * iv_back_1 (0x7f0903a5). The digits '1' and '2' have lower code points than letters, so
      * iv_back_2 (0x7f0903a6) comes before iv_back_black (0x7f0903a7).
      */
     public static final int iv_back  =  0x7f0903a4; 
     public static final int iv_back_1  =  0x7f0903a5; 
     public static final int iv_back_2  =  0x7f0903a6; 
     public static final int iv_back_black  =  0x7f0903a7; 
     public static final int iv_bank_icon  =  0x7f0903a8; 
     public static final int iv_bg  =  0x7f0903a9; 
     public static final int iv_blur_img  =  0x7f0903aa; 
     public static final int iv_brand  =  0x7f0903ab; 
     public static final int iv_buy_more_arrow  =  0x7f0903ac; 
     public static final int iv_cancel  =  0x7f0903ad; 
     /**
      * These two ids are adjacent numbers, 0x7f0903ae and 0x7f0903af, but nothing in the class
      * ties them together. Code must not compute one from the other by adding one. Inserting a new
      * name between them in sorted order would push the second value up by one.
      */
     public static final int iv_cart_minus  =  0x7f0903ae; 
     public static final int iv_cart_plus  =  0x7f0903af; 
     public static final int iv_choose_arrow  =  0x7f0903b0; 
     public static final int iv_clear_editor  =  0x7f0903b1; 
     public static final int iv_close  =  0x7f0903b2; 
     public static final int iv_condition_state  =  0x7f0903b3; 
     public static final int iv_content  =  0x7f0903b4; 
     public static final int iv_content_goods_pic  =  0x7f0903b5; 
     public static final int iv_cut_price_list_top  =  0x7f0903b6; 
     public static final int iv_default  =  0x7f0903b7; 
     public static final int iv_delivery_arrow  =  0x7f0903b8; 
     public static final int iv_discount_arrow  =  0x7f0903b9; 
     public static final int iv_dynamic  =  0x7f0903ba; 
     public static final int iv_empty  =  0x7f0903bb; 
     public static final int iv_engraving_pic  =  0x7f0903bc; 
     public static final int iv_engraving_tips  =  0x7f0903bd; 
     public static final int iv_goods_img  =  0x7f0903be; 
     public static final int iv_goods_pic  =  0x7f0903bf; 
     public static final int iv_has_no_product  =  0x7f0903c0; 
     public static final int iv_header  =  0x7f0903c1; 
     public static final int iv_icon  =  0x7f0903c2; 
     public static final int iv_img  =  0x7f0903c3; 
     public static final int iv_label  =  0x7f0903c4; 
     public static final int iv_level_banner  =  0x7f0903c5; 
     public static final int iv_location  =  0x7f0903c6; 
     public static final int iv_logo  =  0x7f0903c7; 
     public static final int iv_message_item_rich_pic  =  0x7f0903c8; 
     public static final int iv_more_evaluate  =  0x7f0903c9; 
     public static final int iv_name  =  0x7f0903ca; 
     public static final int iv_package_spec  =  0x7f0903cb; 
     public static final int iv_phone  =  0x7f0903cc; 
     public static final int iv_pic  =  0x7f0903cd; 
     public static final int iv_pic_layout  =  0x7f0903ce; 
     public static final int iv_points_expired_close  =  0x7f0903cf; 
     public static final int iv_product  =  0x7f0903d0; 
     public static final int iv_product_one  =  0x7f0903d1; 
     public static final int iv_product_pic  =  0x7f0903d2; 
     public static final int iv_product_two  =  0x7f0903d3; 
     public static final int iv_provider_icon  =  0x7f0903d4; 
     public static final int iv_qrcode  =  0x7f0903d5; 
     public static final int iv_red_evenlope_bg  =  0x7f0903d6; 
     public static final int iv_region  =  0x7f0903d7; 
     public static final int iv_round_head_pic  =  0x7f0903d8; 
     public static final int iv_share  =  0x7f0903d9; 
     public static final int iv_small_img  =  0x7f0903da; 
     public static final int iv_static  =  0x7f0903db; 
     /**
      * The three step ids are consecutive, 0x7f0903dc to 0x7f0903de. Their numeric suffixes sort
      * as characters, not as numbers. A name iv_step10 would therefore fall between iv_step1 and
      * iv_step2, because '1' sorts before '2' at the first differing position.
      */
     public static final int iv_step1  =  0x7f0903dc; 
     public static final int iv_step2  =  0x7f0903dd; 
     public static final int iv_step3  =  0x7f0903de; 
     public static final int iv_stop_download  =  0x7f0903df; 
     public static final int iv_tips_icon  =  0x7f0903e0; 
     public static final int iv_title  =  0x7f0903e1; 
     public static final int iv_top_banner  =  0x7f0903e2; 
     public static final int iv_top_banner_blur  =  0x7f0903e3; 
     public static final int iv_trade_in_pic  =  0x7f0903e4; 
     /**
      * The names starting with iv_ end here at 0x7f0903e6. jumpToEnd on the next line continues at
      * 0x7f0903e7 with no break. Names with different prefixes draw from one shared sequence
      * rather than separate ranges per prefix.
      */
     public static final int iv_ysf_message_item_text_reference  =  0x7f0903e5; 
     public static final int iv_ysf_message_product_template  =  0x7f0903e6; 
     /**
      * jumpToEnd (0x7f0903e7) precedes jumpToStart (0x7f0903e8) because uppercase 'E' has a lower
      * code point than uppercase 'S'.
      */
     public static final int jumpToEnd  =  0x7f0903e7; 
     public static final int jumpToStart  =  0x7f0903e8; 
     public static final int keyboard_pop_layout  =  0x7f0903e9; 
     /**
      * Short single-word names such as labeled, large, layout, left and legacy sit in the same
      * sequence as the longer view names. The id space is flat, so every name uses exactly one
      * value, whatever its form.
      */
     public static final int labeled  =  0x7f0903ea; 
     public static final int language_dialog_cancel  =  0x7f0903eb; 
     public static final int large  =  0x7f0903ec; 
     public static final int layout  =  0x7f0903ed; 
     /**
      * layoutDownload (0x7f0903ee) comes before layout_empty_view (0x7f0903ef). Uppercase 'D' is
      * 0x44 and '_' is 0x5f, so the ordering is by raw code point and not case-insensitive.
      */
     public static final int layoutDownload  =  0x7f0903ee; 
     public static final int layout_empty_view  =  0x7f0903ef; 
     public static final int layout_scr_bottom  =  0x7f0903f0; 
     /**
      * lblVideoFileInfo follows layout_scr_bottom because the second character 'b' sorts after
      * 'a'. The two related lbl names after it stay adjacent, at 0x7f0903f1 and 0x7f0903f2.
      */
     public static final int lblVideoFileInfo  =  0x7f0903f1; 
     public static final int lblVideoTimes  =  0x7f0903f2; 
     public static final int left  =  0x7f0903f3; 
     public static final int leftToRight  =  0x7f0903f4; 
     public static final int left_btn  =  0x7f0903f5; 
     public static final int legacy  =  0x7f0903f6; 
     public static final int letter_index  =  0x7f0903f7; 
     public static final int light  =  0x7f0903f8; 
     public static final int light_icon  =  0x7f0903f9; 
     public static final int like_num_tv  =  0x7f0903fa; 
     /**
      * line through line4 take 0x7f0903fb to 0x7f0903ff. The bare name line sorts first because it
      * is a prefix of the other four.
      */
     public static final int line  =  0x7f0903fb; 
     public static final int line1  =  0x7f0903fc; 
     public static final int line2  =  0x7f0903fd; 
     public static final int line3  =  0x7f0903fe; 
     public static final int line4  =  0x7f0903ff; 
     /**
      * After line4 at 0x7f0903ff, line_view is 0x7f090400. The value carries into the next hex
      * digit like any integer increment, with no reset at a byte boundary. Code must not assume
      * the low byte alone identifies a field.
      */
     public static final int line_view  =  0x7f090400; 
     public static final int linear  =  0x7f090401; 
     /**
      * linearLayout (0x7f090402) sits between linear and linear_container because uppercase 'L'
      * (0x4c) sorts below '_' (0x5f). Camel-case and underscore variants of one stem therefore
      * interleave by code point.
      */
     public static final int linearLayout  =  0x7f090402; 
     public static final int linear_container  =  0x7f090403; 
     public static final int linear_left_container  =  0x7f090404; 
     public static final int linear_right_container  =  0x7f090405; 
     /**
      * The names beginning link_ run from here at 0x7f090406 to link_video_layout at 0x7f090414.
      * That is 0x414 − 0x406 = 14 steps across 15 fields, so the run has no skipped or repeated
      * value.
      */
     public static final int link_active_user_border  =  0x7f090406; 
     public static final int link_audience_icon  =  0x7f090407; 
     public static final int link_call_background_view  =  0x7f090408; 
     public static final int link_call_image_view  =  0x7f090409; 
     public static final int link_call_layout  =  0x7f09040a; 
     public static final int link_call_status_text  =  0x7f09040b; 
     public static final int link_microphone_icon  =  0x7f09040c; 
     public static final int link_more_icon  =  0x7f09040d; 
     public static final int link_share_screen_icon  =  0x7f09040e; 
     public static final int link_tag_container  =  0x7f09040f; 
     public static final int link_tag_tv  =  0x7f090410; 
     public static final int link_texture_view_container  =  0x7f090411; 
     public static final int link_user_bg_img  =  0x7f090412; 
     public static final int link_user_name_text  =  0x7f090413; 
     public static final int link_video_layout  =  0x7f090414; 
     /**
      * The linking_ names come after every link_ name. At the fifth character, '_' (0x5f) in link_
      * is lower than 'i' (0x69) in linki. They span 0x7f090415 to linking_start_video_text at
      * 0x7f09042b, which is 22 steps over 23 fields.
      */
     public static final int linking_quit_cancel_btn  =  0x7f090415; 
     public static final int linking_quit_confirm_btn  =  0x7f090416; 
     public static final int linking_quit_tip_text  =  0x7f090417; 
     public static final int linking_quit_title_text  =  0x7f090418; 
     public static final int linking_requesting_cancel_btn  =  0x7f090419; 
     public static final int linking_requesting_tip_text  =  0x7f09041a; 
     /**
      * Each setting here has three ids in the order btn, icon, text, at 0x7f09041b, 0x7f09041c and
      * 0x7f09041d. These are alphabetical suffixes, so the pattern holds for the camera_flop and
      * video_mute sets further down.
      */
     public static final int linking_setting_audio_mute_btn  =  0x7f09041b; 
     public static final int linking_setting_audio_mute_icon  =  0x7f09041c; 
     public static final int linking_setting_audio_mute_text  =  0x7f09041d; 
     public static final int linking_setting_camera_flop_btn  =  0x7f09041e; 
     public static final int linking_setting_camera_flop_icon  =  0x7f09041f; 
     public static final int linking_setting_camera_flop_text  =  0x7f090420; 
     public static final int linking_setting_cancel_btn  =  0x7f090421; 
     public static final int linking_setting_unlink_btn  =  0x7f090422; 
     public static final int linking_setting_unlink_text  =  0x7f090423; 
     public static final int linking_setting_video_mute_btn  =  0x7f090424; 
     public static final int linking_setting_video_mute_icon  =  0x7f090425; 
     public static final int linking_setting_video_mute_text  =  0x7f090426; 
     public static final int linking_start_audio_btn  =  0x7f090427; 
     public static final int linking_start_audio_text  =  0x7f090428; 
     public static final int linking_start_cancel_btn  =  0x7f090429; 
     public static final int linking_start_video_btn  =  0x7f09042a; 
     public static final int linking_start_video_text  =  0x7f09042b; 
     /**
      * list (0x7f09042c) comes before listMode (0x7f09042d), which comes before list_item
      * (0x7f09042e). This is the same prefix-first, uppercase-before-underscore order seen at
      * layoutDownload.
      */
     public static final int list  =  0x7f09042c; 
     public static final int listMode  =  0x7f09042d; 
     public static final int list_item  =  0x7f09042e; 
     public static final int list_item_split  =  0x7f09042f; 
     public static final int list_partition_header_text1  =  0x7f090430; 
     /**
      * litmit_time_discount follows the list_ names because the fourth character 't' sorts after
      * 's'. The name is used exactly as spelled, and any reference must match it character for
      * character.
      */
     public static final int litmit_time_discount  =  0x7f090431; 
     /**
      * live_ names sort before living_ names because 'e' precedes 'i' at the fifth character. The
      * two groups together take 0x7f090432 to 0x7f09043a.
      */
     public static final int live_announcement_view  =  0x7f090432; 
     public static final int live_player_card_view  =  0x7f090433; 
     public static final int live_player_container  =  0x7f090434; 
     public static final int live_player_link_remote_card_view  =  0x7f090435; 
     public static final int live_time_text  =  0x7f090436; 
     public static final int living_gif_image_view  =  0x7f090437; 
     public static final int living_layout  =  0x7f090438; 
     public static final int living_right_top_icon  =  0x7f090439; 
     public static final int living_tip_text  =  0x7f09043a; 
     /**
      * ll_1 and ll_3 hold the consecutive values 0x7f09043b and 0x7f09043c. The value sequence
      * follows the names that exist, not the digits inside them, so a missing suffix number leaves
      * no missing value.
      */
     public static final int ll_1  =  0x7f09043b; 
     public static final int ll_3  =  0x7f09043c; 
     /**
      * The ll_ run goes from ll_1 at 0x7f09043b to ll_ysf_message_product_top_parent at
      * 0x7f09049a. That is 0x49a − 0x43b = 95 steps across 96 fields, each one step above the
      * last.
      */
     public static final int ll_active_title_one  =  0x7f09043d; 
     public static final int ll_active_title_two  =  0x7f09043e; 
     public static final int ll_address  =  0x7f09043f; 
     public static final int ll_arrived_info  =  0x7f090440; 
     public static final int ll_basic_mode  =  0x7f090441; 
     public static final int ll_brand  =  0x7f090442; 
     public static final int ll_btn_1  =  0x7f090443; 
     public static final int ll_btn_2  =  0x7f090444; 
     public static final int ll_button  =  0x7f090445; 
     public static final int ll_buy_more  =  0x7f090446; 
     public static final int ll_buy_more_content  =  0x7f090447; 
     public static final int ll_buy_now  =  0x7f090448; 
     public static final int ll_cart_number  =  0x7f090449; 
     public static final int ll_category  =  0x7f09044a; 
     public static final int ll_category_product_one  =  0x7f09044b; 
     public static final int ll_category_product_two  =  0x7f09044c; 
     public static final int ll_check_in_content  =  0x7f09044d; 
     public static final int ll_check_in_disable  =  0x7f09044e; 
     public static final int ll_check_in_success  =  0x7f09044f; 
     public static final int ll_check_in_with_comment  =  0x7f090450; 
     public static final int ll_children_info_protect_agreement  =  0x7f090451; 
     public static final int ll_cities  =  0x7f090452; 
     public static final int ll_container  =  0x7f090453; 
     public static final int ll_content  =  0x7f090454; 
     public static final int ll_count_down  =  0x7f090455; 
     public static final int ll_coupon_price  =  0x7f090456; 
     public static final int ll_cut_item  =  0x7f090457; 
     public static final int ll_desc  =  0x7f090458; 
     public static final int ll_emoji_layout_bottom_parent  =  0x7f090459; 
     public static final int ll_engraving_info  =  0x7f09045a; 
     public static final int ll_expand  =  0x7f09045b; 
     public static final int ll_force_offline_tip_container_2  =  0x7f09045c; 
     public static final int ll_friend_item  =  0x7f09045d; 
     public static final int ll_full_mode  =  0x7f09045e; 
     public static final int ll_funding_num  =  0x7f09045f; 
     public static final int ll_funding_paid  =  0x7f090460; 
     public static final int ll_funding_price  =  0x7f090461; 
     public static final int ll_funding_time  =  0x7f090462; 
     public static final int ll_good_name  =  0x7f090463; 
     public static final int ll_goods  =  0x7f090464; 
     public static final int ll_goods_title  =  0x7f090465; 
     public static final int ll_info_edittext  =  0x7f090466; 
     public static final int ll_info_text  =  0x7f090467; 
     public static final int ll_installment_provider  =  0x7f090468; 
     public static final int ll_item  =  0x7f090469; 
     public static final int ll_line_between_goods_and_package  =  0x7f09046a; 
     public static final int ll_listview  =  0x7f09046b; 
     public static final int ll_living  =  0x7f09046c; 
     public static final int ll_load_empty_parent  =  0x7f09046d; 
     public static final int ll_load_fail_parent  =  0x7f09046e; 
     public static final int ll_main_product  =  0x7f09046f; 
     public static final int ll_member_equity  =  0x7f090470; 
     public static final int ll_message_fragment_ad  =  0x7f090471; 
     public static final int ll_message_item_detail_parent  =  0x7f090472; 
     public static final int ll_money_and_range  =  0x7f090473; 
     public static final int ll_name  =  0x7f090474; 
     public static final int ll_nim_message_item_text_parent  =  0x7f090475; 
     public static final int ll_now_city  =  0x7f090476; 
     public static final int ll_off_sale  =  0x7f090477; 
     public static final int ll_old_address_tips  =  0x7f090478; 
     public static final int ll_package  =  0x7f090479; 
     public static final int ll_parent  =  0x7f09047a; 
     public static final int ll_phone  =  0x7f09047b; 
     public static final int ll_pk  =  0x7f09047c; 
     public static final int ll_present  =  0x7f09047d; 
     public static final int ll_price  =  0x7f09047e; 
     public static final int ll_price_show  =  0x7f09047f; 
     public static final int ll_price_two  =  0x7f090480; 
     /**
      * ll_privacy_policy (0x7f090481) precedes ll_priviacy_policy_withdrawal (0x7f090482) because
      * at the seventh character 'a' sorts before 'i'. Both names are kept exactly as written.
      */
     public static final int ll_privacy_policy  =  0x7f090481; 
     public static final int ll_priviacy_policy_withdrawal  =  0x7f090482; 
     public static final int ll_provider_label_period  =  0x7f090483; 
     public static final int ll_recommend  =  0x7f090484; 
     public static final int ll_recommend_product  =  0x7f090485; 
     public static final int ll_recommend_product_one  =  0x7f090486; 
     public static final int ll_recommend_product_two  =  0x7f090487; 
     public static final int ll_region  =  0x7f090488; 
     public static final int ll_right_content  =  0x7f090489; 
     public static final int ll_rv_cities  =  0x7f09048a; 
     public static final int ll_save_money  =  0x7f09048b; 
     public static final int ll_search_bar  =  0x7f09048c; 
     public static final int ll_seckill  =  0x7f09048d; 
     public static final int ll_shop_item  =  0x7f09048e; 
     public static final int ll_skip  =  0x7f09048f; 
     public static final int ll_sub_title  =  0x7f090490; 
     public static final int ll_sub_title_one  =  0x7f090491; 
     public static final int ll_sub_title_two  =  0x7f090492; 
     public static final int ll_supplier  =  0x7f090493; 
     public static final int ll_time_limit_item  =  0x7f090494; 
     public static final int ll_title  =  0x7f090495; 
     public static final int ll_trade_in  =  0x7f090496; 
     public static final int ll_user_agreement  =  0x7f090497; 
     public static final int ll_user_info  =  0x7f090498; 
     /**
      * The two ll_ysf names close the ll_ run after ll_user_info because 'y' sorts after 'u'.
      * lmiv_container then continues at 0x7f09049b, since 'l' precedes 'm' at the second
      * character.
      */
     public static final int ll_ysf_message_item_text_reference  =  0x7f090499; 
     public static final int ll_ysf_message_product_top_parent  =  0x7f09049a; 
     public static final int lmiv_container  =  0x7f09049b; 
     /**
      * The load_more_ names come before loading because '_' (0x5f) is lower than 'i' (0x69) at the
      * fifth character. The run covers 0x7f09049c to 0x7f0904a0.
      */
     public static final int load_data_view  =  0x7f09049c; 
     public static final int load_more_load_complete_view  =  0x7f09049d; 
     public static final int load_more_load_end_view  =  0x7f09049e; 
     public static final int load_more_load_fail_view  =  0x7f09049f; 
     public static final int load_more_loading_view  =  0x7f0904a0; 
     public static final int loading  =  0x7f0904a1; 
     /**
      * loadingView here (0x7f0904a2), loading_view (0x7f0904ab) and loadingview (0x7f0904af) are
      * three separate fields with three separate values. 'V' sorts before '_', and '_' sorts
      * before 'v', which places them in that order. Java identifiers are case-sensitive, so
      * picking the wrong spelling compiles and silently refers to a different id.
      */
     public static final int loadingView  =  0x7f0904a2; 
     public static final int loading_img  =  0x7f0904a3; 
     public static final int loading_layout  =  0x7f0904a4; 
     public static final int loading_more  =  0x7f0904a5; 
     public static final int loading_no_more  =  0x7f0904a6; 
     public static final int loading_page_view  =  0x7f0904a7; 
     public static final int loading_progress  =  0x7f0904a8; 
     public static final int loading_progress_bar  =  0x7f0904a9; 
     public static final int loading_text  =  0x7f0904aa; 
     public static final int loading_view  =  0x7f0904ab; 
     public static final int loading_view_image  =  0x7f0904ac; 
     public static final int loading_view_info  =  0x7f0904ad; 
     public static final int loading_view_layout  =  0x7f0904ae; 
     /**
      * loadingview sorts after loading_view_layout (0x7f0904ae), not beside loadingView. Lowercase
      * 'v' (0x76) is higher than '_' (0x5f), while uppercase 'V' (0x56) is lower.
      */
     public static final int loadingview  =  0x7f0904af; 
     public static final int locale  =  0x7f0904b0; 
     public static final int lock_iv  =  0x7f0904b1; 
     /**
      * log_switcher (0x7f0904b2) precedes login_now (0x7f0904b3) because '_' sorts below 'i'. In
      * the same way, lottery_animation_image precedes lottie_layer_name because 'e' sorts below
      * 'i' at the sixth character.
      */
     public static final int log_switcher  =  0x7f0904b2; 
     public static final int login_now  =  0x7f0904b3; 
     public static final int lottery_animation_image  =  0x7f0904b4; 
     public static final int lottie_layer_name  =  0x7f0904b5; 
     public static final int ltr  =  0x7f0904b6; 
     /**
      * m3_side_sheet opens the m names because the digit '3' (0x33) has a lower code point than
      * any lowercase letter. It takes the next value, 0x7f0904b7, after ltr at 0x7f0904b6.
      */
     public static final int m3_side_sheet  =  0x7f0904b7; 
     public static final int mail_view_content_layout  =  0x7f0904b8; 
     public static final int main  =  0x7f0904b9; 
     public static final int main_button_layout  =  0x7f0904ba; 
     public static final int main_content_page  =  0x7f0904bb; 
     public static final int main_content_view  =  0x7f0904bc; 
     public static final int main_layout  =  0x7f0904bd; 
     public static final int main_title  =  0x7f0904be; 
     public static final int make_up_purchase_tips  =  0x7f0904bf; 
     public static final int map_view  =  0x7f0904c0; 
     public static final int marquee  =  0x7f0904c1; 
     public static final int mask  =  0x7f0904c2; 
     public static final int masked  =  0x7f0904c3; 
     /**
      * match_constraint and match_parent hold 0x7f0904c4 and 0x7f0904c5. They are ordinary int
      * fields like the rest and follow the same one-step rule.
      */
     public static final int match_constraint  =  0x7f0904c4; 
     public static final int match_parent  =  0x7f0904c5; 
     /**
      * The material_ run spans 0x7f0904c6 to material_value_index at 0x7f0904d9. That is 19 steps
      * over 20 fields. matrix follows at 0x7f0904da because 'e' sorts before 'r' at the fifth
      * character.
      */
     public static final int material_clock_display  =  0x7f0904c6; 
     public static final int material_clock_display_and_toggle  =  0x7f0904c7; 
     public static final int material_clock_face  =  0x7f0904c8; 
     public static final int material_clock_hand  =  0x7f0904c9; 
     public static final int material_clock_level  =  0x7f0904ca; 
     public static final int material_clock_period_am_button  =  0x7f0904cb; 
     public static final int material_clock_period_pm_button  =  0x7f0904cc; 
     public static final int material_clock_period_toggle  =  0x7f0904cd; 
     public static final int material_hour_text_input  =  0x7f0904ce; 
     public static final int material_hour_tv  =  0x7f0904cf; 
     public static final int material_label  =  0x7f0904d0; 
     public static final int material_minute_text_input  =  0x7f0904d1; 
     public static final int material_minute_tv  =  0x7f0904d2; 
     public static final int material_textinput_timepicker  =  0x7f0904d3; 
     public static final int material_timepicker_cancel_button  =  0x7f0904d4; 
     public static final int material_timepicker_container  =  0x7f0904d5; 
     public static final int material_timepicker_mode_button  =  0x7f0904d6; 
     public static final int material_timepicker_ok_button  =  0x7f0904d7; 
     public static final int material_timepicker_view  =  0x7f0904d8; 
     public static final int material_value_index  =  0x7f0904d9; 
     public static final int matrix  =  0x7f0904da; 
     /**
      * The mc_ run starts at 0x7f0904db and ends with mc_voice_icon at 0x7f090519. That is 0x519 −
      * 0x4db = 62 steps across 63 fields with no break.
      */
     public static final int mc_background_img  =  0x7f0904db; 
     public static final int mc_cancel_textView  =  0x7f0904dc; 
     public static final int mc_chooser_text  =  0x7f0904dd; 
     /**
      * mc_column1Layout through mc_column3Layout (0x7f0904de to 0x7f0904e0) come before
      * mc_column_ampm. The digits '1' to '3' all have lower code points than '_'.
      */
     public static final int mc_column1Layout  =  0x7f0904de; 
     public static final int mc_column2Layout  =  0x7f0904df; 
     public static final int mc_column3Layout  =  0x7f0904e0; 
     public static final int mc_column_ampm  =  0x7f0904e1; 
     public static final int mc_column_day  =  0x7f0904e2; 
     public static final int mc_column_day_Layout  =  0x7f0904e3; 
     public static final int mc_column_hour  =  0x7f0904e4; 
     public static final int mc_column_hour_Layout  =  0x7f0904e5; 
     public static final int mc_column_min  =  0x7f0904e6; 
     public static final int mc_column_min_Layout  =  0x7f0904e7; 
     public static final int mc_column_month  =  0x7f0904e8; 
     public static final int mc_column_parent  =  0x7f0904e9; 
     public static final int mc_content_toast_bg  =  0x7f0904ea; 
     public static final int mc_content_toast_container  =  0x7f0904eb; 
     public static final int mc_content_toast_parent  =  0x7f0904ec; 
     public static final int mc_divider_bar1  =  0x7f0904ed; 
     public static final int mc_divider_bar2  =  0x7f0904ee; 
     public static final int mc_galleryflow_album_image  =  0x7f0904ef; 
     public static final int mc_galleryflow_album_title  =  0x7f0904f0; 
     public static final int mc_header_text1  =  0x7f0904f1; 
     public static final int mc_header_text2  =  0x7f0904f2; 
     public static final int mc_item_container  =  0x7f0904f3; 
     public static final int mc_leap  =  0x7f0904f4; 
     public static final int mc_list_category_partition_contact_text1  =  0x7f0904f5; 
     public static final int mc_loading_view  =  0x7f0904f6; 
     public static final int mc_loading_view_text  =  0x7f0904f7; 
     public static final int mc_partition_header  =  0x7f0904f8; 
     public static final int mc_pinned_header  =  0x7f0904f9; 
     public static final int mc_pm_textView  =  0x7f0904fa; 
     /**
      * Each numbered scroll name is followed directly by its _text partner. mc_scroll1 is
      * 0x7f0904fb and mc_scroll1_text is 0x7f0904fc, because a name sorts just before its own
      * extensions.
      */
     public static final int mc_scroll1  =  0x7f0904fb; 
     public static final int mc_scroll1_text  =  0x7f0904fc; 
     public static final int mc_scroll2  =  0x7f0904fd; 
     public static final int mc_scroll2_text  =  0x7f0904fe; 
     public static final int mc_scroll3  =  0x7f0904ff; 
     public static final int mc_scroll3_text  =  0x7f090500; 
     public static final int mc_scroll_ampm  =  0x7f090501; 
     public static final int mc_scroll_day  =  0x7f090502; 
     public static final int mc_scroll_day_text  =  0x7f090503; 
     public static final int mc_scroll_hour  =  0x7f090504; 
     public static final int mc_scroll_hour_text  =  0x7f090505; 
     public static final int mc_scroll_min  =  0x7f090506; 
     public static final int mc_scroll_min_text  =  0x7f090507; 
     public static final int mc_scroll_month  =  0x7f090508; 
     /**
      * mc_scroll_month_leap (0x7f090509) sits between mc_scroll_month and mc_scroll_month_text
      * because 'l' sorts before 't'.
      */
     public static final int mc_scroll_month_leap  =  0x7f090509; 
     public static final int mc_scroll_month_text  =  0x7f09050a; 
     public static final int mc_search_bar  =  0x7f09050b; 
     public static final int mc_search_content_layout  =  0x7f09050c; 
     public static final int mc_search_edit  =  0x7f09050d; 
     public static final int mc_search_icon  =  0x7f09050e; 
     public static final int mc_search_icon_input_clear  =  0x7f09050f; 
     public static final int mc_search_layout  =  0x7f090510; 
     public static final int mc_search_layout_container  =  0x7f090511; 
     /**
      * mc_search_textView (0x7f090512) and mc_search_textview (0x7f090513) differ only in the case
      * of one letter. They remain distinct constants with distinct values, so callers must use the
      * exact spelling that matches the view they mean.
      */
     public static final int mc_search_textView  =  0x7f090512; 
     public static final int mc_search_textview  =  0x7f090513; 
     public static final int mc_select_box  =  0x7f090514; 
     public static final int mc_stretch_search_layout  =  0x7f090515; 
     public static final int mc_stretch_search_layout_1  =  0x7f090516; 
     public static final int mc_toast_separator  =  0x7f090517; 
     public static final int mc_tv_layout  =  0x7f090518; 
     public static final int mc_voice_icon  =  0x7f090519; 
     public static final int media_actions  =  0x7f09051a; 
     public static final int medium  =  0x7f09051b; 
     public static final int meizuloadingview  =  0x7f09051c; 
     public static final int member_list_container  =  0x7f09051d; 
     public static final int members_count  =  0x7f09051e; 
     public static final int menu_image  =  0x7f09051f; 
     public static final int menu_text  =  0x7f090520; 
     /**
      * message is followed by the camel-case names messageActivityBottomLayout,
      * messageActivityLayout, messageListView and messageText. These all come before
      * message_activity_background at 0x7f090526 because 'A', 'L' and 'T' sort below '_'.
      */
     public static final int message  =  0x7f090521; 
     public static final int messageActivityBottomLayout  =  0x7f090522; 
     public static final int messageActivityLayout  =  0x7f090523; 
     public static final int messageListView  =  0x7f090524; 
     public static final int messageText  =  0x7f090525; 
     public static final int message_activity_background  =  0x7f090526; 
     public static final int message_activity_list_view_container  =  0x7f090527; 
     public static final int message_fragment_container  =  0x7f090528; 
     /**
      * The message_item_ run takes 0x7f090529 to message_item_video_play at 0x7f09053a. That is 17
      * steps across 18 fields.
      */
     public static final int message_item_audio_container  =  0x7f090529; 
     public static final int message_item_audio_duration  =  0x7f09052a; 
     public static final int message_item_audio_playing_animation  =  0x7f09052b; 
     public static final int message_item_audio_unread_indicator  =  0x7f09052c; 
     public static final int message_item_file_icon_image  =  0x7f09052d; 
     public static final int message_item_file_name_label  =  0x7f09052e; 
     public static final int message_item_file_status_label  =  0x7f09052f; 
     public static final int message_item_rich_gif  =  0x7f090530; 
     public static final int message_item_thumb_cover  =  0x7f090531; 
     public static final int message_item_thumb_progress_bar  =  0x7f090532; 
     public static final int message_item_thumb_progress_cover  =  0x7f090533; 
     public static final int message_item_thumb_progress_text  =  0x7f090534; 
     public static final int message_item_thumb_thumbnail  =  0x7f090535; 
     public static final int message_item_unsupport_container  =  0x7f090536; 
     public static final int message_item_unsupport_desc  =  0x7f090537; 
     public static final int message_item_unsupport_image  =  0x7f090538; 
     public static final int message_item_unsupport_title  =  0x7f090539; 
     public static final int message_item_video_play  =  0x7f09053a; 
     public static final int message_point  =  0x7f09053b; 
     public static final int message_tip_layout  =  0x7f09053c; 
     public static final int message_tips_label  =  0x7f09053d; 
     /**
      * mid_container sorts before middle because '_' is lower than 'd' at the fourth character.
      * Likewise, minute_picker and minute_pv precede minutes because '_' is lower than 's'.
      */
     public static final int mid_container  =  0x7f09053e; 
     public static final int mid_tvu_container  =  0x7f09053f; 
     public static final int middle  =  0x7f090540; 
     public static final int middle_to_left  =  0x7f090541; 
     public static final int mini  =  0x7f090542; 
     public static final int minute_picker  =  0x7f090543; 
     public static final int minute_pv  =  0x7f090544; 
     public static final int minutes  =  0x7f090545; 
     public static final int mixture  =  0x7f090546; 
     /**
      * The mobile_ names occupy 0x7f090547 to 0x7f09054f. Their order is purely alphabetical on
      * the suffix, for example back_image before edit_container before edittext.
      */
     public static final int mobile_back_image  =  0x7f090547; 
     public static final int mobile_edit_container  =  0x7f090548; 
     public static final int mobile_edittext  =  0x7f090549; 
     public static final int mobile_edittext_bg  =  0x7f09054a; 
     public static final int mobile_fill_icon  =  0x7f09054b; 
     public static final int mobile_require_fill_tip_tv  =  0x7f09054c; 
     public static final int mobile_textview  =  0x7f09054d; 
     public static final int mobile_title  =  0x7f09054e; 
     public static final int mobile_tv  =  0x7f09054f; 
     public static final int modify_image  =  0x7f090550; 
     public static final int modify_info  =  0x7f090551; 
     public static final int modify_tv  =  0x7f090552; 
     public static final int monochrome  =  0x7f090553; 
     /**
      * The month_ names, from month_day_view at 0x7f090554 to month_picker, keep the one-step
      * pattern through the last field of this run.
      */
     public static final int month_day_view  =  0x7f090554; 
     public static final int month_grid  =  0x7f090555; 
     public static final int month_navigation_bar  =  0x7f090556; 
     public static final int month_navigation_fragment_toggle  =  0x7f090557; 
     public static final int month_navigation_next  =  0x7f090558; 
     public static final int month_navigation_previous  =  0x7f090559; 
     /**
      * month_picker at 0x7f09055a ends the first run. From iv_animation at 0x7f0903a0, 0x55a −
      * 0x3a0 = 0x1ba = 442 steps, which matches the 443 fields from iv_animation to month_picker
      * inclusive. The run therefore holds no skipped or repeated value.
      */
     public static final int month_picker  =  0x7f09055a; 

    // View identifier constants from ysf_message_form_request_container on, and the private constructor.
    public static final int ysf_message_form_request_container      = 0x7f090bf6;
    /**
     * The run above starts at 0x7f090bf6 and, like the first, rises by one per field. From there
     * to zxing_viewfinder_view at 0x7f090d43 is 0x14d = 333 steps over 334 fields. This range lies
     * entirely above 0x7f09055a, so no value is used in both runs.
     */
    public static final int ysf_message_form_title                  = 0x7f090bf7;
    public static final int ysf_message_form_window_close           = 0x7f090bf8;
    public static final int ysf_message_form_window_item_container  = 0x7f090bf9;
    public static final int ysf_message_form_window_placeholder     = 0x7f090bfa;
    public static final int ysf_message_form_window_submit          = 0x7f090bfb;
    public static final int ysf_message_form_window_title           = 0x7f090bfc;
    public static final int ysf_message_include_divider             = 0x7f090bfd;
    /**
     * The ysf_message_item_ names take 0x7f090bfe to 0x7f090c0d. portrait_left precedes
     * portrait_right, and trash_icon precedes trash_tips, by plain letter order.
     */
    public static final int ysf_message_item_alert                  = 0x7f090bfe;
    public static final int ysf_message_item_body                   = 0x7f090bff;
    public static final int ysf_message_item_content                = 0x7f090c00;
    public static final int ysf_message_item_left_name              = 0x7f090c01;
    public static final int ysf_message_item_nickname               = 0x7f090c02;
    public static final int ysf_message_item_notification_label     = 0x7f090c03;
    public static final int ysf_message_item_portrait_left          = 0x7f090c04;
    public static final int ysf_message_item_portrait_right         = 0x7f090c05;
    public static final int ysf_message_item_progress               = 0x7f090c06;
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
     * The ysf_msl_ names sort after ysf_message_ because 's' sorts after 'e' at the sixth
     * character. They hold three consecutive values, 0x7f090c17 to 0x7f090c19.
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
    /**
     * The three arrow ids are ordered bottom_left, bottom_right, top (0x7f090c26 to 0x7f090c28).
     * Each is a separate constant with no positional meaning in its number.
     */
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
    /**
     * ysf_ptr_footer (0x7f090c3a) precedes its extensions, and the footer names precede the header
     * names because 'f' sorts before 'h'. The header group follows from 0x7f090c3e.
     */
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
    /**
     * The ysf_robot_evaluate_ names come before the ysf_robot_evaluation_ names because the eighth
     * letter 'e' sorts before 'i'. The evaluate group fills 0x7f090c52 to 0x7f090c57.
     */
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
    /**
     * The ysf_robot_stream_ names follow the evaluation ones, from 0x7f090c5c to 0x7f090c67. The
     * same suffixes, such as useful, useless and vertical_divider, appear here with their own
     * separate values, so the two groups cannot be swapped.
     */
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
    /**
     * ysf_robot_tab_layout (0x7f090c68) sorts before ysf_robot_tag_text (0x7f090c69) because 'b'
     * sorts before 'g' at the third letter of the suffix.
     */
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
    /**
     * The ysf_tv_ run spans 0x7f090c7e to ysf_tv_work_sheet_title at 0x7f090d17. That is 0x99 =
     * 153 steps over 154 fields, the longest unbroken prefix group in the class.
     */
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
    /**
     * tab1 to tab4 hold 0x7f090c8d to 0x7f090c90. They are four independent constants, and an
     * index into them must be mapped by name, not by adding to tab1.
     */
    public static final int ysf_tv_dialog_product_list_tab1         = 0x7f090c8d;
    public static final int ysf_tv_dialog_product_list_tab2         = 0x7f090c8e;
    public static final int ysf_tv_dialog_product_list_tab3         = 0x7f090c8f;
    public static final int ysf_tv_dialog_product_list_tab4         = 0x7f090c90;
    public static final int ysf_tv_dialog_product_list_title        = 0x7f090c91;
    public static final int ysf_tv_dialog_query_product_tab         = 0x7f090c92;
    public static final int ysf_tv_dialog_query_product_title       = 0x7f090c93;
    public static final int ysf_tv_dialog_title                     = 0x7f090c94;
    /**
     * The evaluator_bubble_ names come before evaluator_problem because 'b' sorts before 'p'. The
     * bubble group occupies 0x7f090c95 to 0x7f090c9a.
     */
    public static final int ysf_tv_evaluator_bubble_remark_word_count   = 0x7f090c95;
    public static final int ysf_tv_evaluator_bubble_select_score        = 0x7f090c96;
    public static final int ysf_tv_evaluator_bubble_solve               = 0x7f090c97;
    public static final int ysf_tv_evaluator_bubble_solve_status_label  = 0x7f090c98;
    public static final int ysf_tv_evaluator_bubble_title               = 0x7f090c99;
    public static final int ysf_tv_evaluator_bubble_unsolve             = 0x7f090c9a;
    public static final int ysf_tv_evaluator_problem                    = 0x7f090c9b;
    /**
     * ysf_tv_evaluator_remark_word_count (0x7f090c9c) precedes
     * ysf_tv_evaluator_remark_word_count_bubble (0x7f090c9d) because it is a prefix of that longer
     * name. This is separate from ysf_tv_evaluator_bubble_remark_word_count at 0x7f090c95.
     */
    public static final int ysf_tv_evaluator_remark_word_count          = 0x7f090c9c;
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
    /**
     * ysf_tv_message_item_bot_more_linear_rich at 0x7f090ccc comes directly after the plain
     * _more_linear name at 0x7f090ccb, and before ysf_tv_message_item_bot_rich. This keeps the
     * prefix-first order.
     */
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
     * ysf_tv_work_sheet_detail_custom_annex_field (0x7f090cfc) precedes custom_field (0x7f090cfd)
     * because 'a' sorts before 'f'. custom_field_tag then follows at 0x7f090cfe as an extension of
     * custom_field.
     */
    public static final int ysf_tv_work_sheet_detail_custom_annex_field = 0x7f090cfc;
    public static final int ysf_tv_work_sheet_detail_custom_field   = 0x7f090cfd;
    public static final int ysf_tv_work_sheet_detail_custom_field_tag     = 0x7f090cfe;
    /**
     * detail_id (0x7f090cff) is followed by detail_id_tag (0x7f090d00). The value carries into the
     * next hex digit here, just as it does at line_view.
     */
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
    /**
     * ysf_v_order_list_goods_divider, then ysf_vh_ names, then ysf_video_ names follow each other.
     * At the fifth character, '_' sorts below 'h', and 'h' sorts below 'i'.
     */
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
     * zoom (0x7f090d36) follows ysf_work_sheet_info_fl (0x7f090d35) directly, because 'z' sorts
     * after 'y' at the first character.
     */
    public static final int       zoom                                                    = 0x7f090d36;
    /**
     * The zxing_ names run from 0x7f090d37 to 0x7f090d43, which is 12 steps across 13 fields.
     * zxing_decode precedes decode_failed and decode_succeeded because it is their common prefix.
     */
    public static final int       zxing_back_button                                       = 0x7f090d37;
    public static final int       zxing_barcode_scanner                                   = 0x7f090d38;
    public static final int       zxing_barcode_surface                                   = 0x7f090d39;
    public static final int       zxing_camera_closed                                     = 0x7f090d3a;
    public static final int       zxing_camera_error                                      = 0x7f090d3b;
    public static final int       zxing_decode                                            = 0x7f090d3c;
    public static final int       zxing_decode_failed                                     = 0x7f090d3d;
    public static final int       zxing_decode_succeeded                                  = 0x7f090d3e;
    public static final int       zxing_possible_result_points                            = 0x7f090d3f;
    public static final int       zxing_preview_failed                                    = 0x7f090d40;
    /**
     * zxing_prewiew_size_ready follows zxing_preview_failed because 'w' sorts after 'v' at the
     * fourth letter of the suffix. The name is kept exactly as written.
     */
    public static final int       zxing_prewiew_size_ready                                = 0x7f090d41;
    public static final int       zxing_status_view                                       = 0x7f090d42;
    /**
     * zxing_viewfinder_view holds the highest value in the class, 0x7f090d43. Every value begins
     * with 0x7f09, which keeps all of them below Integer.MAX_VALUE (0x7fffffff), so every field is
     * a positive int.
     */
    public static final int       zxing_viewfinder_view                                   = 0x7f090d43;

    /**
     * Declaring this constructor private stops Java from generating the default public one, so new
     * R$id() does not compile outside this class. The body is empty because there is no instance
     * state to set up.
     */
    private R$id() {}
}
