package com.u2.sdk.sideview;

import android.view.View;
import android.view.ViewGroup;

import com.u2.sdk.core.U2SDKCore;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of side panels shown over the core's activity; the last one added is on top.
 */
public class WindowHomePage {
    /**
     * Kept in adding order, so the last element is the top panel.
     */
    private static final List<View> views = new ArrayList<>();

    public interface TipsLinener {
        void sure();
    }

    public static void addView(View view) {
        // Needs an activity already set on the core.
        U2SDKCore.getInstance(null).activity.addContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.add(view);
    }

    /**
     * Takes the top panel off (back).
     */
    public static void remove() {
        // Back on an empty stack does nothing.
        if (!views.isEmpty()) {
            View view = views.remove(views.size() - 1);
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Takes all panels off (close).
     */
    public static void GoneViewshowFloat() {
        // remove() shrinks the list each time, so the loop ends.
        while (!views.isEmpty()) {
            remove();
        }
    }
}
