/*
 * Inflates acount_activity and exposes its RelativeLayout root, a FrameLayout with id
 * container_layout_login_account, and a back ImageView. inflate leads to bind, which builds the
 * binding only if both child lookups succeed and otherwise throws naming the missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AcountActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerLayoutLoginAccount;

  @NonNull
  public final ImageView imBack;

  private AcountActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerLayoutLoginAccount, @NonNull ImageView imBack) {
    this.rootView = rootView;
    this.containerLayoutLoginAccount = containerLayoutLoginAccount;
    this.imBack = imBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root itself comes back for bind, and addView is done
    // separately.
    View root = inflater.inflate(R.layout.acount_activity, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcountActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names the container and not im_back.
      id = R.id.container_layout_login_account;
      FrameLayout containerLayoutLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerLayoutLoginAccount == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless bind was given a RelativeLayout.
      return new AcountActivityBinding((RelativeLayout) rootView, containerLayoutLoginAccount,
          imBack);
    }
    // id holds the lookup that failed; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
