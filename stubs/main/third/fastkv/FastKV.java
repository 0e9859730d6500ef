/*
 * Stand-in for the FastKV key-value store: each store is kept in the SharedPreferences of its name.
 */
package third.fastkv;

import android.content.Context;
import android.content.SharedPreferences;

public class FastKV {
    private final SharedPreferences preferences;

    private FastKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Here nothing is saved until the caller applies the returned edit, whereas FastKV stores the
     * value at once.
     */
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value);
    }

    public static class Builder {
        private final Context context;
        private final String name;

        public Builder(Context context, String name) {
            this.context = context;
            this.name = name;
        }

        public FastKV build() {
            return new FastKV(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }
}
