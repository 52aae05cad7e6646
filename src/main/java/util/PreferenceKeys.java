/*
 * The prefix must carry its own separator: key("filter", 3) gives "filter3".
 */
package util;

public abstract class PreferenceKeys {
    /** The key of entry i of a numbered group of preferences, such as filter_3. */
    public static String key(String prefix, int i) {
        return prefix + i;
    }
}
