package com.qy.android.util;

public class MyUtil {
    /**
     * Runs the task; whatever it throws is printed, not rethrown.
     */
    public static void tryRun(Runnable run) {
        try {
            run.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
