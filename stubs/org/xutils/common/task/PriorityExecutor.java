// Stand-in for xUtils3 (org.xutils), not served by any registry: only the members this app calls.
package org.xutils.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** poolSize daemon threads, taking the tasks in the order they come. */
public class PriorityExecutor implements Executor {

    private final Executor pool;

    /**
     * isFIFO is ignored here; xUtils3 honours it.
     */
    public PriorityExecutor(int poolSize, boolean isFIFO) {
        pool = Executors.newFixedThreadPool(poolSize, runnable -> {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        });
    }

    @Override
    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
