/*
 * Binds the sensitivity_adjust_layout tree, a LinearLayout root with a navigation bar, a
 * BCSeekBar, a value text, two images, an info text, a delete text and a divider, to typed final
 * fields. All construction goes through bind, which resolves the eight children once; the two
 * inflate overloads differ only in whether a parent supplies LayoutParams and receives the root.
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
import com.bc.library.component.BCNavigationBar;

public final class SensitivityAdjustLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDemoValue;

  @NonNull
  public final ImageView imRemoteToggle;

  @NonNull
  public final BCNavigationBar navigator;

  @NonNull
  public final BCSeekBar seekBar;

  @NonNull
  public final TextView sensitivityValue;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSenInfo;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View vDividerDelete;

  /**
   * Private; bind is the only caller and passes only non-null references.
   */
  private SensitivityAdjustLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imDemoValue, @NonNull ImageView imRemoteToggle,
      @NonNull BCNavigationBar navigator, @NonNull BCSeekBar seekBar,
      @NonNull TextView sensitivityValue, @NonNull TextView tvDelete, @NonNull TextView tvSenInfo,
      @NonNull View vDividerDelete) {
    this.rootView = rootView;
    this.imDemoValue = imDemoValue;
    this.imRemoteToggle = imRemoteToggle;
    this.navigator = navigator;
    this.seekBar = seekBar;
    this.sensitivityValue = sensitivityValue;
    this.tvDelete = tvDelete;
    this.tvSenInfo = tvSenInfo;
    this.vDividerDelete = vDividerDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitivityAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitivityAdjustLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below adds the root when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.sensitivity_adjust_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitivityAdjustLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Eight lookups in a fixed order, im_demo_value through v_divider_delete. If seek_bar were
    // absent, the three views before it are found, id becomes seek_bar, and sensitivity_value,
    // tv_delete, tv_sen_info and v_divider_delete are never looked up.
    missingId: {
      id = R.id.im_demo_value;
      ImageView imDemoValue = ViewBindings.findChildViewById(rootView, id);
      if (imDemoValue == null) {
        break missingId;
      }

      id = R.id.im_remote_toggle;
      ImageView imRemoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (imRemoteToggle == null) {
        break missingId;
      }

      id = R.id.navigator;
      BCNavigationBar navigator = ViewBindings.findChildViewById(rootView, id);
      if (navigator == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      BCSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sensitivity_value;
      TextView sensitivityValue = ViewBindings.findChildViewById(rootView, id);
      if (sensitivityValue == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_sen_info;
      TextView tvSenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSenInfo == null) {
        break missingId;
      }

      id = R.id.v_divider_delete;
      View vDividerDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDividerDelete == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the rootView field.
      return new SensitivityAdjustLayoutBinding((LinearLayout) rootView, imDemoValue, imRemoteToggle,
          navigator, seekBar, sensitivityValue, tvDelete, tvSenInfo, vDividerDelete);
    }
    // getResourceName expands the int id into its package:type/entry name, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
