/*
 * Edits the terrain range stored under terrain_filter_min and terrain_filter_max. It works exactly
 * as the difficulty screen does, with its own prefix handed to FilterBounds, so each bound is
 * labelled and min can never exceed max.
 */
package com.lorsazo.geocaching4locus.settings.fragment.filter;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;

/**
 * The range of terrain ratings that the filter lets through.
 */
public final class TerrainFilterPreferenceFragment extends AbstractPreferenceFragment {
    private static final String PREFIX = "terrain_filter_";

    @Override
    public int getPreferenceResource() {
        return R.xml.preference_terrain_filter;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // Both keys must exist in the XML, since FilterBounds reads min and max on every pass.
        for (String key : new String[]{PREFIX + "min", PREFIX + "max"}) {
            ListPreference bound = findPreference(key);
            bound.setOnPreferenceChangeListener(new TerrainFilterChangeListener(bound, this));
            // Sets each bound's starting summary from its stored value; the verdict returned
            // matters only for later changes.
            FilterBounds.take(this, PREFIX, bound, bound.getValue());
        }
    }

    static boolean handlePreferenceChange(ListPreference list, TerrainFilterPreferenceFragment fragment, Preference preference, Object value) {
        // A false result leaves the list at its previous value.
        return FilterBounds.take(fragment, PREFIX, list, value);
    }
}
