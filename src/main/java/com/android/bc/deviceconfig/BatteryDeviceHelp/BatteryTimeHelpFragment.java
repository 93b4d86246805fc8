/*
 * Help page for battery device time settings. It shows a titled navigation bar with the save
 * button hidden, and a back action that returns to the previous fragment. Views are bound in
 * onViewCreated before the listener is attached.
 */
package com.android.bc.deviceconfig.BatteryDeviceHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;

/**
 * The time Setting Help Fragment
 *
 */

public class BatteryTimeHelpFragment extends BCFragment {
    private BCNavigationBar mBCNavigationBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.battery_time_help_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews assigns mBCNavigationBar, which setListener needs, so it must come first.
        findViews(view);
        setListener();
    }

    private void setListener() {
        mBCNavigationBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findViews(View view) {
        mBCNavigationBar = view.findViewById(R.id.battery_time_navigator);
        // The page is read-only, so the save action is hidden.
        mBCNavigationBar.hideSaveButton();
        mBCNavigationBar.setTitle(R.string.battery_time_help_page_title);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }
}
