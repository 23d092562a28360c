package com.belvitec.zhizun;

/**
 * Holds dimension resource IDs, each referring to a size value defined in the resources.
 */
public final class R$dimen {
  public static final int tabTextSize = 2131100214;

  public static final int viewpager_margin = 2131100236;

  private R$dimen() {}
}
