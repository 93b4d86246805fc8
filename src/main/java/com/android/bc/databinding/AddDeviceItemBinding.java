/*
 * Binds a device row rooted at a RelativeLayout with an icon, two check-state images, and texts
 * for bind status, chosen state, device name and update. Both inflate overloads pass through bind,
 * which resolves the seven children and hands them to the private constructor, or throws if any
 * child is absent.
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

public final class AddDeviceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconAddDevice;

  @NonNull
  public final ImageView imCheck;

  @NonNull
  public final ImageView imChecked;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvChosen;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the stored references is
   * null.
   */
  private AddDeviceItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconAddDevice,
      @NonNull ImageView imCheck, @NonNull ImageView imChecked, @NonNull TextView tvBindStatus,
      @NonNull TextView tvChosen, @NonNull TextView tvDeviceName, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.iconAddDevice = iconAddDevice;
    this.imCheck = imCheck;
    this.imChecked = imChecked;
    this.tvBindStatus = tvBindStatus;
    this.tvChosen = tvChosen;
    this.tvDeviceName = tvDeviceName;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only borrows the parent's layout params;
    // attaching is the explicit step that follows.
    View root = inflater.inflate(R.layout.add_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The chain stops at the first null. For example, with im_check absent the break happens while
    // id equals R.id.im_check, and the five later lookups never run.
    missingId: {
      id = R.id.icon_add_device;
      ImageView iconAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconAddDevice == null) {
        break missingId;
      }

      id = R.id.im_check;
      // imCheck and imChecked are separate ImageViews under distinct IDs, and both are required.
      ImageView imCheck = ViewBindings.findChildViewById(rootView, id);
      if (imCheck == null) {
        break missingId;
      }

      id = R.id.im_checked;
      ImageView imChecked = ViewBindings.findChildViewById(rootView, id);
      if (imChecked == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_chosen;
      TextView tvChosen = ViewBindings.findChildViewById(rootView, id);
      if (tvChosen == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException if the layout's top element is
      // another type.
      return new AddDeviceItemBinding((RelativeLayout) rootView, iconAddDevice, imCheck, imChecked,
          tvBindStatus, tvChosen, tvDeviceName, tvUpdate);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
