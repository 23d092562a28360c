/*
 * A BitmapDrawable that also carries a MemCacheKey through MemCacheKeyProvider; the key stays null
 * until setMemCacheKey is called.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class MemCacheDrawable extends BitmapDrawable implements MemCacheKeyProvider {
    public MemCacheKey memCacheKey;

    public MemCacheDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public MemCacheKey getMemCacheKey() {
        return this.memCacheKey;
    }

    @Override
    public void setMemCacheKey(MemCacheKey cacheKey) {
        this.memCacheKey = cacheKey;
    }
}
