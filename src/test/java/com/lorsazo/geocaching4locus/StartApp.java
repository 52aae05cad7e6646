/*
 * Drives the app under Robolectric from system properties and prints the outcome as text. It sets
 * up one activity, then applies preference clicks, a menu click and an optional sign-in answer in
 * that order, each step seeing the state the earlier ones left. The sign-in is answered by running
 * SignInActivity separately and feeding its result code back while the first activity is stopped.
 * Finally it prints the title, a lone TextView, each top-level preference, the menu, the sorted
 * default preferences and every activity started.
 */
package com.lorsazo.geocaching4locus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.TreeMap;

import signin.SignInActivity;

/**
 * The README's start, not a test: opens the settings on the screen whose fragment class, under
 * settings.fragment, the system property "screen" names (or, for a name ending in Activity, that
 * activity of the app); clicks the preferences that "click" lists (key, or key=value to pick a
 * list's value) and the menu item titled "menu" ("home" for up); answers a sign-in it opened with
 * the button titled "signin"; then prints what the screen shows, what is stored and what was
 * started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException {
        String screenName = System.getProperty("screen", "");
        // A name ending in Activity is resolved under R's package:
        // screen=update.UpdateMoreActivity loads that class from the update subpackage. Any other
        // name, including empty, opens SettingsActivity.
        Class<? extends Activity> activityClass = screenName.endsWith("Activity")
                ? Class.forName(R.class.getPackage().getName() + "." + screenName).asSubclass(Activity.class) : SettingsActivity.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass);
        // An empty name sends no extra, so SettingsActivity opens its default. A name such as
        // filter.TerrainFilterPreferenceFragment is prefixed with the accounts fragment's package.
        if (activityClass == SettingsActivity.class && !screenName.isEmpty()) {
            intent.putExtra(SettingsActivity.EXTRA_FRAGMENT, AccountsPreferenceFragment.class.getPackage().getName() + "." + screenName);
        }
        // setup() runs create, start, resume and visible, so onCreate and onResume have both run
        // before any click.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        Activity activity = controller.get();
        Fragment fragment = activity.getFragmentManager().findFragmentById(android.R.id.content);
        // null when the content is not a preference fragment; the printing loop checks this, but
        // the click loop assumes a screen.
        PreferenceScreen screen = fragment instanceof PreferenceFragmentCompat ? ((PreferenceFragmentCompat) fragment).getPreferenceScreen() : null;
        // Robolectric's record of the options menu, possibly null; both menu loops test for that.
        Menu menu = shadowOf(activity).getOptionsMenu();

        // An empty property splits into one empty string, which clicks nothing. With click=a,b=5,
        // "a" is clicked. Then "b" is clicked to open its dialog, and the item at the index of
        // value "5" is picked. The limit of 2 keeps any later "=" inside the value.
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
        // Every item whose title equals the property is clicked, so items sharing a title all
        // fire.
        for (int i = 0; menuTitle != null && menu != null && i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(menuTitle)) {
                shadowOf(activity).clickMenuItem(menu.getItem(i).getItemId());
            }
        }
        if ("home".equals(menuTitle)) {
            // "home" matches no item title, so the up item's id is sent directly.
            shadowOf(activity).clickMenuItem(android.R.id.home);
        }

        String answer = System.getProperty("signin");
        // Peeking leaves the request queued; it is taken below only when it is a sign-in this
        // answer applies to.
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        // Needs an answer, a pending request and a target named SignInActivity; otherwise the
        // result step is skipped entirely.
        if (answer != null && request != null && SignInActivity.class.getName().equals(request.intent.getComponent().getClassName())) {
            shadowOf(activity).getNextStartedActivityForResult();
            SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
            // The cast requires SignInActivity's first content child to be a ViewGroup whose
            // children are all Buttons; any other child throws ClassCastException.
            ViewGroup buttons = (ViewGroup) ((ViewGroup) signIn.findViewById(android.R.id.content)).getChildAt(0);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                // Buttons are matched by visible text; each one whose text equals the answer is
                // clicked.
                if (((Button) buttons.getChildAt(i)).getText().toString().equals(answer)) {
                    buttons.getChildAt(i).performClick();
                }
            }
            // Stopping first follows the real order: the result arrives while the caller is in the
            // background and resume follows. Screens that redraw in onResume, such as the accounts
            // screen, therefore show the result.
            controller.pause().stop();
            // Passes SignInActivity's result code with no data; Robolectric matches the pending
            // request by its intent and calls onActivityResult with that request code.
            shadowOf(activity).receiveResult(request.intent, shadowOf(signIn).getResultCode(), null);
            controller.start().resume();
        }

        // Finishing is reported, e.g. after up in settings or a refused sign-in in
        // UpdateMoreActivity.
        System.out.println("Screen: " + activity.getTitle() + (activity.isFinishing() ? " (finished)" : ""));
        // Only the first child of the content frame is examined; a TextView there, as
        // UpdateMoreActivity sets, has its text printed.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof TextView) {
            System.out.println("  " + ((TextView) content).getText());
        }
        for (int i = 0; screen != null && i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            // A checkbox prints [x] or [ ], a list its stored value, anything else nothing after
            // the title and summary.
            String state = preference instanceof CheckBoxPreference ? (((CheckBoxPreference) preference).isChecked() ? " [x]" : " [ ]")
                    : preference instanceof ListPreference ? " value " + ((ListPreference) preference).getValue() : "";
            System.out.println("  " + preference.getKey() + " | " + preference.getTitle()
                    + (preference.getSummary() != null ? " | " + preference.getSummary() : "") + state);
        }
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            System.out.println("  menu: " + item.getTitle());
        }
        // TreeMap sorts by key so the stored values print in a stable order.
        System.out.println("Stored: " + new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(activity).getAll()));
        // Drains every recorded plain start, printing each intent until the queue is empty.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("Started: " + started);
        }
    }
}
