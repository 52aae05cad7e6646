/*
 * Edits the lower and upper difficulty bounds stored under difficulty_filter_min and
 * difficulty_filter_max. Both bounds go through FilterBounds with this fragment's prefix, which
 * labels each bound and refuses a choice that would put min above max.
 */
package com.lorsazo.geocaching4locus.settings.fragment.filter;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;

/**
 * The range of difficulty ratings that the filter lets through.
 */
public final class DifficultyFilterPreferenceFragment extends AbstractPreferenceFragment {
    private static final String PREFIX = "difficulty_filter_";

    @Override
    public int getPreferenceResource() {
        return R.xml.preference_difficulty_filter;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // Each pass reads both bounds, so the XML must define both keys before either is set up.
        for (String key : new String[]{PREFIX + "min", PREFIX + "max"}) {
            ListPreference bound = findPreference(key);
            bound.setOnPreferenceChangeListener(new DifficultyFilterChangeListener(bound, this));
            // Labels the bound from its stored value at start; the returned verdict matters only
            // for later changes.
            FilterBounds.take(this, PREFIX, bound, bound.getValue());
        }
    }

    static boolean handlePreferenceChange(ListPreference list, DifficultyFilterPreferenceFragment fragment, Preference preference, Object value) {
        // Returning false makes the list keep its previous value and summary.
        return FilterBounds.take(fragment, PREFIX, list, value);
    }
}
