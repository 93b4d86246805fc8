/*
 * Wraps the remote_sub_item_with_long_explain layout, whose root is a RelativeLayout, in seven
 * typed child views, one of them itemLayout, a LinearLayout. inflate builds the tree and hands it
 * to bind, which resolves the children by id one at a time. The binding is built only when none is
 * missing; otherwise bind throws, naming the first id it could not find. Each field is final and
 * set once in the private constructor.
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

public final class RemoteSubItemWithLongExplainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout itemLayout;

  public final ImageView rightImageButton;

  public final ImageView textLeftImageView;

  public final TextView tvExplain;

  public final TextView tvRemoteSub;

  public final TextView tvSubRight;

  public final View vRemoteSubLine;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private RemoteSubItemWithLongExplainBinding(RelativeLayout rootView, LinearLayout itemLayout,
      ImageView rightImageButton, ImageView textLeftImageView, TextView tvExplain,
      TextView tvRemoteSub, TextView tvSubRight, View vRemoteSubLine) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.rightImageButton = rightImageButton;
    this.textLeftImageView = textLeftImageView;
    this.tvExplain = tvExplain;
    this.tvRemoteSub = tvRemoteSub;
    this.tvSubRight = tvSubRight;
    this.vRemoteSubLine = vRemoteSubLine;
  }

  /**
   * Returns the RelativeLayout that bind cast, which is the top of the tree above itemLayout, so
   * this is the view to attach or display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSubItemWithLongExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSubItemWithLongExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only supplies layout params.
    // addView below attaches, which means a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.remote_sub_item_with_long_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSubItemWithLongExplainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // item_layout is checked first, so if it and any later view are both absent, item_layout is
      // the id named in the exception.
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.right_image_button;
      ImageView rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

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

      return new RemoteSubItemWithLongExplainBinding((RelativeLayout) rootView, itemLayout,
          rightImageButton, textLeftImageView, tvExplain, tvRemoteSub, tvSubRight, vRemoteSubLine);
    }
    // getResourceName turns the saved int id back into its full resource name for the message.
    // This line is reached only through a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
