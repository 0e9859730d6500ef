/*
 * Runs the core's doInBackground on the shared ThreadPoolManager pool, then delivers the result to
 * onPostExecute on the main thread.
 */
package com.u2.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class U2Task<T> {
    private final U2TaskCore<T> core;

    public U2Task(U2TaskCore<T> core) {
        this.core = core;
    }

    public void execute() {
        ThreadPoolManager.getInstance().addTask(() -> {
            T result = core.doInBackground();
            // Posting through a main-looper Handler is what lets onPostExecute touch views and
            // show toasts.
            new Handler(Looper.getMainLooper()).post(() -> core.onPostExecute(result));
        });
    }
}
