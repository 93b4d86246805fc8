/*
 * Binds the deviceconfig_capture_activity layout, a ConstraintLayout root with sixteen required
 * descendants. These include a SurfaceView, a custom ViewfinderView, three CardViews, a nested
 * ConstraintLayout and a constraint Barrier. Inflation always ends in bind, which resolves the
 * children one by one in the same order as the fields are declared. The constructor is called only
 * after every lookup has succeeded, so a binding never exists with a missing view. If any id is
 * absent, the first one in that order is reported in a NullPointerException, and nothing is
 * constructed. Callers holding an already inflated root can call bind directly.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.Zxing.view.ViewfinderView;
import com.bc.library.component.BCNavigationBar;

/**
 * All seventeen references, the root included, are final and assigned once in the private
 * constructor. A layout change that removes any of these ids makes bind throw for every caller.
 */
public final class DeviceconfigCaptureActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view that takes part in layout but draws nothing. It is
   * still looked up by id and is required like the other children.
   */
  @NonNull
  public final Barrier barrierButton;

  @NonNull
  public final BCNavigationBar captureNavigationBar;

  @NonNull
  public final CardView cardItemOther;

  /**
   * A separate ConstraintLayout nested inside the tree, not the root. bind finds it by id, so it
   * must be a descendant carrying that id.
   */
  @NonNull
  public final ConstraintLayout clFlash;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivOtherArrow;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final CardView manualInputLayout;

  /**
   * Typed as the platform SurfaceView. The lookup casts whatever view carries preview_view to this
   * type, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final CardView searchLanDeviceLayout;

  @NonNull
  public final TextView tvFlashTip;

  @NonNull
  public final TextView tvInputUidIp;

  @NonNull
  public final TextView tvLanTip;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvScanTip;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Takes its seventeen arguments positionally. The call at the end of bind must keep the same
   * order, because adjacent parameters share types, such as the three CardViews and five
   * TextViews. A swap there would still compile but would put views in the wrong fields.
   */
  private DeviceconfigCaptureActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButton, @NonNull BCNavigationBar captureNavigationBar,
      @NonNull CardView cardItemOther, @NonNull ConstraintLayout clFlash,
      @NonNull ImageView ivFlash, @NonNull ImageView ivOtherArrow, @NonNull LinearLayout llType,
      @NonNull CardView manualInputLayout, @NonNull SurfaceView previewView,
      @NonNull CardView searchLanDeviceLayout, @NonNull TextView tvFlashTip,
      @NonNull TextView tvInputUidIp, @NonNull TextView tvLanTip, @NonNull TextView tvOther,
      @NonNull TextView tvScanTip, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.barrierButton = barrierButton;
    this.captureNavigationBar = captureNavigationBar;
    this.cardItemOther = cardItemOther;
    this.clFlash = clFlash;
    this.ivFlash = ivFlash;
    this.ivOtherArrow = ivOtherArrow;
    this.llType = llType;
    this.manualInputLayout = manualInputLayout;
    this.previewView = previewView;
    this.searchLanDeviceLayout = searchLanDeviceLayout;
    this.tvFlashTip = tvFlashTip;
    this.tvInputUidIp = tvInputUidIp;
    this.tvLanTip = tvLanTip;
    this.tvOther = tvOther;
    this.tvScanTip = tvScanTip;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceconfigCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceconfigCaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done without attaching, even when attachToParent is true. The parent only
    // provides layout parameters until addView runs below, which then needs the parent to be
    // non-null.
    View root = inflater.inflate(R.layout.deviceconfig_capture_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceconfigCaptureActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Checks follow field order, from barrierButton through viewfinder_view. With several ids
      // absent, only the earliest in this sequence appears in the message.
      id = R.id.barrierButton;
      Barrier barrierButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.capture_navigation_bar;
      BCNavigationBar captureNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (captureNavigationBar == null) {
        break missingId;
      }

      id = R.id.cardItemOther;
      CardView cardItemOther = ViewBindings.findChildViewById(rootView, id);
      if (cardItemOther == null) {
        break missingId;
      }

      id = R.id.clFlash;
      // The generic lookup infers ConstraintLayout from this variable. If the view with id clFlash
      // is another type, the assignment throws ClassCastException rather than breaking out.
      ConstraintLayout clFlash = ViewBindings.findChildViewById(rootView, id);
      if (clFlash == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivOtherArrow;
      ImageView ivOtherArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherArrow == null) {
        break missingId;
      }

      id = R.id.llType;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.manual_input_layout;
      CardView manualInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualInputLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.search_lan_device_layout;
      CardView searchLanDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLanDeviceLayout == null) {
        break missingId;
      }

      id = R.id.tvFlashTip;
      TextView tvFlashTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashTip == null) {
        break missingId;
      }

      id = R.id.tv_input_uid_ip;
      TextView tvInputUidIp = ViewBindings.findChildViewById(rootView, id);
      if (tvInputUidIp == null) {
        break missingId;
      }

      id = R.id.tv_lan_tip;
      TextView tvLanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLanTip == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvScanTip;
      TextView tvScanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTip == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root cast to ConstraintLayout
      // throws ClassCastException if the layout root has another type.
      return new DeviceconfigCaptureActivityBinding((ConstraintLayout) rootView, barrierButton,
          captureNavigationBar, cardItemOther, clFlash, ivFlash, ivOtherArrow, llType,
          manualInputLayout, previewView, searchLanDeviceLayout, tvFlashTip, tvInputUidIp, tvLanTip,
          tvOther, tvScanTip, viewfinderView);
    }
    // id holds the value from the last assignment before the break. For example, if preview_view
    // is absent, barrierButton through manual_input_layout have already passed and the message
    // names preview_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
