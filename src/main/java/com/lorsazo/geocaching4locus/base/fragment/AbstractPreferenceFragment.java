/*
 * Base for every settings screen. Subclasses name their XML through getPreferenceResource and may
 * override onSharedPreferenceChanged. The base delivers changes to that method only between
 * onResume and onPause.
 */
package com.lorsazo.geocaching4locus.base.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceFragmentCompat;

/**
 * A settings screen: shows the preferences of its XML resource, titles the activity with the
 * screen's title, and hands changes of the SharedPreferences to onSharedPreferenceChanged while it
 * is shown.
 */
public abstract class AbstractPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Called from onCreatePreferences, so the returned id must not depend on anything set up later
     * in the lifecycle.
     */
    public abstract int getPreferenceResource();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(getPreferenceResource());
        // The screen exists only after the resource above has been inflated, so the title must be
        // read after that call.
        requireActivity().setTitle(getPreferenceScreen().getTitle());
    }

    /** The app's default SharedPreferences, where every screen keeps its values. */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(requireActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        // Unregisters before the superclass pauses, the mirror of registering after it resumes, so
        // a paused screen receives no change.
        getPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
