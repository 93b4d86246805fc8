/*
 * Binds the basic_plan_card_item_top layout, a LinearLayout root with one ImageView and two
 * TextViews, to final fields. inflate creates the views and passes the root to bind. bind checks
 * the three IDs in order and either constructs the binding or throws for the first one it cannot
 * find. The field names keep the capitalisation of the layout IDs they come from.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BasicPlanCardItemTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView BasicPlanTopImageView;

  @NonNull
  public final TextView BasicPlanTopLeftTextView;

  @NonNull
  public final TextView BasicPlanTopRightTextView;

  private BasicPlanCardItemTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView BasicPlanTopImageView, @NonNull TextView BasicPlanTopLeftTextView,
      @NonNull TextView BasicPlanTopRightTextView) {
    this.rootView = rootView;
    this.BasicPlanTopImageView = BasicPlanTopImageView;
    this.BasicPlanTopLeftTextView = BasicPlanTopLeftTextView;
    this.BasicPlanTopRightTextView = BasicPlanTopRightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicPlanCardItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicPlanCardItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment disabled returns the layout root itself; if attachment were left
    // to the inflater, the parent would be returned instead.
    View root = inflater.inflate(R.layout.basic_plan_card_item_top, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pair true with a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicPlanCardItemTopBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup just tried, so a break out of this block carries the
    // first missing ID to the throw below. For example, a missing BasicPlan_Top_Left_TextView is
    // reported even if BasicPlan_Top_Right_TextView is also missing.
    missingId: {
      id = R.id.BasicPlan_Top_ImageView;
      ImageView BasicPlanTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (BasicPlanTopImageView == null) {
        break missingId;
      }

      id = R.id.BasicPlan_Top_Left_TextView;
      TextView BasicPlanTopLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (BasicPlanTopLeftTextView == null) {
        break missingId;
      }

      id = R.id.BasicPlan_Top_Right_TextView;
      TextView BasicPlanTopRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (BasicPlanTopRightTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; the constructor runs only once all
      // three views are non-null.
      return new BasicPlanCardItemTopBinding((LinearLayout) rootView, BasicPlanTopImageView,
          BasicPlanTopLeftTextView, BasicPlanTopRightTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
