/*
 * Exposes nine required views of the fragment_light_sensitivity_adjust_layout tree, rooted in a
 * LinearLayout, as final typed fields. inflate builds the tree and passes its root to bind. bind
 * searches beneath that root for each id in turn, and either constructs the binding with every
 * view found or throws a NullPointerException naming the first absent id. Nothing can be
 * reassigned after construction, so a fresh tree needs a fresh bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentLightSensitivityAdjustLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imDemoValue;

  @NonNull
  public final BCNavigationBar lightNavigator;

  @NonNull
  public final ScrollView lightScrollview;

  @NonNull
  public final LoadDataView lightSensitivityLoad;

  /**
   * The view under R.id.seek_bar must be a BCSeekBar, or the result of the generic lookup fails
   * its cast when assigned.
   */
  @NonNull
  public final BCSeekBar seekBar;

  @NonNull
  public final TextView sensitivityValue;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSenInfo;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDividerDelete;

  /**
   * Called only from bind; three parameters share the TextView type, so reordering arguments would
   * compile yet put views in the wrong fields.
   */
  private FragmentLightSensitivityAdjustLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imDemoValue, @NonNull BCNavigationBar lightNavigator,
      @NonNull ScrollView lightScrollview, @NonNull LoadDataView lightSensitivityLoad,
      @NonNull BCSeekBar seekBar, @NonNull TextView sensitivityValue, @NonNull TextView tvDelete,
      @NonNull TextView tvSenInfo, @NonNull View vDividerDelete) {
    this.rootView = rootView;
    this.imDemoValue = imDemoValue;
    this.lightNavigator = lightNavigator;
    this.lightScrollview = lightScrollview;
    this.lightSensitivityLoad = lightSensitivityLoad;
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
  public static FragmentLightSensitivityAdjustLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no container, the inflater generates no layout params for the layout root and attaches
    // it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightSensitivityAdjustLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind gets the layout root
    // even when attaching.
    View root = inflater.inflate(R.layout.fragment_light_sensitivity_adjust_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightSensitivityAdjustLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_delete is missing, the six lookups before it succeed, id stays R.id.tv_delete
    // after the break, tv_sen_info and v_divider_delete are never searched, and the message names
    // tv_delete.
    missingId: {
      id = R.id.im_demo_value;
      ImageView imDemoValue = ViewBindings.findChildViewById(rootView, id);
      if (imDemoValue == null) {
        break missingId;
      }

      id = R.id.light_navigator;
      BCNavigationBar lightNavigator = ViewBindings.findChildViewById(rootView, id);
      if (lightNavigator == null) {
        break missingId;
      }

      id = R.id.light_scrollview;
      ScrollView lightScrollview = ViewBindings.findChildViewById(rootView, id);
      if (lightScrollview == null) {
        break missingId;
      }

      id = R.id.light_sensitivity_load;
      LoadDataView lightSensitivityLoad = ViewBindings.findChildViewById(rootView, id);
      if (lightSensitivityLoad == null) {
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

      return new FragmentLightSensitivityAdjustLayoutBinding((LinearLayout) rootView, imDemoValue,
          lightNavigator, lightScrollview, lightSensitivityLoad, seekBar, sensitivityValue,
          tvDelete, tvSenInfo, vDividerDelete);
    }
    // Only reached through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
