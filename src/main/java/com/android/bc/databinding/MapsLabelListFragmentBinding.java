/*
 * Binds the maps_label_list_fragment tree, rooted in a RelativeLayout, to six required children:
 * two ImageViews, a LinearLayout, a RelativeLayout, a LoadDataView and a RecyclerView. Instances
 * come from inflate, which creates the tree and forwards it to bind, or from bind called directly
 * on an existing tree. bind verifies all six ids in a fixed order before the private constructor
 * runs, so no field of a returned binding is null.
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

public final class MapsLabelListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final ImageView noDeviceImage;

  @NonNull
  public final RecyclerView rcy;

  /**
   * Private constructor reached only from bind once every child is known to exist; it stores the
   * references unchanged.
   */
  private MapsLabelListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout contentView,
      @NonNull LoadDataView loadDataView, @NonNull RelativeLayout noDataLayout,
      @NonNull ImageView noDeviceImage, @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentView = contentView;
    this.loadDataView = loadDataView;
    this.noDataLayout = noDataLayout;
    this.noDeviceImage = noDeviceImage;
    this.rcy = rcy;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsLabelListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsLabelListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attachment, if requested, is done by
    // the next step.
    View root = inflater.inflate(R.layout.maps_label_list_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsLabelListFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it holding the id of the absent child.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // The result is assigned to LoadDataView, so a view with this id of another class fails here
      // with ClassCastException rather than the missing-view error.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.no_device_image;
      ImageView noDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceImage == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with a different top element fails here with
      // ClassCastException.
      return new MapsLabelListFragmentBinding((RelativeLayout) rootView, btnClose, contentView,
          loadDataView, noDataLayout, noDeviceImage, rcy);
    }
    // Converts the failing id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
