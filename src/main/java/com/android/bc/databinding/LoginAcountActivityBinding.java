/*
 * Wraps the login_acount_activity layout, whose only bound view is its root LinearLayout, exposed
 * both through getRoot and as containerLayoutLoginAccount. No child lookup takes place, so bind
 * can fail only on a null root or one that is not a LinearLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class LoginAcountActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayoutLoginAccount;

  private LoginAcountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayoutLoginAccount) {
    this.rootView = rootView;
    this.containerLayoutLoginAccount = containerLayoutLoginAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAcountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAcountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_acount_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAcountActivityBinding bind(@NonNull View rootView) {
    // With no child to look up, this null check is the only validation, and it names rootView in
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and the root are the same object, so changes made through either are
    // visible through both.
    LinearLayout containerLayoutLoginAccount = (LinearLayout) rootView;

    return new LoginAcountActivityBinding((LinearLayout) rootView,
        containerLayoutLoginAccount);
  }
}
