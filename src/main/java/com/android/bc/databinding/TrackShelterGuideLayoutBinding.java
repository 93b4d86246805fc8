/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes six required child views
 * as typed final fields. Both inflate overloads end in bind(). bind() looks up each child by id
 * and passes them to the private constructor. If any child is absent it throws instead, so a
 * finished instance never holds a null view.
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

public final class TrackShelterGuideLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind() fills it with the same view object it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMaskGuide;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvMaskDesc;

  @NonNull
  public final TextView tvMaskTitle;

  @NonNull
  public final TextView tvStartButton;

  @NonNull
  public final TextView tvTestVersionTip;

  /**
   * Only bind() calls this, and only after every lookup has found a view.
   */
  private TrackShelterGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMaskGuide, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView tvMaskDesc, @NonNull TextView tvMaskTitle, @NonNull TextView tvStartButton,
      @NonNull TextView tvTestVersionTip) {
    this.rootView = rootView;
    this.ivMaskGuide = ivMaskGuide;
    this.navigationBar = navigationBar;
    this.tvMaskDesc = tvMaskDesc;
    this.tvMaskTitle = tvMaskTitle;
    this.tvStartButton = tvStartButton;
    this.tvTestVersionTip = tvTestVersionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackShelterGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackShelterGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent here only supplies layout params for
    // the root. Attaching happens by hand just below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.track_shelter_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackShelterGuideLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // The checks run in the order written. If tvMaskDesc and tvStartButton were both absent, the
    // exception would name only tvMaskDesc.
    missingId: {
      id = R.id.ivMaskGuide;
      ImageView ivMaskGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskGuide == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvMaskDesc;
      TextView tvMaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskDesc == null) {
        break missingId;
      }

      id = R.id.tvMaskTitle;
      TextView tvMaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskTitle == null) {
        break missingId;
      }

      id = R.id.tvStartButton;
      TextView tvStartButton = ViewBindings.findChildViewById(rootView, id);
      if (tvStartButton == null) {
        break missingId;
      }

      id = R.id.tvTestVersionTip;
      TextView tvTestVersionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTestVersionTip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new TrackShelterGuideLayoutBinding((ConstraintLayout) rootView, ivMaskGuide,
          navigationBar, tvMaskDesc, tvMaskTitle, tvStartButton, tvTestVersionTip);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns that
    // id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
