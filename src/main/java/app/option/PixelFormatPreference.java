package app.option;

// Preferred pixel format when decoding images.
public enum PixelFormatPreference {

  PREFER_ARGB_8888,
  PREFER_RGB_565,
  ;

  /**
   * DEFAULT is an alias of PREFER_ARGB_8888, not a separate choice.
   */
  public static final PixelFormatPreference DEFAULT = PREFER_ARGB_8888;

}
