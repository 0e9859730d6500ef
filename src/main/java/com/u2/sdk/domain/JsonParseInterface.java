package com.u2.sdk.domain;

import android.content.Context;

import org.json.JSONObject;

/**
 * A request or answer of the server in its short-key JSON form.
 */
public interface JsonParseInterface {
    String getShotName();

    /**
     * Context lets the body carry device facts and saved preferences.
     */
    JSONObject buildJson(Context con);

    void parseJson(JSONObject json);
}
