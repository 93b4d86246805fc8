/*
 * Gives typed access to the views of the no_camera_permission_layout resource, whose root must be
 * a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind, which finds
 * the five required children by id and throws if any is absent. bind can also be called on a view
 * that is already inflated. The fields are final, so one binding always refers to the same view
 * tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class NoCameraPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llNoCode;

  @NonNull
  public final LinearLayout llNoPermission;

  @NonNull
  public final TextView noQrCodeTv;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private, so instances only come from bind, which has already null-checked every view passed
   * in.
   */
  private NoCameraPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTip, @NonNull LinearLayout llNoCode, @NonNull LinearLayout llNoPermission,
      @NonNull TextView noQrCodeTv, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.llNoCode = llNoCode;
    this.llNoPermission = llNoPermission;
    this.noQrCodeTv = noQrCodeTv;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attach
    // stays false so the call returns the layout root rather than the parent, and attaching is
    // done separately below. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.no_camera_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCameraPermissionLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent, the earliest one here is
      // the one reported.
      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llNoCode;
      LinearLayout llNoCode = ViewBindings.findChildViewById(rootView, id);
      if (llNoCode == null) {
        break missingId;
      }

      id = R.id.llNoPermission;
      LinearLayout llNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llNoPermission == null) {
        break missingId;
      }

      id = R.id.no_qr_code_tv;
      TextView noQrCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (noQrCodeTv == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new NoCameraPermissionLayoutBinding((ConstraintLayout) rootView, ivTip, llNoCode,
          llNoPermission, noQrCodeTv, tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
