/*
 * Robolectric tests that drive SettingsActivity through its screens and check both what the
 * widgets show and what lands in the default SharedPreferences. Each test opens a screen with
 * open(), which starts a fresh activity naming the fragment class in the intent and keeps its
 * controller. The test then clicks preferences, menu items or dialog entries and reads the stored
 * keys back. The controller is a field, so helpers and assertions work on the activity from the
 * latest open() call, and stored values do not leak between tests because Robolectric gives each
 * test a fresh application.
 */
package com.lorsazo.geocaching4locus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Menu;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.settings.fragment.AboutPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.AccountsPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.AdvancedPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.DownloadingPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.filter.CacheTypeFilterPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.filter.ContainerTypeFilterPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.filter.DifficultyFilterPreferenceFragment;
import com.lorsazo.geocaching4locus.settings.fragment.filter.TerrainFilterPreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import signin.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * The same store the preference screens write to, so an assert sees each click's result as
     * soon as the click returns.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<SettingsActivity> controller;

    /**
     * setup() runs create, start, resume and visible, so the fragment is attached before it is
     * looked up. It is found in android.R.id.content through the framework getFragmentManager(),
     * and the cast fails if the named screen is not a PreferenceFragmentCompat.
     */
    private PreferenceFragmentCompat open(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra(SettingsActivity.EXTRA_FRAGMENT, screen.getName());
        controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        return (PreferenceFragmentCompat) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Clicks the list preference and picks the entry of the value in its dialog. */
    private static void choose(ListPreference list, String value) {
        // performClick opens the list's dialog, and the newest AlertDialog Robolectric recorded is
        // that dialog. The entry is picked by the index of its value, so the value must be one of
        // the list's entry values.
        list.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(list.findIndexOfValue(value));
    }

    /**
     * With no EXTRA_FRAGMENT the activity must fall back to the accounts screen titled "Accounts",
     * and the home (up) item must finish it.
     */
    @Test
    public void opensTheAccountsScreenWhenTheIntentNamesNone() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof AccountsPreferenceFragment);
        assertEquals("Accounts", activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imperialUnitsConvertTheStoredFilterDistance() {
        // Switching units rewrites filter_distance: 50 becomes 50 × 0.6214 ≈ 31.07 when imperial
        // is turned on, and it goes back to 50 when imperial is turned off; 10 gives 6.21. The
        // value is stored as the text of a float, so it is parsed and compared within 0.01.
        preferences.edit().putString("filter_distance", "50").apply();
        CheckBoxPreference imperial = open(AdvancedPreferenceFragment.class).findPreference("imperial_units");
        imperial.performClick();
        assertTrue(preferences.getBoolean("imperial_units", false));
        assertEquals(31.07f, Float.parseFloat(preferences.getString("filter_distance", null)), 0.01f);
        imperial.performClick();
        assertFalse(preferences.getBoolean("imperial_units", true));
        assertEquals(50f, Float.parseFloat(preferences.getString("filter_distance", null)), 0.01f);

        preferences.edit().putString("filter_distance", "10").apply();
        imperial.performClick();
        assertEquals(6.21f, Float.parseFloat(preferences.getString("filter_distance", null)), 0.01f);

        // Each click flips the checkbox, so here it goes from imperial to metric and back. With
        // the key removed, switching to metric stores 50 and switching to imperial stores 31.07,
        // the same results as a stored 50.
        preferences.edit().remove("filter_distance").apply();
        imperial.performClick();
        assertEquals(50f, Float.parseFloat(preferences.getString("filter_distance", null)), 0.01f);
        preferences.edit().remove("filter_distance").apply();
        imperial.performClick();
        assertEquals(31.07f, Float.parseFloat(preferences.getString("filter_distance", null)), 0.01f);
    }

    @Test
    public void filterMenusCheckAndUncheckEveryTypeAndHomeFinishes() {
        // Each row holds the screen, the key prefix of its checkboxes and how many checkboxes
        // there are: filter_0 to filter_11, and container_filter_0 to container_filter_6.
        Object[][] screens = {{CacheTypeFilterPreferenceFragment.class, "filter_", 12}, {ContainerTypeFilterPreferenceFragment.class, "container_filter_", 7}};
        for (Object[] screen : screens) {
            PreferenceFragmentCompat fragment = open((Class<?>) screen[0]);
            Activity activity = controller.get();
            Menu menu = shadowOf(activity).getOptionsMenu();
            assertNotNull(menu.findItem(R.id.menu_check_all));
            assertNotNull(menu.findItem(R.id.menu_uncheck_all));
            // Both actions run in turn, so each must set every box no matter what state the
            // previous action left behind.
            for (int item : new int[]{R.id.menu_uncheck_all, R.id.menu_check_all}) {
                assertTrue(shadowOf(activity).clickMenuItem(item));
                for (int i = 0; i < (int) screen[2]; i++) {
                    String key = screen[1] + String.valueOf(i);
                    boolean checked = item == R.id.menu_check_all;
                    assertEquals(key, checked, ((CheckBoxPreference) fragment.findPreference(key)).isChecked());
                    // The fallback is the opposite of the expected value, so a key the action
                    // never wrote fails instead of passing on its default.
                    assertEquals(key, checked, preferences.getBoolean(key, !checked));
                }
            }
            // The check and uncheck actions must leave the screen open; home then finishes it.
            assertFalse(activity.isFinishing());
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void accountsSignInThroughTheSignInAndOutByAClick() {
        Preference account = open(AccountsPreferenceFragment.class).findPreference("account");
        assertEquals("Not signed in", account.getSummary().toString());
        // A cancelled sign-in must leave signed_in false and a successful one must set it. The
        // cancel runs first, so the OK pass starts signed out.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            account.performClick();
            Intent signIn = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
            assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
            // Pausing and stopping before the result and starting and resuming after it mirror a
            // return from another activity, so code that reacts in onStart or onResume runs in
            // that order.
            controller.pause().stop();
            shadowOf(controller.get()).receiveResult(signIn, result, null);
            controller.start().resume();
            assertEquals(result == Activity.RESULT_OK, preferences.getBoolean(AccountsPreferenceFragment.KEY_SIGNED_IN, false));
        }
        // Once signed in, a click signs out at once: the flag is cleared, the summary resets and
        // no sign-in activity is started.
        assertEquals("Signed in to geocaching.com", account.getSummary().toString());
        account.performClick();
        assertFalse(preferences.getBoolean(AccountsPreferenceFragment.KEY_SIGNED_IN, true));
        assertEquals("Not signed in", account.getSummary().toString());
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void aboutEntriesOpenTheirAddresses() {
        PreferenceFragmentCompat fragment = open(AboutPreferenceFragment.class);
        for (String key : new String[]{"about_geocaching", "about_moshi"}) {
            Preference entry = fragment.findPreference(key);
            entry.performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(entry.getSummary().toString()), opened.getData());
        }
    }

    @Test
    public void downloadingShowsAndKeepsTheChosenCount() {
        ListPreference logs = open(DownloadingPreferenceFragment.class).findPreference("downloading_count_of_logs");
        assertEquals("5 logs", logs.getSummary().toString());
        for (String value : new String[]{"20", "10"}) {
            choose(logs, value);
            assertEquals(value + " logs", logs.getSummary().toString());
            assertEquals(value, preferences.getString("downloading_count_of_logs", null));
        }
    }

    @Test
    public void ratingFiltersKeepTheLowerBoundAtMostTheUpper() {
        Object[][] screens = {{DifficultyFilterPreferenceFragment.class, "difficulty_filter_"}, {TerrainFilterPreferenceFragment.class, "terrain_filter_"}};
        for (Object[] screen : screens) {
            PreferenceFragmentCompat fragment = open((Class<?>) screen[0]);
            ListPreference min = fragment.findPreference(screen[1] + "min");
            ListPreference max = fragment.findPreference(screen[1] + "max");
            choose(min, "3");
            choose(max, "2.5");
            assertEquals("5", max.getValue());
            assertEquals("5", max.getSummary().toString());
            choose(max, "3.5");
            choose(min, "4");
            assertEquals("3", min.getSummary().toString());
            assertEquals("3", preferences.getString(screen[1] + "min", null));
            assertEquals("3.5", preferences.getString(screen[1] + "max", null));
            assertEquals("3.5", max.getSummary().toString());
        }
    }
}
