/*
 * Adapts one object to two callbacks whose fields change meaning with the callback used. As a
 * critical section, target is an Uploader and argument a TransportContext, and execute runs
 * SQLiteEventStore.b on the uploader's event store database inside a transaction and returns its
 * Boolean. As a preference change listener, target is a ListPreference and argument a
 * DifficultyFilterPreferenceFragment, and both go to that fragment's static handler.
 */
package com.lorsazo.geocaching4locus.settings.fragment.filter;

import android.database.sqlite.SQLiteDatabase;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;

public final class DifficultyFilterChangeListener implements OnPreferenceChangeListener, CriticalSection {

    public final Object target;
    public final Object argument;

    public DifficultyFilterChangeListener(final Object target, final Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) target;
        final TransportContext transportContext = (TransportContext) argument;
        SQLiteEventStore eventStore = (SQLiteEventStore) uploader.c;
        SQLiteDatabase database = eventStore.getDb();
        database.beginTransaction();
        try {
            Boolean hasEvents = SQLiteEventStore.b(eventStore, transportContext, database);
            // Marking success before returning lets endTransaction commit. If the query throws,
            // this step is skipped and the finally block rolls the transaction back.
            database.setTransactionSuccessful();
            return hasEvents;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
       return DifficultyFilterPreferenceFragment.handlePreferenceChange((ListPreference) target, (DifficultyFilterPreferenceFragment) argument, preference, newValue);
    }
}
