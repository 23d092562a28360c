package com.belvitec.zhizun;

/**
 * Holds string resource IDs, and the text behind each one can change with the device locale.
 */
public final class R$string {
  public static final int app_name = 2131689500;

  public static final int experience_now = 2131689512;

  public static final int home_fg_gameList_downloads = 2131689517;

  public static final int home_fg_gameList_more = 2131689518;

  public static final int home_fg_gameList_new = 2131689519;

  public static final int home_fg_gameList_recommend = 2131689520;

  public static final int home_fg_gameList_turnover = 2131689521;

  public static final int home_fg_tv_search = 2131689522;

  public static final int king_kong_district_tv_express = 2131689527;

  public static final int king_kong_district_tv_guide = 2131689528;

  public static final int king_kong_district_tv_server = 2131689529;

  public static final int register_and_symbol = 2131689616;

  private R$string() {}
}
