/*
 * Collects sixteen views of R.layout.fragment_device_list, among them a Barrier, a Space and a
 * DeviceListRecyclerView, into public final fields on one object. Both inflate overloads inflate
 * the layout and pass the root to bind. bind searches for each child in field order and builds the
 * object only when all sixteen are present. Otherwise it throws a NullPointerException naming the
 * first missing child. Because nothing is optional, a layout variant that omits any of these ids
 * cannot be bound by this class.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.DeviceListRecyclerView;

public final class FragmentDeviceListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, but it is still a View found by id, and bind rejects the
   * layout if it is missing.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clFunc;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final LinearLayout llIcons;

  /**
   * Declared with the custom DeviceListRecyclerView type, so the layout must use that exact class
   * or a subclass; any other RecyclerView fails with a ClassCastException during bind.
   */
  @NonNull
  public final DeviceListRecyclerView rvDeviceList;

  /**
   * A Space is held like any other view and must be present for binding to succeed.
   */
  @NonNull
  public final Space spTop;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvNetTip;

  @NonNull
  public final TextView tvTabTitle;

  private FragmentDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitle, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clFunc, @NonNull ImageView ivAddDevice,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivMode, @NonNull ImageView ivSort,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llFunc, @NonNull LinearLayout llIcons,
      @NonNull DeviceListRecyclerView rvDeviceList, @NonNull Space spTop, @NonNull TextView tvDevice,
      @NonNull TextView tvEmpty, @NonNull TextView tvNetTip, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.clEmpty = clEmpty;
    this.clFunc = clFunc;
    this.ivAddDevice = ivAddDevice;
    this.ivEmpty = ivEmpty;
    this.ivMode = ivMode;
    this.ivSort = ivSort;
    this.llAdd = llAdd;
    this.llFunc = llFunc;
    this.llIcons = llIcons;
    this.rvDeviceList = rvDeviceList;
    this.spTop = spTop;
    this.tvDevice = tvDevice;
    this.tvEmpty = tvEmpty;
    this.tvNetTip = tvNetTip;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; the parent, if given, only supplies layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation and before binding, and it needs a non-null parent;
      // with a null parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // The first of sixteen lookups. Each one records its id before searching, so an early exit
      // leaves id pointing at the missing view and skips every later lookup.
      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clFunc;
      ConstraintLayout clFunc = ViewBindings.findChildViewById(rootView, id);
      if (clFunc == null) {
        break missingId;
      }

      id = R.id.ivAddDevice;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.llFunc;
      LinearLayout llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.llIcons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      // The assignment casts whatever view has this id to DeviceListRecyclerView. A null result
      // breaks out of the block; a view of the wrong type throws before the null check.
      id = R.id.rvDeviceList;
      DeviceListRecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.spTop;
      Space spTop = ViewBindings.findChildViewById(rootView, id);
      if (spTop == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvNetTip;
      TextView tvNetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNetTip == null) {
        break missingId;
      }

      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // Runs only when all sixteen lookups succeeded. The argument order must match the private
      // constructor's parameters, since several of them share a type.
      return new FragmentDeviceListBinding((ConstraintLayout) rootView, barrierTitle, clEmpty,
          clFunc, ivAddDevice, ivEmpty, ivMode, ivSort, llAdd, llFunc, llIcons, rvDeviceList, spTop,
          tvDevice, tvEmpty, tvNetTip, tvTabTitle);
    }
    // Example: with the first fifteen views present and tvTabTitle absent, id is R.id.tvTabTitle
    // and the message reports that name. With clEmpty absent, only barrierTitle has been found
    // before the exit, and the message names clEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
