/*
 * Holds one inflated wizard_step_three_login_layout tree and direct references to six of its child
 * views, reached through public final fields. Instances come only from bind, called either on an
 * existing tree or via inflate after the layout is inflated. bind resolves all six children and
 * throws if any is absent, so no field of a returned instance is null.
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
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.SwannWifiSetUpWizardIndicator;

public final class WizardStepThreeLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitImageView deviceLoginStateImage;

  @NonNull
  public final TextView deviceStateTip;

  @NonNull
  public final Button loginNextButton;

  @NonNull
  public final SwannWifiSetUpWizardIndicator stepTwoLoginIndicator;

  @NonNull
  public final TextView wizardLoginRetryTip;

  @NonNull
  public final Button wizardLoginSkipButton;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private WizardStepThreeLoginLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitImageView deviceLoginStateImage, @NonNull TextView deviceStateTip,
      @NonNull Button loginNextButton, @NonNull SwannWifiSetUpWizardIndicator stepTwoLoginIndicator,
      @NonNull TextView wizardLoginRetryTip, @NonNull Button wizardLoginSkipButton) {
    this.rootView = rootView;
    this.deviceLoginStateImage = deviceLoginStateImage;
    this.deviceStateTip = deviceStateTip;
    this.loginNextButton = loginNextButton;
    this.stepTwoLoginIndicator = stepTwoLoginIndicator;
    this.wizardLoginRetryTip = wizardLoginRetryTip;
    this.wizardLoginSkipButton = wizardLoginSkipButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardStepThreeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout parameters for the root, so these come
    // from whichever container later receives getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardStepThreeLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new root, not parent; when
    // attachToParent is true the root is added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.wizard_step_three_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardStepThreeLoginLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup; a null result breaks to the code after the block, where
    // id still names that child.
    missingId: {
      id = R.id.device_login_state_image;
      AutoFitImageView deviceLoginStateImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceLoginStateImage == null) {
        break missingId;
      }

      id = R.id.device_state_tip;
      TextView deviceStateTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceStateTip == null) {
        break missingId;
      }

      id = R.id.login_next_button;
      Button loginNextButton = ViewBindings.findChildViewById(rootView, id);
      if (loginNextButton == null) {
        break missingId;
      }

      id = R.id.step_two_login_indicator;
      SwannWifiSetUpWizardIndicator stepTwoLoginIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoLoginIndicator == null) {
        break missingId;
      }

      id = R.id.wizard_login_retry_tip;
      TextView wizardLoginRetryTip = ViewBindings.findChildViewById(rootView, id);
      if (wizardLoginRetryTip == null) {
        break missingId;
      }

      id = R.id.wizard_login_skip_button;
      Button wizardLoginSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (wizardLoginSkipButton == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast needs the bound root to be a
      // RelativeLayout and otherwise throws ClassCastException.
      return new WizardStepThreeLoginLayoutBinding((RelativeLayout) rootView,
          deviceLoginStateImage, deviceStateTip, loginNextButton, stepTwoLoginIndicator,
          wizardLoginRetryTip, wizardLoginSkipButton);
    }
    // For example, a tree with every child but wizard_login_skip_button leaves id at that last id,
    // and the message ends with package:id/wizard_login_skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
