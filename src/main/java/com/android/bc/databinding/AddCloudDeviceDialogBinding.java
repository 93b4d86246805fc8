/*
 * Binds a dialog layout rooted at a FrameLayout that holds a cancel image, a LoadDataView, a
 * no-device panel, a RecyclerView, a seats text and a holder view. Inflation through either
 * overload ends in bind, which resolves the six children by ID before the private constructor
 * stores them.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

public final class AddCloudDeviceDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imCancel;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout noDeviceLayout;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvSeats;

  @NonNull
  public final View vHolder;

  private AddCloudDeviceDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView imCancel,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout noDeviceLayout,
      @NonNull RecyclerView rcy, @NonNull TextView tvSeats, @NonNull View vHolder) {
    this.rootView = rootView;
    this.imCancel = imCancel;
    this.loadDataView = loadDataView;
    this.noDeviceLayout = noDeviceLayout;
    this.rcy = rcy;
    this.tvSeats = tvSeats;
    this.vHolder = vHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCloudDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCloudDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not yet attached to parent; attaching is a separate addView step done
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.add_cloud_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCloudDeviceDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null from any lookup leaves id at that child's ID and jumps past the return. For instance,
    // a missing RecyclerView stops the chain at R.id.rcy, so tv_seats and v_holder are never
    // looked up.
    missingId: {
      id = R.id.im_cancel;
      ImageView imCancel = ViewBindings.findChildViewById(rootView, id);
      if (imCancel == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.no_device_layout;
      LinearLayout noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tv_seats;
      TextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      id = R.id.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a FrameLayout
      // fails here with ClassCastException.
      return new AddCloudDeviceDialogBinding((FrameLayout) rootView, imCancel, loadDataView,
          noDeviceLayout, rcy, tvSeats, vHolder);
    }
    // getResourceName turns the failed numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
