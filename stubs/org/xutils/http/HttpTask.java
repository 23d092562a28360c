// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.xutils.common.Callback;

/**
 * One GET through okhttp. With a save path set, the body is written to "<path>.tmp" (resumed
 * with a Range header when autoResume is set and a .tmp exists) and renamed to the path at the
 * end; the result is then that File, else the body text. Callbacks run on the main thread:
 * onWaiting, onStarted, onLoading..., then onSuccess, onError or onCancelled, then onFinished.
 */
public final class HttpTask<T> implements Callback.Cancelable, Runnable {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final long LOADING_SPAN_MS = 300;

    private final RequestParams params;
    private final Callback.CommonCallback<T> callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean running = new AtomicBoolean();
    private volatile boolean cancelled;
    private volatile Call call;

    public HttpTask(RequestParams params, Callback.CommonCallback<T> callback) {
        this.params = params;
        this.callback = callback;
    }

    public void start(Executor executor) {
        if (callback instanceof Callback.ProgressCallback) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((Callback.ProgressCallback<T>) callback).onWaiting();
                }
            });
        }
        executor.execute(this);
    }

    @Override
    public void cancel() {
        if (cancelled) {
            return;
        }
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
        // Not started yet: report now, and the worker will skip it.
        if (running.compareAndSet(false, true)) {
            postCancelled();
        }
    }

    @Override
    public void run() {
        if (!running.compareAndSet(false, true)) {
            return;
        }
        try {
            if (callback instanceof Callback.ProgressCallback) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ((Callback.ProgressCallback<T>) callback).onStarted();
                    }
                });
            }
            final T result = request();
            if (cancelled) {
                postCancelled();
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callback.onSuccess(result);
                    } catch (Throwable ex) {
                        callback.onError(ex, true);
                    }
                    callback.onFinished();
                }
            });
        } catch (final Throwable ex) {
            if (cancelled) {
                postCancelled();
                return;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(ex, false);
                    callback.onFinished();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private T request() throws IOException {
        String savePath = params.getSaveFilePath();
        File tmpFile = savePath == null ? null : new File(savePath + ".tmp");
        long start = 0;
        if (tmpFile != null) {
            if (params.isAutoResume() && tmpFile.exists()) {
                start = tmpFile.length();
            } else if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
        Request.Builder builder = new Request.Builder().url(params.getUri());
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        call = CLIENT.newCall(builder.build());
        if (cancelled) {
            call.cancel();
        }
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + ": " + params.getUri());
            }
            ResponseBody body = response.body();
            if (savePath == null) {
                return (T) body.string();
            }
            boolean append = start > 0 && response.code() == 206;
            if (!append) {
                start = 0;
            }
            long length = body.contentLength();
            long total = length < 0 ? -1 : length + start;
            File parent = tmpFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(tmpFile, append);
            try {
                byte[] buffer = new byte[8192];
                long current = start;
                long lastUpdate = Long.MIN_VALUE / 2;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    current += len;
                    long now = System.nanoTime() / 1000000;
                    if (now - lastUpdate >= LOADING_SPAN_MS) {
                        lastUpdate = now;
                        postLoading(total, current);
                    }
                }
                out.flush();
                postLoading(total, current);
            } finally {
                out.close();
                in.close();
            }
            File file = new File(savePath);
            if (file.exists()) {
                file.delete();
            }
            if (!tmpFile.renameTo(file)) {
                throw new IOException("rename failed: " + tmpFile);
            }
            return (T) file;
        } finally {
            response.close();
        }
    }

    private void postLoading(final long total, final long current) {
        if (callback instanceof Callback.ProgressCallback) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        ((Callback.ProgressCallback<T>) callback).onLoading(total, current, true);
                    }
                }
            });
        }
    }

    private void postCancelled() {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                callback.onFinished();
            }
        });
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }
}
