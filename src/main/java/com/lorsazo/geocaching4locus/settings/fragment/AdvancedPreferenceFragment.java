package com.lorsazo.geocaching4locus.settings.fragment;

import android.content.SharedPreferences;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;
import com.lorsazo.geocaching4locus.base.util.SharedPreferencesExtensionKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a change of the imperial_units flag into a conversion of the stored filter_distance, so
 * the distance keeps its length in the new unit.
 */
public final class AdvancedPreferenceFragment extends AbstractPreferenceFragment {
    @Override
    public int getPreferenceResource() {
        return R.xml.preference_advanced;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        super.onSharedPreferenceChanged(sharedPreferences, key);

        // convert filter distance between metric and imperial units
        if (Intrinsics.areEqual(key, "imperial_units")) {
            boolean useImperialUnit = getPreferences().getBoolean("imperial_units", false);

            // The default is in the old unit, like a stored value. 50 km divided by 1.609344 is
            // 31.06856 miles, so both defaults are the same distance.
            float defaultDistance = useImperialUnit ? 50f : 31.06856f;
            float distance = SharedPreferencesExtensionKt.getParsedFloat(getPreferences(), "filter_distance", defaultDistance);

            // The flag has just changed, so the stored value is still in the old unit: km become
            // miles by dividing, miles become km by multiplying.
            if (useImperialUnit) {
                distance /= 1.609344f;
            } else {
                distance *= 1.609344f;
            }

            SharedPreferences.Editor editor = getPreferences().edit();
            // Stored as a String, so readers parse it and never read it as a float preference.
            editor.putString("filter_distance", String.valueOf(distance));
            editor.apply();
        }
    }
}
