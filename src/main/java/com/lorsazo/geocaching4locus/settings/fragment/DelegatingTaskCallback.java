/*
 * Adapts one object to three callbacks, each casting the shared target to a different type, so the
 * caller must supply the type that the invoked callback expects. That is an UpdateMoreActivity for
 * activity results, an AccountsPreferenceFragment for preference clicks, or a TaskCompletionSource
 * that mirrors the outcome of a finished task.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceClickListener;

import com.lorsazo.geocaching4locus.update.UpdateMoreActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DelegatingTaskCallback implements OnPreferenceClickListener, ActivityResultCallback, Continuation {

    public final Object target;

    public DelegatingTaskCallback(final Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(final Object result) {
        UpdateMoreActivity.handleActivityResult((UpdateMoreActivity) target, (Boolean) result);
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
       return AccountsPreferenceFragment.handlePreferenceClick((AccountsPreferenceFragment) target, preference);
    }

    @Override
    public final Object then(final Task task) {
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        // The trySet methods leave an already completed source unchanged instead of throwing. A
        // task that is not successful and carries no exception leaves the source pending.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }
}
