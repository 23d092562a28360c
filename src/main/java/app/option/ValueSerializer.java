/*
 * Encoder of resources that also reports, for given options, which CacheSource applies.
 */
package app.option;

import com.bumptech.glide.load.engine.Resource;

public interface ValueSerializer<T> extends ValueEncoder<Resource<T>> {


  CacheSource getEncodeStrategy(Options options);
}
