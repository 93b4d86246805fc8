/*
 * Binds the iot_fragment resource: a LinearLayout root with a device RecyclerView, plus an image
 * and a text whose ids begin with no_device. Inflating and binding follow the same path as the
 * other bindings here: bind returns a holder only when all three children exist and throws
 * otherwise.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class IotFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView iotDeviceRecycler;

  @NonNull
  public final ImageView noDeviceImage;

  @NonNull
  public final TextView noDeviceText;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private IotFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView iotDeviceRecycler, @NonNull ImageView noDeviceImage,
      @NonNull TextView noDeviceText) {
    this.rootView = rootView;
    this.iotDeviceRecycler = iotDeviceRecycler;
    this.noDeviceImage = noDeviceImage;
    this.noDeviceText = noDeviceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout parameters; only addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.iot_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in the order recycler, image, text. With no_device_image absent, the break leaves
    // id at R.id.no_device_image and no_device_text is skipped.
    missingId: {
      id = R.id.iot_device_recycler;
      RecyclerView iotDeviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (iotDeviceRecycler == null) {
        break missingId;
      }

      id = R.id.no_device_image;
      ImageView noDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceImage == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      return new IotFragmentBinding((LinearLayout) rootView, iotDeviceRecycler, noDeviceImage,
          noDeviceText);
    }
    // The resource name of the last id tried becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
