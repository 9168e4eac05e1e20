package com.daltevex.treemap.compute;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs a task its single-worker pool rejects on the calling thread, unless the pool was shut down.
 */
public class RejectionHandler implements RejectedExecutionHandler {
    final Object owner;

    public RejectionHandler(Object owner) {
        this.owner = owner;
    }

    /**
     * Running the task inline keeps it from being dropped when the pool cannot take it. After
     * shutdown the task is discarded without notice.
     */
    public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        if (!executor.isShutdown()) {
            task.run();
        }
    }
}
