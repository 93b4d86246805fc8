/*
 * Binds the landscape variant of the cloud-file download dialog layout. It uses the same thirteen
 * child ids and field names as the portrait variant, but a FrameLayout root and a separate layout
 * resource. Code can therefore treat both bindings alike except for getRoot's type. Either inflate
 * path ends in bind, which checks each id in order and throws a NullPointerException naming the
 * first one absent. A successful bind yields a binding whose fields are all set once and never
 * change.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DownloadCloudFileDialogLayoutLandBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because this variant's root is cast to that type in bind; getRoot
   * exposes it with that narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final View btnCenterDivider;

  @NonNull
  public final Button btnShare2;

  @NonNull
  public final CardView cardShare;

  @NonNull
  public final CardView cardShareWeb;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final Button share;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView tvShareWeb;

  private DownloadCloudFileDialogLayoutLandBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBtnLayout, @NonNull View btnCenterDivider,
      @NonNull Button btnShare2, @NonNull CardView cardShare, @NonNull CardView cardShareWeb,
      @NonNull Button leftBtn, @NonNull LinearLayout llMain, @NonNull TextView nameTv,
      @NonNull ProgressBar progressBar, @NonNull Button rightBtn, @NonNull Button share,
      @NonNull TextView stateTv, @NonNull TextView tvShareWeb) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnCenterDivider = btnCenterDivider;
    this.btnShare2 = btnShare2;
    this.cardShare = cardShare;
    this.cardShareWeb = cardShareWeb;
    this.leftBtn = leftBtn;
    this.llMain = llMain;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
    this.rightBtn = rightBtn;
    this.share = share;
    this.stateTv = stateTv;
    this.tvShareWeb = tvShareWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadCloudFileDialogLayoutLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadCloudFileDialogLayoutLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView below does it when asked. A non-null parent is
    // required in that case, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.download_cloud_file_dialog_layout_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadCloudFileDialogLayoutLandBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the id most recently tried, so a layout without progress_bar reports R.id.progress_bar,
    // while the views found before it are dropped.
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

      // btn_share_2 and share are separate ids, so both buttons, and both share cards, must be
      // present in the landscape layout for bind to succeed.
      id = R.id.btn_share_2;
      Button btnShare2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShare2 == null) {
        break missingId;
      }

      id = R.id.card_share;
      CardView cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.card_share_web;
      CardView cardShareWeb = ViewBindings.findChildViewById(rootView, id);
      if (cardShareWeb == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.tv_share_web;
      TextView tvShareWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWeb == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a FrameLayout throws
      // ClassCastException here, so the portrait layout's root cannot be bound with this class.
      return new DownloadCloudFileDialogLayoutLandBinding((FrameLayout) rootView, bottomBtnLayout,
          btnCenterDivider, btnShare2, cardShare, cardShareWeb, leftBtn, llMain, nameTv,
          progressBar, rightBtn, share, stateTv, tvShareWeb);
    }
    // Produces the readable resource name of the failing id for the exception message, instead of
    // its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
