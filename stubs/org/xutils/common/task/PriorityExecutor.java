// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A fixed pool of daemon threads; tasks run in the order they were handed in.
 */
public class PriorityExecutor implements Executor {

    private final ExecutorService pool;

    public PriorityExecutor(int poolSize, boolean isFIFO) {
        pool = Executors.newFixedThreadPool(poolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "xTID");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
