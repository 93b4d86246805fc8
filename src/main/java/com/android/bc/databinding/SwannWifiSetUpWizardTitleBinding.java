/*
 * Binds the swann_wifi_set_up_wizard_title layout to ten required child views held in final
 * fields: image views, one TextView, a LinearLayout and an untyped View. The inflate overloads
 * create the tree and call bind. bind finds the children in a fixed order, stops at the first
 * missing one and throws naming it. Otherwise it returns a binding around the RelativeLayout root.
 * Every public field is non-null once a binding exists.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SwannWifiSetUpWizardTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to RelativeLayout, so the layout root must be that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView stepFourNum;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final ImageView stepOneNum;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View stepThreeDivider;

  @NonNull
  public final ImageView stepThreeNum;

  @NonNull
  public final ImageView stepTwoNum;

  /**
   * The only TextView among the wizard_step views. The other three are ImageViews, and bind's
   * lookups expect exactly these classes.
   */
  @NonNull
  public final TextView wizardStepFour;

  @NonNull
  public final ImageView wizardStepOne;

  @NonNull
  public final ImageView wizardStepThree;

  @NonNull
  public final ImageView wizardStepTwo;

  private SwannWifiSetUpWizardTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView stepFourNum, @NonNull LinearLayout stepLayout,
      @NonNull ImageView stepOneNum, @NonNull View stepThreeDivider,
      @NonNull ImageView stepThreeNum, @NonNull ImageView stepTwoNum,
      @NonNull TextView wizardStepFour, @NonNull ImageView wizardStepOne,
      @NonNull ImageView wizardStepThree, @NonNull ImageView wizardStepTwo) {
    this.rootView = rootView;
    this.stepFourNum = stepFourNum;
    this.stepLayout = stepLayout;
    this.stepOneNum = stepOneNum;
    this.stepThreeDivider = stepThreeDivider;
    this.stepThreeNum = stepThreeNum;
    this.stepTwoNum = stepTwoNum;
    this.wizardStepFour = wizardStepFour;
    this.wizardStepOne = wizardStepOne;
    this.wizardStepThree = wizardStepThree;
    this.wizardStepTwo = wizardStepTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwannWifiSetUpWizardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwannWifiSetUpWizardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. addView does it when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.swann_wifi_set_up_wizard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwannWifiSetUpWizardTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so the exception code can name the view that failed. The
      // fixed order runs from step_four_num to wizard_step_two, and the first gap ends the search.
      // For example, if only step_three_num and wizard_step_one are absent, id is left at
      // R.id.step_three_num.
      id = R.id.step_four_num;
      ImageView stepFourNum = ViewBindings.findChildViewById(rootView, id);
      if (stepFourNum == null) {
        break missingId;
      }

      id = R.id.step_layout;
      LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.step_one_num;
      ImageView stepOneNum = ViewBindings.findChildViewById(rootView, id);
      if (stepOneNum == null) {
        break missingId;
      }

      id = R.id.step_three_divider;
      // Any view class with this id satisfies the lookup, since the target type is View.
      View stepThreeDivider = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeDivider == null) {
        break missingId;
      }

      id = R.id.step_three_num;
      ImageView stepThreeNum = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeNum == null) {
        break missingId;
      }

      id = R.id.step_two_num;
      ImageView stepTwoNum = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoNum == null) {
        break missingId;
      }

      id = R.id.wizard_step_four;
      TextView wizardStepFour = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepFour == null) {
        break missingId;
      }

      id = R.id.wizard_step_one;
      ImageView wizardStepOne = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepOne == null) {
        break missingId;
      }

      id = R.id.wizard_step_three;
      ImageView wizardStepThree = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepThree == null) {
        break missingId;
      }

      id = R.id.wizard_step_two;
      ImageView wizardStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (wizardStepTwo == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new SwannWifiSetUpWizardTitleBinding((RelativeLayout) rootView, stepFourNum,
          stepLayout, stepOneNum, stepThreeDivider, stepThreeNum, stepTwoNum, wizardStepFour,
          wizardStepOne, wizardStepThree, wizardStepTwo);
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
