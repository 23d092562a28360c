package com.belvitec.zhizun;

/**
 * Holds layout resource IDs that are passed to inflation or setContentView.
 */
public final class R$layout {
  public static final int ac_sreach_null = 2131427356;

  public static final int ac_step_discount_item = 2131427357;

  public static final int ac_withdraw_record = 2131427358;

  public static final int ac_withdraw_record_item = 2131427359;

  public static final int activity_about = 2131427360;

  public static final int activity_account_pay = 2131427361;

  public static final int activity_ad_web = 2131427362;

  public static final int activity_alipay_info = 2131427363;

  public static final int activity_articleweb = 2131427364;

  public static final int activity_artificial_pay = 2131427365;

  public static final int activity_auto_pay = 2131427366;

  public static final int activity_banlance_recharge = 2131427367;

  public static final int activity_banlance_record = 2131427368;

  public static final int activity_bannerweb = 2131427369;

  public static final int activity_change_pwd = 2131427370;

  public static final int activity_choose_coupon = 2131427371;

  public static final int activity_common_game_list = 2131427372;

  public static final int activity_coupon_list = 2131427373;

  public static final int activity_customer = 2131427374;

  public static final int activity_download_manager = 2131427375;

  public static final int activity_earnings = 2131427376;

  public static final int activity_feedback = 2131427377;

  public static final int activity_feedback_list = 2131427378;

  public static final int activity_forget_pwd = 2131427379;

  public static final int activity_forget_step1 = 2131427380;

  public static final int activity_forget_step2 = 2131427381;

  public static final int activity_game_detail = 2131427382;

  public static final int activity_game_share = 2131427383;

  public static final int activity_gift_list = 2131427384;

  public static final int activity_guide = 2131427385;

  public static final int activity_invite = 2131427386;

  public static final int activity_login = 2131427387;

  public static final int activity_main = 2131427388;

  public static final int activity_my_game = 2131427389;

  public static final int activity_my_wallet = 2131427390;

  public static final int activity_mycoupon = 2131427391;

  public static final int activity_mygift = 2131427392;

  public static final int activity_new_customer = 2131427393;

  public static final int activity_order = 2131427394;

  public static final int activity_pay = 2131427395;

  public static final int activity_pay_result = 2131427396;

  public static final int activity_phoneregister = 2131427397;

  public static final int activity_platform_game_download = 2131427398;

  public static final int activity_platform_game_recharge = 2131427399;

  public static final int activity_question = 2131427400;

  public static final int activity_question_group = 2131427401;

  public static final int activity_question_web = 2131427402;

  public static final int activity_screenshots = 2131427403;

  public static final int activity_search = 2131427404;

  public static final int activity_server_list = 2131427405;

  public static final int activity_set_idcard = 2131427406;

  public static final int activity_set_nickname = 2131427407;

  public static final int activity_setting = 2131427408;

  public static final int activity_splash = 2131427409;

  public static final int activity_userinfo = 2131427410;

  public static final int activity_userregister_step1 = 2131427411;

  public static final int activity_userregister_step2 = 2131427412;

  public static final int activity_vip_detail = 2131427413;

  public static final int activity_withdraw = 2131427414;

  public static final int adapter_choose_coupon_item = 2131427415;

  public static final int adapter_game_detail_active_item = 2131427416;

  public static final int adapter_game_detail_coupon_item = 2131427417;

  public static final int adapter_game_detail_gift_item = 2131427418;

  public static final int adapter_game_detail_information_item = 2131427419;

  public static final int adapter_game_detail_screen_item = 2131427420;

  public static final int adapter_game_detail_strategy_item = 2131427421;

  public static final int adapter_game_detail_vip_item = 2131427422;

  public static final int adapter_my_expired_gift_item = 2131427423;

  public static final int adapter_my_gift_item = 2131427424;

  public static final int adapter_question_group_item = 2131427425;

  public static final int adapter_question_item = 2131427426;

  public static final int dialog_agreement = 2131427443;

  public static final int dialog_announcement = 2131427444;

  public static final int dialog_clean_cache = 2131427445;

  public static final int dialog_coupon = 2131427446;

  public static final int dialog_gift = 2131427447;

  public static final int dialog_gift_code = 2131427448;

  public static final int dialog_invite_role = 2131427449;

  public static final int dialog_mygift = 2131427450;

  public static final int dialog_pay_success = 2131427451;

  public static final int dialog_pay_tips = 2131427452;

  public static final int dialog_permission_agree = 2131427453;

  public static final int dialog_privilege1 = 2131427454;

  public static final int dialog_recharge_tip = 2131427455;

  public static final int dialog_send_order_info = 2131427456;

  public static final int dialog_version_up = 2131427457;

  public static final int feedback_list_item = 2131427458;

  public static final int fragment_active = 2131427459;

  public static final int fragment_balance_log_income_item = 2131427460;

  public static final int fragment_balance_log_item = 2131427461;

  public static final int fragment_category = 2131427462;

  public static final int fragment_category_back = 2131427463;

  public static final int fragment_category_list = 2131427464;

  public static final int fragment_category_list_back = 2131427465;

  public static final int fragment_earnings_record = 2131427466;

  public static final int fragment_earnings_record_item = 2131427467;

  public static final int fragment_expend = 2131427468;

  public static final int fragment_expiredcoupon_list = 2131427469;

  public static final int fragment_expiredgift_list = 2131427470;

  public static final int fragment_gameinfo = 2131427471;

  public static final int fragment_home = 2131427472;

  public static final int fragment_income = 2131427473;

  public static final int fragment_information = 2131427474;

  public static final int fragment_invite_record = 2131427475;

  public static final int fragment_invite_record_item = 2131427476;

  public static final int fragment_mine = 2131427477;

  public static final int fragment_my_download_game_list = 2131427478;

  public static final int fragment_my_recharge_game_item = 2131427479;

  public static final int fragment_my_recharge_game_list = 2131427480;

  public static final int fragment_mycoupon_item = 2131427481;

  public static final int fragment_myexpiredcoupon_item = 2131427482;

  public static final int fragment_myusedcoupon_item = 2131427483;

  public static final int fragment_opened_server_list = 2131427484;

  public static final int fragment_strategy = 2131427485;

  public static final int fragment_unopened_server_list = 2131427486;

  public static final int fragment_usecoupon_list = 2131427487;

  public static final int fragment_usedcoupon_list = 2131427488;

  public static final int fragment_usegift_list = 2131427489;

  public static final int fragment_vip_detail = 2131427490;

  public static final int home_view_flipper_item = 2131427491;

  public static final int item_category_list_fg_gamelist = 2131427492;

  public static final int item_home_fg_gamelist = 2131427493;

  public static final int item_server_list = 2131427494;

  public static final int layout_alipay_info_pass = 2131427495;

  public static final int layout_alipay_info_set = 2131427496;

  public static final int layout_category_fg_list_common = 2131427497;

  public static final int layout_common_head = 2131427498;

  public static final int layout_game_detail_bottom = 2131427499;

  public static final int layout_game_detail_entrance = 2131427500;

  public static final int layout_game_detail_head = 2131427501;

  public static final int layout_game_detail_top = 2131427502;

  public static final int layout_home_fg_gamelist = 2131427503;

  public static final int layout_home_fg_heads = 2131427504;

  public static final int layout_home_fg_kinkong = 2131427505;

  public static final int layout_home_fg_list_downloads = 2131427506;

  public static final int layout_home_fg_list_new = 2131427507;

  public static final int layout_home_fg_list_recommend = 2131427508;

  public static final int layout_home_fg_list_turnover = 2131427509;

  public static final int layout_idcard_pass = 2131427510;

  public static final int layout_idcard_set = 2131427511;

  public static final int layout_mine_head = 2131427512;

  public static final int layout_mine_top_entrance = 2131427513;

  public static final int manager_download_list_item = 2131427517;

  public static final int my_download_game_list_item = 2131427561;

  public static final int order_list_item = 2131427577;

  public static final int platform_list_download_item = 2131427578;

  public static final int platform_list_recharge_item = 2131427579;

  public static final int user_profile_choose_popup = 2131427601;

  private R$layout() {}
}
