/*
 * Gives typed, non-null access to the ten views of the download_trajectory_activity layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each view by id
 * beneath that root and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. bind can also be called directly on a view that was inflated elsewhere. The first
 * id that is not found stops bind with a NullPointerException naming that id, so an instance
 * exists only when all ten views were found.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.view.DualProgressBar;

public final class DownloadTrajectoryActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout downloadSuccessLayout;

  @NonNull
  public final ImageView ivMotionPicture;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final DualProgressBar progressBar;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final TextView tvCancelButton;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSuccessButton;

  @NonNull
  public final TextView tvTrajectory;

  @NonNull
  public final TextView tvTrajectoryDesc;

  private DownloadTrajectoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downloadSuccessLayout, @NonNull ImageView ivMotionPicture,
      @NonNull BCNavigationBar navigationBar, @NonNull DualProgressBar progressBar,
      @NonNull LottieAnimationView successAnimation, @NonNull TextView tvCancelButton,
      @NonNull TextView tvProgress, @NonNull TextView tvSuccessButton,
      @NonNull TextView tvTrajectory, @NonNull TextView tvTrajectoryDesc) {
    this.rootView = rootView;
    this.downloadSuccessLayout = downloadSuccessLayout;
    this.ivMotionPicture = ivMotionPicture;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.successAnimation = successAnimation;
    this.tvCancelButton = tvCancelButton;
    this.tvProgress = tvProgress;
    this.tvSuccessButton = tvSuccessButton;
    this.tvTrajectory = tvTrajectory;
    this.tvTrajectoryDesc = tvTrajectoryDesc;
  }

  @NonNull
  public static DownloadTrajectoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the root gets no parent-derived layout
    // params. The caller must place getRoot() into the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadTrajectoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, so the inflater returns the layout's own root rather
    // than parent. parent, when given, is still used to build the root's layout params. Attachment
    // is then done by hand below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.download_trajectory_activity, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadTrajectoryActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block. Any failed lookup breaks past the return and leaves id set to the view that
    // was missing. The lookups run in this fixed order, so if both tvProgress and tvTrajectory are
    // absent, only tvProgress is reported.
    missingId: {
      id = R.id.downloadSuccessLayout;
      ConstraintLayout downloadSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadSuccessLayout == null) {
        break missingId;
      }

      id = R.id.ivMotionPicture;
      ImageView ivMotionPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMotionPicture == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      DualProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.successAnimation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.tvCancelButton;
      TextView tvCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelButton == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSuccessButton;
      TextView tvSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessButton == null) {
        break missingId;
      }

      id = R.id.tvTrajectory;
      TextView tvTrajectory = ViewBindings.findChildViewById(rootView, id);
      if (tvTrajectory == null) {
        break missingId;
      }

      id = R.id.tvTrajectoryDesc;
      TextView tvTrajectoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTrajectoryDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new DownloadTrajectoryActivityBinding((ConstraintLayout) rootView,
          downloadSuccessLayout, ivMotionPicture, navigationBar, progressBar, successAnimation,
          tvCancelButton, tvProgress, tvSuccessButton, tvTrajectory, tvTrajectoryDesc);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final ConstraintLayout rootView;
}
