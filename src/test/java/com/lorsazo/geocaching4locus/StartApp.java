package com.lorsazo.geocaching4locus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.TreeMap;

/**
 * The README's start, not a test: opens the settings on the screen whose fragment class, under
 * settings.fragment, the system property "screen" names; clicks the preferences that "click"
 * lists (key, or key=value to pick a list's value) and the menu item titled "menu" ("home" for
 * up); then prints what the screen shows, what is stored and what was started.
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
        Menu menu = shadowOf(activity).getOptionsMenu();

        for (String click : System.getProperty("click", "").split(",")) {
            String[] keyAndValue = click.split("=", 2);
            if (!click.isEmpty()) {
                screen.findPreference(keyAndValue[0]).performClick();
            }
            if (keyAndValue.length == 2) {
                ListPreference list = (ListPreference) screen.findPreference(keyAndValue[0]);
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(list.findIndexOfValue(keyAndValue[1]));
            }
        }
        String menuTitle = System.getProperty("menu");
        for (int i = 0; menuTitle != null && i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(menuTitle)) {
                shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        if ("home".equals(menuTitle)) {
            shadowOf(activity).clickMenuItem(android.R.id.home);
        }

        System.out.println("Screen: " + activity.getTitle() + (activity.isFinishing() ? " (finished)" : ""));
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            String state = preference instanceof CheckBoxPreference ? (((CheckBoxPreference) preference).isChecked() ? " [x]" : " [ ]")
                    : preference instanceof ListPreference ? " value " + ((ListPreference) preference).getValue() : "";
            System.out.println("  " + preference.getKey() + " | " + preference.getTitle()
                    + (preference.getSummary() != null ? " | " + preference.getSummary() : "") + state);
        }
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            System.out.println("  menu: " + item.getTitle());
        }
        System.out.println("Stored: " + new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(activity).getAll()));
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + started);
        }
    }
}
