/*
 * Holds typed references to the views of the f8_power_on_layout layout: a camera image, a
 * BCNavigationBar, a next-button text and a title. Calls run from inflate through bind into the
 * private constructor. bind throws a NullPointerException naming the first missing child, so a
 * returned instance holds four non-null views plus the root.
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

public final class F8PowerOnLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvNextButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs instances, after every lookup has returned a view.
   */
  private F8PowerOnLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCamera,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView tvNextButton,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCamera = ivCamera;
    this.navigationBar = navigationBar;
    this.tvNextButton = tvNextButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static F8PowerOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static F8PowerOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.f8_power_on_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static F8PowerOnLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Four lookups run in this order; the first null stops the block, so later views are never
      // searched once one is missing.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only on success; a non-ConstraintLayout root throws ClassCastException
      // only when all four children exist.
      return new F8PowerOnLayoutBinding((ConstraintLayout) rootView, ivCamera, navigationBar,
          tvNextButton, tvTitle);
    }
    // id holds the failed lookup's id, resolved to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
