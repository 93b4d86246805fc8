/*
 * Binds the views of mode_detail_recycler_view_item, a LinearLayout row with two name labels, a
 * state image, a state text and four action images, to typed fields. inflate creates a row and
 * passes its root to bind, and bind can also wrap a row that already exists. bind checks eight
 * children by id in a fixed order and constructs the binding only when all of them are found, so
 * every field is non-null.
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

public final class ModeDetailRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailModeDeviceName;

  @NonNull
  public final ImageView detailModeStateImageView;

  /**
   * The four action images are separate fields. bind checks them in order 1 to 4, so a row missing
   * both editModeAction2 and editModeAction4 reports edit_mode_action2.
   */
  @NonNull
  public final ImageView editModeAction1;

  @NonNull
  public final ImageView editModeAction2;

  @NonNull
  public final ImageView editModeAction3;

  @NonNull
  public final ImageView editModeAction4;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView tvDetailModeNvrName;

  /**
   * Private so that instances come only from bind, after all eight lookups have passed.
   */
  private ModeDetailRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailModeDeviceName, @NonNull ImageView detailModeStateImageView,
      @NonNull ImageView editModeAction1, @NonNull ImageView editModeAction2,
      @NonNull ImageView editModeAction3, @NonNull ImageView editModeAction4,
      @NonNull TextView stateTv, @NonNull TextView tvDetailModeNvrName) {
    this.rootView = rootView;
    this.detailModeDeviceName = detailModeDeviceName;
    this.detailModeStateImageView = detailModeStateImageView;
    this.editModeAction1 = editModeAction1;
    this.editModeAction2 = editModeAction2;
    this.editModeAction3 = editModeAction3;
    this.editModeAction4 = editModeAction4;
    this.stateTv = stateTv;
    this.tvDetailModeNvrName = tvDetailModeNvrName;
  }

  /**
   * Returns the row's LinearLayout exactly as passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeDetailRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeDetailRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the row itself; a given parent only provides
    // layout params, and attaching, if requested, happens on the next step.
    View root = inflater.inflate(R.layout.mode_detail_recycler_view_item, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeDetailRecyclerViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each id is stored before its lookup is tested, so after a break id names the first missing
    // view in this sequence.
    missingId: {
      id = R.id.detail_mode_device_name;
      TextView detailModeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (detailModeDeviceName == null) {
        break missingId;
      }

      id = R.id.detail_mode_state_image_view;
      ImageView detailModeStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailModeStateImageView == null) {
        break missingId;
      }

      id = R.id.edit_mode_action1;
      ImageView editModeAction1 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction1 == null) {
        break missingId;
      }

      id = R.id.edit_mode_action2;
      ImageView editModeAction2 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction2 == null) {
        break missingId;
      }

      id = R.id.edit_mode_action3;
      ImageView editModeAction3 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction3 == null) {
        break missingId;
      }

      id = R.id.edit_mode_action4;
      ImageView editModeAction4 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction4 == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.tvDetailModeNvrName;
      TextView tvDetailModeNvrName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailModeNvrName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException here and not earlier.
      return new ModeDetailRecyclerViewItemBinding((LinearLayout) rootView, detailModeDeviceName,
          detailModeStateImageView, editModeAction1, editModeAction2, editModeAction3,
          editModeAction4, stateTv, tvDetailModeNvrName);
    }
    // Builds the exception message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
