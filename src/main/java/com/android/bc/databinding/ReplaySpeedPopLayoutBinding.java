/*
 * Gives typed access to the seven speed TextViews in the replay_speed_pop_layout layout, whose
 * root is a LinearLayout. inflate builds the tree and calls bind. bind finds each TextView by id
 * and passes them to the private constructor. The lookups run in field order, not in order of
 * speed. If any TextView is absent, bind throws with the first missing id rather than returning a
 * partial binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ReplaySpeedPopLayoutBinding implements ViewBinding {
  /**
   * bind casts the bound view to LinearLayout, so this layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eightTimesSpeedButton;

  @NonNull
  public final TextView fourTimesSpeedButton;

  @NonNull
  public final TextView halfSpeedButton;

  @NonNull
  public final TextView originalSpeedButton;

  @NonNull
  public final TextView quarterSpeedButton;

  @NonNull
  public final TextView sixteenTimesSpeedButton;

  @NonNull
  public final TextView twoTimesSpeedButton;

  /**
   * Only bind constructs instances, after confirming all seven TextViews exist. Each field is
   * therefore non-null for the life of the binding.
   */
  private ReplaySpeedPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eightTimesSpeedButton, @NonNull TextView fourTimesSpeedButton,
      @NonNull TextView halfSpeedButton, @NonNull TextView originalSpeedButton,
      @NonNull TextView quarterSpeedButton, @NonNull TextView sixteenTimesSpeedButton,
      @NonNull TextView twoTimesSpeedButton) {
    this.rootView = rootView;
    this.eightTimesSpeedButton = eightTimesSpeedButton;
    this.fourTimesSpeedButton = fourTimesSpeedButton;
    this.halfSpeedButton = halfSpeedButton;
    this.originalSpeedButton = originalSpeedButton;
    this.quarterSpeedButton = quarterSpeedButton;
    this.sixteenTimesSpeedButton = sixteenTimesSpeedButton;
    this.twoTimesSpeedButton = twoTimesSpeedButton;
  }

  /**
   * Returns the LinearLayout holding the seven TextViews. It is typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplaySpeedPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build the root's LayoutParams. Attachment is done
   * separately so the returned view is the layout root, not parent. attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ReplaySpeedPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.replay_speed_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView for the id. A null result ends the search.
   */
  @NonNull
  public static ReplaySpeedPopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id naming that view. Lookup order decides what is
    // reported: if both half_speed_button and quarter_speed_button are absent, half_speed_button
    // is reported because it is checked first.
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

      // Reached only when all seven lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ReplaySpeedPopLayoutBinding((LinearLayout) rootView, eightTimesSpeedButton,
          fourTimesSpeedButton, halfSpeedButton, originalSpeedButton, quarterSpeedButton,
          sixteenTimesSpeedButton, twoTimesSpeedButton);
    }
    // The int id becomes a readable package:type/entry name, so the message names the missing
    // TextView instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
