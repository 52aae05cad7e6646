/*
 * Adapts one object to two callbacks. As a critical section it runs cleanUp on an SQLiteEventStore
 * target and returns the result. As a preference change listener it forwards to
 * DownloadingPreferenceFragment with the target cast to ListPreference.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;

public final class DownloadingPreferenceChangeListener implements OnPreferenceChangeListener, CriticalSection {

    /**
     * The target's type must match the callback in use, or the other cast fails.
     */
    public final Object target;

    public DownloadingPreferenceChangeListener(final Object target) {
        this.target = target;
    }

    @Override
    public final Object execute() {
        return ((SQLiteEventStore) target).cleanUp();
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
       return DownloadingPreferenceFragment.handlePreferenceChange((ListPreference) target, preference, newValue);
    }
}
