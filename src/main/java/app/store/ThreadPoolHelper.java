/*
 * Runs background tasks on one shared pool sized from the processor count, creating it on first
 * use and again whenever it has been shut down.
 */
package app.store;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHelper {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = cpuCount;
    private static final int maxPoolSize = cpuCount * 2;

    private static volatile ThreadPoolExecutor executor = null;

    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    private static ThreadPoolExecutor getExecutor() {
        if (executor == null || executor.isShutdown()) {
            synchronized (ThreadPoolHelper.class) {
                if (executor == null || executor.isShutdown()) {
                    // Threads beyond the core size start only once the 30-slot queue is full. With
                    // 4 processors, 4 core threads, 30 queued tasks and up to 8 threads hold 38
                    // tasks before the next one is rejected. Idle extra threads end after one
                    // second.
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                            1L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(30),
                            new RejectedExecutionHandler() {
                                // Once the pool is shut down, a rejected task is dropped silently,
                                // and no exception reaches the caller of execute.
                                @Override
                                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                                    // Run in the caller's thread when the pool and queue are full.
                                    if (!executor.isShutdown()) {
                                        r.run();
                                    }
                                }
                            });
                }
            }
        }
        return executor;
    }
}
