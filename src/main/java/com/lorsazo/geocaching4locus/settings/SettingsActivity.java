/*
 * Hosts one settings screen chosen by the fragment class name in the intent. The fragment is added
 * only on first creation; after recreation the fragment manager restores the one it saved.
 */
package com.lorsazo.geocaching4locus.settings;

import android.app.Fragment;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.lorsazo.geocaching4locus.settings.fragment.AccountsPreferenceFragment;

/**
 * Shows the settings screen whose fragment class the intent names in EXTRA_FRAGMENT, the accounts
 * screen when it names none. Up leaves the settings.
 */
public class SettingsActivity extends FragmentActivity {
    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Skipped when restoring state: the saved fragment is already re-added, and replacing it
        // would rebuild the screen from scratch.
        if (savedInstanceState == null) {
            String fragment = getIntent().getStringExtra(EXTRA_FRAGMENT);
            // Fragment.instantiate loads the class by name, so the extra must be a fully qualified
            // name such as Class.getName() returns.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, Fragment.instantiate(this, fragment != null ? fragment : AccountsPreferenceFragment.class.getName()))
                    .commit();
        }
    }

    @Override
    public boolean onNavigateUp() {
        // Up ends the activity instead of opening a parent, returning to whatever started it;
        // returning true marks it handled.
        finish();
        return true;
    }
}
