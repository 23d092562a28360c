package app.option;

import android.content.Context;

import app.resource.Resource;

public interface Transformation<T> extends CacheKey {


	Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
