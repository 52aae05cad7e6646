package com.lorsazo.geocaching4locus.settings.fragment.filter;

import android.database.sqlite.SQLiteDatabase;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;

import java.util.ArrayList;

/**
 * The two fields mean Uploader and TransportContext in execute, and ListPreference and the
 * fragment in onPreferenceChange. An instance supports only one of the two.
 */
public final class TerrainFilterChangeListener implements OnPreferenceChangeListener, CriticalSection {

    public final Object target;
    public final Object debugging2;

    public TerrainFilterChangeListener(final Object obj, final Object obj2) {
        target = obj;
        debugging2 = obj2;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) target;
        final TransportContext transportContext = (TransportContext) debugging2;
        SQLiteEventStore eventStore = (SQLiteEventStore) uploader.c;
        SQLiteDatabase database = eventStore.getDb();
        // The work runs in one transaction. It is marked successful only if the query returns
        // without throwing, and endTransaction in finally then commits or rolls back.
        database.beginTransaction();
        try {
            ArrayList list = SQLiteEventStore.a(eventStore, transportContext, database);
            database.setTransactionSuccessful();
            return list;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final boolean onPreferenceChange(final Preference preference, final Object obj) {
        return TerrainFilterPreferenceFragment.handlePreferenceChange((ListPreference) target, (TerrainFilterPreferenceFragment) debugging2, preference, obj);
    }
}
