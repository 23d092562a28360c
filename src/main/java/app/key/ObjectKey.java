/*
 * Cache key wrapping a non-null object. Equality and hash delegate to that object, while the disk
 * key digests the object's toString text as UTF-8 bytes.
 */
package app.key;

import com.bumptech.glide.util.Preconditions;

import app.util.StringUtils;
import app.option.CacheKey;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
  public final Object object;

  public ObjectKey(Object value) {
    Preconditions.checkNotNull(value);
    this.object = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return this.object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return this.object.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("ObjectKey{object=")
      .append(this.object) .append('}');
    return builder.toString();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Two objects that are equal but print differently share a memory key but get different disk
    // keys.
    String value = this.object.toString();
    messageDigest.update(value.getBytes(UTF_8));
  }
}
