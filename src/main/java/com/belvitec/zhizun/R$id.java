package com.belvitec.zhizun;

/**
 * Holds view IDs. findViewById looks views up by these values, so each one must stay unique within
 * this class.
 */
public final class R$id {
  public static final int ac_about_rl_about = 2131230739;

  public static final int ac_about_rl_xieyi = 2131230740;

  public static final int ac_about_rl_yinsi = 2131230741;

  public static final int ac_about_tv_about = 2131230742;

  public static final int ac_about_tv_xieyi = 2131230743;

  public static final int ac_about_tv_yinsi = 2131230744;

  public static final int ac_account_pay_et_account = 2131230745;

  public static final int ac_account_pay_et_pwd = 2131230746;

  public static final int ac_account_pay_et_remark = 2131230747;

  public static final int ac_account_pay_et_role = 2131230748;

  public static final int ac_account_pay_et_server = 2131230749;

  public static final int ac_account_pay_iv_rule = 2131230750;

  public static final int ac_account_pay_tv_account_name = 2131230751;

  public static final int ac_account_pay_tv_currency = 2131230752;

  public static final int ac_account_pay_tv_divisible = 2131230753;

  public static final int ac_account_pay_tv_next = 2131230754;

  public static final int ac_account_pay_tv_platform = 2131230755;

  public static final int ac_account_pay_tv_superposed = 2131230756;

  public static final int ac_account_pay_tv_time = 2131230757;

  public static final int ac_account_pay_tv_title_currency = 2131230758;

  public static final int ac_account_pay_tv_title_platform = 2131230759;

  public static final int ac_account_pay_tv_validity = 2131230760;

  public static final int ac_account_pay_tv_validity_currency = 2131230761;

  public static final int ac_account_pay_tv_view_mode = 2131230762;

  public static final int ac_ad_web = 2131230763;

  public static final int ac_ad_web_iv_icon = 2131230764;

  public static final int ac_ad_web_ll_game_root = 2131230765;

  public static final int ac_ad_web_ll_root = 2131230766;

  public static final int ac_ad_web_tv_category = 2131230767;

  public static final int ac_ad_web_tv_description = 2131230768;

  public static final int ac_ad_web_tv_name = 2131230769;

  public static final int ac_artificial_pay_et_account = 2131230770;

  public static final int ac_artificial_pay_iv_rule = 2131230771;

  public static final int ac_artificial_pay_tv_account_name = 2131230772;

  public static final int ac_artificial_pay_tv_currency = 2131230773;

  public static final int ac_artificial_pay_tv_divisible = 2131230774;

  public static final int ac_artificial_pay_tv_next = 2131230775;

  public static final int ac_artificial_pay_tv_platform = 2131230776;

  public static final int ac_artificial_pay_tv_superposed = 2131230777;

  public static final int ac_artificial_pay_tv_time = 2131230778;

  public static final int ac_artificial_pay_tv_title_currency = 2131230779;

  public static final int ac_artificial_pay_tv_title_platform = 2131230780;

  public static final int ac_artificial_pay_tv_validity = 2131230781;

  public static final int ac_artificial_pay_tv_validity_currency = 2131230782;

  public static final int ac_artificial_pay_tv_view_model = 2131230783;

  public static final int ac_auto_pay_et_account = 2131230784;

  public static final int ac_auto_pay_iv_rule = 2131230785;

  public static final int ac_auto_pay_tv_account_name = 2131230786;

  public static final int ac_auto_pay_tv_currency = 2131230787;

  public static final int ac_auto_pay_tv_divisible = 2131230788;

  public static final int ac_auto_pay_tv_next = 2131230789;

  public static final int ac_auto_pay_tv_platform = 2131230790;

  public static final int ac_auto_pay_tv_superposed = 2131230791;

  public static final int ac_auto_pay_tv_time = 2131230792;

  public static final int ac_auto_pay_tv_title_currency = 2131230793;

  public static final int ac_auto_pay_tv_title_platform = 2131230794;

  public static final int ac_auto_pay_tv_validity = 2131230795;

  public static final int ac_auto_pay_tv_validity_currency = 2131230796;

  public static final int ac_auto_pay_tv_view_model = 2131230797;

  public static final int ac_balance_recharge_check_wx = 2131230798;

  public static final int ac_balance_recharge_check_zfb = 2131230799;

  public static final int ac_balance_recharge_et_amount = 2131230800;

  public static final int ac_balance_recharge_iv_wx_icon = 2131230801;

  public static final int ac_balance_recharge_iv_zfb_icon = 2131230802;

  public static final int ac_balance_recharge_ll_zfb = 2131230803;

  public static final int ac_balance_recharge_tv_pay = 2131230804;

  public static final int ac_balance_recharge_tv_payoff = 2131230805;

  public static final int ac_balance_recharge_tv_payoff_text = 2131230806;

  public static final int ac_balance_record_tab = 2131230807;

  public static final int ac_balance_record_vp = 2131230808;

  public static final int ac_banner_web = 2131230809;

  public static final int ac_change_pwd_et_newpwd = 2131230810;

  public static final int ac_change_pwd_et_oldpwd = 2131230811;

  public static final int ac_change_pwd_et_repwd = 2131230812;

  public static final int ac_change_pwd_tv_submit = 2131230813;

  public static final int ac_choose_coupon_ll_range = 2131230814;

  public static final int ac_choose_coupon_ll_root = 2131230815;

  public static final int ac_choose_coupon_recycle = 2131230816;

  public static final int ac_choose_coupon_refresh = 2131230817;

  public static final int ac_choose_coupon_tv_condition = 2131230818;

  public static final int ac_choose_coupon_tv_face_value = 2131230819;

  public static final int ac_choose_coupon_tv_is_first = 2131230820;

  public static final int ac_choose_coupon_tv_name = 2131230821;

  public static final int ac_choose_coupon_tv_time = 2131230822;

  public static final int ac_common_game_list_recycle = 2131230823;

  public static final int ac_common_game_list_refresh = 2131230824;

  public static final int ac_coupon_list_tv_null = 2131230825;

  public static final int ac_coupon_ll_range = 2131230826;

  public static final int ac_coupon_rc = 2131230827;

  public static final int ac_coupon_tv_condition = 2131230828;

  public static final int ac_coupon_tv_face_value = 2131230829;

  public static final int ac_coupon_tv_get = 2131230830;

  public static final int ac_coupon_tv_is_first = 2131230831;

  public static final int ac_coupon_tv_name = 2131230832;

  public static final int ac_coupon_tv_time = 2131230833;

  public static final int ac_customer_iv_phone_icon = 2131230834;

  public static final int ac_customer_iv_qq_icon = 2131230835;

  public static final int ac_customer_iv_wechat_icon = 2131230836;

  public static final int ac_customer_ll_phone = 2131230837;

  public static final int ac_customer_ll_qq = 2131230838;

  public static final int ac_customer_ll_wechat = 2131230839;

  public static final int ac_customer_tv_phone_content = 2131230840;

  public static final int ac_customer_tv_phone_tile = 2131230841;

  public static final int ac_customer_tv_qq_content = 2131230842;

  public static final int ac_customer_tv_qq_tile = 2131230843;

  public static final int ac_customer_tv_wechat_content = 2131230844;

  public static final int ac_customer_tv_wechat_tile = 2131230845;

  public static final int ac_download_manager_list = 2131230846;

  public static final int ac_earnings_ll_bottom = 2131230847;

  public static final int ac_earnings_ll_middle = 2131230848;

  public static final int ac_earnings_ll_top = 2131230849;

  public static final int ac_earnings_tab = 2131230850;

  public static final int ac_earnings_tv_accumulated_money = 2131230851;

  public static final int ac_earnings_tv_current_money = 2131230852;

  public static final int ac_earnings_tv_to_withdraw = 2131230853;

  public static final int ac_earnings_tv_withdraw_money = 2131230854;

  public static final int ac_earnings_vp = 2131230855;

  public static final int ac_feedback_et_content = 2131230856;

  public static final int ac_feedback_iv_back = 2131230857;

  public static final int ac_feedback_iv_list = 2131230858;

  public static final int ac_feedback_list_recycle = 2131230859;

  public static final int ac_feedback_list_refresh = 2131230860;

  public static final int ac_feedback_list_tv_answer = 2131230861;

  public static final int ac_feedback_list_tv_question = 2131230862;

  public static final int ac_feedback_ll_choose = 2131230863;

  public static final int ac_feedback_rb_game = 2131230864;

  public static final int ac_feedback_rb_other = 2131230865;

  public static final int ac_feedback_rb_recharge = 2131230866;

  public static final int ac_feedback_rb_system = 2131230867;

  public static final int ac_feedback_rg = 2131230868;

  public static final int ac_feedback_tv_submit = 2131230869;

  public static final int ac_feedback_tv_title = 2131230870;

  public static final int ac_forget_et_code = 2131230871;

  public static final int ac_forget_et_phone = 2131230872;

  public static final int ac_forget_et_pwd = 2131230873;

  public static final int ac_forget_et_repwd = 2131230874;

  public static final int ac_forget_iv_pwd_look = 2131230875;

  public static final int ac_forget_iv_repwd_look = 2131230876;

  public static final int ac_forget_pwd_iv_back = 2131230877;

  public static final int ac_forget_pwd_ll_root = 2131230878;

  public static final int ac_forget_tv_code = 2131230879;

  public static final int ac_forget_tv_next = 2131230880;

  public static final int ac_forget_tv_submit = 2131230881;

  public static final int ac_gift_code_tv_code = 2131230882;

  public static final int ac_gift_code_tv_copy = 2131230883;

  public static final int ac_gift_detail_iv_close = 2131230884;

  public static final int ac_gift_detail_iv_icon = 2131230885;

  public static final int ac_gift_detail_tv_code = 2131230886;

  public static final int ac_gift_detail_tv_content = 2131230887;

  public static final int ac_gift_detail_tv_name = 2131230888;

  public static final int ac_gift_detail_tv_remark = 2131230889;

  public static final int ac_gift_detail_tv_time = 2131230890;

  public static final int ac_gift_iv_icon = 2131230891;

  public static final int ac_gift_list_tv_null = 2131230892;

  public static final int ac_gift_ll_root = 2131230893;

  public static final int ac_gift_rc = 2131230894;

  public static final int ac_gift_tv_content = 2131230895;

  public static final int ac_gift_tv_get = 2131230896;

  public static final int ac_gift_tv_name = 2131230897;

  public static final int ac_gift_tv_time = 2131230898;

  public static final int ac_invite_iv_qrcode = 2131230899;

  public static final int ac_invite_ll_bg = 2131230900;

  public static final int ac_invite_tv_copy_link = 2131230901;

  public static final int ac_invite_tv_earnings_ratio = 2131230902;

  public static final int ac_invite_tv_role = 2131230903;

  public static final int ac_invite_tv_save_local = 2131230904;

  public static final int ac_login_et_account = 2131230905;

  public static final int ac_login_et_pwd = 2131230906;

  public static final int ac_login_iv_back = 2131230907;

  public static final int ac_login_iv_pwd_look = 2131230908;

  public static final int ac_login_tv_forget = 2131230909;

  public static final int ac_login_tv_to_login = 2131230910;

  public static final int ac_login_tv_to_register = 2131230911;

  public static final int ac_my_game_tab = 2131230912;

  public static final int ac_my_game_vp = 2131230913;

  public static final int ac_my_wallet_iv_head = 2131230914;

  public static final int ac_my_wallet_tv_money = 2131230915;

  public static final int ac_my_wallet_tv_nickname = 2131230916;

  public static final int ac_my_wallet_tv_recharge = 2131230917;

  public static final int ac_mycoupon_tab = 2131230918;

  public static final int ac_mycoupon_vp = 2131230919;

  public static final int ac_mygift_iv_icon = 2131230920;

  public static final int ac_mygift_ll_root = 2131230921;

  public static final int ac_mygift_tab = 2131230922;

  public static final int ac_mygift_tv_code = 2131230923;

  public static final int ac_mygift_tv_copy = 2131230924;

  public static final int ac_mygift_tv_name = 2131230925;

  public static final int ac_mygift_tv_time = 2131230926;

  public static final int ac_mygift_vp = 2131230927;

  public static final int ac_new_customer_x5_webview = 2131230928;

  public static final int ac_order_list_ll_reject = 2131230929;

  public static final int ac_order_list_ll_remark = 2131230930;

  public static final int ac_order_list_tv_buy = 2131230931;

  public static final int ac_order_list_tv_copy_account = 2131230932;

  public static final int ac_order_list_tv_copy_number = 2131230933;

  public static final int ac_order_list_tv_customer = 2131230934;

  public static final int ac_order_list_tv_game_account = 2131230935;

  public static final int ac_order_list_tv_order_number = 2131230936;

  public static final int ac_order_list_tv_pay_status = 2131230937;

  public static final int ac_order_list_tv_payoff = 2131230938;

  public static final int ac_order_list_tv_platform_game_name = 2131230939;

  public static final int ac_order_list_tv_platform_name = 2131230940;

  public static final int ac_order_list_tv_reject = 2131230941;

  public static final int ac_order_list_tv_remark = 2131230942;

  public static final int ac_order_list_tv_status = 2131230943;

  public static final int ac_order_list_tv_time = 2131230944;

  public static final int ac_order_recycle = 2131230945;

  public static final int ac_order_refresh = 2131230946;

  public static final int ac_pay_check_wallet = 2131230947;

  public static final int ac_pay_check_wx = 2131230948;

  public static final int ac_pay_check_zfb = 2131230949;

  public static final int ac_pay_et_input_amount = 2131230950;

  public static final int ac_pay_iv_coupon_arrow = 2131230951;

  public static final int ac_pay_iv_coupon_icon = 2131230952;

  public static final int ac_pay_iv_game_icon = 2131230953;

  public static final int ac_pay_iv_wallet_icon = 2131230954;

  public static final int ac_pay_iv_wx_icon = 2131230955;

  public static final int ac_pay_iv_zfb_icon = 2131230956;

  public static final int ac_pay_ll_coupon = 2131230957;

  public static final int ac_pay_ll_first_recharge = 2131230958;

  public static final int ac_pay_ll_wallet = 2131230959;

  public static final int ac_pay_ll_wx = 2131230960;

  public static final int ac_pay_ll_zfb = 2131230961;

  public static final int ac_pay_rc_first_recharge = 2131230962;

  public static final int ac_pay_result_tv_confirm = 2131230963;

  public static final int ac_pay_result_tv_status = 2131230964;

  public static final int ac_pay_scroll = 2131230965;

  public static final int ac_pay_tv_coupon_jian = 2131230966;

  public static final int ac_pay_tv_coupon_text = 2131230967;

  public static final int ac_pay_tv_discount = 2131230968;

  public static final int ac_pay_tv_discount_title = 2131230969;

  public static final int ac_pay_tv_game_name = 2131230970;

  public static final int ac_pay_tv_is_first = 2131230971;

  public static final int ac_pay_tv_pay = 2131230972;

  public static final int ac_pay_tv_payoff = 2131230973;

  public static final int ac_pay_tv_payoff_text = 2131230974;

  public static final int ac_pay_tv_set_alipay_text = 2131230975;

  public static final int ac_pay_tv_wallet_balance = 2131230976;

  public static final int ac_pay_tv_wallet_text = 2131230977;

  public static final int ac_pay_tv_wx_text = 2131230978;

  public static final int ac_pay_tv_zfb_text = 2131230979;

  public static final int ac_phone_register_iv_back = 2131230980;

  public static final int ac_phone_register_ll_root = 2131230981;

  public static final int ac_platform_game_download_iv_close = 2131230982;

  public static final int ac_platform_game_download_list = 2131230983;

  public static final int ac_platform_game_download_ll_error = 2131230984;

  public static final int ac_platform_game_download_ll_root = 2131230985;

  public static final int ac_platform_game_download_ll_window = 2131230986;

  public static final int ac_platform_game_download_tv_customer = 2131230987;

  public static final int ac_platform_game_download_tv_down_record = 2131230988;

  public static final int ac_platform_game_download_view_out = 2131230989;

  public static final int ac_platform_game_recharge_iv_close = 2131230990;

  public static final int ac_platform_game_recharge_list = 2131230991;

  public static final int ac_platform_game_recharge_ll_error = 2131230992;

  public static final int ac_platform_game_recharge_ll_root = 2131230993;

  public static final int ac_platform_game_recharge_ll_window = 2131230994;

  public static final int ac_platform_game_recharge_tv_customer = 2131230995;

  public static final int ac_platform_game_recharge_tv_pay_record = 2131230996;

  public static final int ac_platform_game_recharge_view_out = 2131230997;

  public static final int ac_question_group_recycle = 2131230998;

  public static final int ac_question_group_refresh = 2131230999;

  public static final int ac_question_recycle = 2131231000;

  public static final int ac_question_refresh = 2131231001;

  public static final int ac_question_web = 2131231002;

  public static final int ac_question_web_title = 2131231003;

  public static final int ac_register_check = 2131231004;

  public static final int ac_register_et_code = 2131231005;

  public static final int ac_register_et_phone = 2131231006;

  public static final int ac_register_et_pwd = 2131231007;

  public static final int ac_register_et_repwd = 2131231008;

  public static final int ac_register_iv_pwd_look = 2131231009;

  public static final int ac_register_iv_repwd_look = 2131231010;

  public static final int ac_register_tv_agreement = 2131231011;

  public static final int ac_register_tv_code = 2131231012;

  public static final int ac_register_tv_next = 2131231013;

  public static final int ac_register_tv_privacy = 2131231014;

  public static final int ac_register_tv_register = 2131231015;

  public static final int ac_register_tv_to_login = 2131231016;

  public static final int ac_screenshots_vp = 2131231017;

  public static final int ac_search_et_content = 2131231018;

  public static final int ac_search_flex = 2131231019;

  public static final int ac_search_head_tv_to_search = 2131231020;

  public static final int ac_search_iv_back = 2131231021;

  public static final int ac_search_iv_delete_content = 2131231022;

  public static final int ac_search_iv_delete_history = 2131231023;

  public static final int ac_search_ll_default = 2131231024;

  public static final int ac_search_null_ll = 2131231025;

  public static final int ac_search_recommend_recycle = 2131231026;

  public static final int ac_search_result_recycle = 2131231027;

  public static final int ac_search_result_refresh = 2131231028;

  public static final int ac_server_list_tab = 2131231029;

  public static final int ac_server_list_vp = 2131231030;

  public static final int ac_set_nickname_et_name = 2131231031;

  public static final int ac_set_nickname_tv_submit = 2131231032;

  public static final int ac_setting_ll_about = 2131231033;

  public static final int ac_setting_ll_clean = 2131231034;

  public static final int ac_setting_ll_version = 2131231035;

  public static final int ac_setting_tv_cache = 2131231036;

  public static final int ac_setting_tv_new = 2131231037;

  public static final int ac_setting_tv_version = 2131231038;

  public static final int ac_splash_iv_bg = 2131231039;

  public static final int ac_step_discount_item_tv_discount = 2131231040;

  public static final int ac_step_discount_item_tv_range = 2131231041;

  public static final int ac_userinfo_ll_alipay_info = 2131231042;

  public static final int ac_userinfo_ll_changepwd = 2131231043;

  public static final int ac_userinfo_ll_idcard = 2131231044;

  public static final int ac_userinfo_ll_nickname = 2131231045;

  public static final int ac_userinfo_ll_root = 2131231046;

  public static final int ac_userinfo_ll_username = 2131231047;

  public static final int ac_userinfo_profile = 2131231048;

  public static final int ac_userinfo_tv_logout = 2131231049;

  public static final int ac_userinfo_tv_nickname = 2131231050;

  public static final int ac_userinfo_tv_username = 2131231051;

  public static final int ac_vip_detail_iv_profile = 2131231052;

  public static final int ac_vip_detail_ll_privilege1 = 2131231053;

  public static final int ac_vip_detail_tv_level = 2131231054;

  public static final int ac_vip_detail_tv_nickname = 2131231055;

  public static final int ac_vip_detail_vp = 2131231056;

  public static final int ac_withdraw_et_input_amount = 2131231057;

  public static final int ac_withdraw_iv_set_alipay_arrow = 2131231058;

  public static final int ac_withdraw_ll_reject = 2131231059;

  public static final int ac_withdraw_ll_set_alipay = 2131231060;

  public static final int ac_withdraw_record_recycle = 2131231061;

  public static final int ac_withdraw_record_refresh = 2131231062;

  public static final int ac_withdraw_record_tv_null = 2131231063;

  public static final int ac_withdraw_tv_charge = 2131231064;

  public static final int ac_withdraw_tv_customer = 2131231065;

  public static final int ac_withdraw_tv_date = 2131231066;

  public static final int ac_withdraw_tv_max = 2131231067;

  public static final int ac_withdraw_tv_min = 2131231068;

  public static final int ac_withdraw_tv_money = 2131231069;

  public static final int ac_withdraw_tv_order_number = 2131231070;

  public static final int ac_withdraw_tv_reject = 2131231071;

  public static final int ac_withdraw_tv_status = 2131231072;

  public static final int ac_withdraw_tv_submit = 2131231073;

  public static final int ac_withdraw_tv_time = 2131231074;

  public static final int adapter_game_detail_iv_screenshot = 2131231132;

  public static final int adapter_game_detail_iv_screenshot_land = 2131231133;

  public static final int btn_experience_now = 2131231162;

  public static final int cancel = 2131231166;

  public static final int category_fg_item_iv_icon = 2131231170;

  public static final int category_fg_item_ll_root = 2131231171;

  public static final int category_fg_item_ll_tag = 2131231172;

  public static final int category_fg_item_tv_activity = 2131231173;

  public static final int category_fg_item_tv_coupon = 2131231174;

  public static final int category_fg_item_tv_description = 2131231175;

  public static final int category_fg_item_tv_discount = 2131231176;

  public static final int category_fg_item_tv_gift = 2131231177;

  public static final int category_fg_item_tv_name = 2131231178;

  public static final int category_fg_item_tv_server = 2131231179;

  public static final int category_fg_item_tv_sort = 2131231180;

  public static final int category_fg_iv_search = 2131231181;

  public static final int category_fg_recycle = 2131231182;

  public static final int category_fg_refresh = 2131231183;

  public static final int category_fg_tab = 2131231184;

  public static final int category_fg_vp = 2131231185;

  public static final int common_head_iv_back = 2131231209;

  public static final int common_head_tv_detail = 2131231210;

  public static final int common_head_tv_earnings_record = 2131231211;

  public static final int common_head_tv_title = 2131231212;

  public static final int dg_announcement_check_box = 2131231240;

  public static final int dg_announcement_iv_close = 2131231241;

  public static final int dg_announcement_iv_scrollview = 2131231242;

  public static final int dg_announcement_tv_content = 2131231243;

  public static final int dg_announcement_tv_ok = 2131231244;

  public static final int dg_announcement_tv_title = 2131231245;

  public static final int dg_announcement_web = 2131231246;

  public static final int dg_coupon_iv_close = 2131231247;

  public static final int dg_coupon_tv_games = 2131231248;

  public static final int dg_coupon_tv_platforms = 2131231249;

  public static final int dg_invite_iv_close = 2131231250;

  public static final int dg_privilege1_iv_close = 2131231251;

  public static final int dialog_agreement_tv_agree = 2131231252;

  public static final int dialog_agreement_tv_content = 2131231253;

  public static final int dialog_agreement_tv_disagree = 2131231254;

  public static final int dialog_clean_cache_ib_close = 2131231256;

  public static final int dialog_clean_cache_tv_clean = 2131231257;

  public static final int dialog_clean_cache_tv_ignore = 2131231258;

  public static final int dialog_clean_cache_tv_size = 2131231259;

  public static final int dialog_pay_tips_iv_close = 2131231260;

  public static final int dialog_pay_tips_iv_tip_pic = 2131231261;

  public static final int dialog_pay_tips_tv_tips = 2131231262;

  public static final int dialog_pay_tips_tv_title = 2131231263;

  public static final int dialog_permission_agree_tv_agree = 2131231264;

  public static final int dialog_recharge_tip_tv_cancel = 2131231265;

  public static final int dialog_recharge_tip_tv_to_recharge = 2131231266;

  public static final int dialog_send_order_info_iv_close = 2131231267;

  public static final int dialog_send_order_info_tv_account = 2131231268;

  public static final int dialog_send_order_info_tv_cancel = 2131231269;

  public static final int dialog_send_order_info_tv_game_name = 2131231270;

  public static final int dialog_send_order_info_tv_oder_number = 2131231271;

  public static final int dialog_send_order_info_tv_payment = 2131231272;

  public static final int dialog_send_order_info_tv_platform_name = 2131231273;

  public static final int dialog_send_order_info_tv_send = 2131231274;

  public static final int dialog_send_order_info_tv_status = 2131231275;

  public static final int dialog_send_order_info_tv_time = 2131231276;

  public static final int dialog_tv_confirm = 2131231277;

  public static final int dialog_tv_to_order = 2131231278;

  public static final int dialog_version_up_iv_bg = 2131231279;

  public static final int dialog_version_up_ll_default = 2131231280;

  public static final int dialog_version_up_ll_download = 2131231281;

  public static final int dialog_version_up_tv_content = 2131231282;

  public static final int dialog_version_up_tv_ignore = 2131231283;

  public static final int dialog_version_up_tv_progress = 2131231284;

  public static final int dialog_version_up_tv_update = 2131231285;

  public static final int dialog_version_up_tv_version = 2131231286;

  public static final int error_text = 2131231314;

  public static final int fg_balance_log_tv_balance = 2131231319;

  public static final int fg_balance_log_tv_content = 2131231320;

  public static final int fg_balance_log_tv_time = 2131231321;

  public static final int fg_earnings_record_recycle = 2131231322;

  public static final int fg_earnings_record_refresh = 2131231323;

  public static final int fg_earnings_record_tv_null = 2131231324;

  public static final int fg_earnings_tv_account = 2131231325;

  public static final int fg_earnings_tv_money = 2131231326;

  public static final int fg_earnings_tv_time = 2131231327;

  public static final int fg_expend_recycle = 2131231328;

  public static final int fg_expend_refresh = 2131231329;

  public static final int fg_income_recycle = 2131231330;

  public static final int fg_income_refresh = 2131231331;

  public static final int fg_invite_record_refresh = 2131231332;

  public static final int fg_invite_record_tv_null = 2131231333;

  public static final int fg_invite_tv_account = 2131231334;

  public static final int fg_invite_tv_time = 2131231335;

  public static final int fg_mine_ll_vip = 2131231336;

  public static final int fg_mine_menu_earnings = 2131231337;

  public static final int fg_mine_menu_wallet = 2131231338;

  public static final int fg_my_download_game_list = 2131231339;

  public static final int fg_my_recharge_game_recycle = 2131231340;

  public static final int fg_my_recharge_game_refresh = 2131231341;

  public static final int fg_mycoupon_ll_range = 2131231342;

  public static final int fg_mycoupon_recycle = 2131231343;

  public static final int fg_mycoupon_refresh = 2131231344;

  public static final int fg_mycoupon_tv_condition = 2131231345;

  public static final int fg_mycoupon_tv_face_value = 2131231346;

  public static final int fg_mycoupon_tv_is_first = 2131231347;

  public static final int fg_mycoupon_tv_name = 2131231348;

  public static final int fg_mycoupon_tv_time = 2131231349;

  public static final int fg_mygift_recycle = 2131231350;

  public static final int fg_mygift_refresh = 2131231351;

  public static final int fg_opened_server_list_recycle = 2131231352;

  public static final int fg_opened_server_list_refresh = 2131231353;

  public static final int fg_unopened_server_list_recycle = 2131231354;

  public static final int fg_unopened_server_list_refresh = 2131231355;

  public static final int fg_vip_detail_iv_level_icon = 2131231356;

  public static final int fg_vip_detail_ll_progress = 2131231357;

  public static final int fg_vip_detail_ll_root = 2131231358;

  public static final int fg_vip_detail_progress = 2131231359;

  public static final int fg_vip_detail_tv_current_level = 2131231360;

  public static final int fg_vip_detail_tv_end_range = 2131231361;

  public static final int fg_vip_detail_tv_level_name = 2131231362;

  public static final int fg_vip_detail_tv_need_range = 2131231363;

  public static final int fg_vip_detail_tv_next_level = 2131231364;

  public static final int fg_vip_detail_tv_title_level = 2131231365;

  /**
   * fill, fixed and scrollable are enum values that layouts can give to an attribute, not views on
   * screen.
   */
  public static final int fill = 2131231366;

  public static final int fixed = 2131231371;

  public static final int fragment_container = 2131231377;

  public static final int game_detail_active_iv_cover = 2131231380;

  public static final int game_detail_active_ll_root = 2131231381;

  public static final int game_detail_active_tv_recommend = 2131231382;

  public static final int game_detail_active_tv_time = 2131231383;

  public static final int game_detail_active_tv_title = 2131231384;

  public static final int game_detail_active_web = 2131231385;

  public static final int game_detail_entrance_ll_coupon = 2131231386;

  public static final int game_detail_entrance_ll_gift = 2131231387;

  public static final int game_detail_fg_rc_active = 2131231388;

  public static final int game_detail_fg_rc_information = 2131231389;

  public static final int game_detail_fg_rc_strategy = 2131231390;

  public static final int game_detail_head_iv_back = 2131231391;

  public static final int game_detail_head_iv_customer = 2131231392;

  public static final int game_detail_head_iv_feedback = 2131231393;

  public static final int game_detail_head_iv_share = 2131231394;

  public static final int game_detail_info_recycler = 2131231395;

  public static final int game_detail_info_tv_introduction = 2131231396;

  public static final int game_detail_info_vip_recycler = 2131231397;

  public static final int game_detail_information_iv_cover = 2131231398;

  public static final int game_detail_information_ll_root = 2131231399;

  public static final int game_detail_information_tv_recommend = 2131231400;

  public static final int game_detail_information_tv_time = 2131231401;

  public static final int game_detail_information_tv_title = 2131231402;

  public static final int game_detail_strategy_iv_cover = 2131231403;

  public static final int game_detail_strategy_ll_root = 2131231404;

  public static final int game_detail_strategy_tv_recommend = 2131231405;

  public static final int game_detail_strategy_tv_time = 2131231406;

  public static final int game_detail_strategy_tv_title = 2131231407;

  public static final int game_detail_tab = 2131231408;

  public static final int game_detail_top_iv_icon = 2131231409;

  public static final int game_detail_top_tv_category = 2131231410;

  public static final int game_detail_top_tv_discount = 2131231411;

  public static final int game_detail_top_tv_gamename = 2131231412;

  public static final int game_detail_top_tv_newserver = 2131231413;

  public static final int game_detail_tv_before_name = 2131231414;

  public static final int game_detail_tv_download = 2131231415;

  public static final int game_detail_tv_recharge = 2131231416;

  public static final int game_detail_vp = 2131231417;

  public static final int home_fg_ac1_iv_pic = 2131231432;

  public static final int home_fg_ac1_ll_root = 2131231433;

  public static final int home_fg_ac1_tv_recommend = 2131231434;

  public static final int home_fg_ac1_tv_title = 2131231435;

  public static final int home_fg_ac2_iv_pic = 2131231436;

  public static final int home_fg_ac2_ll_root = 2131231437;

  public static final int home_fg_ac2_tv_recommend = 2131231438;

  public static final int home_fg_ac2_tv_title = 2131231439;

  public static final int home_fg_ac3_iv_pic = 2131231440;

  public static final int home_fg_ac3_ll_root = 2131231441;

  public static final int home_fg_ac3_tv_recommend = 2131231442;

  public static final int home_fg_ac3_tv_title = 2131231443;

  public static final int home_fg_ac4_iv_pic = 2131231444;

  public static final int home_fg_ac4_ll_root = 2131231445;

  public static final int home_fg_ac4_tv_recommend = 2131231446;

  public static final int home_fg_ac4_tv_title = 2131231447;

  public static final int home_fg_banner = 2131231448;

  public static final int home_fg_item_iv_icon = 2131231449;

  public static final int home_fg_item_ll_root = 2131231450;

  public static final int home_fg_item_ll_tag = 2131231451;

  public static final int home_fg_item_tv_activity = 2131231452;

  public static final int home_fg_item_tv_category = 2131231453;

  public static final int home_fg_item_tv_coupon = 2131231454;

  public static final int home_fg_item_tv_description = 2131231455;

  public static final int home_fg_item_tv_discount = 2131231456;

  public static final int home_fg_item_tv_gift = 2131231457;

  public static final int home_fg_item_tv_name = 2131231458;

  public static final int home_fg_item_tv_server = 2131231459;

  public static final int home_fg_iv_auth = 2131231460;

  public static final int home_fg_iv_customer = 2131231461;

  public static final int home_fg_iv_download = 2131231462;

  public static final int home_fg_iv_profile = 2131231463;

  public static final int home_fg_iv_profile_nologin = 2131231464;

  public static final int home_fg_ll_downloads = 2131231465;

  public static final int home_fg_ll_express = 2131231466;

  public static final int home_fg_ll_guide = 2131231467;

  public static final int home_fg_ll_new = 2131231468;

  public static final int home_fg_ll_recommend = 2131231469;

  public static final int home_fg_ll_root_userinfo = 2131231470;

  public static final int home_fg_ll_search = 2131231471;

  public static final int home_fg_ll_server = 2131231472;

  public static final int home_fg_ll_turnover = 2131231473;

  public static final int home_fg_ll_userinfo = 2131231474;

  public static final int home_fg_ll_userinfo_nologin = 2131231475;

  public static final int home_fg_progress = 2131231476;

  public static final int home_fg_recycle_downloads = 2131231477;

  public static final int home_fg_recycle_new = 2131231478;

  public static final int home_fg_recycle_recommend = 2131231479;

  public static final int home_fg_recycle_turnover = 2131231480;

  public static final int home_fg_refresh = 2131231481;

  public static final int home_fg_scroll = 2131231482;

  public static final int home_fg_tv_more1 = 2131231483;

  public static final int home_fg_tv_more2 = 2131231484;

  public static final int home_fg_tv_more3 = 2131231485;

  public static final int home_fg_tv_more4 = 2131231486;

  public static final int home_fg_tv_nickname = 2131231487;

  public static final int home_fg_tv_nickname_nologin = 2131231488;

  public static final int home_fg_tv_price = 2131231489;

  public static final int home_fg_tv_price_text = 2131231490;

  public static final int home_fg_tv_vip_level = 2131231491;

  public static final int home_fg_view_flipper = 2131231492;

  public static final int home_view_flipper_content = 2131231493;

  public static final int home_view_flipper_icon = 2131231494;

  public static final int home_view_flipper_root = 2131231495;

  public static final int item_game_info_vip_ll = 2131231515;

  public static final int item_game_info_vip_tv_level = 2131231516;

  public static final int item_game_info_vip_tv_num = 2131231517;

  public static final int item_manager_download_list_iv_delete = 2131231518;

  public static final int item_manager_download_list_iv_icon = 2131231519;

  public static final int item_manager_download_list_ll_down = 2131231520;

  public static final int item_manager_download_list_ll_left = 2131231521;

  public static final int item_manager_download_list_ll_middle = 2131231522;

  public static final int item_manager_download_list_ll_right = 2131231523;

  public static final int item_manager_download_list_ll_root = 2131231524;

  public static final int item_manager_download_list_progress = 2131231525;

  public static final int item_manager_download_list_tv_description = 2131231526;

  public static final int item_manager_download_list_tv_download = 2131231527;

  public static final int item_manager_download_list_tv_platform_game_name = 2131231528;

  public static final int item_manager_download_list_tv_platform_name = 2131231529;

  public static final int item_manager_download_list_tv_size = 2131231530;

  public static final int item_manager_download_list_tv_speed = 2131231531;

  public static final int item_my_recharge_game_list_iv_icon = 2131231532;

  public static final int item_my_recharge_game_list_ll_left = 2131231533;

  public static final int item_my_recharge_game_list_ll_middle = 2131231534;

  public static final int item_my_recharge_game_list_ll_right = 2131231535;

  public static final int item_my_recharge_game_list_ll_root = 2131231536;

  public static final int item_my_recharge_game_list_tv_description = 2131231537;

  public static final int item_my_recharge_game_list_tv_download = 2131231538;

  public static final int item_my_recharge_game_list_tv_platform_game_name = 2131231539;

  public static final int item_my_recharge_game_list_tv_platform_name = 2131231540;

  public static final int item_platform_game_download_iv_icon = 2131231541;

  public static final int item_platform_game_download_ll_root = 2131231542;

  public static final int item_platform_game_download_tv_continuous = 2131231543;

  public static final int item_platform_game_download_tv_download = 2131231544;

  public static final int item_platform_game_download_tv_first = 2131231545;

  public static final int item_platform_game_download_tv_platform_game_name = 2131231546;

  public static final int item_platform_game_download_tv_platform_name = 2131231547;

  public static final int item_platform_game_recharge_iv_icon = 2131231548;

  public static final int item_platform_game_recharge_ll_root = 2131231549;

  public static final int item_platform_game_recharge_tv_continuous = 2131231550;

  public static final int item_platform_game_recharge_tv_first = 2131231551;

  public static final int item_platform_game_recharge_tv_pay = 2131231552;

  public static final int item_platform_game_recharge_tv_platform_game_name = 2131231553;

  public static final int item_platform_game_recharge_tv_platform_name = 2131231554;

  public static final int item_server_list_tv_name = 2131231555;

  public static final int item_server_list_tv_time = 2131231556;

  public static final int iv_share_close = 2131231558;

  public static final int layout_alipay_info_et_alipay_account = 2131231563;

  public static final int layout_alipay_info_et_real_name = 2131231564;

  public static final int layout_alipay_info_ll_root = 2131231565;

  public static final int layout_alipay_info_pass_ll_root = 2131231566;

  public static final int layout_alipay_info_pass_tv_alipay_account = 2131231567;

  public static final int layout_alipay_info_pass_tv_real_name = 2131231568;

  public static final int layout_alipay_info_tv_back = 2131231569;

  public static final int layout_alipay_info_tv_submit = 2131231570;

  public static final int layout_idcard_pass_ll_root = 2131231571;

  public static final int layout_idcard_pass_tv_idnumber = 2131231572;

  public static final int layout_idcard_pass_tv_realname = 2131231573;

  public static final int layout_idcard_set_check = 2131231574;

  public static final int layout_idcard_set_et_idnumber = 2131231575;

  public static final int layout_idcard_set_et_realname = 2131231576;

  public static final int layout_idcard_set_ll_root = 2131231577;

  public static final int layout_idcard_set_tv_agreement = 2131231578;

  public static final int layout_idcard_set_tv_back = 2131231579;

  public static final int layout_idcard_set_tv_submit = 2131231580;

  /**
   * left, right and the bottom and triangle variants are enum values that layouts can give to an
   * attribute, not views on screen.
   */
  public static final int left = 2131231581;

  public static final int left_bottom = 2131231583;

  public static final int left_bottom_triangle = 2131231584;

  public static final int left_triangle = 2131231585;

  public static final int main_ac_rb_category = 2131231592;

  public static final int main_ac_rb_home = 2131231593;

  public static final int main_ac_rb_mine = 2131231594;

  public static final int main_ac_rp = 2131231595;

  public static final int main_ac_vp = 2131231596;

  public static final int mine_fg_head_iv_setting = 2131231622;

  public static final int mine_menu_iv_invite = 2131231623;

  public static final int mine_menu_ll_about = 2131231624;

  public static final int mine_menu_ll_coupon = 2131231625;

  public static final int mine_menu_ll_customer = 2131231626;

  public static final int mine_menu_ll_feedback = 2131231627;

  public static final int mine_menu_ll_gift = 2131231628;

  public static final int mine_menu_ll_my_game = 2131231629;

  public static final int mine_menu_ll_order = 2131231630;

  public static final int mine_menu_ll_question = 2131231631;

  public static final int mine_top_entrance_ll_earnings = 2131231632;

  public static final int mine_top_entrance_ll_wallet = 2131231633;

  public static final int paizhao = 2131231692;

  public static final int pop_layout = 2131231704;

  public static final int question_group_rl_root = 2131231709;

  public static final int question_group_tv_title = 2131231710;

  public static final int question_item_ll_root = 2131231711;

  public static final int question_item_tv_recommend = 2131231712;

  public static final int question_item_tv_title = 2131231713;

  public static final int right = 2131231718;

  public static final int right_bottom = 2131231720;

  public static final int right_bottom_triangle = 2131231721;

  public static final int right_triangle = 2131231724;

  public static final int scrollable = 2131231738;

  public static final int tv_lian_jie = 2131231850;

  public static final int tv_qq = 2131231851;

  public static final int tv_qq_kong_jian = 2131231852;

  public static final int tv_wx = 2131231853;

  public static final int tv_wx_pyq = 2131231854;

  public static final int vp_guide = 2131231869;

  public static final int xiangce = 2131231879;

  private R$id() {}
}
