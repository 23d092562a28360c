package app.option;

import app.resource.Resource;

public interface ValueSerializer<T> extends ValueFactory<Resource<T>> {


  CacheSource getEncodeStrategy(Options options);
}
