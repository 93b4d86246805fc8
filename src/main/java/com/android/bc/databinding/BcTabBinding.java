/*
 * Holds typed references to the views of the bc_tab layout so callers can reach them without their
 * own lookups. Either inflate overload creates the layout and passes its root to bind, which finds
 * each of the nine child views by ID, casts the root to LinearLayout and builds the holder. bind
 * can also be called directly on a view inflated elsewhere. Every field is final and set once in
 * the private constructor, so an instance exists only when every child was found.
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

public final class BcTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cloudBottomLine;

  @NonNull
  public final View devicesBottomLine;

  @NonNull
  public final View iotBottomLine;

  @NonNull
  public final TextView iotText;

  /**
   * Typed as plain View, not ImageView, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View redDotImage;

  @NonNull
  public final LinearLayout tabCloud;

  @NonNull
  public final LinearLayout tabIot;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvDevices;

  private BcTabBinding(@NonNull LinearLayout rootView, @NonNull View cloudBottomLine,
      @NonNull View devicesBottomLine, @NonNull View iotBottomLine, @NonNull TextView iotText,
      @NonNull View redDotImage, @NonNull LinearLayout tabCloud, @NonNull LinearLayout tabIot,
      @NonNull TextView tvCloud, @NonNull TextView tvDevices) {
    this.rootView = rootView;
    this.cloudBottomLine = cloudBottomLine;
    this.devicesBottomLine = devicesBottomLine;
    this.iotBottomLine = iotBottomLine;
    this.iotText = iotText;
    this.redDotImage = redDotImage;
    this.tabCloud = tabCloud;
    this.tabIot = tabIot;
    this.tvCloud = tvCloud;
    this.tvDevices = tvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BcTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which bind needs; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.bc_tab, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcTabBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the child that
    // was not found. Lookups run in a fixed order: if both iot_text and tv_devices are missing,
    // only iot_text is reported.
    missingId: {
      id = R.id.cloud_bottom_line;
      View cloudBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (cloudBottomLine == null) {
        break missingId;
      }

      id = R.id.devices_bottom_line;
      View devicesBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (devicesBottomLine == null) {
        break missingId;
      }

      id = R.id.iot_bottom_line;
      View iotBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (iotBottomLine == null) {
        break missingId;
      }

      id = R.id.iot_text;
      // findChildViewById returns the requested type, so a view with this ID that is not a
      // TextView fails here with ClassCastException instead of giving null.
      TextView iotText = ViewBindings.findChildViewById(rootView, id);
      if (iotText == null) {
        break missingId;
      }

      id = R.id.red_dot_image;
      View redDotImage = ViewBindings.findChildViewById(rootView, id);
      if (redDotImage == null) {
        break missingId;
      }

      id = R.id.tab_cloud;
      LinearLayout tabCloud = ViewBindings.findChildViewById(rootView, id);
      if (tabCloud == null) {
        break missingId;
      }

      id = R.id.tab_iot;
      LinearLayout tabIot = ViewBindings.findChildViewById(rootView, id);
      if (tabIot == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_devices;
      TextView tvDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvDevices == null) {
        break missingId;
      }

      return new BcTabBinding((LinearLayout) rootView, cloudBottomLine, devicesBottomLine,
          iotBottomLine, iotText, redDotImage, tabCloud, tabIot, tvCloud, tvDevices);
    }
    // getResourceName gives the full package:id/entry form, e.g. ending in id/tv_cloud, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
