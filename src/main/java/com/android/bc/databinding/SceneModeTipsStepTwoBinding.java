/*
 * Binds the scene_mode_tips_step_two layout. bind looks up seven children, four ImageViews and
 * three TextViews, under the LinearLayout root. It either builds one object holding them or throws
 * with the resource name of the first id it could not find. Both inflate overloads end in bind,
 * the one-argument form with no parent. The step two button is bound as a TextView, so callers get
 * TextView methods on modeTipsStepTwoButton.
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

public final class SceneModeTipsStepTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and set once in the private constructor, so a binding keeps pointing at the
   * same view objects for its whole life.
   */
  @NonNull
  public final ImageView editModeAction1;

  @NonNull
  public final ImageView editModeAction4;

  @NonNull
  public final ImageView ivSelectChannelButton;

  @NonNull
  public final ImageView modeDescribeSelectDeviceImageView;

  @NonNull
  public final TextView modeTipsStepTwoButton;

  @NonNull
  public final TextView tvDetailModeNvrName;

  @NonNull
  public final TextView tvEditModeDeviceName;

  private SceneModeTipsStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editModeAction1, @NonNull ImageView editModeAction4,
      @NonNull ImageView ivSelectChannelButton,
      @NonNull ImageView modeDescribeSelectDeviceImageView, @NonNull TextView modeTipsStepTwoButton,
      @NonNull TextView tvDetailModeNvrName, @NonNull TextView tvEditModeDeviceName) {
    this.rootView = rootView;
    this.editModeAction1 = editModeAction1;
    this.editModeAction4 = editModeAction4;
    this.ivSelectChannelButton = ivSelectChannelButton;
    this.modeDescribeSelectDeviceImageView = modeDescribeSelectDeviceImageView;
    this.modeTipsStepTwoButton = modeTipsStepTwoButton;
    this.tvDetailModeNvrName = tvDetailModeNvrName;
    this.tvEditModeDeviceName = tvEditModeDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneModeTipsStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): without a parent, the root's XML layout parameters
    // are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneModeTipsStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds afterwards, so the binding wraps the layout root rather than the
    // parent. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.scene_mode_tips_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneModeTipsStepTwoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ids are checked in field order. If both edit_mode_action4 and tvEditModeDeviceName are
      // absent, only edit_mode_action4 is reported, because the search stops at the first null.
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

      id = R.id.mode_tips_step_two_button;
      TextView modeTipsStepTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsStepTwoButton == null) {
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

      // Reached only when all seven lookups succeed; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new SceneModeTipsStepTwoBinding((LinearLayout) rootView, editModeAction1,
          editModeAction4, ivSelectChannelButton, modeDescribeSelectDeviceImageView,
          modeTipsStepTwoButton, tvDetailModeNvrName, tvEditModeDeviceName);
    }
    // getResourceName gives a package:type/entry string, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
