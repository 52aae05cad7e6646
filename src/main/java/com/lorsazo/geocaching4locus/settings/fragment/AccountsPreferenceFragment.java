/*
 * Shows and toggles the sign-in state stored as a boolean under KEY_SIGNED_IN. A click while
 * signed in clears the flag and redraws at once; otherwise it starts SignInActivity for a result.
 * handleActivityResult is static and writes through the static accountPreferences field, so
 * onCreatePreferences must run before it. onResume redraws the summary from the stored flag, so
 * any outcome written while the screen was away shows on return.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;

import signin.SignInActivity;

/**
 * Shows whether the geocaching.com account is signed in; a click signs it out, or opens the
 * sign-in.
 */
public final class AccountsPreferenceFragment extends AbstractPreferenceFragment {
    /** Whether the account is signed in, in the app's default SharedPreferences. */
    public static final String KEY_SIGNED_IN = "account_signed_in";
    /**
     * Results are acted on only for this code; any other request code is ignored here.
     */
    private static final int REQUEST_SIGN_IN = 1;

    /** Where the sign-in's result is kept; the screen reads it again when it is shown. */
    private static SharedPreferences accountPreferences;

    private final ActivityResultCallback signInCallback = new AccountsResultCallback();

    @Override
    public int getPreferenceResource() {
        return R.xml.preference_accounts;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // Filled before any sign-in can start, so the static handleActivityResult has preferences
        // to write to.
        accountPreferences = getPreferences();
        // The XML must define a preference keyed "account"; both this line and showAccount look it
        // up by that key and would throw on null.
        findPreference("account").setOnPreferenceClickListener(new DelegatingTaskCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every return, because this class doesn't override onSharedPreferenceChanged,
        // so a flag changed elsewhere would not otherwise reach the summary.
        showAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN) {
            // Only RESULT_OK counts as success; cancelling or any other code passes false.
            signInCallback.onActivityResult(resultCode == Activity.RESULT_OK);
        }
    }

    private void showAccount() {
        // An absent key reads as signed out.
        boolean signedIn = getPreferences().getBoolean(KEY_SIGNED_IN, false);
        findPreference("account").setSummary(getString(signedIn ? R.string.account_signed_in : R.string.account_signed_out));
    }

    static boolean handlePreferenceClick(AccountsPreferenceFragment fragment, Preference preference) {
        // Signing out only clears the stored flag; no result will come back, so the summary is
        // redrawn here directly.
        if (fragment.getPreferences().getBoolean(KEY_SIGNED_IN, false)) {
            fragment.getPreferences().edit().putBoolean(KEY_SIGNED_IN, false).apply();
            fragment.showAccount();
        } else {
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // with REQUEST_SIGN_IN.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), SignInActivity.class), REQUEST_SIGN_IN);
        }
        return true;
    }

    static void handleActivityResult(Boolean signedIn) {
        // signedIn is unboxed, so a null argument throws NullPointerException; apply updates
        // memory at once and writes to disk later.
        accountPreferences.edit().putBoolean(KEY_SIGNED_IN, signedIn).apply();
    }
}
