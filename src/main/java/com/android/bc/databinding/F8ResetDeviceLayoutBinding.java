/*
 * Holds typed references to the views of the f8_reset_device_layout layout: a BCLoadingButton, a
 * product image, a selection image, a BCNavigationBar, and help, hint, tip and title texts.
 * inflate leads into bind, which alone calls the private constructor. All eight children must be
 * present; otherwise bind throws a NullPointerException naming the first one missing in its lookup
 * order. No state is kept beyond the references.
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
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class F8ResetDeviceLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot() and taken by cast rather than id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, guaranteeing all nine references are non-null.
   */
  private F8ResetDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btNext, @NonNull ImageView ivProduct, @NonNull ImageView ivSelect,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvHelp, @NonNull TextView tvHint,
      @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivProduct = ivProduct;
    this.ivSelect = ivSelect;
    this.navigationBar = navigationBar;
    this.tvHelp = tvHelp;
    this.tvHint = tvHint;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static F8ResetDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static F8ResetDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView below does it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.f8_reset_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static F8ResetDeviceLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Eight lookups run in this order and stop at the first null: with ivSelect and tvHelp both
      // missing, only ivSelect is reported and tvHelp is never searched.
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of another type throws
      // ClassCastException only when nothing is missing.
      return new F8ResetDeviceLayoutBinding((ConstraintLayout) rootView, btNext, ivProduct,
          ivSelect, navigationBar, tvHelp, tvHint, tvTip, tvTitle);
    }
    // id still holds the failed lookup's id, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
