/*
 * Holds the progress animation and text label of the loading_button layout, whose root must be a
 * RelativeLayout. Both inflate variants end in bind, which looks up each child and throws, naming
 * the first one not found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView imProgress;

  @NonNull
  public final TextView tvContent;

  private LoadingButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView imProgress, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imProgress = imProgress;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies matching LayoutParams. The view is
    // added separately below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the view that was absent. For example,
    // tv_content is reported when im_progress exists but tv_content does not.
    missingId: {
      id = R.id.im_progress;
      LottieAnimationView imProgress = ViewBindings.findChildViewById(rootView, R.id.im_progress);
      if (imProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a RelativeLayout, for example when
      // bind is handed the root of another layout.
      return new LoadingButtonBinding((RelativeLayout) rootView, imProgress, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
