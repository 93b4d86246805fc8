/*
 * Binds keen_help_use_scene_layout: a LinearLayout root holding a work-tip TextView, a
 * BCNavigationBar and a title TextView. Both inflate overloads end in bind. bind resolves the
 * three ids in that order and either returns a binding with all four references or throws naming
 * the first missing id.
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
import com.bc.library.component.BCNavigationBar;

public final class KeenHelpUseSceneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryDeviceWorkTip;

  @NonNull
  public final BCNavigationBar batteryUseSceneNavigator;

  @NonNull
  public final TextView batteryUseSceneTitle;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private KeenHelpUseSceneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryDeviceWorkTip,
      @NonNull BCNavigationBar batteryUseSceneNavigator,
      @NonNull TextView batteryUseSceneTitle) {
    this.rootView = rootView;
    this.batteryDeviceWorkTip = batteryDeviceWorkTip;
    this.batteryUseSceneNavigator = batteryUseSceneNavigator;
    this.batteryUseSceneTitle = batteryUseSceneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeenHelpUseSceneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeenHelpUseSceneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view stays detached here, and a non-null parent only lends layout parameters. addView
    // attaches it on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.keen_help_use_scene_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeenHelpUseSceneLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.battery_device_work_tip;
      TextView batteryDeviceWorkTip = ViewBindings.findChildViewById(rootView, id);
      if (batteryDeviceWorkTip == null) {
        break missingId;
      }

      id = R.id.battery_use_scene_navigator;
      // The generic lookup casts to BCNavigationBar. A mismatched view type under this id throws
      // ClassCastException instead of breaking out.
      BCNavigationBar batteryUseSceneNavigator = ViewBindings.findChildViewById(rootView, id);
      if (batteryUseSceneNavigator == null) {
        break missingId;
      }

      id = R.id.battery_use_scene_title;
      TextView batteryUseSceneTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryUseSceneTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws here after
      // all three lookups have passed.
      return new KeenHelpUseSceneLayoutBinding((LinearLayout) rootView, batteryDeviceWorkTip,
          batteryUseSceneNavigator, batteryUseSceneTitle);
    }
    // For example, if battery_device_work_tip and battery_use_scene_navigator are found but
    // battery_use_scene_title is not, id equals R.id.battery_use_scene_title. Its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
