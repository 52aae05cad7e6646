/*
 * Adapts one object to three unrelated callbacks, and each callback casts the shared target to its
 * own type: a SearchView for window insets, an AboutPreferenceFragment for preference clicks, and
 * a CountDownLatch for task continuation. Only the callback that matches what was passed to the
 * constructor can run; any other throws ClassCastException.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceClickListener;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import com.google.android.material.search.SearchView;

import java.util.concurrent.CountDownLatch;

public final class DelegatingPreferenceListener implements OnPreferenceClickListener, OnApplyWindowInsetsListener, Continuation {
    public final Object target;

    public DelegatingPreferenceListener(Object target) {
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, RelativePadding initialPadding) {
        SearchView searchView = (SearchView) this.target;
        // Layout direction decides which initial padding goes on which edge before the system
        // insets are added. For example, in a right-to-left layout with start 16 and end 8, the
        // left padding becomes 8 plus the left inset.
        boolean isLayoutRtl = ViewUtils.isLayoutRtl(searchView.u);
        int start = initialPadding.a;
        int end = initialPadding.c;

        // start and end paddings swap sides in right-to-left layouts
        searchView.u.setPadding((isLayoutRtl ? end : start) + insets.getSystemWindowInsetLeft(),
                initialPadding.b,
                (isLayoutRtl ? start : end) + insets.getSystemWindowInsetRight(),
                initialPadding.d);
        return insets;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return AboutPreferenceFragment.handlePreferenceClick((AboutPreferenceFragment) this.target, preference);
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        // The latch counts down when the task finishes, whether it succeeded or failed, which
        // releases a thread waiting on it. The null return becomes the continuation's result.
        countDownLatch.countDown();
        return null;
    }
}
