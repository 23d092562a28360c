/*
 * Turns a resource into another of the same type at a target size, and is also a cache key.
 */
package app.option;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends CacheKey {


	Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
