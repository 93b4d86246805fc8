/*
 * Binds the seven child views of the fragment_device_wifi_setup_with_bluetooth layout to typed
 * final fields. inflate builds the tree from the layout and passes its root to bind, and bind can
 * also be called on a tree that already exists. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * filled.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentDeviceWifiSetupWithBluetoothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare BCLoadingButton, or a subclass, under btRetry. Any other class makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final BCLoadingButton btRetry;

  /**
   * groupConnectFailed and groupLoading are ConstraintLayout Groups. A visibility set on either
   * applies to each view it references, so a caller does not need to set those children one by
   * one.
   */
  @NonNull
  public final Group groupConnectFailed;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ImageView ivWifiConnectFailed;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvWifiConnectFailed;

  /**
   * bind is the only caller, and it calls this only after all seven lookups are non-null.
   */
  private FragmentDeviceWifiSetupWithBluetoothBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btRetry, @NonNull Group groupConnectFailed,
      @NonNull Group groupLoading, @NonNull ImageView ivWifiConnectFailed,
      @NonNull LottieAnimationView lavLoading, @NonNull TextView tvLoading,
      @NonNull TextView tvWifiConnectFailed) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.groupConnectFailed = groupConnectFailed;
    this.groupLoading = groupLoading;
    this.ivWifiConnectFailed = ivWifiConnectFailed;
    this.lavLoading = lavLoading;
    this.tvLoading = tvLoading;
    this.tvWifiConnectFailed = tvWifiConnectFailed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWifiSetupWithBluetoothBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWifiSetupWithBluetoothBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive fitting layout params. Attaching is
    // left to the flag check below.
    View root = inflater.inflate(R.layout.fragment_device_wifi_setup_with_bluetooth, parent, false);
    // A true flag dereferences parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWifiSetupWithBluetoothBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this block to the shared error path. id keeps the value
    // that failed.
    missingId: {
      id = R.id.btRetry;
      BCLoadingButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.groupConnectFailed;
      Group groupConnectFailed = ViewBindings.findChildViewById(rootView, id);
      if (groupConnectFailed == null) {
        break missingId;
      }

      id = R.id.groupLoading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.ivWifiConnectFailed;
      ImageView ivWifiConnectFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiConnectFailed == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvWifiConnectFailed;
      TextView tvWifiConnectFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiConnectFailed == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed. The ConstraintLayout cast is the
      // last check.
      return new FragmentDeviceWifiSetupWithBluetoothBinding((ConstraintLayout) rootView, btRetry,
          groupConnectFailed, groupLoading, ivWifiConnectFailed, lavLoading, tvLoading,
          tvWifiConnectFailed);
    }
    // The resource name, in package:type/entry form, makes the message point at the exact id
    // rather than at an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
