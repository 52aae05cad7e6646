/*
 * Checks the stored sign-in flag at start. It either shows the signed-in text at once or starts
 * SignInActivity for a result. handleActivityResult then either stores the flag and shows the
 * text, or finishes with RESULT_CANCELED. The flag is the same key the accounts screen reads, so
 * signing in here also shows as signed in there.
 */
package com.lorsazo.geocaching4locus.update;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.settings.fragment.AccountsPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.DelegatingTaskCallback;

import signin.SignInActivity;

/**
 * Updates more geocaches for a signed-in account: without one it opens the sign-in first, and
 * carries on when that succeeds or ends when it doesn't.
 */
public class UpdateMoreActivity extends FragmentActivity {
    private static final int REQUEST_SIGN_IN = 1;

    /**
     * Holds this activity, so the callback can pass it to handleActivityResult.
     */
    private final ActivityResultCallback signInCallback = new DelegatingTaskCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent flag counts as signed out.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(AccountsPreferenceFragment.KEY_SIGNED_IN, false)) {
            carryOn();
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, SignInActivity.class), REQUEST_SIGN_IN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN) {
            // RESULT_OK gives true; cancelling or any other code gives false.
            signInCallback.onActivityResult(resultCode == RESULT_OK);
        }
    }

    /**
     * The content view is set only here, so until sign-in succeeds the activity shows no layout of
     * its own.
     */
    private void carryOn() {
        TextView account = new TextView(this);
        account.setText(R.string.account_signed_in);
        setContentView(account);
    }

    public static void handleActivityResult(UpdateMoreActivity activity, Boolean signedIn) {
        // signedIn is unboxed, so a null argument throws NullPointerException.
        if (signedIn) {
            // Stores the flag so later starts, and the accounts screen, treat the account as
            // signed in.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(AccountsPreferenceFragment.KEY_SIGNED_IN, true).apply();
            activity.carryOn();
        } else {
            // Tells the caller nothing was updated before closing.
            activity.setResult(RESULT_CANCELED);
            activity.finish();
        }
    }
}
