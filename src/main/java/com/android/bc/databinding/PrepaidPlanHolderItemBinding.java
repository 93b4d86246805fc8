/*
 * Binds prepaid_plan_holder_item, a ConstraintLayout row showing a plan name, usage text, a
 * validity time and a more-info ImageView. The inflate overloads produce the row and call bind,
 * which finds the four children under the root in a fixed order. A complete set yields the
 * binding, while the first missing view aborts it with a NullPointerException naming that id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PrepaidPlanHolderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout lacking every child reports more_info_button.
   */
  @NonNull
  public final ImageView moreInfoButton;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView usageDataText;

  @NonNull
  public final TextView validTime;

  private PrepaidPlanHolderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreInfoButton, @NonNull TextView planName,
      @NonNull TextView usageDataText, @NonNull TextView validTime) {
    this.rootView = rootView;
    this.moreInfoButton = moreInfoButton;
    this.planName = planName;
    this.usageDataText = usageDataText;
    this.validTime = validTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidPlanHolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidPlanHolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is postponed to addView below so that bind gets the row's own root whether or not
    // a parent is supplied.
    View root = inflater.inflate(R.layout.prepaid_plan_holder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidPlanHolderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is more_info_button, plan_name, usage_data_text, valid_time; a break at any
    // step jumps past the return with id still naming that step.
    missingId: {
      id = R.id.more_info_button;
      ImageView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.usage_data_text;
      TextView usageDataText = ViewBindings.findChildViewById(rootView, id);
      if (usageDataText == null) {
        break missingId;
      }

      // Final lookup; a missing valid_time is reported only after the other three were found.
      id = R.id.valid_time;
      TextView validTime = ViewBindings.findChildViewById(rootView, id);
      if (validTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new PrepaidPlanHolderItemBinding((ConstraintLayout) rootView, moreInfoButton, planName,
          usageDataText, validTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
