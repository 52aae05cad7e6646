/*
 * Unit tests for callback classes in the settings fragment packages that wrap library objects.
 * DelegatingPreferenceListener is built over a SearchView or a CountDownLatch,
 * DelegatingTaskCallback over a TaskCompletionSource, and the three execute() classes over a
 * SQLiteEventStore or an Uploader. Each test builds the wrapped object directly, calls the one
 * callback and checks what it left behind, with no activity involved.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import com.google.android.material.search.SearchView;
import com.lorsazo.geocaching4locus.settings.fragment.filter.DifficultyFilterChangeListener;
import com.lorsazo.geocaching4locus.settings.fragment.filter.TerrainFilterChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ListenerCallbacksTest {
    @Test
    public void searchViewGetsTheInsetsOnItsPhysicalSides() {
        SearchView searchView = new SearchView(RuntimeEnvironment.getApplication());
        // The system window insets are left 10, top 5, right 20 and bottom 5. Only left and right
        // are applied: top and bottom padding come out as the RelativePadding values 2 and 4,
        // unchanged.
        WindowInsetsCompat insets = new WindowInsetsCompat(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 5, 20, 5)).build());
        DelegatingPreferenceListener listener = new DelegatingPreferenceListener(searchView);

        // RelativePadding is start 1, top 2, end 3, bottom 4. Left to right, left = start 1 +
        // inset 10 = 11 and right = end 3 + inset 20 = 23, and the very same insets object is
        // returned.
        assertSame(insets, listener.onApplyWindowInsets(searchView, insets, new RelativePadding(1, 2, 3, 4)));
        View padded = searchView.u;
        assertEquals(Arrays.asList(11, 2, 23, 4), Arrays.asList(padded.getPaddingLeft(), padded.getPaddingTop(), padded.getPaddingRight(), padded.getPaddingBottom()));

        // Right to left, start and end swap sides while the insets stay on their physical sides:
        // left = end 3 + 10 = 13 and right = start 1 + 20 = 21.
        padded.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        listener.onApplyWindowInsets(searchView, insets, new RelativePadding(1, 2, 3, 4));
        assertEquals(Arrays.asList(13, 21), Arrays.asList(padded.getPaddingLeft(), padded.getPaddingRight()));
    }

    @Test
    public void tasksReleaseTheLatchAndCompleteTheSourceUnlessCancelled() {
        // A count of 2 that reaches 0 after one succeeded task and one failed task shows that the
        // latch is counted down whatever the task's outcome.
        CountDownLatch latch = new CountDownLatch(2);
        new DelegatingPreferenceListener(latch).then(Tasks.forResult("done"));
        new DelegatingPreferenceListener(latch).then(Tasks.forException(new IllegalStateException()));
        assertEquals(0, latch.getCount());

        // The completion source must receive the task's result, or the very same exception object.
        // A cancelled task leaves the source incomplete.
        TaskCompletionSource<Object> succeeded = new TaskCompletionSource<>();
        new DelegatingTaskCallback(succeeded).then(Tasks.forResult("done"));
        assertEquals("done", succeeded.getTask().getResult());
        IllegalStateException failure = new IllegalStateException("no network");
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        new DelegatingTaskCallback(failed).then(Tasks.forException(failure));
        assertSame(failure, failed.getTask().getException());
        TaskCompletionSource<Object> cancelled = new TaskCompletionSource<>();
        new DelegatingTaskCallback(cancelled).then(Tasks.forCanceled());
        assertFalse(cancelled.getTask().isComplete());
    }

    @Test
    public void criticalSectionsCleanUpFindAndListTheContextsEvents() {
        // create(null) gives an in-memory database that close() throws away.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            SQLiteEventStore store = new SQLiteEventStore(db);
            long now = System.currentTimeMillis();
            // Each row is a backend, a payload and an expiry in milliseconds. The two rows named
            // old expired a millisecond ago; the rest expire a minute ahead, so they outlive the
            // test.
            Object[][] events = {{"a", "a1", now + 60_000}, {"b", "b1", now + 60_000}, {"a", "old", now - 1}, {"a", "a2", now + 60_000}, {"b", "old", now - 1}};
            for (Object[] event : events) {
                ContentValues values = new ContentValues();
                values.put("backend_name", (String) event[0]);
                values.put("payload", (String) event[1]);
                values.put("expires_at", (Long) event[2]);
                db.insert(SQLiteEventStore.TABLE, null, values);
            }
            // The first run deletes the two expired rows and returns that count; a second run
            // finds none and returns 0.
            assertEquals(2, new DownloadingPreferenceChangeListener(store).execute());
            assertEquals(0, new DownloadingPreferenceChangeListener(store).execute());

            Uploader uploader = new Uploader(store);
            TransportContext a = new TransportContext("a");
            TransportContext none = new TransportContext("none");
            // Difficulty reports whether the context's backend has stored events: TRUE for a,
            // FALSE for a backend with none.
            assertEquals(Boolean.TRUE, new DifficultyFilterChangeListener(uploader, a).execute());
            assertEquals(Boolean.FALSE, new DifficultyFilterChangeListener(uploader, none).execute());
            // Terrain lists the payloads of the context's events in insertion order, leaving out
            // the deleted old rows: a1 and a2 for a, b1 for b.
            assertEquals(Arrays.asList("a1", "a2"), new TerrainFilterChangeListener(uploader, a).execute());
            assertEquals(Collections.singletonList("b1"), new TerrainFilterChangeListener(uploader, new TransportContext("b")).execute());
            // None of these calls may leave a transaction open.
            assertFalse(db.inTransaction());
        } finally {
            db.close();
        }
    }
}
