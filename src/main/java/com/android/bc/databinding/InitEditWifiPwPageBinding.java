/*
 * Binds init_edit_wifi_pw_page: a TextView and two CustomEditText fields under a LinearLayout
 * root. inflate builds that layout and passes the root to bind. bind finds enter_tip,
 * password_edit and ssid_edit in that order and constructs the binding only if all three exist;
 * the first missing one is named in a NullPointerException.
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
import com.bc.library.component.editText.CustomEditText;

/**
 * A view binding class for the init_edit_wifi_pw_page.xml
 */
public final class InitEditWifiPwPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enterTip;

  /**
   * passwordEdit and ssidEdit share the type CustomEditText and are told apart only by their IDs,
   * R.id.password_edit and R.id.ssid_edit.
   */
  @NonNull
  public final CustomEditText passwordEdit;

  @NonNull
  public final CustomEditText ssidEdit;

  private InitEditWifiPwPageBinding(@NonNull LinearLayout rootView, @NonNull TextView enterTip,
      @NonNull CustomEditText passwordEdit, @NonNull CustomEditText ssidEdit) {
    this.rootView = rootView;
    this.enterTip = enterTip;
    this.passwordEdit = passwordEdit;
    this.ssidEdit = ssidEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitEditWifiPwPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached; pass a parent to the three-argument overload to get
    // layout params from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitEditWifiPwPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_edit_wifi_pw_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitEditWifiPwPageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.enter_tip;
      TextView enterTip = ViewBindings.findChildViewById(rootView, id);
      if (enterTip == null) {
        break missingId;
      }

      id = R.id.password_edit;
      CustomEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all three IDs resolved to non-null
      // views.
      id = R.id.ssid_edit;
      CustomEditText ssidEdit = ViewBindings.findChildViewById(rootView, id);
      if (ssidEdit == null) {
        break missingId;
      }

      return new InitEditWifiPwPageBinding((LinearLayout) rootView, enterTip, passwordEdit,
          ssidEdit);
    }
    // For example, a page with enter_tip and ssid_edit but no password_edit breaks at the second
    // lookup, so the message names password_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
