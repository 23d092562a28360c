/*
 * Choices a ValueSerializer reports from getEncodeStrategy for what gets cached.
 */
package app.option;

public enum CacheSource {

  SOURCE,

  TRANSFORMED,

  NONE,
  ;

}
