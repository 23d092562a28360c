package image.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.option.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Fields are untyped. transcode casts them to a pool and two transcoders; findMethod reads them as
 * return type, method name and parameter types.
 */
public final class DrawableTranscoder implements ResourceTranscoder {
	public final Object bitmapPool;
	public final Object bitmapTranscoder;
	public final Object gifTranscoder;

	public DrawableTranscoder(Object bitmapPool, Object bitmapTranscoder, Object gifTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.gifTranscoder = gifTranscoder;
	}

	@Override
	public final Resource transcode(Resource resource, Options options) {
		final Drawable drawable = (Drawable) resource.get();
		// Bitmap drawables go to the bitmap transcoder after their bitmap is wrapped with the
		// pool. GIF drawables pass through whole, and any other drawable yields null.
		if (drawable instanceof BitmapDrawable) {
			return ((ResourceTranscoder) bitmapTranscoder).transcode(
					BitmapResource.obtain(
							((BitmapDrawable) drawable).getBitmap(),
							(BitmapPool) bitmapPool
					),
					options
			);
		} else if (drawable instanceof GifDrawable) {
			return ((ResourceTranscoder) gifTranscoder).transcode(resource, options);
		} else {
			return null;
		}
	}

	/**
	 * Returns the public method of the given type with the configured name and parameter types,
	 * or null if there is none or its return type does not match the configured one.
	 *
	 * @param type the class to search
	 * @return the matching method or null
	 */
	public final Method findMethod(Class type) {
		final String methodName = (String) this.bitmapTranscoder;
		Method method = null;
		// A null name means no lookup, and null is returned.
		if (methodName != null) {
			final Class[] argTypes = (Class[]) this.gifTranscoder;
			Method candidate;
			try {
				candidate = type.getMethod(methodName, argTypes);
				if ((candidate.getModifiers() & Modifier.PUBLIC) == 0) {
					candidate = null;
				}
			} catch (NoSuchMethodException e) {
				candidate = null;
			}
			if (candidate != null) {
				final Class returnType = (Class) this.bitmapPool;
				// A null return type accepts any return type; a mismatch returns null.
				if (returnType != null && !returnType.isAssignableFrom(candidate.getReturnType())) {
					return method;
				}
			}
			method = candidate;
		}
		return method;
	}

	public final Object invoke(Object obj, Object... args) throws InvocationTargetException {
		// Throws AssertionError when the method is missing; exceptions from the method itself
		// arrive as InvocationTargetException.
		Method method = findMethod(obj.getClass());

		if (method == null) {
			throw new AssertionError("Method " + (String) this.bitmapTranscoder + " not supported for object " + obj);
		}
		try {
			return method.invoke(obj, args);
		} catch (IllegalAccessException e) {
			AssertionError ae = new AssertionError("Unexpectedly could not call: " + method);
			ae.initCause(e);
			throw ae;
		}
	}

	/**
	 * Invokes the method on the given object if it is supported, ignoring access failures.
	 * Runtime exceptions thrown by the method are rethrown, other ones are wrapped in an AssertionError.
	 *
	 * @param o    the object to invoke the method on
	 * @param args the method arguments
	 */
	public final void invokeQuietly(Object o, Object... args) {
		try {
			// An unsupported object is skipped silently.
			Method method = findMethod(o.getClass());
			if (method != null) {
				try {
					method.invoke(o, args);
				} catch (IllegalAccessException e) {}
			}
		} catch (InvocationTargetException ite) {
			Throwable t = ite.getTargetException();
			if (t instanceof RuntimeException) {
				throw (RuntimeException) t;
			} else {
				AssertionError ae = new AssertionError("Unexpected exception");
				ae.initCause(t);
				throw ae;
			}
		}
	}
}
