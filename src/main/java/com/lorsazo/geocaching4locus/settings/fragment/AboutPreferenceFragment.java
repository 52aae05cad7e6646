/*
 * Lists the about entries, and a click on one turns its summary into a URI passed to ACTION_VIEW.
 * Each direct child of the screen gets its own listener, built with this fragment.
 */
package com.lorsazo.geocaching4locus.settings.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;

/**
 * Each entry shows an address as its summary, and a click opens it.
 */
public final class AboutPreferenceFragment extends AbstractPreferenceFragment {
    @Override
    public int getPreferenceResource() {
        return R.xml.preference_about;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        PreferenceScreen screen = getPreferenceScreen();
        // Only top-level preferences are covered; an entry nested inside a category would get no
        // listener.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            screen.getPreference(i).setOnPreferenceClickListener(new DelegatingPreferenceListener(this));
        }
    }

    static boolean handlePreferenceClick(AboutPreferenceFragment fragment, Preference preference) {
        // The summary must be set and parse as a URI the device can open. A null summary throws on
        // toString, and no matching activity throws ActivityNotFoundException. Returning true
        // consumes the click.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(preference.getSummary().toString())));
        return true;
    }
}
