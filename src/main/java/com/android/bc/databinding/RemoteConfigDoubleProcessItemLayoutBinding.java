/*
 * Binds the views of the remote_config_double_process_item_layout to typed final fields. Instances
 * are built only by bind, either on a root inflated elsewhere or through the inflate overloads.
 * bind checks seven child IDs in order and throws a NullPointerException naming the first one that
 * is absent. The root itself doubles as displayItemLayout, so that field and getRoot return the
 * same LinearLayout.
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
import com.android.bc.component.MaterialRangeSlider;

public final class RemoteConfigDoubleProcessItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID. bind assigns the root view to this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout displayItemLayout;

  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final View remoteConfigBottomLine;

  @NonNull
  public final TextView remoteConfigProgressDescription;

  @NonNull
  public final ImageView remoteConfigProgressRightButton;

  /**
   * Declared with the MaterialRangeSlider class from com.android.bc.component. A layout that puts
   * another view class under this ID fails in bind with ClassCastException.
   */
  @NonNull
  public final MaterialRangeSlider remoteConfigProgressSeekBar;

  @NonNull
  public final TextView remoteConfigProgressTitle;

  @NonNull
  public final TextView tvRevertDefault;

  private RemoteConfigDoubleProcessItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayItemLayout, @NonNull LinearLayout llProcess,
      @NonNull View remoteConfigBottomLine, @NonNull TextView remoteConfigProgressDescription,
      @NonNull ImageView remoteConfigProgressRightButton,
      @NonNull MaterialRangeSlider remoteConfigProgressSeekBar,
      @NonNull TextView remoteConfigProgressTitle, @NonNull TextView tvRevertDefault) {
    this.rootView = rootView;
    this.displayItemLayout = displayItemLayout;
    this.llProcess = llProcess;
    this.remoteConfigBottomLine = remoteConfigBottomLine;
    this.remoteConfigProgressDescription = remoteConfigProgressDescription;
    this.remoteConfigProgressRightButton = remoteConfigProgressRightButton;
    this.remoteConfigProgressSeekBar = remoteConfigProgressSeekBar;
    this.remoteConfigProgressTitle = remoteConfigProgressTitle;
    this.tvRevertDefault = tvRevertDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDoubleProcessItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDoubleProcessItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.remote_config_double_process_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDoubleProcessItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout displayItemLayout = (LinearLayout) rootView;

      id = R.id.ll_process;
      LinearLayout llProcess = ViewBindings.findChildViewById(rootView, id);
      if (llProcess == null) {
        break missingId;
      }

      id = R.id.remote_config_bottom_line;
      View remoteConfigBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBottomLine == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_description;
      TextView remoteConfigProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressDescription == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_right_button;
      ImageView remoteConfigProgressRightButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressRightButton == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_seek_bar;
      MaterialRangeSlider remoteConfigProgressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressSeekBar == null) {
        break missingId;
      }

      id = R.id.remote_config_progress_title;
      TextView remoteConfigProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigProgressTitle == null) {
        break missingId;
      }

      id = R.id.tv_revert_default;
      TextView tvRevertDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvRevertDefault == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as displayItemLayout,
      // and both are the same object.
      return new RemoteConfigDoubleProcessItemLayoutBinding((LinearLayout) rootView,
          displayItemLayout, llProcess, remoteConfigBottomLine, remoteConfigProgressDescription,
          remoteConfigProgressRightButton, remoteConfigProgressSeekBar, remoteConfigProgressTitle,
          tvRevertDefault);
    }
    // For example, if tv_revert_default is absent, the first six lookups succeed and id is left at
    // R.id.tv_revert_default. The message then ends with that resource's id/tv_revert_default
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
