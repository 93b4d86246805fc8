/*
 * Wraps a layout whose root is a LinearLayout holding a LottieAnimationView and a TextView, and
 * exposes both children as fields. Either inflate overload creates the views and passes the root
 * to bind. bind checks loadImage, then tvName, and throws if one is absent; otherwise it returns
 * an instance holding the root and both children.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ViewPlaybackSearchStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadImage;

  @NonNull
  public final TextView tvName;

  private ViewPlaybackSearchStateBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView loadImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.loadImage = loadImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybackSearchStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not taken from any container, and the caller
    // must add getRoot to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaybackSearchStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_playback_search_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaybackSearchStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A search that finds nothing gives null, which switches to the error path instead of
      // storing a null field.
      LottieAnimationView loadImage = ViewBindings.findChildViewById(rootView, R.id.loadImage);
      if (loadImage == null) {
        id = R.id.loadImage;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        id = R.id.tvName;
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewPlaybackSearchStateBinding((LinearLayout) rootView, loadImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If loadImage is missing, tvName is never checked, so the message names only loadImage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
