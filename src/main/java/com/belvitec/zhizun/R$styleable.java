package com.belvitec.zhizun;

/**
 * Each int[] lists attribute IDs in a fixed order, and the constant named after it gives that
 * attribute's position in the array returned by obtainStyledAttributes.
 */
public final class R$styleable {
  /**
   * This array has one entry, so MaxHeightRecyclerView_maxHeight is index 0.
   */
  public static final int[] MaxHeightRecyclerView = new int[] { 2130903764 };

  public static final int MaxHeightRecyclerView_maxHeight = 0;

  /**
   * The first three entries are platform attributes (android:max, progress and radius), sorted
   * ahead of the app's own attributes. Reordering this array would shift the index constants
   * below.
   */
  public static final int[] RadiusProgressView = new int[] { 16843062, 16843063, 16843176, 2130903880, 2130903952
  };

  public static final int RadiusProgressView_android_max = 0;

  public static final int RadiusProgressView_android_progress = 1;

  public static final int RadiusProgressView_android_radius = 2;

  public static final int RadiusProgressView_progressColor = 3;

  public static final int RadiusProgressView_solidColor = 4;

  /**
   * The six entries match R$attr slantedBackgroundColor through slantedTextSize, and indexes 0 to
   * 5 follow that order.
   */
  public static final int[] SlantedTextView = new int[] { 2130903942, 2130903943, 2130903944, 2130903945,
      2130903946, 2130903947 };

  public static final int SlantedTextView_slantedBackgroundColor = 0;

  public static final int SlantedTextView_slantedLength = 1;

  public static final int SlantedTextView_slantedMode = 2;

  public static final int SlantedTextView_slantedText = 3;

  public static final int SlantedTextView_slantedTextColor = 4;

  public static final int SlantedTextView_slantedTextSize = 5;

  /**
   * The four indicator attributes come first, then tab_height, tab_margin and tab_mode, so the tab
   * indexes are 4 to 6.
   */
  public static final int[] VerticalTabLayout = new int[] { 2130903567, 2130903568, 2130903569, 2130903570,
      2130904100, 2130904101, 2130904102 };

  public static final int VerticalTabLayout_indicator_color = 0;

  public static final int VerticalTabLayout_indicator_corners = 1;

  public static final int VerticalTabLayout_indicator_gravity = 2;

  public static final int VerticalTabLayout_indicator_width = 3;

  public static final int VerticalTabLayout_tab_height = 4;

  public static final int VerticalTabLayout_tab_margin = 5;

  public static final int VerticalTabLayout_tab_mode = 6;

  private R$styleable() {}
}
