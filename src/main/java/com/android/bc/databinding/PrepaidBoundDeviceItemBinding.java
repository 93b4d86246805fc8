/*
 * Binds prepaid_bound_device_item, a ConstraintLayout row showing a device's name, a dot image,
 * its UID, usage size and a divider line. The inflate overloads inflate the row, optionally into a
 * parent, and pass the root to bind. bind resolves all five children in order and builds the
 * binding, or throws with the name of the first missing id.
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

public final class PrepaidBoundDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceNameDot;

  @NonNull
  public final TextView deviceUid;

  /**
   * Typed as a plain View, so any widget carrying R.id.divider_line satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView usageDataSize;

  private PrepaidBoundDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceName, @NonNull ImageView deviceNameDot, @NonNull TextView deviceUid,
      @NonNull View dividerLine, @NonNull TextView usageDataSize) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceNameDot = deviceNameDot;
    this.deviceUid = deviceUid;
    this.dividerLine = dividerLine;
    this.usageDataSize = usageDataSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidBoundDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidBoundDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at inflate time; for list rows the caller usually
    // passes false and lets the container attach the view.
    View root = inflater.inflate(R.layout.prepaid_bound_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidBoundDeviceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup replaces id before searching, so after a break id identifies exactly the view
    // that was absent, for example R.id.device_uid if name and dot exist but the UID text does
    // not.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_dot;
      ImageView deviceNameDot = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameDot == null) {
        break missingId;
      }

      id = R.id.device_uid;
      TextView deviceUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceUid == null) {
        break missingId;
      }

      // Because the expected type is View, this step fails only when nothing with this id exists,
      // not because of a type mismatch.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.usage_data_size;
      TextView usageDataSize = ViewBindings.findChildViewById(rootView, id);
      if (usageDataSize == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is why every field is marked
      // non-null.
      return new PrepaidBoundDeviceItemBinding((ConstraintLayout) rootView, deviceName,
          deviceNameDot, deviceUid, dividerLine, usageDataSize);
    }
    // The int id becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
