package com.lorsazo.geocaching4locus.settings.fragment;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;

/**
 * target is a SQLiteEventStore for execute and a ListPreference for onPreferenceChange, so an
 * instance supports only one of the two.
 */
public final class DownloadingPreferenceChangeListener implements OnPreferenceChangeListener, CriticalSection {

    public final Object target;

    public DownloadingPreferenceChangeListener(final Object obj) {
        target = obj;
    }

    @Override
    public final Object execute() {
        SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) (EventStore) target;
        // Passes the cleanUp result through unchanged as the critical section's value.
        return sQLiteEventStore.cleanUp();
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object obj) {
       return DownloadingPreferenceFragment.handlePreferenceChange((ListPreference) target, preference, obj);
    }
}
