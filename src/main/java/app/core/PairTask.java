/*
 * Reads the installer package name and offers it to the queue as a pair of the runner's source
 * name and the referrer, which may be null.
 */
package app.core;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 没有链接时，读取安装来源作为请求参数
 */
class PairTask implements Runnable {

    private final SessionRunner runner;
    private final LinkedBlockingQueue queue;

    PairTask(SessionRunner runner, LinkedBlockingQueue queue) {
        this.runner = runner;
        this.queue = queue;
    }

    @Override
    public void run() {
        InstallReferrerFetcher fetcher = new InstallReferrerFetcher();
        fetcher.startConnection(runner.cache().getContext());
        // offer does not block, so a pair offered to a full queue is dropped.
        queue.offer(new Pair(runner.getSourceName(), fetcher.getReferrer()));
    }
}
