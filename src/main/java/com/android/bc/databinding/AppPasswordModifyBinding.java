/*
 * Binds the app_password_modify layout to a holder of its LinearLayout root, three CustomEditText
 * fields and a BCNavigationBar. Whether it is reached through inflate or called directly, bind
 * checks the four children in order and constructs the holder only when all are present. Every
 * public field is therefore non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class AppPasswordModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText edtNewPassword;

  @NonNull
  public final CustomEditText edtNewPasswordConfirm;

  @NonNull
  public final CustomEditText edtPassword;

  @NonNull
  public final BCNavigationBar nav;

  private AppPasswordModifyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtNewPassword, @NonNull CustomEditText edtNewPasswordConfirm,
      @NonNull CustomEditText edtPassword, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.edtNewPassword = edtNewPassword;
    this.edtNewPasswordConfirm = edtNewPasswordConfirm;
    this.edtPassword = edtPassword;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPasswordModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root gets no parent layout params, and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPasswordModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never does the attaching; the explicit addView below does. bind therefore
    // always receives the layout root, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.app_password_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPasswordModifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order decides which name is reported when several views are absent. If
    // edt_new_password and nav are both missing, the first break leaves id at edt_new_password and
    // nav is never checked.
    missingId: {
      id = R.id.edt_new_password;
      CustomEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edt_new_password_confirm;
      CustomEditText edtNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.edt_password;
      CustomEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      return new AppPasswordModifyBinding((LinearLayout) rootView, edtNewPassword,
          edtNewPasswordConfirm, edtPassword, nav);
    }
    // Resolves id to its package:type/entry name before throwing NullPointerException with that
    // name appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
