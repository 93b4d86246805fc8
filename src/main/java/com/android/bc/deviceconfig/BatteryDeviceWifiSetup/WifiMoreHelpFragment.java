/*
 * Wifi setup help page built from wifi_more_help_fragment. Its navigation bar gets a right-text
 * size from the dp_13 dimension. The right button calls backToMoreFragment with 4. The left button
 * routes through onBackPressed, which goes back one fragment and then defers to the base class.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class WifiMoreHelpFragment extends BCFragment {

  /**
   * Assigned in initView once the view exists.
   */
  private BCNavigationBar mNavigationBar;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.wifi_more_help_fragment, container, false);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
  }

  private void initView(View view) {
    mNavigationBar = view.findViewById(R.id.wifi_more_help_navigation_bar);
    mNavigationBar.setRightTextSize(Utility.getResDimention(R.dimen.dp_13));
    // The count 4 is passed straight to backToMoreFragment.
    mNavigationBar.setRightClickListener(view1 -> backToMoreFragment(4));
    mNavigationBar.setLeftClickListener(view1 -> onBackPressed());

  }

  @Override
  public boolean onBackPressed() {
    // Navigation back happens first; the base implementation then still runs, and its result is
    // what gets returned.
    backToLastFragment();
    return super.onBackPressed();
  }
}
