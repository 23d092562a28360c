package com.belvitec.zhizun;

/**
 * Holds mipmap image IDs, including the launcher icons.
 */
public final class R$mipmap {
  public static final int ac_coupon_close = 2131558400;

  public static final int ac_coupon_expired_close = 2131558401;

  public static final int ac_coupon_expired_open = 2131558402;

  public static final int ac_coupon_open = 2131558403;

  public static final int ac_invite_bg = 2131558404;

  public static final int ac_pay_introduce = 2131558405;

  public static final int ac_search_delete_content = 2131558406;

  public static final int ac_search_delete_history = 2131558407;

  public static final int ac_search_null_bg = 2131558408;

  public static final int ac_search_recommend_icon = 2131558409;

  public static final int ac_setting_icon_about = 2131558410;

  public static final int ac_setting_icon_clean = 2131558411;

  public static final int ac_setting_icon_version = 2131558412;

  public static final int ac_vip_detail_privilege1 = 2131558413;

  public static final int ac_vip_detail_privilege2 = 2131558414;

  public static final int ac_vip_detail_rule_icon = 2131558415;

  public static final int arrow_blue = 2131558416;

  public static final int back = 2131558417;

  public static final int check_box = 2131558418;

  public static final int check_box_normal = 2131558419;

  public static final int check_pay_type_select = 2131558420;

  public static final int check_pay_type_unselect = 2131558421;

  public static final int clean_cache_dialog_bg = 2131558422;

  public static final int coupon_expired = 2131558423;

  public static final int coupon_used = 2131558424;

  public static final int default_head = 2131558425;

  public static final int default_img = 2131558426;

  public static final int dialog_pay_success_bg = 2131558427;

  public static final int dialog_version_bg_new = 2131558428;

  public static final int feedback_pic_choose = 2131558429;

  public static final int fg_mine_menu_earnings = 2131558430;

  public static final int fg_mine_menu_gift2 = 2131558431;

  public static final int fg_mine_menu_wallet = 2131558432;

  public static final int fg_mine_mune_gift = 2131558433;

  public static final int fg_mine_top_auth = 2131558434;

  public static final int game_detail_coupon = 2131558435;

  public static final int game_detail_coupon_new = 2131558436;

  public static final int game_detail_customer = 2131558437;

  public static final int game_detail_discount_bg = 2131558438;

  public static final int game_detail_discount_bg2 = 2131558439;

  public static final int game_detail_discount_bg3 = 2131558440;

  public static final int game_detail_feedback = 2131558441;

  public static final int game_detail_gift = 2131558442;

  public static final int game_detail_gift_new = 2131558443;

  public static final int game_detail_share = 2131558444;

  public static final int game_share_close = 2131558445;

  public static final int game_share_kong_jian = 2131558446;

  public static final int game_share_lian_jie = 2131558447;

  public static final int game_share_qq = 2131558448;

  public static final int game_share_wx = 2131558449;

  public static final int game_share_wx_pyq = 2131558450;

  public static final int guide03new = 2131558451;

  public static final int home_fg_iv_express = 2131558452;

  public static final int home_fg_iv_guide = 2131558453;

  public static final int home_fg_iv_server = 2131558454;

  public static final int home_fg_top_customer = 2131558455;

  public static final int home_fg_top_download = 2131558456;

  public static final int home_fg_top_search = 2131558457;

  public static final int ic_launcher = 2131558458;

  public static final int ic_launcher_round = 2131558459;

  public static final int idcard_passed = 2131558460;

  public static final int idcard_set_agreement_checked = 2131558461;

  public static final int idcard_set_agreement_unchecked = 2131558462;

  public static final int logo = 2131558463;

  public static final int logo_share = 2131558464;

  public static final int main_rg_category_selected = 2131558465;

  public static final int main_rg_category_unselected = 2131558466;

  public static final int main_rg_home_selected = 2131558467;

  public static final int main_rg_home_unselected = 2131558468;

  public static final int main_rg_mine_selected = 2131558469;

  public static final int main_rg_mine_unselected = 2131558470;

  public static final int mine_fg_menu_about = 2131558471;

  public static final int mine_fg_menu_arrow = 2131558472;

  public static final int mine_fg_menu_coupon = 2131558473;

  public static final int mine_fg_menu_customer = 2131558474;

  public static final int mine_fg_menu_feedback = 2131558475;

  public static final int mine_fg_menu_game = 2131558476;

  public static final int mine_fg_menu_gift = 2131558477;

  public static final int mine_fg_menu_order = 2131558478;

  public static final int mine_fg_menu_question = 2131558479;

  public static final int mine_menu_iv_invite = 2131558480;

  public static final int mine_top_entrance_coupon = 2131558481;

  public static final int mine_top_entrance_gift = 2131558482;

  public static final int normal_dialog_close = 2131558483;

  public static final int pay_coupon = 2131558484;

  public static final int pay_type_wallet = 2131558485;

  public static final int pay_type_wx = 2131558486;

  public static final int pay_type_zfb = 2131558487;

  public static final int pwd_close = 2131558488;

  public static final int pwd_open = 2131558489;

  public static final int setting = 2131558490;

  public static final int splash = 2131558491;

  public static final int top_logo = 2131558492;

  public static final int version_dialog_bg = 2131558493;

  public static final int vip_detail_level_bg = 2131558494;

  private R$mipmap() {}
}
