/*
 * Gives an object a MemCacheKey that can be read and replaced.
 */
package app.image;

public interface MemCacheKeyProvider {
    MemCacheKey getMemCacheKey();

    void setMemCacheKey(MemCacheKey memCacheKey);
}
