/*
 * Gives typed access to the root and four child views of the activity_homebase_connect_help
 * layout. Both inflate methods build the view tree and end in bind, which can also wrap a tree
 * inflated elsewhere. bind looks the children up in a fixed order and either returns a holder
 * whose fields are all non-null or throws, naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class ActivityHomebaseConnectHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHint;

  private ActivityHomebaseConnectHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btNext, @NonNull ImageView ivHint, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivHint = ivHint;
    this.navBar = navBar;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomebaseConnectHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomebaseConnectHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root rather than the parent;
    // a non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_homebase_connect_help, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomebaseConnectHelpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btNext;
      // Searches the root's children and their descendants, not the root itself; null means the id
      // is absent.
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ActivityHomebaseConnectHelpBinding((ConstraintLayout) rootView, btNext, ivHint,
          navBar, tvHint);
    }
    // Example: with ivHint absent, id still holds R.id.ivHint, so the message ends in its full
    // resource name, of the form package:id/ivHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
