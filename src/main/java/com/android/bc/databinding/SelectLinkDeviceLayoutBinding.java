/*
 * Binds the select_link_device_layout tree, a LinearLayout root holding a device RecyclerView, a
 * navigation bar, and an image and text for the no-device state. Both inflated and caller-made
 * views go through bind, which resolves the four children once and stores them in final fields.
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
import com.bc.library.component.BCNavigationBar;

public final class SelectLinkDeviceLayoutBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it for adding to a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView noDeviceImage;

  @NonNull
  public final TextView noDeviceText;

  private SelectLinkDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceRecycler, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView noDeviceImage, @NonNull TextView noDeviceText) {
    this.rootView = rootView;
    this.deviceRecycler = deviceRecycler;
    this.navigationBar = navigationBar;
    this.noDeviceImage = noDeviceImage;
    this.noDeviceText = noDeviceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectLinkDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no LayoutParams from a container
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLinkDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams; attaching happens below so the root is added exactly
    // once, by addView.
    View root = inflater.inflate(R.layout.select_link_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLinkDeviceLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookup order here is device_recycler, navigation_bar, no_device_image, no_device_text; each
    // null stops the search, so a layout missing both no-device views reports no_device_image.
    missingId: {
      id = R.id.device_recycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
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

      // Reached only when all four lookups returned non-null views.
      return new SelectLinkDeviceLayoutBinding((LinearLayout) rootView, deviceRecycler, navigationBar,
          noDeviceImage, noDeviceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
