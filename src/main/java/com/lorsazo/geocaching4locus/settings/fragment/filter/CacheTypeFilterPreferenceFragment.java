/*
 * Shows checkbox preferences for cache types and adds an options menu that checks all of them,
 * unchecks all of them, or closes the activity. The menu provider is registered once the view
 * exists. Its bulk actions walk indices from zero up to the length of AppConstants.CACHE_TYPES and
 * look up each checkbox by the key PreferenceKeys builds from the "filter_" prefix and the index.
 */
package com.lorsazo.geocaching4locus.settings.fragment.filter;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuProvider;
import androidx.preference.CheckBoxPreference;

import com.lorsazo.geocaching4locus.R;
import com.lorsazo.geocaching4locus.base.constants.AppConstants;
import com.lorsazo.geocaching4locus.base.fragment.AbstractPreferenceFragment;

import util.PreferenceKeys;

public final class CacheTypeFilterPreferenceFragment extends AbstractPreferenceFragment {
    private final MenuProvider menuProvider = new MenuProvider() {
        @Override
        public void onMenuClosed(Menu menu) {

        }

        @Override
        public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
            menuInflater.inflate(R.menu.filter, menu);
        }

        @Override
        public boolean onMenuItemSelected(MenuItem menuItem) {
            // The loop bound comes from the constant array, so the preference XML must hold a
            // checkbox for every index below it. With a length of 3, the loop visits indices 0, 1
            // and 2.
            int count = AppConstants.CACHE_TYPES.length;

            switch (menuItem.getItemId()) {
                case R.id.menu_check_all:
                    // check all cache types
                    for (int i = 0; i < count; i++) {
                        CheckBoxPreference preference = (CheckBoxPreference) findPreference(PreferenceKeys.key("filter_", i));
                        if (preference != null) {
                            preference.setChecked(true);
                        } else {
                            // A missing key throws partway through the loop, and checkboxes with
                            // lower indices stay changed.
                            throw new IllegalArgumentException("Preference " + PreferenceKeys.key("filter_", i) + " not found");
                        }
                    }
                    return true;
                case R.id.menu_uncheck_all:
                    // uncheck all cache types
                    for (int i = 0; i < count; i++) {
                        CheckBoxPreference preference = (CheckBoxPreference) findPreference(PreferenceKeys.key("filter_", i));
                        if (preference != null) {
                            preference.setChecked(false);
                        } else {
                            throw new IllegalArgumentException("Preference " + PreferenceKeys.key("filter_", i) + " not found");
                        }
                    }
                    return true;
                case android.R.id.home:
                    requireActivity().finish();
                    return true;
            }

            // Returning false leaves unrecognized items to other menu handlers.
            return false;
        }

        @Override
        public void onPrepareMenu(Menu menu) {

        }
    };

    @Override
    public int getPreferenceResource() {
        return R.xml.preference_cache_type_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding the provider to the view lifecycle owner ties the menu to this fragment's view
        // rather than to the whole fragment.
        requireActivity().q.addMenuProvider(menuProvider, getViewLifecycleOwner());
    }
}
