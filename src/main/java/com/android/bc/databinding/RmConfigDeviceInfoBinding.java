/*
 * Binds the rm_config_device_info screen to eight views: a navigation bar, a nested scroll view, a
 * system info RecyclerView, a LoadDataView, a device name row with its text, and two images.
 * inflate builds the tree and bind resolves every view by ID before constructing the binding, so
 * the eight public fields are all non-null for the life of the object. Callers attach getRoot, a
 * LinearLayout, and then work through the fields; a tree missing any view makes bind throw
 * instead.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class RmConfigDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imModel;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView remoteConfigDeviceInfoLoadingImage;

  @NonNull
  public final LinearLayout remoteConfigDeviceNameLayout;

  @NonNull
  public final TextView remoteConfigDeviceNameTv;

  @NonNull
  public final RecyclerView systemInfoRecyclerview;

  private RmConfigDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imModel,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar nav,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView remoteConfigDeviceInfoLoadingImage,
      @NonNull LinearLayout remoteConfigDeviceNameLayout, @NonNull TextView remoteConfigDeviceNameTv,
      @NonNull RecyclerView systemInfoRecyclerview) {
    this.rootView = rootView;
    this.imModel = imModel;
    this.loadDataView = loadDataView;
    this.nav = nav;
    this.nestedScrollView = nestedScrollView;
    this.remoteConfigDeviceInfoLoadingImage = remoteConfigDeviceInfoLoadingImage;
    this.remoteConfigDeviceNameLayout = remoteConfigDeviceNameLayout;
    this.remoteConfigDeviceNameTv = remoteConfigDeviceNameTv;
    this.systemInfoRecyclerview = systemInfoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmConfigDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with no parent, the root's layout_ attributes are not turned into
    // layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmConfigDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the manual addView that follows runs only when asked and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.rm_config_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmConfigDeviceInfoBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Eight lookups in field order, each ending the block on its first null; e.g. a tree lacking
    // both nested_scroll_view and system_info_recyclerview fails at the fourth lookup and reports
    // nested_scroll_view.
    missingId: {
      id = R.id.im_model;
      ImageView imModel = ViewBindings.findChildViewById(rootView, id);
      if (imModel == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // LoadDataView is the declared type, so a view with this ID of another class fails the
      // assignment with ClassCastException rather than returning null.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_loadingImage;
      ImageView remoteConfigDeviceInfoLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoLoadingImage == null) {
        break missingId;
      }

      id = R.id.remote_config_device_name_layout;
      LinearLayout remoteConfigDeviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceNameLayout == null) {
        break missingId;
      }

      id = R.id.remote_config_device_name_tv;
      TextView remoteConfigDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceNameTv == null) {
        break missingId;
      }

      id = R.id.system_info_recyclerview;
      RecyclerView systemInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoRecyclerview == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order; the root cast demands a
      // LinearLayout.
      return new RmConfigDeviceInfoBinding((LinearLayout) rootView, imModel, loadDataView, nav,
          nestedScrollView, remoteConfigDeviceInfoLoadingImage, remoteConfigDeviceNameLayout,
          remoteConfigDeviceNameTv, systemInfoRecyclerview);
    }
    // id keeps the ID of the failed lookup from inside the block, which is why it is declared
    // outside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
