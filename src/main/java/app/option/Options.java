/*
 * Map from Option to chosen value that serves as a cache key: equality and hash come from the map
 * contents. updateDiskCacheKey lets each option's updater write its encoded key and value into the
 * digest, in map index order. get falls back to the option's default only when the option is
 * absent.
 */
package app.option;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements CacheKey {

    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

    public <T> T get(Option<T> option) {
        // containsKey tells a stored null, which is returned, apart from a missing entry, which
        // yields option.value.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> key = (Option<?>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.Updater<Object> updater = (Option.Updater<Object>) key.updater;
            if (key.encodedKey == null) {
                key.encodedKey = key.key.getBytes(UTF_8);
            }
            updater.update(key.encodedKey, value, messageDigest);
        }
    }
}
