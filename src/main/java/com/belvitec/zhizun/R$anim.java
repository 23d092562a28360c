package com.belvitec.zhizun;

/**
 * Holds animation resource IDs, each an int constant that the resource system resolves to the
 * matching animation file.
 */
public final class R$anim {
  public static final int notice_in = 2130772000;

  public static final int notice_out = 2130772001;

  public static final int push_bottom_in = 2130772002;

  public static final int push_buttom_out = 2130772003;

  private R$anim() {}
}
