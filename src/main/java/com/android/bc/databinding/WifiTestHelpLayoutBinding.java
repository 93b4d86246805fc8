/*
 * Holds one inflated wifi_test_help_layout tree together with direct references to six of its
 * child views, so callers skip repeated id lookups. Instances come only from bind, called either
 * directly on an existing tree or through inflate, which inflates the layout and then calls bind.
 * bind resolves every child once and throws rather than return a partly filled object, so all
 * fields of a returned instance are non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LeftSpotLayout;
import com.bc.library.component.BCNavigationBar;

public final class WifiTestHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCNavigationBar helpNavigation;

  @NonNull
  public final Button reconfigureWifiSettingButton;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final LeftSpotLayout wifiTestHelpStepFour;

  @NonNull
  public final LeftSpotLayout wifiTestHelpStepThree;

  @NonNull
  public final LeftSpotLayout wifiTestHelpStepTwo;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private WifiTestHelpLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BCNavigationBar helpNavigation, @NonNull Button reconfigureWifiSettingButton,
      @NonNull TextView stepTitle, @NonNull LeftSpotLayout wifiTestHelpStepFour,
      @NonNull LeftSpotLayout wifiTestHelpStepThree, @NonNull LeftSpotLayout wifiTestHelpStepTwo) {
    this.rootView = rootView;
    this.helpNavigation = helpNavigation;
    this.reconfigureWifiSettingButton = reconfigureWifiSettingButton;
    this.stepTitle = stepTitle;
    this.wifiTestHelpStepFour = wifiTestHelpStepFour;
    this.wifiTestHelpStepThree = wifiTestHelpStepThree;
    this.wifiTestHelpStepTwo = wifiTestHelpStepTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiTestHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved and must be set by
    // whoever adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiTestHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the new root rather than the parent;
    // attaching happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_test_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiTestHelpLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first child not
    // found, checked in this fixed order.
    missingId: {
      id = R.id.help_navigation;
      BCNavigationBar helpNavigation = ViewBindings.findChildViewById(rootView, id);
      if (helpNavigation == null) {
        break missingId;
      }

      id = R.id.reconfigure_wifi_setting_button;
      Button reconfigureWifiSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (reconfigureWifiSettingButton == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.wifi_test_help_step_four;
      LeftSpotLayout wifiTestHelpStepFour = ViewBindings.findChildViewById(rootView, id);
      if (wifiTestHelpStepFour == null) {
        break missingId;
      }

      id = R.id.wifi_test_help_step_three;
      LeftSpotLayout wifiTestHelpStepThree = ViewBindings.findChildViewById(rootView, id);
      if (wifiTestHelpStepThree == null) {
        break missingId;
      }

      id = R.id.wifi_test_help_step_two;
      LeftSpotLayout wifiTestHelpStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (wifiTestHelpStepTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new WifiTestHelpLayoutBinding((RelativeLayout) rootView, helpNavigation,
          reconfigureWifiSettingButton, stepTitle, wifiTestHelpStepFour, wifiTestHelpStepThree,
          wifiTestHelpStepTwo);
    }
    // For example, with no step_title child, id still holds R.id.step_title and the message ends
    // with a name of the form package:id/step_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
