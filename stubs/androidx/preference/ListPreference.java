// Stand-in for AndroidX's ListPreference: a click offers its entries, and the chosen value is
// stored when the change listener takes it.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

public class ListPreference extends Preference {
    private final CharSequence[] entries;
    private final CharSequence[] entryValues;
    private String value;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A missing entries or entryValues attribute makes getTextArray(0) throw in this stub,
        // where AndroidX leaves the array null.
        entries = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entries", 0));
        entryValues = context.getResources().getTextArray(attrs.getAttributeResourceValue(ANDROID, "entryValues", 0));
    }

    @Override
    void onAttached(SharedPreferences sharedPreferences) {
        super.onAttached(sharedPreferences);
        value = sharedPreferences.getString(getKey(), defaultValue);
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        getSharedPreferences().edit().putString(getKey(), value).apply();
    }

    /** The index of the value among the entry values, or -1. */
    public int findIndexOfValue(String value) {
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onClick() {
        // This stub shows the choices in its own AlertDialog, where AndroidX asks the fragment to
        // show a dialog fragment.
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(entries, findIndexOfValue(value), (dialog, which) -> {
                    dialog.dismiss();
                    String newValue = entryValues[which].toString();
                    if (callChangeListener(newValue)) {
                        setValue(newValue);
                    }
                })
                .show();
    }
}
