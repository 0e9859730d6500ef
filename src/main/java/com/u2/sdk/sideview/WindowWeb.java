/*
 * Builds a side panel from the "window_web" layout, found by name through MResource. The
 * constructor wires back and close to this listener, sets the title, turns JavaScript on and
 * starts loading the URL. getInstance hands out only the container view, and the WindowWeb object
 * stays alive as that view's click listener. Back pops the top panel off WindowHomePage's stack,
 * and close empties the stack.
 */
package com.u2.sdk.sideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u2.sdk.util.MResource;

/**
 * Panel showing a title and a web page; back and close act on WindowHomePage like the other panels.
 */
public class WindowWeb implements View.OnClickListener {
    private final LinearLayout containerView;
    private final View back;
    private final View close;

    WindowWeb(Context context, String title, String url) {
        // Inflated with no parent, so the root's layout params are left to whoever adds the view;
        // WindowHomePage.addView gives MATCH_PARENT both ways.
        containerView = (LinearLayout) LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "window_web"), null);
        back = containerView.findViewById(MResource.getIdByName(context, "id", "back"));
        back.setOnClickListener(this);
        close = containerView.findViewById(MResource.getIdByName(context, "id", "close"));
        close.setOnClickListener(this);
        ((TextView) containerView.findViewById(MResource.getIdByName(context, "id", "title"))).setText(title);
        WebView web = containerView.findViewById(MResource.getIdByName(context, "id", "web"));
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(url);
    }

    public static LinearLayout getInstance(Context context, String title, String url) {
        return new WindowWeb(context, title, url).containerView;
    }

    /**
     * The pay page form: ispay and type are the caller's pay mode, the page loads the same way.
     */
    public static LinearLayout getInstance(Context context, String title, String url, boolean ispay, int type) {
        // ispay and type are not used, so a pay page loads exactly like any other page.
        return getInstance(context, title, url);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched to a button by id; back removes only the top panel.
        if (back.getId() == v.getId()) {
            WindowHomePage.remove();
        }

        if (close.getId() == v.getId()) {
            WindowHomePage.GoneViewshowFloat();
        }
    }
}
