/*
 * Binds the view_storage_item layout into a caller-supplied container. The layout is not given its
 * own root. Unlike the other bindings, inflate attaches the layout's contents straight into parent
 * and then runs bind on parent itself. That container therefore becomes the binding's root. bind
 * checks seven children in a fixed order and throws a NullPointerException naming the first one
 * that is missing. No cast is applied to the root.
 */
package com.bralerex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.R;
import com.bralerex.design.component.check.BCCheckBox;

public final class ViewStorageItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BCCheckBox cbSelect;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivStorageType;

  @NonNull
  public final ProgressBar pbDeviceStorage;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvStorageName;

  @NonNull
  public final TextView tvStorageSpace;

  private ViewStorageItemBinding(@NonNull View rootView, @NonNull BCCheckBox cbSelect,
      @NonNull View divider, @NonNull ImageView ivStorageType, @NonNull ProgressBar pbDeviceStorage,
      @NonNull TextView tvButton, @NonNull TextView tvStorageName,
      @NonNull TextView tvStorageSpace) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.divider = divider;
    this.ivStorageType = ivStorageType;
    this.pbDeviceStorage = pbDeviceStorage;
    this.tvButton = tvButton;
    this.tvStorageName = tvStorageName;
    this.tvStorageSpace = tvStorageSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStorageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check gives a null
    // parent a clear failure before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. The returned view is ignored
    // because bind works from parent.
    inflater.inflate(R.layout.view_storage_item, parent);
    // Binding parent means getRoot returns the container passed in here.
    return bind(parent);
  }

  @NonNull
  public static ViewStorageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is cbSelect, divider, ivStorageType, pbDeviceStorage, tvButton, tvStorageName,
      // tvStorageSpace. Only the first missing id in that order is reported.
      id = R.id.cbSelect;
      BCCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivStorageType;
      ImageView ivStorageType = ViewBindings.findChildViewById(rootView, id);
      if (ivStorageType == null) {
        break missingId;
      }

      id = R.id.pbDeviceStorage;
      ProgressBar pbDeviceStorage = ViewBindings.findChildViewById(rootView, id);
      if (pbDeviceStorage == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tvStorageName;
      TextView tvStorageName = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageName == null) {
        break missingId;
      }

      id = R.id.tvStorageSpace;
      TextView tvStorageSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvStorageSpace == null) {
        break missingId;
      }

      // rootView is stored as given, so bind accepts any View that contains these children.
      return new ViewStorageItemBinding(rootView, cbSelect, divider, ivStorageType, pbDeviceStorage,
          tvButton, tvStorageName, tvStorageSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
