/*
 * Robolectric tests of UpdateMoreActivity's sign-in gate. Started without the signed_in flag, the
 * activity must launch SignInActivity for a result, then either finish or carry on depending on
 * that result.
 */
package com.lorsazo.geocaching4locus.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.lorsazo.geocaching4locus.settings.fragment.AccountsPreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signin.SignInActivity;

@RunWith(RobolectricTestRunner.class)
public class UpdateMoreActivityTest {
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup() is enough for the activity to have started the sign-in. The result is fed straight
     * back without pausing the activity, which is then returned for the checks.
     */
    private static UpdateMoreActivity signIn(int result) {
        UpdateMoreActivity activity = Robolectric.buildActivity(UpdateMoreActivity.class).setup().get();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        shadowOf(activity).receiveResult(signIn, result, null);
        return activity;
    }

    @Test
    public void endsWhenTheSignInFails() {
        UpdateMoreActivity activity = signIn(Activity.RESULT_CANCELED);
        assertTrue(activity.isFinishing());
        // A cancellation is passed on as the activity's own RESULT_CANCELED, and the flag stays
        // unset.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(preferences.getBoolean(AccountsPreferenceFragment.KEY_SIGNED_IN, false));
    }

    @Test
    public void carriesOnSignedInWhenTheSignInSucceeds() {
        UpdateMoreActivity activity = signIn(Activity.RESULT_OK);
        assertFalse(activity.isFinishing());
        assertTrue(preferences.getBoolean(AccountsPreferenceFragment.KEY_SIGNED_IN, false));
        // The account line is the first child of the content view and shows the signed-in text.
        TextView account = (TextView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Signed in to geocaching.com", account.getText().toString());

        // A second launch in the same test sees the stored flag, so it starts no sign-in and stays
        // open.
        UpdateMoreActivity again = Robolectric.buildActivity(UpdateMoreActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivityForResult());
        assertFalse(again.isFinishing());
    }
}
