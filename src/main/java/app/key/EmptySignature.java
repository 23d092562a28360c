/*
 * Singleton cache key that feeds nothing into the disk cache digest, so including it leaves the
 * digest unchanged.
 */
package app.key;

import app.option.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {

  public static final EmptySignature INSTANCE = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {

  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
