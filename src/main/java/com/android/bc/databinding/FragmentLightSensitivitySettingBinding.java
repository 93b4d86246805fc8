/*
 * Binds the light-sensitivity settings layout to typed references for its seven required child
 * views. `inflate` builds the view tree and passes it to `bind`. `bind` looks up each child by id
 * and either returns a binding holding all of them or throws an exception naming the first id it
 * could not find. The references are fixed at construction, and `getRoot` returns the layout's
 * root view.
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
import com.android.bc.component.BCSeekBar;
import com.bc.library.component.BCNavigationBar;

public final class FragmentLightSensitivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imDemoValue;

  @NonNull
  public final BCNavigationBar lightSensitivityNav;

  @NonNull
  public final BCSeekBar seekBar;

  @NonNull
  public final TextView sensitivityValue;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSenInfo;

  @NonNull
  public final View vDividerDelete;

  private FragmentLightSensitivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imDemoValue, @NonNull BCNavigationBar lightSensitivityNav,
      @NonNull BCSeekBar seekBar, @NonNull TextView sensitivityValue, @NonNull TextView tvDelete,
      @NonNull TextView tvSenInfo, @NonNull View vDividerDelete) {
    this.rootView = rootView;
    this.imDemoValue = imDemoValue;
    this.lightSensitivityNav = lightSensitivityNav;
    this.seekBar = seekBar;
    this.sensitivityValue = sensitivityValue;
    this.tvDelete = tvDelete;
    this.tvSenInfo = tvSenInfo;
    this.vDividerDelete = vDividerDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightSensitivitySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightSensitivitySettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so `parent` only supplies layout params here.
    // Attaching is done by hand below, so when `attachToParent` is true `parent` must not be null
    // or `addView` fails.
    View root = inflater.inflate(R.layout.fragment_light_sensitivity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightSensitivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in `id` before searching. A `break` therefore leaves `id` holding
    // the id of the missing view, and the return inside the block is reached only when all seven
    // views were found.
    missingId: {
      id = R.id.im_demo_value;
      ImageView imDemoValue = ViewBindings.findChildViewById(rootView, id);
      if (imDemoValue == null) {
        break missingId;
      }

      id = R.id.light_sensitivity_nav;
      BCNavigationBar lightSensitivityNav = ViewBindings.findChildViewById(rootView, id);
      if (lightSensitivityNav == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentLightSensitivitySettingBinding((ConstraintLayout) rootView, imDemoValue,
          lightSensitivityNav, seekBar, sensitivityValue, tvDelete, tvSenInfo, vDividerDelete);
    }
    // Reached only through a `break`, so the message gives the resource name of the first view
    // that was not found rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
