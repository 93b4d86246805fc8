/*
 * Inflates or wraps a LinearLayout-rooted screen holding a confirm button, a custom edit text, a
 * navigation bar and two text views, and exposes them as public final fields. The inflate
 * overloads end in bind, which checks the five ids in declaration order and throws on the first
 * absent one. Only when all five are found does it cast the root and build the instance, so no
 * field is ever null.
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

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCButton;

public final class ActivityHomeBaseBindDeviceAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCButton btConfirm;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvTitle;

  private ActivityHomeBaseBindDeviceAuthBinding(@NonNull LinearLayout rootView,
      @NonNull BCButton btConfirm, @NonNull CustomEditText etPassword,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvDevice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etPassword = etPassword;
    this.navBar = navBar;
    this.tvDevice = tvDevice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBaseBindDeviceAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBaseBindDeviceAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; with true, inflate
    // would return parent and the LinearLayout cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_home_base_bind_device_auth, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent ends here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBaseBindDeviceAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each break carries the current id out of the block to the throw; only the final return
    // leaves the method normally.
    missingId: {
      id = R.id.btConfirm;
      BCButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, but only after
      // all five children have been found.
      return new ActivityHomeBaseBindDeviceAuthBinding((LinearLayout) rootView, btConfirm,
          etPassword, navBar, tvDevice, tvTitle);
    }
    // Names only the first view missing in lookup order. If btConfirm is absent, etPassword and
    // the later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
