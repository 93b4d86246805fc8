/*
 * Binds the four required views of the fragment_device_selected_wifi_password layout to typed
 * fields. inflate builds the tree and passes the root to bind. bind resolves btConfirm,
 * etPassword, navBar and tvTip in that order, and creates the binding only if all are present.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentDeviceSelectedWifiPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btConfirm;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvTip;

  /**
   * Private constructor, so bind is the only factory, and each instance's fields refer to views
   * inside the root it was given.
   */
  private FragmentDeviceSelectedWifiPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btConfirm, @NonNull CustomEditText etPassword,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etPassword = etPassword;
    this.navBar = navBar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSelectedWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSelectedWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call; the manual addView that follows does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_selected_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSelectedWifiPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btConfirm;
      BCLoadingButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      // etPassword must be a CustomEditText or a subclass of it; a plain EditText with this ID
      // throws ClassCastException instead of returning null.
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new FragmentDeviceSelectedWifiPasswordBinding((ConstraintLayout) rootView, btConfirm,
          etPassword, navBar, tvTip);
    }
    // Only a break reaches this point. With btConfirm and etPassword found but navBar missing, id
    // equals R.id.navBar, so the thrown message names navBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
