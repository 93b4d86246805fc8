/*
 * Binds the app_password_delete layout, holding typed references to its LinearLayout root, a
 * CustomEditText and a BCNavigationBar. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up both children before building the holder and throws with the name of the
 * first one missing.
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

public final class AppPasswordDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText edtPassword;

  @NonNull
  public final BCNavigationBar nav;

  private AppPasswordDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtPassword, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPasswordDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPasswordDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout root itself. When attachToParent is
    // true, parent must be non-null for the addView below to work.
    View root = inflater.inflate(R.layout.app_password_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPasswordDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If edt_password is absent, the first break fires with id still set to it. nav is then never
    // looked up, and the message names edt_password.
    missingId: {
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

      // The cast requires the bound view to be a LinearLayout; otherwise ClassCastException is
      // thrown after both children were found.
      return new AppPasswordDeleteBinding((LinearLayout) rootView, edtPassword, nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
