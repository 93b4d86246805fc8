/*
 * Binds input_wifi_ssid_fragment to a holder under a LinearLayout root. It holds a navigation bar,
 * a hint text and two CustomEditText fields, tvSsid and tvPassword. inflate builds the tree and
 * hands it to bind, which requires all four children and throws NullPointerException naming the
 * first one not found.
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

public final class InputWifiSsidFragmentBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final CustomEditText tvPassword;

  @NonNull
  public final CustomEditText tvSsid;

  private InputWifiSsidFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar nav, @NonNull TextView tvHint,
      @NonNull CustomEditText tvPassword, @NonNull CustomEditText tvSsid) {
    this.rootView = rootView;
    this.nav = nav;
    this.tvHint = tvHint;
    this.tvPassword = tvPassword;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputWifiSsidFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputWifiSsidFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent only triggers the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.input_wifi_ssid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputWifiSsidFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups go nav, tv_hint, tv_password, tv_ssid. With only tv_ssid missing, the first three
    // are found and the message names tv_ssid.
    missingId: {
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_password;
      CustomEditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      CustomEditText tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout.
      return new InputWifiSsidFragmentBinding((LinearLayout) rootView, nav, tvHint, tvPassword,
          tvSsid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
