// Stand-in for AndroidX's PreferenceFragmentCompat: builds its preferences from an XML resource
// and shows them as a scrolling list of rows.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public abstract class PreferenceFragmentCompat extends Fragment {
    private PreferenceScreen preferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rootKey is always null in this stub, where AndroidX passes the fragment's root-key
        // argument.
        onCreatePreferences(savedInstanceState, null);
    }

    /** Builds each element of the XML as the preference class of its name; the root is the screen. */
    public void addPreferencesFromResource(int preferencesResId) {
        Context context = getActivity();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        try (XmlResourceParser parser = getResources().getXml(preferencesResId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Only class names in androidx.preference are found, and nesting is flattened, so
                // every element after the root joins the screen directly.
                Preference preference = (Preference) Class.forName("androidx.preference." + parser.getName())
                        .getConstructor(Context.class, AttributeSet.class)
                        .newInstance(context, parser);
                preference.onAttached(sharedPreferences);
                if (preferenceScreen == null) {
                    preferenceScreen = (PreferenceScreen) preference;
                } else {
                    preferenceScreen.addPreference(preference);
                }
            }
        } catch (ReflectiveOperationException | XmlPullParserException | IOException e) {
            throw new InflateException("Can't inflate preferences " + preferencesResId, e);
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        return preferenceScreen == null ? null : (T) preferenceScreen.findPreference(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < preferenceScreen.getPreferenceCount(); i++) {
            list.addView(preferenceScreen.getPreference(i).createView());
        }
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(list);
        return scrollView;
    }
}
