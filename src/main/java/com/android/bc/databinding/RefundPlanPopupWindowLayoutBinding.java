/*
 * Binds the refund_plan_popup_window_layout layout and holds no child views, only its LinearLayout
 * root. The inflate methods inflate the layout and pass it to bind, which does no id lookups; it
 * only rejects null and casts the root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class RefundPlanPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RefundPlanPopupWindowLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundPlanPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundPlanPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned view is the LinearLayout root;
    // attaching happens below only when requested.
    View root = inflater.inflate(R.layout.refund_plan_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundPlanPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // @NonNull checks nothing at run time, so this explicit test turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new RefundPlanPopupWindowLayoutBinding((LinearLayout) rootView);
  }
}
