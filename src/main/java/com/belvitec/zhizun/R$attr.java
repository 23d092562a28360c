package com.belvitec.zhizun;

/**
 * Holds custom attribute IDs, and the styleable arrays in R$styleable list these same values.
 */
public final class R$attr {
  public static final int indicator_color = 2130903567;

  public static final int indicator_corners = 2130903568;

  public static final int indicator_gravity = 2130903569;

  public static final int indicator_width = 2130903570;

  /**
   * The MaxHeightRecyclerView styleable array holds this same value, 2130903764.
   */
  public static final int maxHeight = 2130903764;

  /**
   * The RadiusProgressView styleable array holds this value at index 3.
   */
  public static final int progressColor = 2130903880;

  /**
   * The SlantedTextView styleable array lists this constant and the five after it in order, at
   * indexes 0 through 5.
   */
  public static final int slantedBackgroundColor = 2130903942;

  public static final int slantedLength = 2130903943;

  public static final int slantedMode = 2130903944;

  public static final int slantedText = 2130903945;

  public static final int slantedTextColor = 2130903946;

  public static final int slantedTextSize = 2130903947;

  /**
   * The RadiusProgressView styleable array holds this value at index 4.
   */
  public static final int solidColor = 2130903952;

  /**
   * These three tab attributes fill indexes 4 through 6 of the VerticalTabLayout styleable array,
   * after the four indicator attributes.
   */
  public static final int tab_height = 2130904100;

  public static final int tab_margin = 2130904101;

  public static final int tab_mode = 2130904102;

  private R$attr() {}
}
