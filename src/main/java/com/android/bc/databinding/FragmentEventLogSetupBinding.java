/*
 * Binds the views of the fragment_event_log_setup layout to typed final fields. Either inflate
 * method inflates the layout, may attach it to a parent, and passes the root to bind. bind looks
 * up the eleven required children in a fixed order, builds the instance only if all are found, and
 * otherwise throws a NullPointerException naming the first missing id.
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

/**
 * Every field is final and set once in the constructor, so an instance is a fixed set of view
 * references.
 */
public final class FragmentEventLogSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWeek;

  @NonNull
  public final TextView tvFilterHint;

  @NonNull
  public final TextView tvFilterSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoHint;

  @NonNull
  public final TextView tvVideoSubTitle;

  @NonNull
  public final TextView tvWeekHint;

  @NonNull
  public final TextView tvWeekSubTitle;

  /**
   * Private, so only bind creates instances, and it passes views already checked non-null.
   */
  private FragmentEventLogSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFilter, @NonNull ImageView ivHint, @NonNull ImageView ivVideo,
      @NonNull ImageView ivWeek, @NonNull TextView tvFilterHint, @NonNull TextView tvFilterSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoHint, @NonNull TextView tvVideoSubTitle,
      @NonNull TextView tvWeekHint, @NonNull TextView tvWeekSubTitle) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.ivHint = ivHint;
    this.ivVideo = ivVideo;
    this.ivWeek = ivWeek;
    this.tvFilterHint = tvFilterHint;
    this.tvFilterSubTitle = tvFilterSubTitle;
    this.tvTitle = tvTitle;
    this.tvVideoHint = tvVideoHint;
    this.tvVideoSubTitle = tvVideoSubTitle;
    this.tvWeekHint = tvWeekHint;
    this.tvWeekSubTitle = tvWeekSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLogSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLogSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_log_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventLogSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every lookup sets id first, so a break leaves id holding the missing view's id. If ivFilter
    // is found but ivHint is not, the message names ivHint.
    missingId: {
      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivWeek;
      ImageView ivWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivWeek == null) {
        break missingId;
      }

      id = R.id.tvFilterHint;
      TextView tvFilterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterHint == null) {
        break missingId;
      }

      id = R.id.tvFilterSubTitle;
      TextView tvFilterSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoHint;
      TextView tvVideoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoHint == null) {
        break missingId;
      }

      id = R.id.tvVideoSubTitle;
      TextView tvVideoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekHint;
      TextView tvWeekHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekHint == null) {
        break missingId;
      }

      id = R.id.tvWeekSubTitle;
      TextView tvWeekSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSubTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have succeeded.
      return new FragmentEventLogSetupBinding((ConstraintLayout) rootView, ivFilter, ivHint, ivVideo,
          ivWeek, tvFilterHint, tvFilterSubTitle, tvTitle, tvVideoHint, tvVideoSubTitle,
          tvWeekHint, tvWeekSubTitle);
    }
    // getResourceName makes the message show the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
