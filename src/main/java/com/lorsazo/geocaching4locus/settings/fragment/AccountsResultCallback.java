/*
 * Forwards an activity result, cast to Boolean, to AccountsPreferenceFragment's static handler; a
 * result of any other type throws ClassCastException.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import androidx.activity.result.ActivityResultCallback;

public final class AccountsResultCallback implements ActivityResultCallback {

    public AccountsResultCallback() {
    }

    @Override
    public final void onActivityResult(final Object result) {
        AccountsPreferenceFragment.handleActivityResult((Boolean) result);
    }
}
