// Stand-in for a helper of OkHttp's logging package, as this app calls it: a float kept as text.
package okhttp3.logging;

import android.content.SharedPreferences;

public final class Utf8Kt {
    /** The stored String as a float, or the default when it is absent or not a number. */
    public static float getParsedFloat(SharedPreferences preferences, String key, float defaultValue) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
