/*
 * Checks a source with canHandle, then decodes it into a resource of a given size.
 */
package app.option;

import com.bumptech.glide.load.engine.Resource;

public interface TypeConverter<T, Z> {


    boolean canHandle(T source, Options options);


    Resource<Z> decode(T source, int width, int height, Options options);
}
