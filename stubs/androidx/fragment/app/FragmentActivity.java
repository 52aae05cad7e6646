// Stand-in for AndroidX's FragmentActivity: a framework Activity whose menu host is field q.
package androidx.fragment.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuHostHelper;

/**
 * Extends the framework Activity directly, unlike AndroidX, whose FragmentActivity extends
 * ComponentActivity.
 */
public class FragmentActivity extends Activity {
    public final MenuHostHelper q = new MenuHostHelper(this::invalidateOptionsMenu);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        q.onCreateMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return q.onMenuItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
