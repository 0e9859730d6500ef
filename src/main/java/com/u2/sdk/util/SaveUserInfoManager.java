package com.u2.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's saved strings (imei, logout record ...), kept in the "u2_userinfo" preferences.
 */
public class SaveUserInfoManager {
    private final SharedPreferences preferences;

    private SaveUserInfoManager(Context context) {
        // Application context, so holding the manager never keeps an activity alive.
        preferences = context.getApplicationContext().getSharedPreferences("u2_userinfo", Context.MODE_PRIVATE);
    }

    public static SaveUserInfoManager getInstance(Context context) {
        // A new manager each call; all of them share the same preferences file.
        return new SaveUserInfoManager(context);
    }

    /**
     * The saved string, or "" when nothing is saved under key.
     */
    public String get(String key) {
        return preferences.getString(key, "");
    }

    public void remove(String key) {
        // apply writes to disk in the background, but a read right after already sees the change.
        preferences.edit().remove(key).apply();
    }
}
