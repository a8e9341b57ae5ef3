/*
 * Unbounded shared pool: a SynchronousQueue hands each task straight to an idle or new thread, and
 * idle threads exit after 60 seconds.
 */
package com.qy.android.helper;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadHelper {
    protected static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    public static void execute(Runnable run) {
        if (run != null) threadPool.execute(run);
    }
}
