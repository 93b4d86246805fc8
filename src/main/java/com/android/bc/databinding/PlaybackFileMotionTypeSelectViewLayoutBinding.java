/*
 * Inflates the playback_file_motion_type_select_view_layout layout, whose root is a
 * ConstraintLayout, and binds three children found by id: a LinearLayout, an ImageView and a
 * TextView. Both inflate overloads end in bind. bind checks every child before the private
 * constructor runs, so an instance always holds three non-null views. Unlike the
 * LinearLayout-rooted bindings here, no field aliases the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PlaybackFileMotionTypeSelectViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cardViewLayout;

  @NonNull
  public final ImageView ivScheduleBetaIcon;

  @NonNull
  public final TextView motionTypeTv;

  private PlaybackFileMotionTypeSelectViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardViewLayout, @NonNull ImageView ivScheduleBetaIcon,
      @NonNull TextView motionTypeTv) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.ivScheduleBetaIcon = ivScheduleBetaIcon;
    this.motionTypeTv = motionTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackFileMotionTypeSelectViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackFileMotionTypeSelectViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build LayoutParams. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.playback_file_motion_type_select_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackFileMotionTypeSelectViewLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the id of the first missing one is reported.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming it. If
    // card_view_layout is missing, the later two are never searched.
    missingId: {
      id = R.id.card_view_layout;
      LinearLayout cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.ivScheduleBetaIcon;
      ImageView ivScheduleBetaIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleBetaIcon == null) {
        break missingId;
      }

      id = R.id.motion_type_tv;
      TextView motionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (motionTypeTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException rather than a missing-view error.
      return new PlaybackFileMotionTypeSelectViewLayoutBinding((ConstraintLayout) rootView,
          cardViewLayout, ivScheduleBetaIcon, motionTypeTv);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
