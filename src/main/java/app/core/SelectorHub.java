/*
 * Owns the SDK's shared cached thread pool. The pool is created lazily and recreated by the next
 * getExecutor() after a shutdown. Both methods synchronize on the class, so they cannot
 * interleave.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK共用的线程池；关闭后下次使用时重新创建
 */
public final class SelectorHub {

    private static ExecutorService executor;

    private SelectorHub() {
    }

    static synchronized ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    static synchronized void shutdown(boolean now) {
        if (executor == null) {
            return;
        }
        if (now) {
            // shutdownNow interrupts running tasks and drops queued ones, while shutdown lets them
            // finish.
            executor.shutdownNow();
        } else {
            executor.shutdown();
        }
    }
}
