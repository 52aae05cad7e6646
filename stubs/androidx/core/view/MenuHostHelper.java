// Stand-in for AndroidX's MenuHostHelper: keeps the menu providers and hands them the host's menu.
package androidx.core.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * AndroidX's helper also has removeMenuProvider, onPrepareMenu and onMenuClosed; here a provider
 * leaves only on ON_DESTROY.
 */
public class MenuHostHelper {
    private final Runnable onInvalidateMenu;
    private final List<MenuProvider> providers = new ArrayList<>();

    public MenuHostHelper(Runnable onInvalidateMenu) {
        this.onInvalidateMenu = onInvalidateMenu;
    }

    /** Adds the provider until the owner's lifecycle is destroyed. */
    public void addMenuProvider(MenuProvider provider, LifecycleOwner owner) {
        providers.add(provider);
        onInvalidateMenu.run();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                providers.remove(provider);
                onInvalidateMenu.run();
            }
        });
    }

    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        for (MenuProvider provider : providers) {
            provider.onCreateMenu(menu, menuInflater);
        }
    }

    public boolean onMenuItemSelected(MenuItem item) {
        for (MenuProvider provider : providers) {
            if (provider.onMenuItemSelected(item)) {
                return true;
            }
        }
        return false;
    }
}
