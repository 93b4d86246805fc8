/*
 * Holds typed references to the views of the f3_power_on_layout layout: a camera image, a
 * BCNavigationBar, a title, a power tip and a next-button text. Calls flow from inflate to bind to
 * the private constructor. bind throws a NullPointerException naming the first child it cannot
 * find, so an instance never holds a null view.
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

public final class F3PowerOnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvNextButton;

  @NonNull
  public final TextView tvPowerTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller and passes only views it has already checked for null.
   */
  private F3PowerOnLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCamera,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvNextButton,
      @NonNull TextView tvPowerTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.navigationBar = navigationBar;
    this.tvNextButton = tvNextButton;
    this.tvPowerTip = tvPowerTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static F3PowerOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static F3PowerOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so attaching happens only through the explicit addView;
    // parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.f3_power_on_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static F3PowerOnLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The camera image is checked first, so if it and any later view are both missing, ivCamera
      // is the one named.
      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvNextButton;
      TextView tvNextButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNextButton == null) {
        break missingId;
      }

      id = R.id.tvPowerTip;
      TextView tvPowerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout throws ClassCastException
      // only after all five children were found.
      return new F3PowerOnLayoutBinding((ConstraintLayout) rootView, ivCamera, navigationBar,
          tvNextButton, tvPowerTip, tvTitle);
    }
    // id still holds the value set just before the failed lookup, which getResourceName turns into
    // a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
