// Stand-in for AndroidX's CheckBoxPreference: a click toggles it, and its state is stored.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

public class CheckBoxPreference extends Preference {
    private boolean checked;
    private CheckBox checkBox;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onAttached(SharedPreferences sharedPreferences) {
        super.onAttached(sharedPreferences);
        // The default comes from parsing the raw defaultValue string, so anything but "true"
        // counts as false.
        checked = sharedPreferences.getBoolean(getKey(), Boolean.parseBoolean(defaultValue));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
        // This stub always writes the value to SharedPreferences, unlike AndroidX, which persists
        // only when the preference is persistent.
        getSharedPreferences().edit().putBoolean(getKey(), checked).apply();
    }

    @Override
    protected void onClick() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            setChecked(newValue);
        }
    }

    @Override
    protected View onCreateWidget() {
        checkBox = new CheckBox(getContext());
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        checkBox.setChecked(checked);
        return checkBox;
    }
}
