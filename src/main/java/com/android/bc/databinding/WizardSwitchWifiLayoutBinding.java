/*
 * Binds the views of the switch-Wi-Fi wizard layout. The static inflate methods inflate the layout
 * resource and pass its root to bind. bind looks up the four required child views by ID and wraps
 * them, together with the root, in an immutable holder. Because bind throws as soon as any child
 * is missing, a constructed binding always holds non-null views.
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

public final class WizardSwitchWifiLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout, so the layout's
   * root element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwannWifiSetUpWizardIndicator stepTwoSwitchWifiIndicator;

  @NonNull
  public final AutoFitImageView switchWifiCenterImage;

  @NonNull
  public final Button switchWifiNextButton;

  @NonNull
  public final TextView switchWifiTip;

  private WizardSwitchWifiLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwannWifiSetUpWizardIndicator stepTwoSwitchWifiIndicator,
      @NonNull AutoFitImageView switchWifiCenterImage, @NonNull Button switchWifiNextButton,
      @NonNull TextView switchWifiTip) {
    this.rootView = rootView;
    this.stepTwoSwitchWifiIndicator = stepTwoSwitchWifiIndicator;
    this.switchWifiCenterImage = switchWifiCenterImage;
    this.switchWifiNextButton = switchWifiNextButton;
    this.switchWifiTip = switchWifiTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardSwitchWifiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardSwitchWifiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards. This makes the
    // returned root the layout's own root rather than the parent, and bind needs that root to find
    // the children.
    View root = inflater.inflate(R.layout.wizard_switch_wifi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardSwitchWifiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block in which each lookup stores its ID in id before the null check. Breaking out
    // therefore leaves the ID of the first missing view, checked in declaration order, for the
    // error message.
    missingId: {
      id = R.id.step_two_switch_wifi_indicator;
      SwannWifiSetUpWizardIndicator stepTwoSwitchWifiIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoSwitchWifiIndicator == null) {
        break missingId;
      }

      id = R.id.switch_wifi_center_image;
      AutoFitImageView switchWifiCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiCenterImage == null) {
        break missingId;
      }

      id = R.id.switch_wifi_next_button;
      Button switchWifiNextButton = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiNextButton == null) {
        break missingId;
      }

      id = R.id.switch_wifi_tip;
      TextView switchWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiTip == null) {
        break missingId;
      }

      return new WizardSwitchWifiLayoutBinding((RelativeLayout) rootView,
          stepTwoSwitchWifiIndicator, switchWifiCenterImage, switchWifiNextButton, switchWifiTip);
    }
    // Reached only through a break. Converts the numeric ID into its resource name so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
