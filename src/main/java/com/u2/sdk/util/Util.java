package com.u2.sdk.util;

import android.view.View;

public class Util {

    /**
     * Makes the view unclickable for a second, so a double tap does not submit twice.
     */
    public static void Viewsetclickab(final View view) {
        view.setClickable(false);
        // Re-enabled 1000 ms later through the view's own message queue.
        view.postDelayed(() -> view.setClickable(true), 1000);
    }
}
