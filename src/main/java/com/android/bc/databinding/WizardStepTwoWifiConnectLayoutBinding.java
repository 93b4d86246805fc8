/*
 * Holds one inflated wizard_step_two_wifi_connect_layout tree, rooted in a LinearLayout, with
 * direct references to six of its child views. inflate creates the tree and passes it to bind, and
 * callers with an existing tree call bind themselves. bind finds every child once and builds the
 * object through the private constructor only when none is missing. A missing child ends in an
 * exception, so each public field of a returned instance is non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;

public final class WizardStepTwoWifiConnectLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view given to bind after its cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connectFailButton;

  @NonNull
  public final TextView connectFailHint;

  @NonNull
  public final Button connectSuccessButton;

  @NonNull
  public final TextView connectSuccessHint;

  @NonNull
  public final SwannWifiSetUpWizardIndicator stepTwoConnectIndicator;

  @NonNull
  public final AutoFitImageView wifiConnectingCenterImage;

  private WizardStepTwoWifiConnectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button connectFailButton, @NonNull TextView connectFailHint,
      @NonNull Button connectSuccessButton, @NonNull TextView connectSuccessHint,
      @NonNull SwannWifiSetUpWizardIndicator stepTwoConnectIndicator,
      @NonNull AutoFitImageView wifiConnectingCenterImage) {
    this.rootView = rootView;
    this.connectFailButton = connectFailButton;
    this.connectFailHint = connectFailHint;
    this.connectSuccessButton = connectSuccessButton;
    this.connectSuccessHint = connectSuccessHint;
    this.stepTwoConnectIndicator = stepTwoConnectIndicator;
    this.wifiConnectingCenterImage = wifiConnectingCenterImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardStepTwoWifiConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are left for the
    // container that later takes getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardStepTwoWifiConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; the explicit addView below
    // does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.wizard_step_two_wifi_connect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardStepTwoWifiConnectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the first missing child; the
    // checks run from connect_fail_button to wifi_connecting_center_image.
    missingId: {
      id = R.id.connect_fail_button;
      Button connectFailButton = ViewBindings.findChildViewById(rootView, id);
      if (connectFailButton == null) {
        break missingId;
      }

      id = R.id.connect_fail_hint;
      TextView connectFailHint = ViewBindings.findChildViewById(rootView, id);
      if (connectFailHint == null) {
        break missingId;
      }

      id = R.id.connect_success_button;
      Button connectSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (connectSuccessButton == null) {
        break missingId;
      }

      id = R.id.connect_success_hint;
      TextView connectSuccessHint = ViewBindings.findChildViewById(rootView, id);
      if (connectSuccessHint == null) {
        break missingId;
      }

      id = R.id.step_two_connect_indicator;
      SwannWifiSetUpWizardIndicator stepTwoConnectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoConnectIndicator == null) {
        break missingId;
      }

      id = R.id.wifi_connecting_center_image;
      AutoFitImageView wifiConnectingCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectingCenterImage == null) {
        break missingId;
      }

      // Reached only when all six views were found; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new WizardStepTwoWifiConnectLayoutBinding((LinearLayout) rootView, connectFailButton,
          connectFailHint, connectSuccessButton, connectSuccessHint, stepTwoConnectIndicator,
          wifiConnectingCenterImage);
    }
    // For example, if connect_success_hint is missing, id holds R.id.connect_success_hint and the
    // message ends with package:id/connect_success_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
