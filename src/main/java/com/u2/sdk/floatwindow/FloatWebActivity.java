/*
 * Full-screen page built from the same "window_web" layout that the WindowWeb panel uses.
 * PrivacyDialog's links start it with the "title" and "url" extras, and both buttons simply finish
 * it. Unlike WindowWeb, it leaves JavaScript at the WebView default.
 */
package com.u2.sdk.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.u2.sdk.util.MResource;

/**
 * Shows its "title" extra and loads its "url" extra; back and close finish it.
 */
public class FloatWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "window_web"));
        ((TextView) findViewById(MResource.getIdByName(this, "id", "title"))).setText(getIntent().getStringExtra("title"));
        WebView web = findViewById(MResource.getIdByName(this, "id", "web"));
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to an outside browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
        findViewById(MResource.getIdByName(this, "id", "back")).setOnClickListener(v -> finish());
        findViewById(MResource.getIdByName(this, "id", "close")).setOnClickListener(v -> finish());
    }
}
