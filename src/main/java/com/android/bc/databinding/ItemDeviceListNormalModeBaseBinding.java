/*
 * Binds the item_device_list_normal_mode_base layout to typed fields covering a header,
 * connection-state widgets, camera and storage rows, and a settings icon. inflate loads the layout
 * and calls bind. bind resolves eighteen required children one after another and throws as soon as
 * one is absent, naming it in the message. Otherwise the private constructor stores every
 * reference, and these fields, like the root from getRoot, are never reassigned. lavBaseConnecting
 * is a Lottie animation view, and pbBaseStorage is a standard ProgressBar, so callers drive them
 * through those libraries' APIs.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ItemDeviceListNormalModeBaseBinding implements ViewBinding {
  /**
   * This is the root handed to bind, returned as-is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBase;

  @NonNull
  public final ConstraintLayout clConnectState;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivBaseCamera;

  @NonNull
  public final ImageView ivBaseConnectState;

  @NonNull
  public final ImageView ivBaseStorage;

  @NonNull
  public final ImageView ivSetting;

  /**
   * This is typed as LottieAnimationView, so animation playback is driven through the Lottie API
   * rather than plain View methods.
   */
  @NonNull
  public final LottieAnimationView lavBaseConnecting;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * This is a plain ProgressBar, so its fill is set through the standard progress and max
   * properties.
   */
  @NonNull
  public final ProgressBar pbBaseStorage;

  @NonNull
  public final RelativeLayout rlBaseCamera;

  @NonNull
  public final RelativeLayout rlBaseStorage;

  @NonNull
  public final TextView tvBaseCameraNumber;

  @NonNull
  public final TextView tvBaseCameraTitle;

  @NonNull
  public final TextView tvBaseConnectState;

  @NonNull
  public final TextView tvBaseStorage;

  @NonNull
  public final TextView tvBaseStorageTitle;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * The nineteen parameters are filled positionally from bind, and many share a type such as
   * TextView or ImageView. Reordering them here without changing the call in bind would still
   * compile but would wire fields to the wrong views.
   */
  private ItemDeviceListNormalModeBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBase, @NonNull ConstraintLayout clConnectState,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivBaseCamera,
      @NonNull ImageView ivBaseConnectState, @NonNull ImageView ivBaseStorage,
      @NonNull ImageView ivSetting, @NonNull LottieAnimationView lavBaseConnecting,
      @NonNull LinearLayout llHeader, @NonNull ProgressBar pbBaseStorage,
      @NonNull RelativeLayout rlBaseCamera, @NonNull RelativeLayout rlBaseStorage,
      @NonNull TextView tvBaseCameraNumber, @NonNull TextView tvBaseCameraTitle,
      @NonNull TextView tvBaseConnectState, @NonNull TextView tvBaseStorage,
      @NonNull TextView tvBaseStorageTitle, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.clBase = clBase;
    this.clConnectState = clConnectState;
    this.clItem = clItem;
    this.ivBaseCamera = ivBaseCamera;
    this.ivBaseConnectState = ivBaseConnectState;
    this.ivBaseStorage = ivBaseStorage;
    this.ivSetting = ivSetting;
    this.lavBaseConnecting = lavBaseConnecting;
    this.llHeader = llHeader;
    this.pbBaseStorage = pbBaseStorage;
    this.rlBaseCamera = rlBaseCamera;
    this.rlBaseStorage = rlBaseStorage;
    this.tvBaseCameraNumber = tvBaseCameraNumber;
    this.tvBaseCameraTitle = tvBaseCameraTitle;
    this.tvBaseConnectState = tvBaseConnectState;
    this.tvBaseStorage = tvBaseStorage;
    this.tvBaseStorageTitle = tvBaseStorageTitle;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListNormalModeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, so the returned root has no layout params
    // until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListNormalModeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build params that suit
    // that parent and still return the layout root. It also leaves attaching to the explicit
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_list_normal_mode_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so the same checks apply in both paths.
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListNormalModeBaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because lookups run in declaration order, only the earliest missing view is reported. For
    // example, if both pbBaseStorage and tvBaseStorage were absent, id would be left at
    // R.id.pbBaseStorage and tvBaseStorage would never be checked.
    missingId: {
      id = R.id.clBase;
      ConstraintLayout clBase = ViewBindings.findChildViewById(rootView, id);
      if (clBase == null) {
        break missingId;
      }

      id = R.id.clConnectState;
      ConstraintLayout clConnectState = ViewBindings.findChildViewById(rootView, id);
      if (clConnectState == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivBaseCamera;
      ImageView ivBaseCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseCamera == null) {
        break missingId;
      }

      id = R.id.ivBaseConnectState;
      ImageView ivBaseConnectState = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseConnectState == null) {
        break missingId;
      }

      id = R.id.ivBaseStorage;
      ImageView ivBaseStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseStorage == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      // This view is cast from the lookup result, so a view with this id that is not a
      // LottieAnimationView would fail at this assignment rather than reaching the null check.
      id = R.id.lavBaseConnecting;
      LottieAnimationView lavBaseConnecting = ViewBindings.findChildViewById(rootView, id);
      if (lavBaseConnecting == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.pbBaseStorage;
      ProgressBar pbBaseStorage = ViewBindings.findChildViewById(rootView, id);
      if (pbBaseStorage == null) {
        break missingId;
      }

      id = R.id.rlBaseCamera;
      RelativeLayout rlBaseCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseCamera == null) {
        break missingId;
      }

      id = R.id.rlBaseStorage;
      RelativeLayout rlBaseStorage = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseStorage == null) {
        break missingId;
      }

      id = R.id.tvBaseCameraNumber;
      TextView tvBaseCameraNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseCameraNumber == null) {
        break missingId;
      }

      id = R.id.tvBaseCameraTitle;
      TextView tvBaseCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseCameraTitle == null) {
        break missingId;
      }

      id = R.id.tvBaseConnectState;
      TextView tvBaseConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseConnectState == null) {
        break missingId;
      }

      id = R.id.tvBaseStorage;
      TextView tvBaseStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseStorage == null) {
        break missingId;
      }

      id = R.id.tvBaseStorageTitle;
      TextView tvBaseStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseStorageTitle == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // This line runs only when all eighteen children were found. It still requires the root to
      // be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemDeviceListNormalModeBaseBinding((ConstraintLayout) rootView, clBase,
          clConnectState, clItem, ivBaseCamera, ivBaseConnectState, ivBaseStorage, ivSetting,
          lavBaseConnecting, llHeader, pbBaseStorage, rlBaseCamera, rlBaseStorage,
          tvBaseCameraNumber, tvBaseCameraTitle, tvBaseConnectState, tvBaseStorage,
          tvBaseStorageTitle, tvDeviceName);
    }
    // This converts the id left by the break into a readable resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
