/*
 * Wraps an image view, url, options and callback so a failed image load can be reported later as a
 * Runnable. run first signals progress callbacks that loading is waiting. It then puts the
 * options' failure drawable on the view and reports an IllegalArgumentException carrying the url
 * through onError with false. Anything thrown along the way goes to onError with true instead.
 * Callback failures are logged through LogUtil rather than propagated.
 */
package app.image;

import android.widget.ImageView;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;

public final class ImageCallbackRunnable implements Runnable {
    public final Callback.CommonCallback callback;
    public final ImageOptions options;
    public final String url;
    public final ImageView view;

    public ImageCallbackRunnable(ImageView imageView, String url, ImageOptions imageOptions, Callback.CommonCallback commonCallback) {
        this.callback = commonCallback;
        this.view = imageView;
        this.options = imageOptions;
        this.url = url;
    }

    // Shows the failure drawable, reports the url as invalid and always ends with onFinished.
    @Override
    public final void run() {
        try {
            // onWaiting exists only on ProgressCallback, so plain CommonCallback instances skip
            // this step.
            if (callback instanceof Callback.ProgressCallback) {
                ((Callback.ProgressCallback) callback).onWaiting();
            }
            // View and options may each be null; then only the callback hears of the failure.
            if (view != null && options != null) {
                view.setScaleType(options.getPlaceholderScaleType());
                view.setImageDrawable(options.getFailureDrawable(view));
            }
            if (callback != null) {
                callback.onError(new IllegalArgumentException(url), false);
            }
        } catch (Throwable error) {
            // Reached when any step above throws, including the first onError; true as the second
            // argument tells this case apart from the normal report.
            try {
                if (callback != null) {
                    try {
                        callback.onError(error, true);
                    } catch (Throwable callbackError) {
                        LogUtil.e(callbackError.getMessage(), callbackError);
                    }
                }
            } catch (Throwable fatalError) {
                if (callback != null) {
                    try {
                        callback.onFinished();
                    } catch (Throwable finishError) {
                        LogUtil.e(finishError.getMessage(), finishError);
                    }
                }
                // If a throwable escapes the error handling, onFinished still runs before it is
                // rethrown.
                throw fatalError;
            }
            if (callback != null) {
                try {
                    callback.onFinished();
                } catch (Throwable finishError) {
                    LogUtil.e(finishError.getMessage(), finishError);
                }
            }
            return;
        }
        // Each path through run calls onFinished once, and its own errors are logged so they
        // cannot escape.
        if (callback != null) {
            try {
                callback.onFinished();
            } catch (Throwable finishError) {
                LogUtil.e(finishError.getMessage(), finishError);
            }
        }
    }
}
