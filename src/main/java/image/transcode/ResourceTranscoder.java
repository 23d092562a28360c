/*
 * Converts a resource of one type into a resource of another, given options.
 */
package image.transcode;

import app.option.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * 将一种类型的资源转换为另一种类型的资源
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
