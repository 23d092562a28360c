package com.belvitec.zhizun;

/**
 * Holds color resource IDs, each referring to a color value defined in the resources.
 */
public final class R$color {
  public static final int ac_order_list_status_gray = 2131034137;

  public static final int ac_order_list_status_green = 2131034138;

  public static final int ac_order_list_status_hui = 2131034139;

  public static final int ac_order_list_status_red = 2131034140;

  public static final int ac_order_list_status_yellow = 2131034141;

  public static final int ac_pay_bg = 2131034142;

  public static final int ac_register_check_hui = 2131034143;

  public static final int ac_register_check_lan = 2131034144;

  public static final int ac_register_line_bg_hui = 2131034145;

  public static final int ac_vip_detail_privilege_bg_hui = 2131034146;

  public static final int black = 2131034155;

  public static final int category_fg_game_list_item_text_sort = 2131034168;

  public static final int colorAccent = 2131034170;

  public static final int dialog_version_progress_hui = 2131034209;

  public static final int feed_back_answer_hui = 2131034216;

  public static final int feed_back_answer_text_hui = 2131034217;

  public static final int fg_mine_top_menu_blue = 2131034218;

  public static final int fg_vip_detail_bg1 = 2131034219;

  public static final int fg_vip_detail_level_name_bg = 2131034220;

  public static final int fg_vip_detail_level_progress_bg = 2131034221;

  public static final int fg_vip_detail_level_progress_bg_hui = 2131034222;

  public static final int fg_vip_detail_text = 2131034223;

  public static final int fg_vip_detail_text_jin = 2131034224;

  public static final int fg_vip_detail_text_jin_light = 2131034225;

  public static final int game_detail_entrance_bg_cheng = 2131034228;

  public static final int gray_fenlei_bg = 2131034229;

  public static final int home_fg_game_list_item_bg_activity = 2131034232;

  public static final int home_fg_game_list_item_bg_category1 = 2131034233;

  public static final int home_fg_game_list_item_bg_category2 = 2131034234;

  public static final int home_fg_game_list_item_bg_category_jb1 = 2131034235;

  public static final int home_fg_game_list_item_bg_category_jb2 = 2131034236;

  public static final int home_fg_game_list_item_bg_category_jb3 = 2131034237;

  public static final int home_fg_game_list_item_bg_coupon = 2131034238;

  public static final int home_fg_game_list_item_bg_discount1 = 2131034239;

  public static final int home_fg_game_list_item_bg_discount2 = 2131034240;

  public static final int home_fg_game_list_item_bg_discount3 = 2131034241;

  public static final int home_fg_game_list_item_bg_gift = 2131034242;

  public static final int home_fg_game_list_item_bg_server = 2131034243;

  public static final int home_fg_top_search_shape_hui = 2131034244;

  public static final int home_fg_top_search_tv_hui = 2131034245;

  public static final int item_vip_top_bg_lan = 2131034246;

  public static final int item_vip_top_bg_lan2 = 2131034247;

  public static final int layout_idcard_set_tip_hui = 2131034248;

  public static final int main_text_color = 2131034564;

  public static final int purple_200 = 2131034727;

  public static final int purple_500 = 2131034728;

  public static final int purple_700 = 2131034729;

  public static final int qianhui = 2131034730;

  public static final int teal_200 = 2131034744;

  public static final int teal_700 = 2131034745;

  public static final int text_zi_lan = 2131034749;

  public static final int theme_color = 2131034750;

  public static final int top_text_zi_cheng = 2131034753;

  public static final int top_text_zi_hei = 2131034754;

  public static final int translucent_background = 2131034755;

  public static final int transparent = 2131034756;

  public static final int white = 2131034757;

  private R$color() {}
}
