/*
 * Binds the sub item layout, a RelativeLayout root containing a LinearLayout, four ImageViews,
 * three TextViews and a plain View. Instances come only from bind, either called on an existing
 * view or at the end of an inflate overload. bind resolves nine children by id in field order and
 * throws a NullPointerException naming the first one that is absent. rlRemoteSubBg is not searched
 * for: it is the root cast to RelativeLayout, so it and getRoot() are the same view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteSubItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivAuthTipIcon;

  @NonNull
  public final ImageView remoteToggleBetaIcon;

  @NonNull
  public final ImageView rightImageButton;

  @NonNull
  public final RelativeLayout rlRemoteSubBg;

  @NonNull
  public final ImageView textLeftImageView;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvRemoteSub;

  @NonNull
  public final TextView tvSubRight;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries v_remote_sub_line.
   */
  @NonNull
  public final View vRemoteSubLine;

  private RemoteSubItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull ImageView ivAuthTipIcon, @NonNull ImageView remoteToggleBetaIcon,
      @NonNull ImageView rightImageButton, @NonNull RelativeLayout rlRemoteSubBg,
      @NonNull ImageView textLeftImageView, @NonNull TextView tvExplain,
      @NonNull TextView tvRemoteSub, @NonNull TextView tvSubRight, @NonNull View vRemoteSubLine) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivAuthTipIcon = ivAuthTipIcon;
    this.remoteToggleBetaIcon = remoteToggleBetaIcon;
    this.rightImageButton = rightImageButton;
    this.rlRemoteSubBg = rlRemoteSubBg;
    this.textLeftImageView = textLeftImageView;
    this.tvExplain = tvExplain;
    this.tvRemoteSub = tvRemoteSub;
    this.tvSubRight = tvSubRight;
    this.vRemoteSubLine = vRemoteSubLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here because attaching is done on the next lines, so when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.remote_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSubItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivAuthTipIcon;
      ImageView ivAuthTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTipIcon == null) {
        break missingId;
      }

      id = R.id.remote_toggle_beta_icon;
      ImageView remoteToggleBetaIcon = ViewBindings.findChildViewById(rootView, id);
      if (remoteToggleBetaIcon == null) {
        break missingId;
      }

      id = R.id.right_image_button;
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      // This line sits between lookups but reads no id, so a wrong root type throws
      // ClassCastException here, and only after the first four children were found.
      RelativeLayout rlRemoteSubBg = (RelativeLayout) rootView;

      id = R.id.text_left_image_view;
      ImageView textLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (textLeftImageView == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_remote_sub;
      TextView tvRemoteSub = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteSub == null) {
        break missingId;
      }

      id = R.id.tv_sub_right;
      TextView tvSubRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRight == null) {
        break missingId;
      }

      id = R.id.v_remote_sub_line;
      View vRemoteSubLine = ViewBindings.findChildViewById(rootView, id);
      if (vRemoteSubLine == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlRemoteSubBg, because both fields refer to
      // it.
      return new RemoteSubItemBinding((RelativeLayout) rootView, itemLayout, ivAuthTipIcon,
          remoteToggleBetaIcon, rightImageButton, rlRemoteSubBg, textLeftImageView, tvExplain,
          tvRemoteSub, tvSubRight, vRemoteSubLine);
    }
    // Example: with every child present except tv_explain, the lookups from item_layout through
    // text_left_image_view succeed, the break leaves id at R.id.tv_explain, and that resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
