/*
 * Wraps a loading layout whose RelativeLayout root holds a Lottie animation view and a text view.
 * Binding finds the two children by id and exposes the root twice, once as the root and once as
 * rlLoadLayout. The inflate methods create the view and then bind it.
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

public final class RemoteConfigLoadViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView remoteConfigLoadingProgress;

  @NonNull
  public final TextView remoteConfigLoadingTextView;

  @NonNull
  public final RelativeLayout rlLoadLayout;

  private RemoteConfigLoadViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView remoteConfigLoadingProgress,
      @NonNull TextView remoteConfigLoadingTextView, @NonNull RelativeLayout rlLoadLayout) {
    this.rootView = rootView;
    this.remoteConfigLoadingProgress = remoteConfigLoadingProgress;
    this.remoteConfigLoadingTextView = remoteConfigLoadingTextView;
    this.rlLoadLayout = rlLoadLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigLoadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_config_load_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigLoadViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.remote_config_loading_progress;
      LottieAnimationView remoteConfigLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigLoadingProgress == null) {
        break missingId;
      }

      id = R.id.remote_config_loading_text_view;
      TextView remoteConfigLoadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigLoadingTextView == null) {
        break missingId;
      }

      // rlLoadLayout is not looked up, because it is the root itself. It and getRoot() return the
      // same object, and this step can never cause the missing-view exception.
      RelativeLayout rlLoadLayout = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout throws ClassCastException at the cast above, before
      // this constructor runs.
      return new RemoteConfigLoadViewBinding((RelativeLayout) rootView,
          remoteConfigLoadingProgress, remoteConfigLoadingTextView, rlLoadLayout);
    }
    // Reached only through break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
