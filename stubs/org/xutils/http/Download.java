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

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;

/**
 * A GET through okhttp whose body is saved to the params' saveFilePath: written to "<path>.tmp" (with
 * autoResume, continued from an earlier .tmp when the server sends the rest) and renamed at the end. It runs
 * on the params' executor, else a shared one; the callbacks come on the main thread, progress at most once a
 * second, and cancel() ends it with onCancelled.
 */
public final class Download implements Callback.Cancelable {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Executor EXECUTOR = new PriorityExecutor(2, true);

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private volatile Call call;

    public Callback.Cancelable get(RequestParams params, Callback.ProgressCallback<File> callback) {
        main.post(callback::onWaiting);
        (params.executor != null ? params.executor : EXECUTOR).execute(() -> run(params, callback));
        return this;
    }

    @Override
    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void run(RequestParams params, Callback.ProgressCallback<File> callback) {
        File file = null;
        Throwable error = null;
        if (!cancelled) {
            main.post(callback::onStarted);
            try {
                file = save(params, callback);
            } catch (Throwable e) {
                error = e;
            }
        }
        final File result = file;
        final Throwable failure = error;
        main.post(() -> {
            if (cancelled) {
                callback.onCancelled(new Callback.CancelledException());
            } else if (failure != null) {
                callback.onError(failure, false);
            } else {
                try {
                    callback.onSuccess(result);
                } catch (Throwable e) {
                    callback.onError(e, true);
                }
            }
            callback.onFinished();
        });
    }

    private File save(RequestParams params, Callback.ProgressCallback<File> callback) throws IOException {
        File file = new File(params.saveFilePath);
        File tmp = new File(params.saveFilePath + ".tmp");
        long current = params.autoResume && tmp.exists() ? tmp.length() : 0;
        Request.Builder request = new Request.Builder().url(params.uri);
        if (current > 0) {
            request.header("Range", "bytes=" + current + "-");
        }
        call = CLIENT.newCall(request.build());
        if (cancelled) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " + params.uri);
            }
            if (response.code() != 206) {
                current = 0;
            }
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : current + length;
            tmp.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(tmp, current > 0)) {
                byte[] buffer = new byte[8192];
                long shown = 0;
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (System.currentTimeMillis() - shown >= 1000) {
                        shown = System.currentTimeMillis();
                        loading(callback, total, current);
                    }
                }
            }
            loading(callback, total, current);
        }
        file.delete();
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot rename " + tmp);
        }
        return file;
    }

    private void loading(Callback.ProgressCallback<File> callback, long total, long current) {
        main.post(() -> {
            if (!cancelled) {
                callback.onLoading(total, current, true);
            }
        });
    }
}
