/*
 * Shares the install request result between the thread that completes it and the tasks that wait
 * for it. complete() publishes the result and then opens a one-shot latch; start() blocks on that
 * latch for up to a timeout.
 */
package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * SDK启动时的安装请求；任务等待它完成后再读取其结果
 */
public class InstallOperation {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile HttpResult result;

    void complete(HttpResult httpResult) {
        // The result is set before countDown, so a waiter released by the latch sees it.
        result = httpResult;
        done.countDown();
    }

    /**
     * 最多等待timeoutSeconds秒，直到请求完成
     */
    public void start(String taskName, int timeoutSeconds) {
        try {
            // Returns at once if the request has already completed. On timeout the result stays
            // null, and an interrupt is restored below.
            done.await(timeoutSeconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isFlagged() {
        // True once the request has completed, whether it succeeded or failed.
        return result != null;
    }

    public boolean isSuccessful() {
        return result != null && result.isSuccess();
    }

    public boolean isReady() {
        return isSuccessful();
    }

    public HttpResult getResult() {
        return result;
    }
}
