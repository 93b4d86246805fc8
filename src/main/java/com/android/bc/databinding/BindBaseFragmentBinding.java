/*
 * Maps the bind_base_fragment layout onto typed fields: a navigation bar, a RecyclerView, load and
 * skip buttons, and the views for the camera list, load-failure and no-cameras states. inflate
 * builds the view tree and passes its root to bind. bind resolves thirteen children by id, and the
 * private constructor then stores them with the LinearLayout root. A binding exists only when all
 * thirteen are found; otherwise bind throws and nothing is returned.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class BindBaseFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same object, which is the
   * node to add to or remove from a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final BCLoadButton btnLoadSkip;

  @NonNull
  public final BCLoadButton btnNoCamerasAdd;

  @NonNull
  public final LinearLayout camerasView;

  @NonNull
  public final BCNavigationBar imNav;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout loadFailedView;

  @NonNull
  public final LinearLayout noCamerasFoundView;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvNoCameras;

  @NonNull
  public final TextView tvNoCamerasDone;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final TextView tvUnsupportCameras;

  /**
   * Only bind calls this, after all thirteen lookups have passed; its parameter order matches
   * bind's return call argument for argument.
   */
  private BindBaseFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
      @NonNull BCLoadButton btnLoadSkip, @NonNull BCLoadButton btnNoCamerasAdd,
      @NonNull LinearLayout camerasView, @NonNull BCNavigationBar imNav,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout loadFailedView,
      @NonNull LinearLayout noCamerasFoundView, @NonNull RecyclerView rcy,
      @NonNull TextView tvNoCameras, @NonNull TextView tvNoCamerasDone, @NonNull TextView tvTopTip,
      @NonNull TextView tvUnsupportCameras) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLoadSkip = btnLoadSkip;
    this.btnNoCamerasAdd = btnNoCamerasAdd;
    this.camerasView = camerasView;
    this.imNav = imNav;
    this.loadDataView = loadDataView;
    this.loadFailedView = loadFailedView;
    this.noCamerasFoundView = noCamerasFoundView;
    this.rcy = rcy;
    this.tvNoCameras = tvNoCameras;
    this.tvNoCamerasDone = tvNoCamerasDone;
    this.tvTopTip = tvTopTip;
    this.tvUnsupportCameras = tvUnsupportCameras;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is built without container LayoutParams and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies the LayoutParams type
    // for the root.
    View root = inflater.inflate(R.layout.bind_base_fragment, parent, false);
    if (attachToParent) {
      // addView on a null parent would throw, so attachToParent true is only valid when a parent
      // is supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindBaseFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it names the view that
    // was not found.
    missingId: {
      id = R.id.btn_done;
      // Lookups run in field order, starting with btn_done; if several ids are absent, only the
      // first one in this order is reported.
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_load_skip;
      BCLoadButton btnLoadSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadSkip == null) {
        break missingId;
      }

      id = R.id.btn_no_cameras_add;
      BCLoadButton btnNoCamerasAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnNoCamerasAdd == null) {
        break missingId;
      }

      id = R.id.cameras_view;
      LinearLayout camerasView = ViewBindings.findChildViewById(rootView, id);
      if (camerasView == null) {
        break missingId;
      }

      id = R.id.im_nav;
      BCNavigationBar imNav = ViewBindings.findChildViewById(rootView, id);
      if (imNav == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.load_failed_view;
      LinearLayout loadFailedView = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedView == null) {
        break missingId;
      }

      id = R.id.no_cameras_found_view;
      LinearLayout noCamerasFoundView = ViewBindings.findChildViewById(rootView, id);
      if (noCamerasFoundView == null) {
        break missingId;
      }

      id = R.id.rcy;
      // Only the RecyclerView instance is fetched; this class sets no adapter or layout manager on
      // it.
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tv_no_cameras;
      TextView tvNoCameras = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCameras == null) {
        break missingId;
      }

      id = R.id.tv_no_cameras_done;
      TextView tvNoCamerasDone = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCamerasDone == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tv_unsupport_cameras;
      TextView tvUnsupportCameras = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsupportCameras == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a layout whose root is not a LinearLayout fails with
      // ClassCastException only after every child lookup has succeeded.
      return new BindBaseFragmentBinding((LinearLayout) rootView, btnDone, btnLoadSkip,
          btnNoCamerasAdd, camerasView, imNav, loadDataView, loadFailedView, noCamerasFoundView,
          rcy, tvNoCameras, tvNoCamerasDone, tvTopTip, tvUnsupportCameras);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with the full resource
    // name from getResourceName, for example one ending in id/btn_done.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
