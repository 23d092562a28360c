/*
 * Converts a bitmap resource into a resource holding its JPEG bytes at quality 100.
 */
package image.transcode;

import android.graphics.Bitmap;

import app.option.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

	public final Bitmap.CompressFormat compressFormat;
	public final int quality;

	public BitmapBytesTranscoder() {
		this.compressFormat = Bitmap.CompressFormat.JPEG;
		this.quality = 100;
	}

	@Override
	public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
		final ByteArrayOutputStream os = new ByteArrayOutputStream();
		final Bitmap bitmap = resource.get();
		bitmap.compress(compressFormat, quality, os);
		// The bitmap resource is released only after compress has written every byte to the
		// stream, since the bytes no longer need it.
		resource.recycle();
		return new BytesResource(os.toByteArray());
	}
}
