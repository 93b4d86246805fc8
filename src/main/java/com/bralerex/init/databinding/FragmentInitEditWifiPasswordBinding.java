/*
 * Inflates or wraps fragment_init_edit_wifi_password and binds its tip text, two CustomEditText
 * fields (ssidEdit and passwordEdit) and a navigation bar under a LinearLayout root. Calls go from
 * inflate to bind, which looks up the four children in the order enter_tip, password_edit,
 * ssid_edit, viewNavigationBar. bind then either passes all four to the private constructor or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.init.R;

/** A generated class to hold a reference to the Views in fragment_init_edit_wifi_password.xml */
public final class FragmentInitEditWifiPasswordBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView enterTip;

  @NonNull public final CustomEditText passwordEdit;

  @NonNull public final CustomEditText ssidEdit;

  @NonNull public final BCNavigationBar viewNavigationBar;

  private FragmentInitEditWifiPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enterTip, @NonNull CustomEditText passwordEdit,
      @NonNull CustomEditText ssidEdit, @NonNull BCNavigationBar viewNavigationBar) {
    this.rootView = rootView;
    this.enterTip = enterTip;
    this.passwordEdit = passwordEdit;
    this.ssidEdit = ssidEdit;
    this.viewNavigationBar = viewNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitEditWifiPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitEditWifiPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done detached; attaching afterwards only when asked keeps one code path
    // for both cases.
    View root = inflater.inflate(R.layout.fragment_init_edit_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitEditWifiPasswordBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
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

      id = R.id.ssid_edit;
      CustomEditText ssidEdit = ViewBindings.findChildViewById(rootView, id);
      if (ssidEdit == null) {
        break missingId;
      }

      // This is the last lookup. If it fails, id is left at R.id.viewNavigationBar and the message
      // names that id, even though the three earlier views were found.
      id = R.id.viewNavigationBar;
      BCNavigationBar viewNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigationBar == null) {
        break missingId;
      }

      return new FragmentInitEditWifiPasswordBinding((LinearLayout) rootView, enterTip,
          passwordEdit, ssidEdit, viewNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
