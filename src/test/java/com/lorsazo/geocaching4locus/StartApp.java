package com.lorsazo.geocaching4locus;

import android.content.Intent;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.lorsazo.geocaching4locus.settings.SettingsActivity;
import com.lorsazo.geocaching4locus.settings.fragment.AccountsPreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: opens the settings on the screen whose fragment class, under
 * settings.fragment, the system property "screen" names, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        String screenName = System.getProperty("screen");
        if (screenName != null) {
            intent.putExtra(SettingsActivity.EXTRA_FRAGMENT, AccountsPreferenceFragment.class.getPackage().getName() + "." + screenName);
        }
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceScreen screen = ((PreferenceFragmentCompat) activity.getFragmentManager().findFragmentById(android.R.id.content)).getPreferenceScreen();
        System.out.println("Screen: " + activity.getTitle());
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            String state = preference instanceof CheckBoxPreference ? (((CheckBoxPreference) preference).isChecked() ? "[x]" : "[ ]")
                    : preference instanceof ListPreference ? "value " + ((ListPreference) preference).getValue() : "";
            System.out.println("  " + preference.getKey() + " | " + preference.getTitle() + " | " + preference.getSummary() + " " + state);
        }
    }
}
