package com.u2.sdk.util;

import android.content.Context;

/**
 * Looks resources up by name, so the code needs no R class of its own.
 */
public class MResource {

    public static int getIdByName(Context context, String type, String name) {
        // Returns 0 when the name is not found in this package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
