/*
 * Binds the camera_battery_alarm_item layout, whose LinearLayout root holds one required TextView,
 * camera_name. inflate creates the tree and calls bind, which looks that view up by id and either
 * returns an instance or throws naming the missing id.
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

public final class CameraBatteryAlarmItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraName;

  private CameraBatteryAlarmItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraName) {
    this.rootView = rootView;
    this.cameraName = cameraName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBatteryAlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it after
   * inflation.
   */
  @NonNull
  public static CameraBatteryAlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_battery_alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBatteryAlarmItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // With a single lookup the labeled block has one exit path: if camera_name is absent, id
    // equals R.id.camera_name when control reaches the throw.
    missingId: {
      id = R.id.camera_name;
      TextView cameraName = ViewBindings.findChildViewById(rootView, id);
      if (cameraName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here after
      // camera_name was found.
      return new CameraBatteryAlarmItemBinding((LinearLayout) rootView, cameraName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
