/*
 * Binds the set_iot_data_layout tree: a LinearLayout root holding two nested LinearLayouts, four
 * TextViews and a Lottie animation view, all required. inflate resolves the layout and delegates
 * to bind. bind checks the seven children in declaration order and stops at the first absent one.
 * Nothing here changes the views' visibility or content; the holder only hands the seven views to
 * its caller.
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

public final class SetIotDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * connectFailLayout and connectLayout are both looked up under the same root, so bind succeeds
   * no matter how they are nested relative to each other.
   */
  @NonNull
  public final LinearLayout connectFailLayout;

  @NonNull
  public final TextView connectFailTip1;

  @NonNull
  public final TextView connectFailTip2;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final TextView connectTitle;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final TextView retryButton;

  private SetIotDataLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout connectFailLayout, @NonNull TextView connectFailTip1,
      @NonNull TextView connectFailTip2, @NonNull LinearLayout connectLayout,
      @NonNull TextView connectTitle, @NonNull LottieAnimationView loadingAnim,
      @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.connectFailLayout = connectFailLayout;
    this.connectFailTip1 = connectFailTip1;
    this.connectFailTip2 = connectFailTip2;
    this.connectLayout = connectLayout;
    this.connectTitle = connectTitle;
    this.loadingAnim = loadingAnim;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetIotDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent; the caller is responsible for adding the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetIotDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point; attachment happens
    // separately.
    View root = inflater.inflate(R.layout.set_iot_data_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetIotDataLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: with connect_fail_layout, connect_fail_tip_1 and connect_fail_tip_2 present but
    // connect_layout absent, the fourth check breaks out with id equal to R.id.connect_layout.
    // connect_title, loading_anim and retry_button are then never searched.
    missingId: {
      id = R.id.connect_fail_layout;
      LinearLayout connectFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectFailLayout == null) {
        break missingId;
      }

      id = R.id.connect_fail_tip_1;
      TextView connectFailTip1 = ViewBindings.findChildViewById(rootView, id);
      if (connectFailTip1 == null) {
        break missingId;
      }

      id = R.id.connect_fail_tip_2;
      TextView connectFailTip2 = ViewBindings.findChildViewById(rootView, id);
      if (connectFailTip2 == null) {
        break missingId;
      }

      id = R.id.connect_layout;
      LinearLayout connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }

      id = R.id.connect_title;
      TextView connectTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectTitle == null) {
        break missingId;
      }

      id = R.id.loading_anim;
      // The view found under this id is assigned to a LottieAnimationView variable. A view of an
      // unrelated class fails at this assignment with ClassCastException rather than being
      // reported as missing.
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; the children may be of the types declared
      // above or their subclasses.
      return new SetIotDataLayoutBinding((LinearLayout) rootView, connectFailLayout, connectFailTip1,
          connectFailTip2, connectLayout, connectTitle, loadingAnim, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
