/*
 * Shows checkbox preferences for container types and adds an options menu to check or uncheck
 * every one of them, or to close the activity. After the view is created the menu provider is
 * registered. Each bulk action loops over the indices of AppConstants.CONTAINER_TYPES and finds
 * each checkbox by the key PreferenceKeys builds from "container_filter_" and the index, then sets
 * it.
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

public final class ContainerTypeFilterPreferenceFragment extends AbstractPreferenceFragment {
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
            // The array length must equal the number of container checkboxes in the XML. With 5
            // types, the keys for indices 0 through 4 must all exist.
            final int count = AppConstants.CONTAINER_TYPES.length;

            switch (menuItem.getItemId()) {
                case R.id.menu_check_all:
                    // check all container types
                    for (int i = 0; i < count; i++) {
                        // A key that resolves to a preference of another type fails this cast with
                        // ClassCastException.
                        CheckBoxPreference preference = (CheckBoxPreference) findPreference(PreferenceKeys.key("container_filter_", i));
                        if (preference != null) {
                            preference.setChecked(true);
                        } else {
                            // The exception stops the loop midway, so earlier checkboxes keep
                            // their new state.
                            throw new IllegalArgumentException("Preference " + PreferenceKeys.key("container_filter_", i) + " not found");
                        }
                    }
                    return true;
                case R.id.menu_uncheck_all:
                    // uncheck all container types
                    for (int i = 0; i < count; i++) {
                        CheckBoxPreference preference = (CheckBoxPreference) findPreference(PreferenceKeys.key("container_filter_", i));
                        if (preference != null) {
                            preference.setChecked(false);
                        } else {
                            throw new IllegalArgumentException("Preference " + PreferenceKeys.key("container_filter_", i) + " not found");
                        }
                    }
                    return true;
                case android.R.id.home:
                    // The home item closes the hosting activity.
                    requireActivity().finish();
                    return true;
            }

            return false;
        }

        @Override
        public void onPrepareMenu(Menu menu) {

        }
    };

    @Override
    public int getPreferenceResource() {
        return R.xml.preference_container_type_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requireActivity().q.addMenuProvider(menuProvider, getViewLifecycleOwner());
    }
}
