package com.belvitec.zhizun;

/**
 * Holds drawable resource IDs for shapes, selectors and backgrounds.
 */
public final class R$drawable {
  public static final int ac_common_blue_shape = 2131165270;

  public static final int ac_coupon_get_shape = 2131165271;

  public static final int ac_coupon_got_shape = 2131165272;

  public static final int ac_feedback_answer_shape = 2131165273;

  public static final int ac_feedback_question_shape = 2131165274;

  public static final int ac_invite_shape = 2131165275;

  public static final int ac_my_wallet_shape = 2131165276;

  public static final int ac_order_list_customer_shape = 2131165277;

  public static final int ac_order_status_bg_shape_close = 2131165278;

  public static final int ac_order_status_bg_shape_finish = 2131165279;

  public static final int ac_order_status_bg_shape_reject = 2131165280;

  public static final int ac_order_status_bg_shape_wait_deliver = 2131165281;

  public static final int ac_order_status_bg_shape_wait_pay = 2131165282;

  public static final int ac_pay_bg_shape = 2131165283;

  public static final int ac_pay_type_selector = 2131165284;

  public static final int ac_platform_game_download_bg_hui = 2131165285;

  public static final int ac_platform_game_download_bg_lan = 2131165286;

  public static final int ac_platform_game_recharge_bg_hong = 2131165287;

  public static final int ac_search_et_cursor_lan = 2131165288;

  public static final int ac_search_history_shape_hui = 2131165289;

  public static final int ac_vip_detail_privilege_shape = 2131165290;

  public static final int check_box_select = 2131165301;

  public static final int checked_main_rg_category = 2131165302;

  public static final int checked_main_rg_home = 2131165303;

  public static final int checked_main_rg_mine = 2131165304;

  public static final int feedback_content_root_bg_shape = 2131165310;

  public static final int feedback_shape_type_select = 2131165311;

  public static final int feedback_shape_type_unselect = 2131165312;

  public static final int feedback_type_bg_selector = 2131165313;

  public static final int feedback_type_textcolor_selector = 2131165314;

  public static final int fg_vip_detail_name_shape = 2131165315;

  public static final int fg_vip_detail_shape = 2131165316;

  public static final int game_coupon_list_item_shape_hui = 2131165317;

  public static final int game_coupon_list_item_shape_lan = 2131165318;

  public static final int game_detail_coupon_bg = 2131165319;

  public static final int game_detail_entrance_bg_blue = 2131165320;

  public static final int game_detail_entrance_bg_orange = 2131165321;

  public static final int game_detail_item_shape_category = 2131165322;

  public static final int game_gift_list_item_shape_lan = 2131165323;

  public static final int gamedetail_ac_download_bg = 2131165324;

  public static final int gamedetail_ac_recharge_bg = 2131165325;

  public static final int home_fg_game_list_item_shape_activity = 2131165326;

  public static final int home_fg_game_list_item_shape_category = 2131165327;

  public static final int home_fg_game_list_item_shape_category_jb1 = 2131165328;

  public static final int home_fg_game_list_item_shape_coupon = 2131165329;

  public static final int home_fg_game_list_item_shape_gift = 2131165330;

  public static final int home_fg_game_list_item_shape_server = 2131165331;

  public static final int home_fg_top_search_shape_hui = 2131165332;

  public static final int ic_launcher_background = 2131165335;

  public static final int ic_launcher_foreground = 2131165336;

  public static final int layout_idcard_set_agreement_selector = 2131165344;

  public static final int main_rp_topshadow = 2131165353;

  public static final int main_rp_topshadow2 = 2131165354;

  public static final int main_rp_topshadow3 = 2131165355;

  public static final int mine_top_entrance_bg_blue = 2131165366;

  public static final int mine_top_entrance_bg_orange = 2131165367;

  public static final int my_coupon_list_item_shape_hui = 2131165378;

  public static final int normal_dialog_bg = 2131165380;

  public static final int photo_choose_bg_shape = 2131165393;

  public static final int register_ac_next_shape = 2131165394;

  public static final int tab_background = 2131165395;

  public static final int tab_background_selected = 2131165396;

  public static final int tab_background_unselected = 2131165397;

  public static final int version_dialog_bg = 2131165402;

  private R$drawable() {}
}
