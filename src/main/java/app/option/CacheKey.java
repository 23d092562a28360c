/*
 * Contract for cache keys: equality, hashing, and feeding identifying bytes into a MessageDigest.
 */
package app.option;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {

  Charset UTF_8 = Charset.forName("UTF-8");

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();

  void updateDiskCacheKey(MessageDigest messageDigest);
}
