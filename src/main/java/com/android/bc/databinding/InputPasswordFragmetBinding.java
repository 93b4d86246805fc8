/*
 * Wraps the input_password_fragmet layout. inflate builds the view tree and passes it to bind,
 * which resolves the button, password field, navigation bar and hint text by id. bind returns a
 * holder only if all four are present. Callers then use the public fields and getRoot, which
 * returns the LinearLayout root.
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

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.CommonEditText;
import com.android.bc.component.LoadingButton;

public final class InputPasswordFragmetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingButton btnNext;

  @NonNull
  public final CommonEditText edtPassword;

  @NonNull
  public final BCNavigationBar navInputPassword;

  @NonNull
  public final TextView tvVerifyHint;

  /**
   * Private. bind is the only caller and passes four views it has already null-checked, so no
   * field is ever null.
   */
  private InputPasswordFragmetBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingButton btnNext, @NonNull CommonEditText edtPassword,
      @NonNull BCNavigationBar navInputPassword, @NonNull TextView tvVerifyHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.edtPassword = edtPassword;
    this.navInputPassword = navInputPassword;
    this.tvVerifyHint = tvVerifyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputPasswordFragmetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputPasswordFragmetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below. That step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.input_password_fragmet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPasswordFragmetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked in field order: btn_next, edt_password, nav_input_password, tv_verify_hint. The
      // first null stops the chain, so a layout lacking both edt_password and tv_verify_hint
      // reports edt_password.
      id = R.id.btn_next;
      LoadingButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edt_password;
      CommonEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.nav_input_password;
      BCNavigationBar navInputPassword = rootView.findViewById(id);
      if (navInputPassword == null) {
        break missingId;
      }

      id = R.id.tv_verify_hint;
      TextView tvVerifyHint = rootView.findViewById(id);
      if (tvVerifyHint == null) {
        break missingId;
      }

      return new InputPasswordFragmetBinding((LinearLayout) rootView, btnNext, edtPassword,
          navInputPassword, tvVerifyHint);
    }
    // Here id holds the failed lookup, turned into its package:id/name resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
