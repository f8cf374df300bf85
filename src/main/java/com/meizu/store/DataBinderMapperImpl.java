/*
 * Resolves this app module's data-bound layouts for the Android data binding library. It turns a
 * layout resource id plus an inflated root view into the matching binding object, a root tag
 * string back into a resource id, and a bindable-property id into its name. In getDataBinder the
 * resource id first becomes a local index 1 to 70 through INTERNAL_LAYOUT_ID_LOOKUP, and the root
 * view's tag is then compared with the one string expected for that layout. Only on a match is the
 * binding built, directly for most layouts and by class name through newBinding for two.
 * getLayoutId reads InnerLayoutIdLookup and convertBrIdToString reads InnerBrLookup; all three
 * tables are static, filled once and only read afterward, so calls need no particular order.
 */
package com.meizu.store;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meizu.store.databinding.ActivityAddressEditBindingImpl;
import com.meizu.store.databinding.ActivityAddressListBindingImpl;
import com.meizu.store.databinding.ActivityAddressMapBindingImpl;
import com.meizu.store.databinding.ActivityAppServiceModeBindingImpl;
import com.meizu.store.databinding.ActivityChooseAddressBindingImpl;
import com.meizu.store.databinding.ActivityImageCropBindingImpl;
import com.meizu.store.databinding.ActivityMemberIntegralDetailBindingImpl;
import com.meizu.store.databinding.ActivityPointGiftDetailBindingImpl;
import com.meizu.store.databinding.ActivityPointGiftRecordBindingImpl;
import com.meizu.store.databinding.ActivityPointsDetailBindingImpl;
import com.meizu.store.databinding.ActivityPointsListBindingImpl;
import com.meizu.store.databinding.DialogAddressAnalyseResultBindingImpl;
import com.meizu.store.databinding.DialogAddressAnalyseTipsBindingImpl;
import com.meizu.store.databinding.DialogAddressImageOptionBindingImpl;
import com.meizu.store.databinding.DialogAddressRegionSelectBindingImpl;
import com.meizu.store.databinding.DialogGiftCouponQrCodeBindingImpl;
import com.meizu.store.databinding.DialogStoreOptionBindingImpl;
import com.meizu.store.databinding.FragmentAddressSearchResultBindingImpl;
import com.meizu.store.databinding.FragmentDialogPointGiftConfirmBindingImpl;
import com.meizu.store.databinding.FragmentPointGiftPageBindingImpl;
import com.meizu.store.databinding.HomeChannelLeft1Right1ImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeChannelLeft1Right2ImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeChannelLeft1Right3Bottom2ImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeChannelLeft1Right3ImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeChannelLeft2Right2ImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeChannelLeft3Right3ImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemBackgroundSafeAreaBindingImpl;
import com.meizu.store.databinding.HomeItemBannerLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemBbsPostBindingImpl;
import com.meizu.store.databinding.HomeItemBbsPostItemBindingImpl;
import com.meizu.store.databinding.HomeItemBbsPostTitleItemBindingImpl;
import com.meizu.store.databinding.HomeItemCommonErrorLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemCommonHeaderLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemCrowdFundingBindingImpl;
import com.meizu.store.databinding.HomeItemCrowdFundingItemBindingImpl;
import com.meizu.store.databinding.HomeItemCustomFloorButtonLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemCustomFloorLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemFlashSaleLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemFullScreenAdLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemGoodsComboseArticleBindingImpl;
import com.meizu.store.databinding.HomeItemGoodsComboseBtnBindingImpl;
import com.meizu.store.databinding.HomeItemGoodsComposeBindingImpl;
import com.meizu.store.databinding.HomeItemGoodsComposeItemBindingImpl;
import com.meizu.store.databinding.HomeItemGoodsImageInfoLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemGoodsInfoImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemHeaderAdLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemHeaderImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemHorizontalGoodsRecommendLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemHorizontalGoodsSpecialLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemHotRecommendLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemMenuItemLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemMenuLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemOfficialServiceLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemRankLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemSingleGoodsLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemSingleImageLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemTipsLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemTopicGoodsLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemTwoColumnGoodsItemLayoutBindingImpl;
import com.meizu.store.databinding.HomeItemTwoColumnGoodsMiniItemLayoutBindingImpl;
import com.meizu.store.databinding.MyplusActivityMemberMcodeTaskBindingImpl;
import com.meizu.store.databinding.MyplusFragmentMemberMcodeTaskBindingImpl;
import com.meizu.store.databinding.MyplusFragmentNewHomeScenseBindingImpl;
import com.meizu.store.databinding.PointsBannerLayoutBindingImpl;
import com.meizu.store.databinding.PointsDetailDayLayoutBindingImpl;
import com.meizu.store.databinding.PointsInfoHeaderLayoutBindingImpl;
import com.meizu.store.databinding.PointsInfoLayoutBindingImpl;
import com.meizu.store.databinding.ViewholderTimeLimitHomePageItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lookup method returns null or 0 for input outside its own tables instead of throwing. It
 * throws only when a layout it does own arrives with a missing or wrong root tag. A null result
 * therefore means "not one of these layouts", while a bad tag on a known layout fails loudly at
 * the point of binding. The class holds no instance state, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The LAYOUT_ constants are private indices, 1 through 70, assigned in alphabetical order of the
   * layout names, and they exist only to key the switch in getDataBinder. They must stay positive
   * and distinct. SparseIntArray.get hands back 0 for an absent key, and getDataBinder reads
   * anything not above 0 as an unknown layout, so a layout given index 0 would be unreachable.
   */
  private static final int LAYOUT_ACTIVITYADDRESSEDIT = 1;

  /**
   * Adding a layout takes four matching edits: a new index constant, a put into
   * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder that checks its tag, and a
   * tag-to-id entry in InnerLayoutIdLookup. Leaving out the put makes getDataBinder return null
   * for that layout, and leaving out the lookup entry makes getLayoutId return 0 for its tag.
   */
  private static final int LAYOUT_ACTIVITYADDRESSLIST = 2;

  private static final int LAYOUT_ACTIVITYADDRESSMAP = 3;

  private static final int LAYOUT_ACTIVITYAPPSERVICEMODE = 4;

  private static final int LAYOUT_ACTIVITYCHOOSEADDRESS = 5;

  private static final int LAYOUT_ACTIVITYIMAGECROP = 6;

  private static final int LAYOUT_ACTIVITYMEMBERINTEGRALDETAIL = 7;

  private static final int LAYOUT_ACTIVITYPOINTGIFTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYPOINTGIFTRECORD = 9;

  private static final int LAYOUT_ACTIVITYPOINTSDETAIL = 10;

  private static final int LAYOUT_ACTIVITYPOINTSLIST = 11;

  /**
   * Index 12 is one of the two whose case builds its binding through newBinding by class name
   * rather than with a direct constructor; the other is LAYOUT_MYPLUSFRAGMENTNEWSCENE.
   */
  private static final int LAYOUT_ACTIVITYSTORESCENE = 12;

  private static final int LAYOUT_DIALOGADDRESSANALYSERESULT = 13;

  private static final int LAYOUT_DIALOGADDRESSANALYSETIPS = 14;

  private static final int LAYOUT_DIALOGADDRESSIMAGEOPTION = 15;

  private static final int LAYOUT_DIALOGADDRESSREGIONSELECT = 16;

  private static final int LAYOUT_DIALOGGIFTCOUPONQRCODE = 17;

  private static final int LAYOUT_DIALOGSTOREOPTION = 18;

  private static final int LAYOUT_FRAGMENTADDRESSSEARCHRESULT = 19;

  private static final int LAYOUT_FRAGMENTDIALOGPOINTGIFTCONFIRM = 20;

  private static final int LAYOUT_FRAGMENTPOINTGIFTPAGE = 21;

  /**
   * Indices 22 to 27 cover the home_channel layouts whose names differ only in their left, right
   * and bottom counts. Alphabetical ordering puts left1_right3_bottom2 at 24 ahead of left1_right3
   * at 25, so index order says nothing about layout size.
   */
  private static final int LAYOUT_HOMECHANNELLEFT1RIGHT1IMAGELAYOUT = 22;

  private static final int LAYOUT_HOMECHANNELLEFT1RIGHT2IMAGELAYOUT = 23;

  private static final int LAYOUT_HOMECHANNELLEFT1RIGHT3BOTTOM2IMAGELAYOUT = 24;

  private static final int LAYOUT_HOMECHANNELLEFT1RIGHT3IMAGELAYOUT = 25;

  private static final int LAYOUT_HOMECHANNELLEFT2RIGHT2IMAGELAYOUT = 26;

  private static final int LAYOUT_HOMECHANNELLEFT3RIGHT3IMAGELAYOUT = 27;

  private static final int LAYOUT_HOMEITEMBACKGROUNDSAFEAREA = 28;

  private static final int LAYOUT_HOMEITEMBANNERLAYOUT = 29;

  private static final int LAYOUT_HOMEITEMBBSPOST = 30;

  private static final int LAYOUT_HOMEITEMBBSPOSTITEM = 31;

  private static final int LAYOUT_HOMEITEMBBSPOSTTITLEITEM = 32;

  private static final int LAYOUT_HOMEITEMCOMMONERRORLAYOUT = 33;

  private static final int LAYOUT_HOMEITEMCOMMONHEADERLAYOUT = 34;

  private static final int LAYOUT_HOMEITEMCROWDFUNDING = 35;

  private static final int LAYOUT_HOMEITEMCROWDFUNDINGITEM = 36;

  private static final int LAYOUT_HOMEITEMCUSTOMFLOORBUTTONLAYOUT = 37;

  private static final int LAYOUT_HOMEITEMCUSTOMFLOORLAYOUT = 38;

  private static final int LAYOUT_HOMEITEMFLASHSALELAYOUT = 39;

  private static final int LAYOUT_HOMEITEMFULLSCREENADLAYOUT = 40;

  /**
   * LAYOUT_HOMEITEMGOODSCOMBOSEARTICLE at 41 and LAYOUT_HOMEITEMGOODSCOMPOSE at 43 belong to
   * different layouts spelled combose and compose. Each spelling must match its own tag and
   * resource name exactly, since the lookups compare strings and ids without any normalising.
   */
  private static final int LAYOUT_HOMEITEMGOODSCOMBOSEARTICLE = 41;

  private static final int LAYOUT_HOMEITEMGOODSCOMBOSEBTN = 42;

  private static final int LAYOUT_HOMEITEMGOODSCOMPOSE = 43;

  private static final int LAYOUT_HOMEITEMGOODSCOMPOSEITEM = 44;

  private static final int LAYOUT_HOMEITEMGOODSIMAGEINFOLAYOUT = 45;

  private static final int LAYOUT_HOMEITEMGOODSINFOIMAGELAYOUT = 46;

  private static final int LAYOUT_HOMEITEMHEADERADLAYOUT = 47;

  private static final int LAYOUT_HOMEITEMHEADERIMAGELAYOUT = 48;

  private static final int LAYOUT_HOMEITEMHORIZONTALGOODSRECOMMENDLAYOUT = 49;

  private static final int LAYOUT_HOMEITEMHORIZONTALGOODSSPECIALLAYOUT = 50;

  private static final int LAYOUT_HOMEITEMHOTRECOMMENDLAYOUT = 51;

  private static final int LAYOUT_HOMEITEMMENUITEMLAYOUT = 52;

  private static final int LAYOUT_HOMEITEMMENULAYOUT = 53;

  private static final int LAYOUT_HOMEITEMOFFICIALSERVICELAYOUT = 54;

  private static final int LAYOUT_HOMEITEMRANKLAYOUT = 55;

  private static final int LAYOUT_HOMEITEMSINGLEGOODSLAYOUT = 56;

  private static final int LAYOUT_HOMEITEMSINGLEIMAGELAYOUT = 57;

  private static final int LAYOUT_HOMEITEMTIPSLAYOUT = 58;

  private static final int LAYOUT_HOMEITEMTOPICGOODSLAYOUT = 59;

  private static final int LAYOUT_HOMEITEMTWOCOLUMNGOODSITEMLAYOUT = 60;

  private static final int LAYOUT_HOMEITEMTWOCOLUMNGOODSMINIITEMLAYOUT = 61;

  private static final int LAYOUT_MYPLUSACTIVITYMEMBERMCODETASK = 62;

  private static final int LAYOUT_MYPLUSFRAGMENTMEMBERMCODETASK = 63;

  /**
   * Indices 64 and 65 name two distinct layouts, new_home_scense and new_scene. The binding for 64
   * is built directly while 65 goes through newBinding, so the two cases are not interchangeable
   * despite their similar names.
   */
  private static final int LAYOUT_MYPLUSFRAGMENTNEWHOMESCENSE = 64;

  private static final int LAYOUT_MYPLUSFRAGMENTNEWSCENE = 65;

  private static final int LAYOUT_POINTSBANNERLAYOUT = 66;

  private static final int LAYOUT_POINTSDETAILDAYLAYOUT = 67;

  private static final int LAYOUT_POINTSINFOHEADERLAYOUT = 68;

  private static final int LAYOUT_POINTSINFOLAYOUT = 69;

  /**
   * The highest index, 70, equals the number of layouts, which is also the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.
   */
  private static final int LAYOUT_VIEWHOLDERTIMELIMITHOMEPAGEITEM = 70;

  /**
   * Keyed by the app's R.layout resource id, with the local index above as the value.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so a lookup among 70
   * keys takes about seven comparisons. The initial capacity of 70 equals the number of puts
   * below, so the arrays never grow; the table is filled once during class initialisation and only
   * read afterward.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(70);

  static {
    // The puts run in layout-name order, but that order has no effect on lookups because
    // SparseIntArray sorts keys as they arrive. A second put with the same resource id would
    // overwrite the earlier index rather than add an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_address_edit, LAYOUT_ACTIVITYADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_address_list, LAYOUT_ACTIVITYADDRESSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_address_map, LAYOUT_ACTIVITYADDRESSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_app_service_mode, LAYOUT_ACTIVITYAPPSERVICEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_choose_address, LAYOUT_ACTIVITYCHOOSEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_image_crop, LAYOUT_ACTIVITYIMAGECROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_member_integral_detail, LAYOUT_ACTIVITYMEMBERINTEGRALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_point_gift_detail, LAYOUT_ACTIVITYPOINTGIFTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_point_gift_record, LAYOUT_ACTIVITYPOINTGIFTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_points_detail, LAYOUT_ACTIVITYPOINTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_points_list, LAYOUT_ACTIVITYPOINTSLIST);
    // This put is what routes activity_store_scene's resource id to case 12. Without it,
    // getDataBinder would return null for that layout and never reach newBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.activity_store_scene, LAYOUT_ACTIVITYSTORESCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.dialog_address_analyse_result, LAYOUT_DIALOGADDRESSANALYSERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.dialog_address_analyse_tips, LAYOUT_DIALOGADDRESSANALYSETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.dialog_address_image_option, LAYOUT_DIALOGADDRESSIMAGEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.dialog_address_region_select, LAYOUT_DIALOGADDRESSREGIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.dialog_gift_coupon_qr_code, LAYOUT_DIALOGGIFTCOUPONQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.dialog_store_option, LAYOUT_DIALOGSTOREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.fragment_address_search_result, LAYOUT_FRAGMENTADDRESSSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.fragment_dialog_point_gift_confirm, LAYOUT_FRAGMENTDIALOGPOINTGIFTCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.fragment_point_gift_page, LAYOUT_FRAGMENTPOINTGIFTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_channel_left1_right1_image_layout, LAYOUT_HOMECHANNELLEFT1RIGHT1IMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_channel_left1_right2_image_layout, LAYOUT_HOMECHANNELLEFT1RIGHT2IMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_channel_left1_right3_bottom2_image_layout, LAYOUT_HOMECHANNELLEFT1RIGHT3BOTTOM2IMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_channel_left1_right3_image_layout, LAYOUT_HOMECHANNELLEFT1RIGHT3IMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_channel_left2_right2_image_layout, LAYOUT_HOMECHANNELLEFT2RIGHT2IMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_channel_left3_right3_image_layout, LAYOUT_HOMECHANNELLEFT3RIGHT3IMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_background_safe_area, LAYOUT_HOMEITEMBACKGROUNDSAFEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_banner_layout, LAYOUT_HOMEITEMBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_bbs_post, LAYOUT_HOMEITEMBBSPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_bbs_post_item, LAYOUT_HOMEITEMBBSPOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_bbs_post_title_item, LAYOUT_HOMEITEMBBSPOSTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_common_error_layout, LAYOUT_HOMEITEMCOMMONERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_common_header_layout, LAYOUT_HOMEITEMCOMMONHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_crowd_funding, LAYOUT_HOMEITEMCROWDFUNDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_crowd_funding_item, LAYOUT_HOMEITEMCROWDFUNDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_custom_floor_button_layout, LAYOUT_HOMEITEMCUSTOMFLOORBUTTONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_custom_floor_layout, LAYOUT_HOMEITEMCUSTOMFLOORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_flash_sale_layout, LAYOUT_HOMEITEMFLASHSALELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_full_screen_ad_layout, LAYOUT_HOMEITEMFULLSCREENADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_goods_combose_article, LAYOUT_HOMEITEMGOODSCOMBOSEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_goods_combose_btn, LAYOUT_HOMEITEMGOODSCOMBOSEBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_goods_compose, LAYOUT_HOMEITEMGOODSCOMPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_goods_compose_item, LAYOUT_HOMEITEMGOODSCOMPOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_goods_image_info_layout, LAYOUT_HOMEITEMGOODSIMAGEINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_goods_info_image_layout, LAYOUT_HOMEITEMGOODSINFOIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_header_ad_layout, LAYOUT_HOMEITEMHEADERADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_header_image_layout, LAYOUT_HOMEITEMHEADERIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_horizontal_goods_recommend_layout, LAYOUT_HOMEITEMHORIZONTALGOODSRECOMMENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_horizontal_goods_special_layout, LAYOUT_HOMEITEMHORIZONTALGOODSSPECIALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_hot_recommend_layout, LAYOUT_HOMEITEMHOTRECOMMENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_menu_item_layout, LAYOUT_HOMEITEMMENUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_menu_layout, LAYOUT_HOMEITEMMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_official_service_layout, LAYOUT_HOMEITEMOFFICIALSERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_rank_layout, LAYOUT_HOMEITEMRANKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_single_goods_layout, LAYOUT_HOMEITEMSINGLEGOODSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_single_image_layout, LAYOUT_HOMEITEMSINGLEIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_tips_layout, LAYOUT_HOMEITEMTIPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_topic_goods_layout, LAYOUT_HOMEITEMTOPICGOODSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_two_column_goods_item_layout, LAYOUT_HOMEITEMTWOCOLUMNGOODSITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.home_item_two_column_goods_mini_item_layout, LAYOUT_HOMEITEMTWOCOLUMNGOODSMINIITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.myplus_activity_member_mcode_task, LAYOUT_MYPLUSACTIVITYMEMBERMCODETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.myplus_fragment_member_mcode_task, LAYOUT_MYPLUSFRAGMENTMEMBERMCODETASK);
    // The scense and scene layouts have separate resource ids and separate indices, 64 and 65.
    // Swapping the two constants in these puts would send each view to the other's case, where the
    // tag check throws IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.myplus_fragment_new_home_scense, LAYOUT_MYPLUSFRAGMENTNEWHOMESCENSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.myplus_fragment_new_scene, LAYOUT_MYPLUSFRAGMENTNEWSCENE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.points_banner_layout, LAYOUT_POINTSBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.points_detail_day_layout, LAYOUT_POINTSDETAILDAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.points_info_header_layout, LAYOUT_POINTSINFOHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.points_info_layout, LAYOUT_POINTSINFOLAYOUT);
    // Last of the 70 puts. The set of values here must match the case labels in getDataBinder; an
    // index reaching the switch with no case falls through to the final return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.meizu.store.R.layout.viewholder_time_limit_home_page_item, LAYOUT_VIEWHOLDERTIMELIMITHOMEPAGEITEM);
  }

  // By name: these bindings' classes wait on classes of their areas that are not yet in the build.
  private static ViewDataBinding newBinding(String implName, DataBindingComponent component, View view) {
    // Resolves the binding class only when the method runs. It joins the package name with
    // implName, loads the class through Class.forName, and calls the public constructor taking
    // (DataBindingComponent, View), the same pair the direct cases pass to new. For implName
    // "ActivityStoreSceneBindingImpl" the loaded name is
    // com.meizu.store.databinding.ActivityStoreSceneBindingImpl. Because the name is resolved at
    // call time, a class that cannot be loaded fails only when one of the two layouts is bound,
    // not when this mapper is loaded.
    try {
      // The cast is not guarded: a loaded class that is not a ViewDataBinding throws
      // ClassCastException, which neither catch below handles. getConstructor finds only public
      // constructors, so a non-public one ends in NoSuchMethodException and takes the
      // IllegalStateException path.
      return (ViewDataBinding) Class.forName("com.meizu.store.databinding." + implName)
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (java.lang.reflect.InvocationTargetException e) {
      // InvocationTargetException wraps whatever the constructor itself threw. A RuntimeException
      // cause is rethrown unchanged, so callers see the same exception a direct new would have
      // raised; a checked cause or an Error is wrapped in a new RuntimeException instead. This
      // catch must come before the ReflectiveOperationException one, because it is a subclass and
      // Java rejects a subclass catch placed after its superclass.
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      // Reached for ClassNotFoundException, NoSuchMethodException, InstantiationException and
      // IllegalAccessException, all subclasses of ReflectiveOperationException. They are reported
      // as IllegalStateException naming implName, with the original exception kept as the cause
      // for the stack trace.
      throw new IllegalStateException("The binding " + implName + " is not in the build", e);
    }
  }

  /**
   * Binds a single inflated root view in three steps. The resource id picks a local index, the
   * view's tag confirms the root belongs to that layout, and the matching case then constructs the
   * binding with the given component and view. It returns null for resource ids outside this
   * module's table, and throws for an owned layout whose root is untagged or tagged for a
   * different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table, such as a layout from another module, comes back as 0 from
    // SparseIntArray.get. localizedLayoutId is then 0 and execution skips straight to the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be one of this module's, so views of
      // unrelated layouts never need to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // An owned layout with an untagged root is treated as an error rather than a miss. It
        // throws RuntimeException instead of returning null, so the failure appears at the binding
        // call and not later as a null binding.
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 70 indices has its own case with the same shape: compare the tag, then build
      // the binding or throw. There is no default; since the table only yields values 1 to 70, an
      // index without a case would fall through to the return null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESSEDIT: {
          // The literal is the receiver of equals, so a tag that is not a String, such as an
          // Integer, simply compares false and reaches the IllegalArgumentException below rather
          // than a ClassCastException. The comparison is exact and case-sensitive over the whole
          // string, including the layout name and the _0 suffix.
          if ("layout/activity_address_edit_0".equals(tag)) {
            return new ActivityAddressEditBindingImpl(component, view);
          }
          // The message joins the layout name with the received tag through string concatenation,
          // which calls the tag's toString. For a view tagged "layout/activity_address_list_0" but
          // bound with the activity_address_edit id, the message shows that list tag, which
          // exposes the mismatched id and view pairing.
          throw new IllegalArgumentException("The tag for activity_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSLIST: {
          if ("layout/activity_address_list_0".equals(tag)) {
            return new ActivityAddressListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDRESSMAP: {
          if ("layout/activity_address_map_0".equals(tag)) {
            return new ActivityAddressMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPSERVICEMODE: {
          if ("layout/activity_app_service_mode_0".equals(tag)) {
            return new ActivityAppServiceModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_service_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEADDRESS: {
          if ("layout/activity_choose_address_0".equals(tag)) {
            return new ActivityChooseAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGECROP: {
          if ("layout/activity_image_crop_0".equals(tag)) {
            return new ActivityImageCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERINTEGRALDETAIL: {
          if ("layout/activity_member_integral_detail_0".equals(tag)) {
            return new ActivityMemberIntegralDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_integral_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTGIFTDETAIL: {
          if ("layout/activity_point_gift_detail_0".equals(tag)) {
            return new ActivityPointGiftDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point_gift_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTGIFTRECORD: {
          if ("layout/activity_point_gift_record_0".equals(tag)) {
            return new ActivityPointGiftRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_point_gift_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTSDETAIL: {
          if ("layout/activity_points_detail_0".equals(tag)) {
            return new ActivityPointsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_points_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTSLIST: {
          if ("layout/activity_points_list_0".equals(tag)) {
            return new ActivityPointsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_points_list is invalid. Received: " + tag);
        }
        // Index 12 passes the same tag check as every other case; only the construction differs,
        // going through newBinding by class name. A failure to load or construct that class
        // therefore appears here, as IllegalStateException or as the constructor's own exception,
        // and only after a correctly tagged view has arrived.
        case  LAYOUT_ACTIVITYSTORESCENE: {
          if ("layout/activity_store_scene_0".equals(tag)) {
            return newBinding("ActivityStoreSceneBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRESSANALYSERESULT: {
          if ("layout/dialog_address_analyse_result_0".equals(tag)) {
            return new DialogAddressAnalyseResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address_analyse_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRESSANALYSETIPS: {
          if ("layout/dialog_address_analyse_tips_0".equals(tag)) {
            return new DialogAddressAnalyseTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address_analyse_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRESSIMAGEOPTION: {
          if ("layout/dialog_address_image_option_0".equals(tag)) {
            return new DialogAddressImageOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address_image_option is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDRESSREGIONSELECT: {
          if ("layout/dialog_address_region_select_0".equals(tag)) {
            return new DialogAddressRegionSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_address_region_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTCOUPONQRCODE: {
          if ("layout/dialog_gift_coupon_qr_code_0".equals(tag)) {
            return new DialogGiftCouponQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_coupon_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTOREOPTION: {
          if ("layout/dialog_store_option_0".equals(tag)) {
            return new DialogStoreOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_store_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSSEARCHRESULT: {
          if ("layout/fragment_address_search_result_0".equals(tag)) {
            return new FragmentAddressSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGPOINTGIFTCONFIRM: {
          if ("layout/fragment_dialog_point_gift_confirm_0".equals(tag)) {
            return new FragmentDialogPointGiftConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_point_gift_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOINTGIFTPAGE: {
          if ("layout/fragment_point_gift_page_0".equals(tag)) {
            return new FragmentPointGiftPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_point_gift_page is invalid. Received: " + tag);
        }
        // The six home_channel cases, 22 to 27, each accept only their own tag. A view inflated
        // from left1_right3_image_layout but passed with the left1_right3_bottom2 id throws
        // IllegalArgumentException, because the comparison covers the whole string and a shared
        // prefix does not count.
        case  LAYOUT_HOMECHANNELLEFT1RIGHT1IMAGELAYOUT: {
          if ("layout/home_channel_left1_right1_image_layout_0".equals(tag)) {
            return new HomeChannelLeft1Right1ImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_channel_left1_right1_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECHANNELLEFT1RIGHT2IMAGELAYOUT: {
          if ("layout/home_channel_left1_right2_image_layout_0".equals(tag)) {
            return new HomeChannelLeft1Right2ImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_channel_left1_right2_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECHANNELLEFT1RIGHT3BOTTOM2IMAGELAYOUT: {
          if ("layout/home_channel_left1_right3_bottom2_image_layout_0".equals(tag)) {
            return new HomeChannelLeft1Right3Bottom2ImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_channel_left1_right3_bottom2_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECHANNELLEFT1RIGHT3IMAGELAYOUT: {
          if ("layout/home_channel_left1_right3_image_layout_0".equals(tag)) {
            return new HomeChannelLeft1Right3ImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_channel_left1_right3_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECHANNELLEFT2RIGHT2IMAGELAYOUT: {
          if ("layout/home_channel_left2_right2_image_layout_0".equals(tag)) {
            return new HomeChannelLeft2Right2ImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_channel_left2_right2_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECHANNELLEFT3RIGHT3IMAGELAYOUT: {
          if ("layout/home_channel_left3_right3_image_layout_0".equals(tag)) {
            return new HomeChannelLeft3Right3ImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_channel_left3_right3_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMBACKGROUNDSAFEAREA: {
          if ("layout/home_item_background_safe_area_0".equals(tag)) {
            return new HomeItemBackgroundSafeAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_background_safe_area is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMBANNERLAYOUT: {
          if ("layout/home_item_banner_layout_0".equals(tag)) {
            return new HomeItemBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMBBSPOST: {
          if ("layout/home_item_bbs_post_0".equals(tag)) {
            return new HomeItemBbsPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_bbs_post is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMBBSPOSTITEM: {
          if ("layout/home_item_bbs_post_item_0".equals(tag)) {
            return new HomeItemBbsPostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_bbs_post_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMBBSPOSTTITLEITEM: {
          if ("layout/home_item_bbs_post_title_item_0".equals(tag)) {
            return new HomeItemBbsPostTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_bbs_post_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCOMMONERRORLAYOUT: {
          if ("layout/home_item_common_error_layout_0".equals(tag)) {
            return new HomeItemCommonErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_common_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCOMMONHEADERLAYOUT: {
          if ("layout/home_item_common_header_layout_0".equals(tag)) {
            return new HomeItemCommonHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_common_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCROWDFUNDING: {
          if ("layout/home_item_crowd_funding_0".equals(tag)) {
            return new HomeItemCrowdFundingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_crowd_funding is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCROWDFUNDINGITEM: {
          if ("layout/home_item_crowd_funding_item_0".equals(tag)) {
            return new HomeItemCrowdFundingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_crowd_funding_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCUSTOMFLOORBUTTONLAYOUT: {
          if ("layout/home_item_custom_floor_button_layout_0".equals(tag)) {
            return new HomeItemCustomFloorButtonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_custom_floor_button_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMCUSTOMFLOORLAYOUT: {
          if ("layout/home_item_custom_floor_layout_0".equals(tag)) {
            return new HomeItemCustomFloorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_custom_floor_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMFLASHSALELAYOUT: {
          if ("layout/home_item_flash_sale_layout_0".equals(tag)) {
            return new HomeItemFlashSaleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_flash_sale_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMFULLSCREENADLAYOUT: {
          if ("layout/home_item_full_screen_ad_layout_0".equals(tag)) {
            return new HomeItemFullScreenAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_full_screen_ad_layout is invalid. Received: " + tag);
        }
        // combose_article and the later goods_compose are separate layouts. The spelling in each
        // tag literal must match both the tag carried by the view and the key in
        // InnerLayoutIdLookup, or the case throws for a view that was correctly inflated.
        case  LAYOUT_HOMEITEMGOODSCOMBOSEARTICLE: {
          if ("layout/home_item_goods_combose_article_0".equals(tag)) {
            return new HomeItemGoodsComboseArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_goods_combose_article is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMGOODSCOMBOSEBTN: {
          if ("layout/home_item_goods_combose_btn_0".equals(tag)) {
            return new HomeItemGoodsComboseBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_goods_combose_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMGOODSCOMPOSE: {
          if ("layout/home_item_goods_compose_0".equals(tag)) {
            return new HomeItemGoodsComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_goods_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMGOODSCOMPOSEITEM: {
          if ("layout/home_item_goods_compose_item_0".equals(tag)) {
            return new HomeItemGoodsComposeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_goods_compose_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMGOODSIMAGEINFOLAYOUT: {
          if ("layout/home_item_goods_image_info_layout_0".equals(tag)) {
            return new HomeItemGoodsImageInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_goods_image_info_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMGOODSINFOIMAGELAYOUT: {
          if ("layout/home_item_goods_info_image_layout_0".equals(tag)) {
            return new HomeItemGoodsInfoImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_goods_info_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMHEADERADLAYOUT: {
          if ("layout/home_item_header_ad_layout_0".equals(tag)) {
            return new HomeItemHeaderAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_header_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMHEADERIMAGELAYOUT: {
          if ("layout/home_item_header_image_layout_0".equals(tag)) {
            return new HomeItemHeaderImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_header_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMHORIZONTALGOODSRECOMMENDLAYOUT: {
          if ("layout/home_item_horizontal_goods_recommend_layout_0".equals(tag)) {
            return new HomeItemHorizontalGoodsRecommendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_horizontal_goods_recommend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMHORIZONTALGOODSSPECIALLAYOUT: {
          if ("layout/home_item_horizontal_goods_special_layout_0".equals(tag)) {
            return new HomeItemHorizontalGoodsSpecialLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_horizontal_goods_special_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMHOTRECOMMENDLAYOUT: {
          if ("layout/home_item_hot_recommend_layout_0".equals(tag)) {
            return new HomeItemHotRecommendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_hot_recommend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMMENUITEMLAYOUT: {
          if ("layout/home_item_menu_item_layout_0".equals(tag)) {
            return new HomeItemMenuItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_menu_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMMENULAYOUT: {
          if ("layout/home_item_menu_layout_0".equals(tag)) {
            return new HomeItemMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMOFFICIALSERVICELAYOUT: {
          if ("layout/home_item_official_service_layout_0".equals(tag)) {
            return new HomeItemOfficialServiceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_official_service_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMRANKLAYOUT: {
          if ("layout/home_item_rank_layout_0".equals(tag)) {
            return new HomeItemRankLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_rank_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMSINGLEGOODSLAYOUT: {
          if ("layout/home_item_single_goods_layout_0".equals(tag)) {
            return new HomeItemSingleGoodsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_single_goods_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMSINGLEIMAGELAYOUT: {
          if ("layout/home_item_single_image_layout_0".equals(tag)) {
            return new HomeItemSingleImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_single_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMTIPSLAYOUT: {
          if ("layout/home_item_tips_layout_0".equals(tag)) {
            return new HomeItemTipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMTOPICGOODSLAYOUT: {
          if ("layout/home_item_topic_goods_layout_0".equals(tag)) {
            return new HomeItemTopicGoodsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_topic_goods_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMTWOCOLUMNGOODSITEMLAYOUT: {
          if ("layout/home_item_two_column_goods_item_layout_0".equals(tag)) {
            return new HomeItemTwoColumnGoodsItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_two_column_goods_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEMTWOCOLUMNGOODSMINIITEMLAYOUT: {
          if ("layout/home_item_two_column_goods_mini_item_layout_0".equals(tag)) {
            return new HomeItemTwoColumnGoodsMiniItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item_two_column_goods_mini_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPLUSACTIVITYMEMBERMCODETASK: {
          if ("layout/myplus_activity_member_mcode_task_0".equals(tag)) {
            return new MyplusActivityMemberMcodeTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myplus_activity_member_mcode_task is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPLUSFRAGMENTMEMBERMCODETASK: {
          if ("layout/myplus_fragment_member_mcode_task_0".equals(tag)) {
            return new MyplusFragmentMemberMcodeTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myplus_fragment_member_mcode_task is invalid. Received: " + tag);
        }
        // This tag spells scense, unlike the scene tag in the next case. The two checks are
        // independent, and each accepts only its own string.
        case  LAYOUT_MYPLUSFRAGMENTNEWHOMESCENSE: {
          if ("layout/myplus_fragment_new_home_scense_0".equals(tag)) {
            return new MyplusFragmentNewHomeScenseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myplus_fragment_new_home_scense is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPLUSFRAGMENTNEWSCENE: {
          if ("layout/myplus_fragment_new_scene_0".equals(tag)) {
            // Built through newBinding like case 12, using the simple class name
            // "MyplusFragmentNewSceneBindingImpl". newBinding adds the package itself, so passing
            // a fully qualified name here would double the package, end in ClassNotFoundException,
            // and be reported as IllegalStateException.
            return newBinding("MyplusFragmentNewSceneBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for myplus_fragment_new_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTSBANNERLAYOUT: {
          if ("layout/points_banner_layout_0".equals(tag)) {
            return new PointsBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for points_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTSDETAILDAYLAYOUT: {
          if ("layout/points_detail_day_layout_0".equals(tag)) {
            return new PointsDetailDayLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for points_detail_day_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTSINFOHEADERLAYOUT: {
          if ("layout/points_info_header_layout_0".equals(tag)) {
            return new PointsInfoHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for points_info_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTSINFOLAYOUT: {
          if ("layout/points_info_layout_0".equals(tag)) {
            return new PointsInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for points_info_layout is invalid. Received: " + tag);
        }
        // The last case, index 70. The switch ends after it with no default, so execution reaches
        // the closing return null only when an index matched no case.
        case  LAYOUT_VIEWHOLDERTIMELIMITHOMEPAGEITEM: {
          if ("layout/viewholder_time_limit_home_page_item_0".equals(tag)) {
            return new ViewholderTimeLimitHomePageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewholder_time_limit_home_page_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when localizedLayoutId is not positive, meaning the resource id is not one of this
    // module's 70 layouts, or when a positive index had no case. Every owned, correctly tagged
    // view returns from inside the switch instead.
    return null;
  }

  /**
   * Overload taking several root views as an array. A null or empty array yields null before any
   * lookup, and only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the remaining elements are never read. A null element at
      // index 0 would throw NullPointerException on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Follows the same untagged-root rule as the single-view overload: an owned layout whose
        // first view has no tag throws rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The switch holds no cases, so for every owned layout with a tagged first view control
      // passes straight to the return null below. None of the 70 layouts produces a binding
      // through this overload.
      switch(localizedLayoutId) {
      }
    }
    // Null is the result for unowned ids and, given the empty switch, for owned ones as well.
    return null;
  }

  /**
   * Works in the reverse direction of getDataBinder's tag check, mapping a tag string back to the
   * resource id. For "layout/points_info_layout_0" it returns R.layout.points_info_layout. A null
   * tag or any unknown string, including a correct layout name without its "_0" suffix, returns 0,
   * which is never a valid Android resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here triggers that nested class's static initialiser,
    // because Java initialises a nested class on first use. The 70-entry map is therefore built on
    // the first tag lookup, not when this mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly for an absent key would
    // throw NullPointerException on the implicit intValue call.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric bindable-property id into its name through InnerBrLookup. Ids 0 to 297 are all
   * present, so 270 gives "title" and 290 gives "vm". Any other id, including a negative one,
   * gives null, which the method passes on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key rather than throwing. Like the layout table,
    // InnerBrLookup is initialised on first access, so its 298 entries are built on the first call
    // here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call returns a new list holding new instances of four other modules' mappers, so separate
   * calls share no state. The order of the adds is the order in the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds, so the backing array is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the data binding library's base adapters mapper; the following three come
    // from other libraries' packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bytedance.live.common.DataBinderMapperImpl());
    result.add(new com.bytedance.live.sdk.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from bindable-property id to property name, read only by convertBrIdToString. The ids
   * form a contiguous range from 0 to 297, with one name each.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 298 equals the number of puts, ids 0 through 297, so the SparseArray never grows
     * while filling.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(298);

    static {
    // Id 0 is "_all", the data binding library's id for a change notification that covers every
    // property at once. From id 1 on, the names run in ascending case-sensitive string order. That
    // is why the four names starting with a capital letter, ids 1 to 4, come before all the
    // lowercase ones.
    sKeys.put(0, "_all");
      sKeys.put(1, "GiftCardItemModel");
      sKeys.put(2, "IsChecked");
      sKeys.put(3, "PopupWindow");
      sKeys.put(4, "UserVotedStatus");
      sKeys.put(5, "abetBtnText");
      sKeys.put(6, "accountBannerModel");
      sKeys.put(7, "accountFontColor");
      sKeys.put(8, "accountFontSize");
      sKeys.put(9, "accountFontType");
      sKeys.put(10, "accountHeadImage");
      sKeys.put(11, "accountImageSize");
      sKeys.put(12, "accountName");
      sKeys.put(13, "accountViewColor");
      sKeys.put(14, "actionWindow");
      sKeys.put(15, "advertiseBtnText");
      sKeys.put(16, "backgroundColor");
      sKeys.put(17, "buffering");
      sKeys.put(18, "businessAccountEnable");
      sKeys.put(19, "centerAdStrokeColor");
      sKeys.put(20, "changeLanguage");
      sKeys.put(21, "cheatBtnText");
      sKeys.put(22, "checkAppUpdate");
      sKeys.put(23, "checkInContext");
      sKeys.put(24, "clickItem");
      sKeys.put(25, "clickListener");
      sKeys.put(26, "colorThemeIndex");
      sKeys.put(27, "commentCardBgColor");
      sKeys.put(28, "commentConfig");
      sKeys.put(29, "commentConfigModel");
      sKeys.put(30, "commentContentFontColor");
      sKeys.put(31, "commentContentFontSize");
      sKeys.put(32, "commentContentFontStyle");
      sKeys.put(33, "commentEditViewHintTextColor");
      sKeys.put(34, "commentFontColor");
      sKeys.put(35, "commentHintText");
      sKeys.put(36, "commentImageSendEnable");
      sKeys.put(37, "commentIntervalFontSize");
      sKeys.put(38, "commentIntervalFontStyle");
      sKeys.put(39, "commentIntervalTip");
      sKeys.put(40, "commentLikeIcon");
      sKeys.put(41, "commentLikeThumbEnable");
      sKeys.put(42, "commentLikedIcon");
      sKeys.put(43, "commentModel");
      sKeys.put(44, "commentNicknameFontColor");
      sKeys.put(45, "commentNicknameFontSize");
      sKeys.put(46, "commentNicknameFontStyle");
      sKeys.put(47, "commentReportTitleText");
      sKeys.put(48, "commentSendEnable");
      sKeys.put(49, "commentTranslateEnable");
      sKeys.put(50, "commonFontColor");
      sKeys.put(51, "content");
      sKeys.put(52, "controlBarVisible");
      sKeys.put(53, "countDownEnable");
      sKeys.put(54, "countDownTextColor");
      sKeys.put(55, "countDownTimeUnits");
      sKeys.put(56, "countDownTipStr");
      sKeys.put(57, "countTimeStr");
      sKeys.put(58, "coverImageShow");
      sKeys.put(59, "coverImageUrl");
      sKeys.put(60, "curCancel");
      sKeys.put(61, "curLanguageIdx");
      sKeys.put(62, "curLineId");
      sKeys.put(63, "curViewPagerItemIndex");
      sKeys.put(64, "currentTime");
      sKeys.put(65, "customSetting");
      sKeys.put(66, "customSettings");
      sKeys.put(67, "descContent");
      sKeys.put(68, "description");
      sKeys.put(69, "duration");
      sKeys.put(70, "editTextHint");
      sKeys.put(71, "embeddedWebUrlsMap");
      sKeys.put(72, "embeddedWebUrlsMenuPageList");
      sKeys.put(73, "embeddedWebUrlsMenuPageTitles");
      sKeys.put(74, "enableGiftReward");
      sKeys.put(75, "enableLanguage");
      sKeys.put(76, "enableShare");
      sKeys.put(77, "endPrompt");
      sKeys.put(78, "endText");
      sKeys.put(79, "errorIcon");
      sKeys.put(80, "errorModel");
      sKeys.put(81, "errorText");
      sKeys.put(82, "exitRoomIcon");
      sKeys.put(83, "fontColor");
      sKeys.put(84, "forceGone");
      sKeys.put(85, "forceShowText");
      sKeys.put(86, "fullScreenBtnVisible");
      sKeys.put(87, "fullScreenIcon");
      sKeys.put(88, "fullScreenReturnBtn");
      sKeys.put(89, "giftImage");
      sKeys.put(90, "giftName");
      sKeys.put(91, "giftNameVisible");
      sKeys.put(92, "giftPrice");
      sKeys.put(93, "giftRewardModel");
      sKeys.put(94, "giftScoreVisible");
      sKeys.put(95, "giftSelectedScoreVisible");
      sKeys.put(96, "headerImageEnable");
      sKeys.put(97, "headerImageUrl");
      sKeys.put(98, "helper");
      sKeys.put(99, "highLight");
      sKeys.put(100, "hostCommentColor");
      sKeys.put(101, "hostCreateTime");
      sKeys.put(102, "hostTagFontColor");
      sKeys.put(103, "hostTagFontSize");
      sKeys.put(104, "hostTagFontStyle");
      sKeys.put(105, "hotCountVisible");
      sKeys.put(106, "image");
      sKeys.put(107, "imageTextCardFontColor");
      sKeys.put(108, "imageTextContent");
      sKeys.put(109, "imageTextContentVisible");
      sKeys.put(110, "inFloating");
      sKeys.put(111, "inLiveTimeShift");
      sKeys.put(112, "indicator");
      sKeys.put(113, "introduceImageUrl");
      sKeys.put(114, "isClearScreen");
      sKeys.put(115, "isFloatInteractToolLightTheme");
      sKeys.put(116, "isInSingleContainer");
      sKeys.put(117, "isLightMode");
      sKeys.put(118, "isLightTheme");
      sKeys.put(119, "isMenuPageLightTheme");
      sKeys.put(120, "isPlaying");
      sKeys.put(121, "isPortraitMode");
      sKeys.put(122, "isShowFloatAdvertisementCard");
      sKeys.put(123, "isShowFloatShoppingCard");
      sKeys.put(124, "item");
      sKeys.put(125, "itemId");
      sKeys.put(126, "itemList");
      sKeys.put(127, "itemWidth");
      sKeys.put(128, "joinCountStr");
      sKeys.put(129, "joinStatusStr");
      sKeys.put(130, "joinStr");
      sKeys.put(131, "landMenuFlowingTagColor");
      sKeys.put(132, "landScape");
      sKeys.put(133, "landShowMenuPageList");
      sKeys.put(134, "landShowMenuTitles");
      sKeys.put(135, "language");
      sKeys.put(136, "languageModel");
      sKeys.put(137, "leftTimeToDeadLine");
      sKeys.put(138, "likeNum");
      sKeys.put(139, "liveRefreshButtonAtRight");
      sKeys.put(140, "liveRefreshIcon");
      sKeys.put(141, "mCurseBtnText");
      sKeys.put(142, "menuDialogFlowingTagColor");
      sKeys.put(143, "menuFontColor");
      sKeys.put(144, "menuFontSize");
      sKeys.put(145, "menuFontStyle");
      sKeys.put(146, "menuPageList");
      // Case-sensitive ordering also applies inside words: "mCurseBtnText" at 141 sorts ahead of
      // "menuDialogFlowingTagColor" at 142 because the capital C compares lower than the lowercase
      // e.
      sKeys.put(147, "menuTabFontSize");
      sKeys.put(148, "menuTabFontStyle");
      sKeys.put(149, "menuTitles");
      sKeys.put(150, "mobileBackImage");
      sKeys.put(151, "mobileBackImageEnable");
      sKeys.put(152, "multiLanguageIcon");
      sKeys.put(153, "name");
      sKeys.put(154, "nameStr");
      sKeys.put(155, "netErrorBtnText");
      sKeys.put(156, "netErrorTipText");
      sKeys.put(157, "networkError");
      sKeys.put(158, "nickNameFontColor");
      sKeys.put(159, "nickname");
      sKeys.put(160, "nicknameDialogButtonColor");
      sKeys.put(161, "nicknameDialogButtonTextFontColor");
      sKeys.put(162, "nicknameDialogButtonTextFontSize");
      sKeys.put(163, "nicknameDialogButtonTextFontStyle");
      sKeys.put(164, "nicknameDialogCloseButtonIcon");
      sKeys.put(165, "nicknameDialogEditTextFontSize");
      sKeys.put(166, "nicknameDialogEditTextFontStyle");
      sKeys.put(167, "nicknameDialogHeadFontSize");
      sKeys.put(168, "nicknameDialogHeadFontStyle");
      sKeys.put(169, "nicknameDialogHintFontSize");
      sKeys.put(170, "nicknameDialogHintFontStyle");
      sKeys.put(171, "nicknameDialogHintText");
      sKeys.put(172, "noCommentIcon");
      sKeys.put(173, "noUseOverlay");
      sKeys.put(174, "nonWIFI");
      sKeys.put(175, "nonWIFIToastText");
      sKeys.put(176, "openOverlayNow");
      sKeys.put(177, "openOverlayPermission");
      sKeys.put(178, "openOverlayPermissionTips");
      sKeys.put(179, "otherBtn");
      sKeys.put(180, "overlayPermissionTextModel");
      sKeys.put(181, "pageAdvertisementEnable");
      sKeys.put(182, "pageCenterAdModel");
      sKeys.put(183, "pageCenterAdRatio");
      sKeys.put(184, "pageHeaderAdModel");
      sKeys.put(185, "pageModel");
      sKeys.put(186, "peopleCountEnable");
      sKeys.put(187, "peopleCountFontSize");
      sKeys.put(188, "peopleCountFontStyle");
      sKeys.put(189, "peopleCountIcon");
      sKeys.put(190, "peopleCountUnit");
      sKeys.put(191, "playOrPauseVideoBtnShow");
      sKeys.put(192, "playPageWatermarkEnable");
      sKeys.put(193, "playUIModel");
      sKeys.put(194, "playableStatus");
      sKeys.put(195, "playerModel");
      sKeys.put(196, "playerPauseIcon");
      sKeys.put(197, "playerPausedCenterIcon");
      sKeys.put(198, "playerStartIcon");
      sKeys.put(199, "playerThemeColor");
      sKeys.put(200, "playerTimeColor");
      sKeys.put(201, "portraitVideo");
      sKeys.put(202, "position");
      sKeys.put(203, "postBtnText");
      sKeys.put(204, "previewPrompt");
      sKeys.put(205, "previewPromptEnable");
      sKeys.put(206, "proceedStatusStr");
      sKeys.put(207, "productV2Map");
      sKeys.put(208, "progress");
      sKeys.put(209, "pullCommentCount");
      sKeys.put(210, "pullHistoryCommentTotalCount");
      sKeys.put(211, "pullStreamUrlList");
      sKeys.put(212, "quitTimeShiftText");
      sKeys.put(213, "quizStatus");
      sKeys.put(214, "rePlayText");
      sKeys.put(215, "redirectImageUrl");
      sKeys.put(216, "replayList");
      sKeys.put(217, "replayTipText");
      sKeys.put(218, "reportDialog");
      sKeys.put(219, "reportSetting");
      sKeys.put(220, "reservationEnable");
      sKeys.put(221, "resolutionBtnVisible");
      sKeys.put(222, "resolutionModel");
      sKeys.put(223, "resolutionModelListener");
      sKeys.put(224, "resolutionTitle");
      sKeys.put(225, "resolutionVisibility");
      sKeys.put(226, "resolutions");
      sKeys.put(227, "richText");
      sKeys.put(228, "richTextMap");
      sKeys.put(229, "richTextMenuPageList");
      sKeys.put(230, "richTextPadding");
      sKeys.put(231, "richTextPageTitles");
      sKeys.put(232, "roomStatusTextTipCenterOffset");
      sKeys.put(233, "roomStatusTextTipFontSize");
      sKeys.put(234, "roomStatusTextTipHorizontalPadding");
      sKeys.put(235, "roomStatusTextTipRadius");
      sKeys.put(236, "roomStatusTextTipVerticalPadding");
      sKeys.put(237, "roomViewUIModel");
      sKeys.put(238, "scenebean");
      sKeys.put(239, "seekBarListener");
      // "seekBarVisible" at 240 and "seekbarEnable" at 241 are different keys that differ in the
      // case of one letter, and B sorts before b. A lookup of either id returns its own spelling
      // exactly.
      sKeys.put(240, "seekBarVisible");
      sKeys.put(241, "seekbarEnable");
      sKeys.put(242, "selectedReadableResolution");
      sKeys.put(243, "selectedResolution");
      sKeys.put(244, "selectedSpeed");
      sKeys.put(245, "selectedSpeedIdx");
      sKeys.put(246, "sendButtonText");
      sKeys.put(247, "sendButtonVisible");
      sKeys.put(248, "settingResolutionModel");
      sKeys.put(249, "shareIcon");
      sKeys.put(250, "shareModel");
      sKeys.put(251, "shopCardMenuPageList");
      sKeys.put(252, "shoppingCardItemModel");
      sKeys.put(253, "shorCardPageTitles");
      sKeys.put(254, "showSoftKeyBoard");
      sKeys.put(255, "showSpeakBtn");
      sKeys.put(256, "simpleControlBar");
      sKeys.put(257, "singleAdModel");
      sKeys.put(258, "singleLineNum");
      sKeys.put(259, "smallScreenIcon");
      sKeys.put(260, "speaking");
      sKeys.put(261, "speedBtnVisible");
      sKeys.put(262, "speedModel");
      sKeys.put(263, "startTime");
      sKeys.put(264, "status");
      sKeys.put(265, "statusStr");
      sKeys.put(266, "strikethrough");
      sKeys.put(267, "submitTipStr");
      sKeys.put(268, "thumbIcon");
      sKeys.put(269, "thumbed");
      sKeys.put(270, "title");
      sKeys.put(271, "titleLines");
      sKeys.put(272, "titleStr");
      sKeys.put(273, "topCommentDialogBgColor");
      sKeys.put(274, "topCommentDialogCloseIcon");
      sKeys.put(275, "topCommentDialogFontColor");
      sKeys.put(276, "topCommentDialogFontSize");
      sKeys.put(277, "topCommentDialogFontStyle");
      sKeys.put(278, "topCommentFontColor");
      sKeys.put(279, "topCommentFontSize");
      sKeys.put(280, "topCommentFontStyle");
      sKeys.put(281, "topCommentRowCount");
      sKeys.put(282, "topCommentTagFontColor");
      sKeys.put(283, "topCommentTagFontSize");
      sKeys.put(284, "topCommentTagFontStyle");
      sKeys.put(285, "unlawfulBtnText");
      sKeys.put(286, "verticalIconUrl");
      sKeys.put(287, "vid");
      sKeys.put(288, "videoEnd");
      sKeys.put(289, "virtualPeopleCount");
      sKeys.put(290, "vm");
      sKeys.put(291, "vodAutoSeekTipText");
      sKeys.put(292, "vodAutoSeekTipTextSize");
      sKeys.put(293, "vodAutoSeekTipVisible");
      sKeys.put(294, "vulgarBtnText");
      sKeys.put(295, "watchStr");
      sKeys.put(296, "watermarkImageUrl");
      sKeys.put(297, "watermarkText");
    }
  }

  /**
   * Tag-string to resource-id map, read only by getLayoutId. Its keys are exactly the 70 tag
   * literals that getDataBinder compares against, each formed as "layout/" plus the layout name
   * plus "_0". Its values are the same resource ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
   * Keeping the three in step is what lets a tag resolved by getLayoutId lead back through
   * getDataBinder to the same layout's case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds an initial capacity of 70 up to a 128-slot table, whose resize threshold at
     * the default load factor of 0.75 is 96. The 70 puts below therefore fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(70);

    static {
      // The first key shows the pattern every entry follows. "layout/activity_address_edit_0" is
      // the same literal that case 1 of getDataBinder compares the tag against, and its value is
      // the resource id that INTERNAL_LAYOUT_ID_LOOKUP turns into index 1.
      sKeys.put("layout/activity_address_edit_0", com.meizu.store.R.layout.activity_address_edit);
      sKeys.put("layout/activity_address_list_0", com.meizu.store.R.layout.activity_address_list);
      sKeys.put("layout/activity_address_map_0", com.meizu.store.R.layout.activity_address_map);
      sKeys.put("layout/activity_app_service_mode_0", com.meizu.store.R.layout.activity_app_service_mode);
      sKeys.put("layout/activity_choose_address_0", com.meizu.store.R.layout.activity_choose_address);
      sKeys.put("layout/activity_image_crop_0", com.meizu.store.R.layout.activity_image_crop);
      sKeys.put("layout/activity_member_integral_detail_0", com.meizu.store.R.layout.activity_member_integral_detail);
      sKeys.put("layout/activity_point_gift_detail_0", com.meizu.store.R.layout.activity_point_gift_detail);
      sKeys.put("layout/activity_point_gift_record_0", com.meizu.store.R.layout.activity_point_gift_record);
      sKeys.put("layout/activity_points_detail_0", com.meizu.store.R.layout.activity_points_detail);
      sKeys.put("layout/activity_points_list_0", com.meizu.store.R.layout.activity_points_list);
      // The store scene tag is listed like every other, so getLayoutId resolves it even though its
      // binding class is loaded by name. This lookup never touches that class and succeeds whether
      // or not the class can be loaded.
      sKeys.put("layout/activity_store_scene_0", com.meizu.store.R.layout.activity_store_scene);
      sKeys.put("layout/dialog_address_analyse_result_0", com.meizu.store.R.layout.dialog_address_analyse_result);
      sKeys.put("layout/dialog_address_analyse_tips_0", com.meizu.store.R.layout.dialog_address_analyse_tips);
      sKeys.put("layout/dialog_address_image_option_0", com.meizu.store.R.layout.dialog_address_image_option);
      sKeys.put("layout/dialog_address_region_select_0", com.meizu.store.R.layout.dialog_address_region_select);
      sKeys.put("layout/dialog_gift_coupon_qr_code_0", com.meizu.store.R.layout.dialog_gift_coupon_qr_code);
      sKeys.put("layout/dialog_store_option_0", com.meizu.store.R.layout.dialog_store_option);
      sKeys.put("layout/fragment_address_search_result_0", com.meizu.store.R.layout.fragment_address_search_result);
      sKeys.put("layout/fragment_dialog_point_gift_confirm_0", com.meizu.store.R.layout.fragment_dialog_point_gift_confirm);
      sKeys.put("layout/fragment_point_gift_page_0", com.meizu.store.R.layout.fragment_point_gift_page);
      sKeys.put("layout/home_channel_left1_right1_image_layout_0", com.meizu.store.R.layout.home_channel_left1_right1_image_layout);
      sKeys.put("layout/home_channel_left1_right2_image_layout_0", com.meizu.store.R.layout.home_channel_left1_right2_image_layout);
      sKeys.put("layout/home_channel_left1_right3_bottom2_image_layout_0", com.meizu.store.R.layout.home_channel_left1_right3_bottom2_image_layout);
      sKeys.put("layout/home_channel_left1_right3_image_layout_0", com.meizu.store.R.layout.home_channel_left1_right3_image_layout);
      sKeys.put("layout/home_channel_left2_right2_image_layout_0", com.meizu.store.R.layout.home_channel_left2_right2_image_layout);
      sKeys.put("layout/home_channel_left3_right3_image_layout_0", com.meizu.store.R.layout.home_channel_left3_right3_image_layout);
      sKeys.put("layout/home_item_background_safe_area_0", com.meizu.store.R.layout.home_item_background_safe_area);
      sKeys.put("layout/home_item_banner_layout_0", com.meizu.store.R.layout.home_item_banner_layout);
      sKeys.put("layout/home_item_bbs_post_0", com.meizu.store.R.layout.home_item_bbs_post);
      sKeys.put("layout/home_item_bbs_post_item_0", com.meizu.store.R.layout.home_item_bbs_post_item);
      sKeys.put("layout/home_item_bbs_post_title_item_0", com.meizu.store.R.layout.home_item_bbs_post_title_item);
      sKeys.put("layout/home_item_common_error_layout_0", com.meizu.store.R.layout.home_item_common_error_layout);
      sKeys.put("layout/home_item_common_header_layout_0", com.meizu.store.R.layout.home_item_common_header_layout);
      sKeys.put("layout/home_item_crowd_funding_0", com.meizu.store.R.layout.home_item_crowd_funding);
      sKeys.put("layout/home_item_crowd_funding_item_0", com.meizu.store.R.layout.home_item_crowd_funding_item);
      sKeys.put("layout/home_item_custom_floor_button_layout_0", com.meizu.store.R.layout.home_item_custom_floor_button_layout);
      sKeys.put("layout/home_item_custom_floor_layout_0", com.meizu.store.R.layout.home_item_custom_floor_layout);
      sKeys.put("layout/home_item_flash_sale_layout_0", com.meizu.store.R.layout.home_item_flash_sale_layout);
      sKeys.put("layout/home_item_full_screen_ad_layout_0", com.meizu.store.R.layout.home_item_full_screen_ad_layout);
      sKeys.put("layout/home_item_goods_combose_article_0", com.meizu.store.R.layout.home_item_goods_combose_article);
      sKeys.put("layout/home_item_goods_combose_btn_0", com.meizu.store.R.layout.home_item_goods_combose_btn);
      sKeys.put("layout/home_item_goods_compose_0", com.meizu.store.R.layout.home_item_goods_compose);
      sKeys.put("layout/home_item_goods_compose_item_0", com.meizu.store.R.layout.home_item_goods_compose_item);
      sKeys.put("layout/home_item_goods_image_info_layout_0", com.meizu.store.R.layout.home_item_goods_image_info_layout);
      sKeys.put("layout/home_item_goods_info_image_layout_0", com.meizu.store.R.layout.home_item_goods_info_image_layout);
      sKeys.put("layout/home_item_header_ad_layout_0", com.meizu.store.R.layout.home_item_header_ad_layout);
      sKeys.put("layout/home_item_header_image_layout_0", com.meizu.store.R.layout.home_item_header_image_layout);
      sKeys.put("layout/home_item_horizontal_goods_recommend_layout_0", com.meizu.store.R.layout.home_item_horizontal_goods_recommend_layout);
      sKeys.put("layout/home_item_horizontal_goods_special_layout_0", com.meizu.store.R.layout.home_item_horizontal_goods_special_layout);
      sKeys.put("layout/home_item_hot_recommend_layout_0", com.meizu.store.R.layout.home_item_hot_recommend_layout);
      sKeys.put("layout/home_item_menu_item_layout_0", com.meizu.store.R.layout.home_item_menu_item_layout);
      sKeys.put("layout/home_item_menu_layout_0", com.meizu.store.R.layout.home_item_menu_layout);
      sKeys.put("layout/home_item_official_service_layout_0", com.meizu.store.R.layout.home_item_official_service_layout);
      sKeys.put("layout/home_item_rank_layout_0", com.meizu.store.R.layout.home_item_rank_layout);
      sKeys.put("layout/home_item_single_goods_layout_0", com.meizu.store.R.layout.home_item_single_goods_layout);
      sKeys.put("layout/home_item_single_image_layout_0", com.meizu.store.R.layout.home_item_single_image_layout);
      sKeys.put("layout/home_item_tips_layout_0", com.meizu.store.R.layout.home_item_tips_layout);
      sKeys.put("layout/home_item_topic_goods_layout_0", com.meizu.store.R.layout.home_item_topic_goods_layout);
      sKeys.put("layout/home_item_two_column_goods_item_layout_0", com.meizu.store.R.layout.home_item_two_column_goods_item_layout);
      sKeys.put("layout/home_item_two_column_goods_mini_item_layout_0", com.meizu.store.R.layout.home_item_two_column_goods_mini_item_layout);
      sKeys.put("layout/myplus_activity_member_mcode_task_0", com.meizu.store.R.layout.myplus_activity_member_mcode_task);
      sKeys.put("layout/myplus_fragment_member_mcode_task_0", com.meizu.store.R.layout.myplus_fragment_member_mcode_task);
      // The scense and scene keys differ by letters in the middle of the name and map to different
      // resource ids. A caller's tag must use the exact spelling to get a nonzero result.
      sKeys.put("layout/myplus_fragment_new_home_scense_0", com.meizu.store.R.layout.myplus_fragment_new_home_scense);
      sKeys.put("layout/myplus_fragment_new_scene_0", com.meizu.store.R.layout.myplus_fragment_new_scene);
      sKeys.put("layout/points_banner_layout_0", com.meizu.store.R.layout.points_banner_layout);
      sKeys.put("layout/points_detail_day_layout_0", com.meizu.store.R.layout.points_detail_day_layout);
      sKeys.put("layout/points_info_header_layout_0", com.meizu.store.R.layout.points_info_header_layout);
      sKeys.put("layout/points_info_layout_0", com.meizu.store.R.layout.points_info_layout);
      // Last entry. A duplicate key anywhere in this block would overwrite the earlier value and
      // drop one layout's mapping, and getLayoutId would then return the other id for that tag.
      sKeys.put("layout/viewholder_time_limit_home_page_item_0", com.meizu.store.R.layout.viewholder_time_limit_home_page_item);
    }
  }
}
