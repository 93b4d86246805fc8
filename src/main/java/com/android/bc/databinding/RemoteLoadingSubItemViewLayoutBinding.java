/*
 * Holds references to five views of remote_loading_sub_item_view_layout under a LinearLayout root:
 * three TextViews, a LottieAnimationView and an ImageView. bind finds them in the order the fields
 * are declared and returns a binding only when every one exists. The inflate overloads inflate the
 * layout first and end in bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class RemoteLoadingSubItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remoteLoadingContentTv;

  @NonNull
  public final LottieAnimationView remoteLoadingLoadView;

  @NonNull
  public final ImageView remoteLoadingRightImageButton;

  @NonNull
  public final TextView remoteLoadingTvExplain;

  @NonNull
  public final TextView tvMsg;

  /**
   * Assigns the views bind has already verified; no null checks are repeated here.
   */
  private RemoteLoadingSubItemViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remoteLoadingContentTv,
      @NonNull LottieAnimationView remoteLoadingLoadView,
      @NonNull ImageView remoteLoadingRightImageButton, @NonNull TextView remoteLoadingTvExplain,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.remoteLoadingContentTv = remoteLoadingContentTv;
    this.remoteLoadingLoadView = remoteLoadingLoadView;
    this.remoteLoadingRightImageButton = remoteLoadingRightImageButton;
    this.remoteLoadingTvExplain = remoteLoadingTvExplain;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteLoadingSubItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLoadingSubItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below; when attachToParent is true, parent cannot be null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.remote_loading_sub_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLoadingSubItemViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so the throw after this block reports the one
    // that failed. For example, if remote_loading_tv_explain is absent, tv_msg is never searched
    // and the message names remote_loading_tv_explain.
    missingId: {
      id = R.id.remote_loading_content_tv;
      TextView remoteLoadingContentTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteLoadingContentTv == null) {
        break missingId;
      }

      id = R.id.remote_loading_load_view;
      LottieAnimationView remoteLoadingLoadView = ViewBindings.findChildViewById(rootView, id);
      if (remoteLoadingLoadView == null) {
        break missingId;
      }

      id = R.id.remote_loading_right_image_button;
      ImageView remoteLoadingRightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteLoadingRightImageButton == null) {
        break missingId;
      }

      id = R.id.remote_loading_tv_explain;
      TextView remoteLoadingTvExplain = ViewBindings.findChildViewById(rootView, id);
      if (remoteLoadingTvExplain == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to hold.
      return new RemoteLoadingSubItemViewLayoutBinding((LinearLayout) rootView,
          remoteLoadingContentTv, remoteLoadingLoadView, remoteLoadingRightImageButton,
          remoteLoadingTvExplain, tvMsg);
    }
    // Reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
