// Stand-in for AndroidX's Preference: an entry that preference XML declares, shown as a row that
// can be clicked, and kept under its key in the app's SharedPreferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final String key;
    private final CharSequence title;
    private CharSequence summary;
    /**
     * The default is kept as the raw attribute string, while AndroidX reads it as a typed value
     * through onGetDefaultValue.
     */
    protected final String defaultValue;
    private SharedPreferences sharedPreferences;
    private OnPreferenceClickListener onClickListener;
    private OnPreferenceChangeListener onChangeListener;
    private TextView summaryView;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read as raw strings, so a resource reference stays unresolved, unlike
        // AndroidX, which resolves it.
        key = attrs.getAttributeValue(ANDROID, "key");
        title = attrs.getAttributeValue(ANDROID, "title");
        summary = attrs.getAttributeValue(ANDROID, "summary");
        defaultValue = attrs.getAttributeValue(ANDROID, "defaultValue");
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    /** Joins the preference to the SharedPreferences that keep its value. */
    void onAttached(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public String getKey() {
        return key;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) {
            summaryView.setText(summary);
            summaryView.setVisibility(summary == null ? View.GONE : View.VISIBLE);
        }
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        onClickListener = listener;
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        onChangeListener = listener;
    }

    /** Whether the change listener, if any, lets the value be taken. */
    public boolean callChangeListener(Object newValue) {
        return onChangeListener == null || onChangeListener.onPreferenceChange(this, newValue);
    }

    /**
     * This stub has no enabled or selectable check and ignores the click listener's return value,
     * unlike AndroidX.
     */
    public void performClick() {
        onClick();
        if (onClickListener != null) {
            onClickListener.onPreferenceClick(this);
        }
    }

    protected void onClick() {
    }

    /** The view at the row's end, such as a check box, or null. */
    protected View onCreateWidget() {
        return null;
    }

    View createView() {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        summaryView = new TextView(context);
        setSummary(summary);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(titleView);
        texts.addView(summaryView);
        LinearLayout row = new LinearLayout(context);
        row.setPadding(32, 24, 32, 24);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View widget = onCreateWidget();
        if (widget != null) {
            row.addView(widget);
        }
        row.setOnClickListener(view -> performClick());
        return row;
    }
}
