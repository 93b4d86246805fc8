/*
 * Binds the connect_bluetooth_layout resource to twelve public final fields. Its ConstraintLayout
 * root holds four Lottie animation views, two image views, a LinearLayout, the navigation bar and
 * four text views. The inflate overloads produce the tree and pass it to bind. bind walks the
 * twelve ids in name order and keeps each view it finds. It either constructs the binding from all
 * of them or throws for the first id with no matching child, so a returned instance never holds a
 * null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ConnectBluetoothLayoutBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to ConstraintLayout; getRoot() exposes it so the caller
   * can attach it or set it as content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView connectingAnimation;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivPermissionStatus;

  @NonNull
  public final LinearLayout llConnecting;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final LottieAnimationView phoneDownAnimation;

  @NonNull
  public final LottieAnimationView phoneUpAnimation;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final TextView tvConnectBluetoothTitle;

  @NonNull
  public final TextView tvJumpToSetting;

  @NonNull
  public final TextView tvPermissionStatus;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private, so the only route to an instance is bind, which passes each argument only after its
   * null check.
   */
  private ConnectBluetoothLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView connectingAnimation, @NonNull ImageView ivDeviceImage,
      @NonNull ImageView ivPermissionStatus, @NonNull LinearLayout llConnecting,
      @NonNull BCNavigationBar navigationBar, @NonNull LottieAnimationView phoneDownAnimation,
      @NonNull LottieAnimationView phoneUpAnimation, @NonNull LottieAnimationView successAnimation,
      @NonNull TextView tvConnectBluetoothTitle, @NonNull TextView tvJumpToSetting,
      @NonNull TextView tvPermissionStatus, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.connectingAnimation = connectingAnimation;
    this.ivDeviceImage = ivDeviceImage;
    this.ivPermissionStatus = ivPermissionStatus;
    this.llConnecting = llConnecting;
    this.navigationBar = navigationBar;
    this.phoneDownAnimation = phoneDownAnimation;
    this.phoneUpAnimation = phoneUpAnimation;
    this.successAnimation = successAnimation;
    this.tvConnectBluetoothTitle = tvConnectBluetoothTitle;
    this.tvJumpToSetting = tvJumpToSetting;
    this.tvPermissionStatus = tvPermissionStatus;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectBluetoothLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attach, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectBluetoothLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // the parent without adding it. The attach happens below, and only on request.
    View root = inflater.inflate(R.layout.connect_bluetooth_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectBluetoothLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.connectingAnimation;
      // The generic return is cast to LottieAnimationView at this assignment, so a view with this
      // id but of another class throws ClassCastException instead of being reported as missing.
      LottieAnimationView connectingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (connectingAnimation == null) {
        break missingId;
      }

      id = R.id.ivDeviceImage;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ivPermissionStatus;
      ImageView ivPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionStatus == null) {
        break missingId;
      }

      id = R.id.llConnecting;
      LinearLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // A missing view here is reported only if every earlier id resolved. For example, with both
      // phoneDownAnimation and tvSuccess absent, the message names phoneDownAnimation.
      id = R.id.phoneDownAnimation;
      LottieAnimationView phoneDownAnimation = ViewBindings.findChildViewById(rootView, id);
      if (phoneDownAnimation == null) {
        break missingId;
      }

      id = R.id.phoneUpAnimation;
      LottieAnimationView phoneUpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (phoneUpAnimation == null) {
        break missingId;
      }

      id = R.id.successAnimation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      id = R.id.tvConnectBluetoothTitle;
      TextView tvConnectBluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectBluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tvJumpToSetting;
      TextView tvJumpToSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpToSetting == null) {
        break missingId;
      }

      id = R.id.tvPermissionStatus;
      TextView tvPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view other than a
      // ConstraintLayout, even when all twelve children were found.
      return new ConnectBluetoothLayoutBinding((ConstraintLayout) rootView, connectingAnimation,
          ivDeviceImage, ivPermissionStatus, llConnecting, navigationBar, phoneDownAnimation,
          phoneUpAnimation, successAnimation, tvConnectBluetoothTitle, tvJumpToSetting,
          tvPermissionStatus, tvSuccess);
    }
    // id still holds the last id assigned before the break, which is the missing one, so the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
