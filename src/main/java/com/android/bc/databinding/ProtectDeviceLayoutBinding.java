/*
 * Binds the protect_device_layout layout: a ConstraintLayout root holding a LoadDataView, a
 * navigation bar, an image, two text views and a RecyclerView, all found by id. inflate creates
 * the layout and hands its root to bind. bind checks the six views in field order and throws
 * NullPointerException naming the first missing id. A returned binding therefore has every field
 * non-null, and the fields never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ProtectDeviceLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView noDeviceImage;

  @NonNull
  public final TextView noDeviceLink;

  @NonNull
  public final TextView noDeviceText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ProtectDeviceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView noDeviceImage, @NonNull TextView noDeviceLink,
      @NonNull TextView noDeviceText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noDeviceImage = noDeviceImage;
    this.noDeviceLink = noDeviceLink;
    this.noDeviceText = noDeviceText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent layout params; the caller attaches getRoot()
   * itself.
   */
  @NonNull
  public static ProtectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps inflate's return value as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.protect_device_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectDeviceLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. For example, if no_device_link and
      // recycler_view are both absent, only no_device_link is reported.
      id = R.id.load_data_view;
      // findChildViewById searches below rootView only, so the root's own id never matches.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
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

      id = R.id.no_device_link;
      TextView noDeviceLink = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLink == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ProtectDeviceLayoutBinding((ConstraintLayout) rootView, loadDataView,
          navigationBar, noDeviceImage, noDeviceLink, noDeviceText, recyclerView);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
