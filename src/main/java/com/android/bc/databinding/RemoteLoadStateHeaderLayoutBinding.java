/*
 * Gives typed access to the five child views of remote_load_state_header_layout under a
 * LinearLayout root: three ImageViews, a LottieAnimationView and a TextView. Callers get an
 * instance from either inflate overload, or from bind on an existing view. bind checks the
 * children in declaration order and returns only when all five are present; otherwise it throws,
 * naming the first missing id.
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

public final class RemoteLoadStateHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView goToLoginButton;

  @NonNull
  public final LottieAnimationView loadingStateImage;

  @NonNull
  public final TextView loadingStateText;

  @NonNull
  public final ImageView notQrDeviceLoginFailedRetryButton;

  @NonNull
  public final ImageView warningImage;

  /**
   * Takes views that bind has already found, so each public field is non-null for the life of the
   * instance.
   */
  private RemoteLoadStateHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView goToLoginButton, @NonNull LottieAnimationView loadingStateImage,
      @NonNull TextView loadingStateText, @NonNull ImageView notQrDeviceLoginFailedRetryButton,
      @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.goToLoginButton = goToLoginButton;
    this.loadingStateImage = loadingStateImage;
    this.loadingStateText = loadingStateText;
    this.notQrDeviceLoginFailedRetryButton = notQrDeviceLoginFailedRetryButton;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteLoadStateHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLoadStateHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent afterwards only when asked,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.remote_load_state_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLoadStateHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break always leaves it on the view that failed.
    // For example, if the first three views are found and not_qr_device_login_failed_retry_button
    // is absent, the message names that fourth id and warning_image is never looked up.
    missingId: {
      id = R.id.go_to_login_Button;
      ImageView goToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginButton == null) {
        break missingId;
      }

      id = R.id.loading_state_image;
      LottieAnimationView loadingStateImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateImage == null) {
        break missingId;
      }

      id = R.id.loading_state_text;
      TextView loadingStateText = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateText == null) {
        break missingId;
      }

      id = R.id.not_qr_device_login_failed_retry_button;
      ImageView notQrDeviceLoginFailedRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (notQrDeviceLoginFailedRetryButton == null) {
        break missingId;
      }

      id = R.id.warning_image;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new RemoteLoadStateHeaderLayoutBinding((LinearLayout) rootView, goToLoginButton,
          loadingStateImage, loadingStateText, notQrDeviceLoginFailedRetryButton, warningImage);
    }
    // Resolves the recorded id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
