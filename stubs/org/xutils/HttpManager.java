// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;
import org.xutils.http.RequestParams;

import java.util.concurrent.Executor;

/**
 * Runs each request on an executor thread (the one set on the params, else a shared one) and
 * delivers the callbacks on the main thread.
 */
public final class HttpManager {

    private static final Executor DEFAULT_EXECUTOR = new PriorityExecutor(3, true);

    HttpManager() {
    }

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        HttpTask<T> task = new HttpTask<T>(params, callback);
        task.start(params.getExecutor() != null ? params.getExecutor() : DEFAULT_EXECUTOR);
        return task;
    }
}
