/*
 * Wraps the remote_sub_item_with_long_content layout, a LinearLayout holding two image views,
 * three text views and two plain views, in typed final fields. Both inflate methods build the view
 * tree and pass it to bind. bind finds each child by id in a fixed order and constructs the
 * binding only once all seven are found. The constructor is private, so instances come only from
 * bind, and every field is non-null once created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteSubItemWithLongContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView rightImageButton;

  public final ImageView textLeftIamgeView;

  public final TextView tvExplain;

  public final TextView tvRemoteSub;

  public final TextView tvSubRight;

  public final View vRed;

  public final View vRemoteSubLine;

  private RemoteSubItemWithLongContentBinding(LinearLayout rootView, ImageView rightImageButton,
      ImageView textLeftIamgeView, TextView tvExplain, TextView tvRemoteSub, TextView tvSubRight,
      View vRed, View vRemoteSubLine) {
    this.rootView = rootView;
    this.rightImageButton = rightImageButton;
    this.textLeftIamgeView = textLeftIamgeView;
    this.tvExplain = tvExplain;
    this.tvRemoteSub = tvRemoteSub;
    this.tvSubRight = tvSubRight;
    this.vRed = vRed;
    this.vRemoteSubLine = vRemoteSubLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSubItemWithLongContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSubItemWithLongContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root's layout
    // params are built for it, and addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.remote_sub_item_with_long_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSubItemWithLongContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks to the throw below with id still holding the missing id. Lookups
    // run in the order written, so a layout lacking both tv_explain and tv_sub_right reports
    // tv_explain.
    missingId: {
      id = R.id.right_image_button;
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.text_left_iamge_view;
      ImageView textLeftIamgeView = ViewBindings.findChildViewById(rootView, id);
      if (textLeftIamgeView == null) {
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

      id = R.id.v_red;
      View vRed = ViewBindings.findChildViewById(rootView, id);
      if (vRed == null) {
        break missingId;
      }

      id = R.id.v_remote_sub_line;
      View vRemoteSubLine = ViewBindings.findChildViewById(rootView, id);
      if (vRemoteSubLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even after all
      // seven lookups succeed.
      return new RemoteSubItemWithLongContentBinding((LinearLayout) rootView, rightImageButton,
          textLeftIamgeView, tvExplain, tvRemoteSub, tvSubRight, vRed, vRemoteSubLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
