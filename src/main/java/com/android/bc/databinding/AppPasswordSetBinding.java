/*
 * Binds the app_password_set layout, exposing its LinearLayout root, two CustomEditText fields and
 * a BCNavigationBar as final fields. bind finds the three children in turn and builds the holder
 * only when all of them exist. The inflate overloads inflate the layout first and then call bind.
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

public final class AppPasswordSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editPassword;

  @NonNull
  public final CustomEditText editPasswordConfirm;

  @NonNull
  public final BCNavigationBar nav;

  private AppPasswordSetBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editPassword, @NonNull CustomEditText editPasswordConfirm,
      @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.editPasswordConfirm = editPasswordConfirm;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent only shapes layout params; the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_password_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPasswordSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming that view. For example, a missing
    // edit_password_confirm stops the search before nav and puts edit_password_confirm's name in
    // the exception.
    missingId: {
      id = R.id.edit_password;
      CustomEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_confirm;
      CustomEditText editPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new AppPasswordSetBinding((LinearLayout) rootView, editPassword, editPasswordConfirm,
          nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
