/*
 * Keeps the log-count list's summary equal to its chosen entry label. That happens once at
 * creation from the stored value, and again in handlePreferenceChange for each newly picked value.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;

/**
 * How many logs a geocache brings along when it is downloaded; the chosen entry is the summary.
 */
public final class DownloadingPreferenceFragment extends AbstractPreferenceFragment {
    @Override
    public int getPreferenceResource() {
        return R.xml.preference_downloading;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        ListPreference logs = findPreference("downloading_count_of_logs");
        logs.setOnPreferenceChangeListener(new DownloadingPreferenceChangeListener(logs));
        // Run once with the stored value so the summary is right before any change; the same
        // object is passed as list and preference.
        handlePreferenceChange(logs, logs, logs.getValue());
    }

    static boolean handlePreferenceChange(ListPreference list, Preference preference, Object value) {
        // Uses the new value rather than list.getValue(), which still holds the old one while the
        // change is pending. The value's position picks the label, e.g. the third value shows
        // entries[2]; a value outside the list gives index -1 and throws. Returning true lets the
        // list store the value.
        list.setSummary(list.getEntries()[list.findIndexOfValue(String.valueOf(value))]);
        return true;
    }
}
