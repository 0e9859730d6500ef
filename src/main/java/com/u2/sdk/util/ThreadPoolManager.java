package com.u2.sdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one worker pool that all background work of the SDK runs on.
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager threadPoolManager = new ThreadPoolManager();
    /**
     * Cached pool: idle threads are reused and new ones are made as needed, so tasks never wait
     * behind each other.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static ThreadPoolManager getInstance() {
        return threadPoolManager;
    }

    public void addTask(Runnable task) {
        pool.execute(task);
    }
}
