/*
 * Named option with a default value and an Updater that writes its value into a disk-cache digest.
 * Identity rests only on the key string: equals and hashCode ignore value and updater, so options
 * sharing a key are interchangeable as map keys. Options fills encodedKey lazily with the key's
 * UTF-8 bytes. Options made with of() use EMPTY_UPDATER and so never change a digest.
 */
package app.option;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    public final String key;
    public final T value;
    public final Updater<T> updater;
    public volatile byte[] encodedKey;

    public Option(String key, T value, Updater<T> updater) {
        // A null or empty key is rejected at construction, so equals and hashCode can use key
        // without a null check.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static Option of(Object defaultValue, String key) {
        return new Option<>(key, defaultValue, EMPTY_UPDATER);
    }

    public static final Updater<Object> EMPTY_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    public interface Updater<T> {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
