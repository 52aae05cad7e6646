// Stand-in for AndroidX's MenuProvider.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    /**
     * Abstract here; AndroidX gives both a no-op default.
     */
    void onPrepareMenu(Menu menu);

    void onMenuClosed(Menu menu);
}
