/*
 * Holds one inflated wizard_step_one_layout tree, whose root is a LinearLayout, and direct
 * references to seven of its child views. inflate builds the tree and passes it to bind. bind
 * finds each child by id and calls the private constructor only when all seven exist; otherwise it
 * throws, so a returned instance has no null field.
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

public final class WizardStepOneLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores the passed view here after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final SwannWifiSetUpWizardIndicator stepIndicator;

  @NonNull
  public final AutoFitImageView stepOneCenterImage;

  @NonNull
  public final TextView stepOneNextTip;

  @NonNull
  public final TextView stepOneNoteTip;

  @NonNull
  public final TextView stepOneTip;

  private WizardStepOneLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button exitButton,
      @NonNull Button nextButton, @NonNull SwannWifiSetUpWizardIndicator stepIndicator,
      @NonNull AutoFitImageView stepOneCenterImage, @NonNull TextView stepOneNextTip,
      @NonNull TextView stepOneNoteTip, @NonNull TextView stepOneTip) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.nextButton = nextButton;
    this.stepIndicator = stepIndicator;
    this.stepOneCenterImage = stepOneCenterImage;
    this.stepOneNextTip = stepOneNextTip;
    this.stepOneNoteTip = stepOneNoteTip;
    this.stepOneTip = stepOneTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WizardStepOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the layout file are not created
    // until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WizardStepOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would return parent instead of the new root;
    // the branch below does it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.wizard_step_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WizardStepOneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the id of the first child missing, in
    // the order exit_button through step_one_tip.
    missingId: {
      id = R.id.exit_button;
      Button exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.step_indicator;
      SwannWifiSetUpWizardIndicator stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.step_one_center_image;
      AutoFitImageView stepOneCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (stepOneCenterImage == null) {
        break missingId;
      }

      id = R.id.step_one_next_tip;
      TextView stepOneNextTip = ViewBindings.findChildViewById(rootView, id);
      if (stepOneNextTip == null) {
        break missingId;
      }

      id = R.id.step_one_note_tip;
      TextView stepOneNoteTip = ViewBindings.findChildViewById(rootView, id);
      if (stepOneNoteTip == null) {
        break missingId;
      }

      id = R.id.step_one_tip;
      TextView stepOneTip = ViewBindings.findChildViewById(rootView, id);
      if (stepOneTip == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new WizardStepOneLayoutBinding((LinearLayout) rootView, exitButton, nextButton,
          stepIndicator, stepOneCenterImage, stepOneNextTip, stepOneNoteTip, stepOneTip);
    }
    // For example, if next_button is absent but exit_button is present, id equals R.id.next_button
    // here and the message ends with package:id/next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
