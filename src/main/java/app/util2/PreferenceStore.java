/*
 * Reads strings from the app-private SharedPreferences file named ZhiZun, returning the given
 * default when no value is stored under the name.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public SharedPreferences preferences = null;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("ZhiZun", Context.MODE_PRIVATE);
    }

    public final String getString(String name, String value) {
        return preferences.getString(name, value);
    }
}
