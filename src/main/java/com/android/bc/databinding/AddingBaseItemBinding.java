/*
 * Holds typed references to the four required children of the adding_base_item layout, two
 * ImageViews and two TextViews under a RelativeLayout root. inflate builds the tree and delegates
 * to bind, which either returns a fully populated holder or throws, so every field is non-null
 * once construction succeeds.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AddingBaseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconAddDevice;

  @NonNull
  public final ImageView imCheck;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvDeviceName;

  private AddingBaseItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconAddDevice,
      @NonNull ImageView imCheck, @NonNull TextView tvBindStatus, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.iconAddDevice = iconAddDevice;
    this.imCheck = imCheck;
    this.tvBindStatus = tvBindStatus;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddingBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent-generated layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddingBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is always disabled so the call yields the item root itself,
    // which bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.adding_base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddingBaseItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    // The four lookups run in a fixed order and stop at the first miss: if im_check is absent, id
    // is R.id.im_check at the break and tv_bind_status and tv_device_name are never searched.
    missingId: {
      id = R.id.icon_add_device;
      ImageView iconAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconAddDevice == null) {
        break missingId;
      }

      id = R.id.im_check;
      ImageView imCheck = ViewBindings.findChildViewById(rootView, id);
      if (imCheck == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Succeeds only when the bound root is a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new AddingBaseItemBinding((RelativeLayout) rootView, iconAddDevice, imCheck,
          tvBindStatus, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
