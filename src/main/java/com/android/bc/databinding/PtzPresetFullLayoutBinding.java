/*
 * Binds the views of ptz_preset_full_layout: an empty-state area with its image, an add button, a
 * loading area with its LoadDataView, a LinearLayout title bar and a RecyclerView. Both inflate
 * methods build the tree and pass it to bind, which looks up each child by id in declaration
 * order. bind breaks out at the first absent view and throws with that id's resource name. The
 * root doubles as ptzTabPtContainer, and every field is final once the private constructor
 * returns.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

public final class PtzPresetFullLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, and the same object as ptzTabPtContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final ImageView noDeviceImage;

  @NonNull
  public final ImageView presetAddBtn;

  @NonNull
  public final RelativeLayout presetGetDataLayout;

  @NonNull
  public final LoadDataView presetLoadDataView;

  @NonNull
  public final RelativeLayout ptzTabPtContainer;

  @NonNull
  public final LinearLayout ptzTabViewTitle;

  @NonNull
  public final RecyclerView rcy;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private PtzPresetFullLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noDataLayout, @NonNull ImageView noDeviceImage,
      @NonNull ImageView presetAddBtn, @NonNull RelativeLayout presetGetDataLayout,
      @NonNull LoadDataView presetLoadDataView, @NonNull RelativeLayout ptzTabPtContainer,
      @NonNull LinearLayout ptzTabViewTitle, @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noDeviceImage = noDeviceImage;
    this.presetAddBtn = presetAddBtn;
    this.presetGetDataLayout = presetGetDataLayout;
    this.presetLoadDataView = presetLoadDataView;
    this.ptzTabPtContainer = ptzTabPtContainer;
    this.ptzTabViewTitle = ptzTabViewTitle;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzPresetFullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzPresetFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. A non-null parent only shapes layout params, and the
    // explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ptz_preset_full_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a layout that lacks a child throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static PtzPresetFullLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Every break leaves this block for the throw after it. The return is reached only when all
    // seven lookups succeed.
    missingId: {
      id = R.id.no_data_layout;
      // Searches beneath rootView. A null result means the tree has no view with this id.
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_device_image;
      ImageView noDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceImage == null) {
        break missingId;
      }

      id = R.id.preset_add_btn;
      ImageView presetAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (presetAddBtn == null) {
        break missingId;
      }

      id = R.id.preset_get_data_layout;
      RelativeLayout presetGetDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (presetGetDataLayout == null) {
        break missingId;
      }

      id = R.id.preset_load_data_view;
      LoadDataView presetLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (presetLoadDataView == null) {
        break missingId;
      }

      // Not an id lookup: the root itself is the container. A root that is not a RelativeLayout
      // throws ClassCastException here instead of the missing-view error.
      RelativeLayout ptzTabPtContainer = (RelativeLayout) rootView;

      id = R.id.ptz_tab_view_title;
      LinearLayout ptzTabViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabViewTitle == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      return new PtzPresetFullLayoutBinding((RelativeLayout) rootView, noDataLayout, noDeviceImage,
          presetAddBtn, presetGetDataLayout, presetLoadDataView, ptzTabPtContainer, ptzTabViewTitle,
          rcy);
    }
    // Example: if rcy is absent, the six earlier lookups succeed, id equals R.id.rcy, and
    // getResourceName supplies that name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
