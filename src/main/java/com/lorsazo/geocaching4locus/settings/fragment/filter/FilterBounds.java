/*
 * Shared check for the difficulty and terrain range screens. Both bounds sit on the same fragment
 * under prefix + "min" and prefix + "max", and each holds its rating as a numeric string.
 */
package com.lorsazo.geocaching4locus.settings.fragment.filter;

import androidx.preference.ListPreference;

import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;

/**
 * The lower (prefix + "min") and upper (prefix + "max") bound of a filter's range of ratings.
 */
final class FilterBounds {
    private FilterBounds() {
    }

    /**
     * Shows the value's entry as the bound's summary and takes it, or refuses it when it would put
     * the lower bound above the upper one.
     */
    static boolean take(AbstractPreferenceFragment fragment, String prefix, ListPreference bound, Object value) {
        ListPreference min = fragment.findPreference(prefix + "min");
        ListPreference max = fragment.findPreference(prefix + "max");
        float rating = Float.parseFloat(value.toString());
        // A bound counts as the lower one only if it is the very object found under prefix +
        // "min". Equal bounds pass: with max at 3, min 3.5 is refused but 3 is taken. A
        // non-numeric value throws NumberFormatException.
        if (bound == min ? rating > Float.parseFloat(max.getValue()) : rating < Float.parseFloat(min.getValue())) {
            return false;
        }
        // The value must be one of the list's values, or findIndexOfValue gives -1 and the lookup
        // throws.
        bound.setSummary(bound.getEntries()[bound.findIndexOfValue(value.toString())]);
        return true;
    }
}
