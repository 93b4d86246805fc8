/*
 * Gives typed access to the urgent_upload_update_dialog layout: a RelativeLayout root and eight
 * children found by id, including two Buttons, a ProgressBar and three TextViews. inflate builds
 * the tree and hands its root to bind, which fills each final field or stops with a
 * NullPointerException naming the first id it could not find; bind can also wrap a tree inflated
 * elsewhere.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * A view binding class represents a layout file.
 */
public final class UrgentUploadUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under btn_center_divider.
   */
  @NonNull
  public final View btnCenterDivider;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final TextView logTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView tvTitle;

  private UrgentUploadUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull View btnCenterDivider,
      @NonNull Button leftBtn, @NonNull TextView logTv, @NonNull ProgressBar progressBar,
      @NonNull Button rightBtn, @NonNull TextView stateTv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnCenterDivider = btnCenterDivider;
    this.leftBtn = leftBtn;
    this.logTv = logTv;
    this.progressBar = progressBar;
    this.rightBtn = rightBtn;
    this.stateTv = stateTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrgentUploadUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for layout params but not attached by the inflater;
   * addView attaches it only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static UrgentUploadUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.urgent_upload_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrgentUploadUpdateDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow alphabetical order of id name; the first null leaves its id in id, and the
    // code after the block turns it into the exception message.
    missingId: {
      id = R.id.bottom_btn_layout;
      LinearLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.btn_center_divider;
      View btnCenterDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterDivider == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.log_tv;
      TextView logTv = ViewBindings.findChildViewById(rootView, id);
      if (logTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is named tvTitle rather than in snake case, so layout
      // and code must both use that exact spelling.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new UrgentUploadUpdateDialogBinding((RelativeLayout) rootView, bottomBtnLayout,
          btnCenterDivider, leftBtn, logTv, progressBar, rightBtn, stateTv, tvTitle);
    }
    // The failing id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
