/*
 * Binds the eight child views of R.layout.fragment_device_connect_router_setup to public final
 * fields, so callers can reach them without repeated lookups. The inflate overloads inflate the
 * layout and delegate to bind. bind searches for the children in a fixed order and only builds the
 * object once every one of them is present. If any child is missing, no partial binding is
 * returned; a NullPointerException carrying that child's resource name is thrown instead.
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

public final class FragmentDeviceConnectRouterSetupBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned unchanged by getRoot. It is the same view object that
   * was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final ImageView ivConnectIcon;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewSelectBg;

  private FragmentDeviceConnectRouterSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btNext, @NonNull ImageView ivConnectIcon,
      @NonNull ImageView ivSelect, @NonNull ImageView ivVoice, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvHelp, @NonNull TextView tvTitle, @NonNull View viewSelectBg) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivConnectIcon = ivConnectIcon;
    this.ivSelect = ivSelect;
    this.ivVoice = ivVoice;
    this.navBar = navBar;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
    this.viewSelectBg = viewSelectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceConnectRouterSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: the parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceConnectRouterSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is done separately below. Because of that, the
    // root already has the parent's layout parameters when it is added.
    View root = inflater.inflate(R.layout.fragment_device_connect_router_setup, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a call with a null parent and attachToParent true throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceConnectRouterSetupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // Each lookup assigns id first, so whenever a null result leaves the block, id identifies
      // the view that was not found. Views are checked in field order, so only the earliest
      // missing one is ever reported.
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivConnectIcon;
      ImageView ivConnectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSelectBg;
      View viewSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBg == null) {
        break missingId;
      }

      // Requires the top element of the layout to be a ConstraintLayout; any other class fails at
      // this cast after all lookups have succeeded.
      return new FragmentDeviceConnectRouterSetupBinding((ConstraintLayout) rootView, btNext,
          ivConnectIcon, ivSelect, ivVoice, navBar, tvHelp, tvTitle, viewSelectBg);
    }
    // For example, if the first three views are present but ivVoice is absent, the message names
    // ivVoice, and navBar, tvHelp, tvTitle and viewSelectBg are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
