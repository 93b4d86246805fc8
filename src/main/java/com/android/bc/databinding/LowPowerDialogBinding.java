/*
 * Binds the low_power_dialog layout to its RelativeLayout root and three TextViews. bind checks
 * device_name_tv, got_it_tv and text_desc in that order and throws a NullPointerException naming
 * the first id it cannot find. So a binding exists only when all three views are present. Both
 * inflate methods end in bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LowPowerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final TextView gotItTv;

  @NonNull
  public final TextView textDesc;

  private LowPowerDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView deviceNameTv,
      @NonNull TextView gotItTv, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.deviceNameTv = deviceNameTv;
    this.gotItTv = gotItTv;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowPowerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the inflated root's layout params unless attachToParent is
   * true. If it is false, the root is not added anywhere and the caller must place it. If it is
   * true, a null parent makes addView throw.
   */
  @NonNull
  public static LowPowerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.low_power_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowPowerDialogBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.got_it_tv;
      TextView gotItTv = ViewBindings.findChildViewById(rootView, id);
      if (gotItTv == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // All three lookups succeeded. A root that is not a RelativeLayout throws ClassCastException
      // here.
      return new LowPowerDialogBinding((RelativeLayout) rootView, deviceNameTv, gotItTv, textDesc);
    }
    // Converts the failing id to its resource name, so the message names the layout's id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
