/*
 * Binds the mode_tips_dialog_layout tree to eight typed fields: the FrameLayout root, four
 * ImageViews and three TextViews. inflate builds the tree, optionally adds it to a parent, then
 * calls bind. bind looks up each child in a fixed order and builds the holder only when all seven
 * are present. The first missing ID stops the lookups and is reported through a
 * NullPointerException, so no holder is returned with a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ModeTipsDialogLayoutBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the neighbouring layouts, this root is a FrameLayout, and
   * getRoot returns that type so callers can use FrameLayout methods without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView editModeAction1;

  @NonNull
  public final ImageView editModeAction4;

  @NonNull
  public final ImageView ivSelectChannelButton;

  @NonNull
  public final ImageView modeDescribeSelectDeviceImageView;

  @NonNull
  public final TextView modeTipsButton;

  @NonNull
  public final TextView tvDetailModeNvrName;

  @NonNull
  public final TextView tvEditModeDeviceName;

  private ModeTipsDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView editModeAction1, @NonNull ImageView editModeAction4,
      @NonNull ImageView ivSelectChannelButton,
      @NonNull ImageView modeDescribeSelectDeviceImageView, @NonNull TextView modeTipsButton,
      @NonNull TextView tvDetailModeNvrName, @NonNull TextView tvEditModeDeviceName) {
    this.rootView = rootView;
    this.editModeAction1 = editModeAction1;
    this.editModeAction4 = editModeAction4;
    this.ivSelectChannelButton = ivSelectChannelButton;
    this.modeDescribeSelectDeviceImageView = modeDescribeSelectDeviceImageView;
    this.modeTipsButton = modeTipsButton;
    this.tvDetailModeNvrName = tvDetailModeNvrName;
    this.tvEditModeDeviceName = tvEditModeDeviceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeTipsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root rather than the parent.
    // The manual addView then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mode_tips_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeTipsDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The seven checks run in the order written, and id keeps the ID of the current check. If both
    // edit_mode_action4 and tvEditModeDeviceName are missing, the block breaks at
    // edit_mode_action4 and only that one is reported; the second gap appears only after the first
    // is fixed.
    missingId: {
      id = R.id.edit_mode_action1;
      ImageView editModeAction1 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction1 == null) {
        break missingId;
      }

      id = R.id.edit_mode_action4;
      ImageView editModeAction4 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction4 == null) {
        break missingId;
      }

      id = R.id.ivSelectChannelButton;
      ImageView ivSelectChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectChannelButton == null) {
        break missingId;
      }

      id = R.id.mode_describe_select_device_image_view;
      ImageView modeDescribeSelectDeviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (modeDescribeSelectDeviceImageView == null) {
        break missingId;
      }

      id = R.id.mode_tips_button;
      // mode_tips_button is fetched as a TextView, so the view carrying this ID must be a TextView
      // or a subclass, or the assignment throws ClassCastException.
      TextView modeTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsButton == null) {
        break missingId;
      }

      id = R.id.tvDetailModeNvrName;
      TextView tvDetailModeNvrName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailModeNvrName == null) {
        break missingId;
      }

      id = R.id.tvEditModeDeviceName;
      TextView tvEditModeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditModeDeviceName == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven children are found, so a wrong root type
      // shows up as ClassCastException rather than the missing-view message.
      return new ModeTipsDialogLayoutBinding((FrameLayout) rootView, editModeAction1, editModeAction4,
          ivSelectChannelButton, modeDescribeSelectDeviceImageView, modeTipsButton,
          tvDetailModeNvrName, tvEditModeDeviceName);
    }
    // getResourceName yields package:id/name for the ID left by the failing check, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
