/*
 * Binds the advanced_settings_fragment layout: a navigation bar, a toggle, a RecyclerView and a
 * sub-item view under a LinearLayout root. inflate creates the tree and passes the root to bind,
 * which resolves the four children in turn and throws naming the first one it cannot find; a
 * successful call yields a holder whose fields are all set and never change.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.RemoteToggleView;

public final class AdvancedSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteToggleView loginLockToggle;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RemoteSubItemView shareUserManager;

  private AdvancedSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteToggleView loginLockToggle, @NonNull BCNavigationBar nav,
      @NonNull RecyclerView recycler, @NonNull RemoteSubItemView shareUserManager) {
    this.rootView = rootView;
    this.loginLockToggle = loginLockToggle;
    this.nav = nav;
    this.recycler = recycler;
    this.shareUserManager = shareUserManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout's root only because attachToRoot is false; attaching to parent
    // happens afterwards when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.advanced_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedSettingsFragmentBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.login_lock_toggle;
      // The lookup's return type is inferred from the variable, so a view with this ID but a
      // different class fails with ClassCastException at this assignment instead of taking the
      // missing-ID path.
      RemoteToggleView loginLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (loginLockToggle == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Unlike the other IDs this one is camel case, so the layout must keep that exact name for
      // the lookup to match.
      id = R.id.shareUserManager;
      RemoteSubItemView shareUserManager = ViewBindings.findChildViewById(rootView, id);
      if (shareUserManager == null) {
        break missingId;
      }

      return new AdvancedSettingsFragmentBinding((LinearLayout) rootView, loginLockToggle, nav,
          recycler, shareUserManager);
    }
    // Reachable only through a break, when id holds the first of the four IDs that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
