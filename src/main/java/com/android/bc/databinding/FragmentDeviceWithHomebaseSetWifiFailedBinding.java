/*
 * Inflates the fragment_device_with_homebase_set_wifi_failed layout and binds its ConstraintLayout
 * root and seven inner views, among them a BCButton and two DrawableAlignTextView fields. Callers
 * either inflate afresh or call bind on a view tree they already hold, and both paths run the same
 * seven lookups in the order the fields are declared. bind returns a fully filled holder or throws
 * a NullPointerException carrying the resource name of the first missing id.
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
import com.android.bc.view.DrawableAlignTextView;
import com.bralerex.design.component.button.BCButton;

public final class FragmentDeviceWithHomebaseSetWifiFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btGot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Declared as DrawableAlignTextView, so the view carrying this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DrawableAlignTextView tvTip1;

  @NonNull
  public final DrawableAlignTextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  private FragmentDeviceWithHomebaseSetWifiFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btGot, @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle,
      @NonNull DrawableAlignTextView tvTip1, @NonNull DrawableAlignTextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btGot = btGot;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View return type of ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWithHomebaseSetWifiFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseSetWifiFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so inflate returns the inflated root and not the
    // parent. Attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_device_with_homebase_set_wifi_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseSetWifiFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btGot;
      BCButton btGot = ViewBindings.findChildViewById(rootView, id);
      if (btGot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Example: with btGot, ivIcon and tvSubTitle found and tvTip1 missing, the break leaves id
      // at R.id.tvTip1. tvTip2, tvTip3 and tvTitle are never looked up.
      id = R.id.tvTip1;
      DrawableAlignTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      DrawableAlignTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDeviceWithHomebaseSetWifiFailedBinding((ConstraintLayout) rootView, btGot,
          ivIcon, tvSubTitle, tvTip1, tvTip2, tvTip3, tvTitle);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message ends with
    // id/tvTip1 in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
