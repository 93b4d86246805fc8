/*
 * Binds the smart_home_device_open_button layout, whose LinearLayout root doubles as the button
 * container. inflate builds the tree and passes it to bind, which takes the root directly as
 * buttonLayout and looks up the label TextView and the LoadingImage; it returns one instance
 * holding them or throws naming the first missing id.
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
import com.bc.library.component.LoadingImage;

public final class SmartHomeDeviceOpenButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView buttonTv;

  @NonNull
  public final LoadingImage loadingDataView;

  private SmartHomeDeviceOpenButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView buttonTv,
      @NonNull LoadingImage loadingDataView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonTv = buttonTv;
    this.loadingDataView = loadingDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeDeviceOpenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeDeviceOpenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only yields layout params, and the addView below requires
    // it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_home_device_open_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartHomeDeviceOpenButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    missingId: {
      // buttonLayout is the root itself, not a descendant, so no lookup is made for it and it can
      // never be reported missing; buttonLayout and rootView therefore refer to the same object.
      LinearLayout buttonLayout = (LinearLayout) rootView;

      TextView buttonTv = ViewBindings.findChildViewById(rootView, R.id.button_tv);
      // If button_tv is absent, id records it and the loading view lookup is skipped; the message
      // then names button_tv.
      if (buttonTv == null) {
        id = R.id.button_tv;
        break missingId;
      }

      LoadingImage loadingDataView = ViewBindings.findChildViewById(rootView, R.id.loading_data_view);
      if (loadingDataView == null) {
        id = R.id.loading_data_view;
        break missingId;
      }

      // Only reached when both descendant lookups succeeded.
      return new SmartHomeDeviceOpenButtonBinding((LinearLayout) rootView, buttonLayout, buttonTv,
          loadingDataView);
    }
    // The stored id is resolved to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
