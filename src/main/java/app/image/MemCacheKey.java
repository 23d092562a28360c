/*
 * Identifies a cached image by url together with its ImageOptions. Two keys are equal only when
 * both their urls and their options are equal.
 */
package app.image;

import org.xutils.image.ImageOptions;

public final class MemCacheKey {
    public final ImageOptions options;
    public final String url;

    public MemCacheKey(String url, ImageOptions imageOptions) {
        this.url = url;
        this.options = imageOptions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MemCacheKey.class != obj.getClass()) {
            return false;
        }
        MemCacheKey memCacheKey = (MemCacheKey) obj;
        if (!this.url.equals(memCacheKey.url)) {
            return false;
        }
        return this.options.equals(memCacheKey.options);
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike; for example url hash 2 and
        // options hash 5 give 2*31+5 = 67.
        return this.options.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return this.url + this.options.toString();
    }
}
