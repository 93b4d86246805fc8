/*
 * Wraps the dialog_loading layout: a FrameLayout root containing a Lottie animation view and two
 * TextViews, one used as a button and one for progress text. inflate creates the view tree and
 * hands its root to bind. bind requires animation_view, tvButton and tv_process_loading under that
 * root and stops at the first that is absent. Only a complete set produces a binding; otherwise a
 * NullPointerException names the missing id.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvProcessLoading;

  private DialogLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView tvButton,
      @NonNull TextView tvProcessLoading) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.tvButton = tvButton;
    this.tvProcessLoading = tvProcessLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run animation_view, tvButton, tv_process_loading. If tvButton is absent, the
    // animation view is found first and the error then names tvButton.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_process_loading;
      TextView tvProcessLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessLoading == null) {
        break missingId;
      }

      // Requires a FrameLayout root, or the cast throws a ClassCastException.
      return new DialogLoadingBinding((FrameLayout) rootView, animationView, tvButton,
          tvProcessLoading);
    }
    // id holds the failed lookup, so its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
