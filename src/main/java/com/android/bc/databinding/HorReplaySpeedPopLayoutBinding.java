/*
 * Binds the hor_replay_speed_pop_layout layout, whose root must be a LinearLayout, to typed
 * references for seven TextViews and two ImageViews. inflate produces the view tree and hands it
 * to bind. bind looks up each required id in turn and either builds the binding from all of them
 * or throws, naming the first id it could not find. getRoot returns the bound LinearLayout itself.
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

/**
 * Every field is final and set once by the private constructor, so the references never change for
 * the life of a binding.
 */
public final class HorReplaySpeedPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eightTimesSpeedButton;

  @NonNull
  public final TextView fourTimesSpeedButton;

  @NonNull
  public final TextView halfSpeedButton;

  @NonNull
  public final ImageView ivBottomArrow;

  @NonNull
  public final ImageView ivTopArrow;

  @NonNull
  public final TextView originalSpeedButton;

  @NonNull
  public final TextView quarterSpeedButton;

  @NonNull
  public final TextView sixteenTimesSpeedButton;

  @NonNull
  public final TextView twoTimesSpeedButton;

  private HorReplaySpeedPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eightTimesSpeedButton, @NonNull TextView fourTimesSpeedButton,
      @NonNull TextView halfSpeedButton, @NonNull ImageView ivBottomArrow,
      @NonNull ImageView ivTopArrow, @NonNull TextView originalSpeedButton,
      @NonNull TextView quarterSpeedButton, @NonNull TextView sixteenTimesSpeedButton,
      @NonNull TextView twoTimesSpeedButton) {
    this.rootView = rootView;
    this.eightTimesSpeedButton = eightTimesSpeedButton;
    this.fourTimesSpeedButton = fourTimesSpeedButton;
    this.halfSpeedButton = halfSpeedButton;
    this.ivBottomArrow = ivBottomArrow;
    this.ivTopArrow = ivTopArrow;
    this.originalSpeedButton = originalSpeedButton;
    this.quarterSpeedButton = quarterSpeedButton;
    this.sixteenTimesSpeedButton = sixteenTimesSpeedButton;
    this.twoTimesSpeedButton = twoTimesSpeedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static HorReplaySpeedPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorReplaySpeedPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed to the inflater as false and done separately, so the value bound is
    // always the inflated layout root, never the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.hor_replay_speed_pop_layout, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in alphabetical order of the field names, and that order decides which id the
   * error reports when several are missing.
   */
  @NonNull
  public static HorReplaySpeedPopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.eight_times_speed_button;
      TextView eightTimesSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (eightTimesSpeedButton == null) {
        break missingId;
      }

      id = R.id.four_times_speed_button;
      TextView fourTimesSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (fourTimesSpeedButton == null) {
        break missingId;
      }

      id = R.id.half_speed_button;
      TextView halfSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (halfSpeedButton == null) {
        break missingId;
      }

      // The two arrow images are required just like the text views; a layout without either one
      // makes bind throw.
      id = R.id.ivBottomArrow;
      ImageView ivBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.ivTopArrow;
      ImageView ivTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTopArrow == null) {
        break missingId;
      }

      id = R.id.original_speed_button;
      TextView originalSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (originalSpeedButton == null) {
        break missingId;
      }

      id = R.id.quarter_speed_button;
      TextView quarterSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (quarterSpeedButton == null) {
        break missingId;
      }

      id = R.id.sixteen_times_speed_button;
      TextView sixteenTimesSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (sixteenTimesSpeedButton == null) {
        break missingId;
      }

      id = R.id.two_times_speed_button;
      TextView twoTimesSpeedButton = ViewBindings.findChildViewById(rootView, id);
      if (twoTimesSpeedButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // once every child was found.
      return new HorReplaySpeedPopLayoutBinding((LinearLayout) rootView, eightTimesSpeedButton,
          fourTimesSpeedButton, halfSpeedButton, ivBottomArrow, ivTopArrow, originalSpeedButton,
          quarterSpeedButton, sixteenTimesSpeedButton, twoTimesSpeedButton);
    }
    // Example: if half_speed_button is missing, the eight_times and four_times lookups pass and id
    // is left at half_speed_button's id. The message then ends with a name like
    // package:id/half_speed_button, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
