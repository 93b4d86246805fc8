/*
 * Exposes the single CustomEditText of the device_name_edit_layout under a LinearLayout root.
 * inflate builds the tree, and bind looks up that one child, throwing a NullPointerException
 * naming the id if it is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.editText.CustomEditText;

/**
 * The private constructor and final fields mean the edit text reference is fixed for the binding's
 * lifetime.
 */
public final class DeviceNameEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editDeviceNameText;

  private DeviceNameEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editDeviceNameText) {
    this.rootView = rootView;
    this.editDeviceNameText = editDeviceNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNameEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNameEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so the inflater never attaches. A true flag with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.device_name_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNameEditLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.edit_device_name_text;
      CustomEditText editDeviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceNameText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the inflated root has another type.
      return new DeviceNameEditLayoutBinding((LinearLayout) rootView, editDeviceNameText);
    }
    // With a single lookup, id here is always edit_device_name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
