/*
 * Exposes the thirteen required views of the fragment_device_scan_qr_setup layout through typed,
 * final fields. Both inflate overloads inflate the layout without attaching it, attach it by hand
 * if asked, and then delegate to bind. bind performs thirteen ID lookups in a fixed sequence
 * inside one labeled block. Any null leaves the block and ends in a single exception naming that
 * ID; success builds the binding around the ConstraintLayout root.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.SquareImageView;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentDeviceScanQrSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final SquareImageView ivQrCode;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvScanHint;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewSelectBg;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null
   * in the same order as these parameters.
   */
  private FragmentDeviceScanQrSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btNext, @NonNull Group groupContent, @NonNull SquareImageView ivQrCode,
      @NonNull ImageView ivSelect, @NonNull ImageView ivSound, @NonNull LoadDataView loading,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvDemo, @NonNull TextView tvFailed,
      @NonNull TextView tvScanHint, @NonNull TextView tvSelect, @NonNull View viewLine,
      @NonNull View viewSelectBg) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.groupContent = groupContent;
    this.ivQrCode = ivQrCode;
    this.ivSelect = ivSelect;
    this.ivSound = ivSound;
    this.loading = loading;
    this.navBar = navBar;
    this.tvDemo = tvDemo;
    this.tvFailed = tvFailed;
    this.tvScanHint = tvScanHint;
    this.tvSelect = tvSelect;
    this.viewLine = viewLine;
    this.viewSelectBg = viewSelectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceScanQrSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller then adds getRoot() to its
    // own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceScanQrSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout-param resolution only, since attach is forced to false.
    // Attaching manually afterwards means bind always receives the inflated root itself, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_device_scan_qr_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceScanQrSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block gives all thirteen checks one failure path. Each null breaks to the code
    // after the block, and success never reaches it because the block ends in a return.
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      // ivQrCode must be a SquareImageView or a subclass of it. A view of another class carrying
      // this ID throws ClassCastException at this assignment.
      SquareImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.loading;
      // Lookups stop at the first null. If both loading and tvDemo were absent, only loading would
      // be reported, because tvDemo is never searched.
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvDemo;
      TextView tvDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvDemo == null) {
        break missingId;
      }

      id = R.id.tvFailed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tvScanHint;
      TextView tvScanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScanHint == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewSelectBg;
      View viewSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBg == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout, which matches the return
      // type of getRoot.
      return new FragmentDeviceScanQrSetupBinding((ConstraintLayout) rootView, btNext, groupContent,
          ivQrCode, ivSelect, ivSound, loading, navBar, tvDemo, tvFailed, tvScanHint, tvSelect,
          viewLine, viewSelectBg);
    }
    // id still holds the ID of the lookup that broke out of the block; getResourceName resolves it
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
