/*
 * Binds the sensitivity dialog layout to typed references: six required descendants of a
 * LinearLayout root, including a BCSeekBar, two ImageViews and three TextViews. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each ID in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first ID it could not
 * find. Every field is final and set once, so a binding either holds all six views or is never
 * created.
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
import com.android.bc.component.BCSeekBar;

public final class RemoteConfigSensitivityDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDemoValue;

  @NonNull
  public final BCSeekBar seekBar;

  @NonNull
  public final ImageView sensitivityCloseButton;

  @NonNull
  public final TextView tvCurrValue;

  @NonNull
  public final TextView tvSenInfo;

  @NonNull
  public final TextView tvWholeDay;

  /**
   * Private, so instances come only from bind, after every argument has been found in the layout.
   */
  private RemoteConfigSensitivityDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imDemoValue, @NonNull BCSeekBar seekBar,
      @NonNull ImageView sensitivityCloseButton, @NonNull TextView tvCurrValue,
      @NonNull TextView tvSenInfo, @NonNull TextView tvWholeDay) {
    this.rootView = rootView;
    this.imDemoValue = imDemoValue;
    this.seekBar = seekBar;
    this.sensitivityCloseButton = sensitivityCloseButton;
    this.tvCurrValue = tvCurrValue;
    this.tvSenInfo = tvSenInfo;
    this.tvWholeDay = tvWholeDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout parameters that would come from a parent are not resolved, and the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static RemoteConfigSensitivityDialogViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigSensitivityDialogViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the inflated root rather than the
    // parent. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_sensitivity_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigSensitivityDialogViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // For example, if im_demo_value is found but seek_bar is not, the message reports seek_bar and
    // the last four IDs are never searched. The cast of rootView to LinearLayout happens only
    // after every lookup succeeds.
    missingId: {
      id = R.id.im_demo_value;
      ImageView imDemoValue = ViewBindings.findChildViewById(rootView, id);
      if (imDemoValue == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      BCSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sensitivity_close_button;
      ImageView sensitivityCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityCloseButton == null) {
        break missingId;
      }

      id = R.id.tv_curr_value;
      TextView tvCurrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrValue == null) {
        break missingId;
      }

      id = R.id.tv_sen_info;
      TextView tvSenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSenInfo == null) {
        break missingId;
      }

      id = R.id.tv_whole_day;
      TextView tvWholeDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWholeDay == null) {
        break missingId;
      }

      return new RemoteConfigSensitivityDialogViewBinding((LinearLayout) rootView, imDemoValue,
          seekBar, sensitivityCloseButton, tvCurrValue, tvSenInfo, tvWholeDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
