package com.belvitec.zhizun;

/**
 * Holds style and theme resource IDs.
 */
public final class R$style {
  public static final int AnimBottom = 2131755011;

  public static final int AppThemeLightNoActionBar = 2131755017;

  public static final int AppThemeNoActionBar = 2131755018;

  public static final int MyCheckBox = 2131755309;

  public static final int NormalDialogStyle = 2131755310;

  public static final int TabLayoutTextStyle = 2131755375;

  public static final int Theme_MyApplication = 2131755595;

  public static final int Translucent = 2131755694;

  public static final int checkbox_style = 2131756042;

  public static final int loading_dialog = 2131756043;

  public static final int noTitle = 2131756044;

  private R$style() {}
}
