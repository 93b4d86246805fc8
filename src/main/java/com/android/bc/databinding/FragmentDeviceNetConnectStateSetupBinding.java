/*
 * Gives typed access to the ten child views of R.layout.fragment_device_net_connect_state_setup.
 * These include two ConstraintLayout panels, their icons and labels, a hint, a background view and
 * a divider. inflate creates the view tree, optionally adds it to a parent, and then calls bind.
 * bind verifies every child in order, then stores all of them in fixed fields with the root. A
 * missing child makes bind throw a NullPointerException that carries the resource name of the
 * first absent id, so no partially filled object is ever returned.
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

public final class FragmentDeviceNetConnectStateSetupBinding implements ViewBinding {
  /**
   * Fixed at construction; bind obtains it by casting the supplied view, so a top element that is
   * not a ConstraintLayout fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a ConstraintLayout; a view of another class under this id throws a ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final ConstraintLayout clHasConfigured;

  @NonNull
  public final ConstraintLayout clNotConfigured;

  @NonNull
  public final ImageView ivHasConfigured;

  @NonNull
  public final ImageView ivNotConfigured;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHasConfigured;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNotConfigured;

  /**
   * viewBg and viewDivider are plain Views, so any view class under those ids is accepted.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewDivider;

  private FragmentDeviceNetConnectStateSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHasConfigured, @NonNull ConstraintLayout clNotConfigured,
      @NonNull ImageView ivHasConfigured, @NonNull ImageView ivNotConfigured,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvHasConfigured, @NonNull TextView tvHint,
      @NonNull TextView tvNotConfigured, @NonNull View viewBg, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clHasConfigured = clHasConfigured;
    this.clNotConfigured = clNotConfigured;
    this.ivHasConfigured = ivHasConfigured;
    this.ivNotConfigured = ivNotConfigured;
    this.navBar = navBar;
    this.tvHasConfigured = tvHasConfigured;
    this.tvHint = tvHint;
    this.tvNotConfigured = tvNotConfigured;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceNetConnectStateSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses null and false, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceNetConnectStateSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Passing the parent here only shapes the root's layout parameters,
    // and the attaching happens below.
    View root = inflater.inflate(R.layout.fragment_device_net_connect_state_setup, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceNetConnectStateSetupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // Lookups follow field order, and id is updated before each search, so the break on a null
      // result always leaves the name of the missing view in id.
      id = R.id.clHasConfigured;
      ConstraintLayout clHasConfigured = ViewBindings.findChildViewById(rootView, id);
      if (clHasConfigured == null) {
        break missingId;
      }

      id = R.id.clNotConfigured;
      ConstraintLayout clNotConfigured = ViewBindings.findChildViewById(rootView, id);
      if (clNotConfigured == null) {
        break missingId;
      }

      id = R.id.ivHasConfigured;
      ImageView ivHasConfigured = ViewBindings.findChildViewById(rootView, id);
      if (ivHasConfigured == null) {
        break missingId;
      }

      id = R.id.ivNotConfigured;
      ImageView ivNotConfigured = ViewBindings.findChildViewById(rootView, id);
      if (ivNotConfigured == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvHasConfigured;
      TextView tvHasConfigured = ViewBindings.findChildViewById(rootView, id);
      if (tvHasConfigured == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNotConfigured;
      TextView tvNotConfigured = ViewBindings.findChildViewById(rootView, id);
      if (tvNotConfigured == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so every @NonNull field receives a real view.
      return new FragmentDeviceNetConnectStateSetupBinding((ConstraintLayout) rootView,
          clHasConfigured, clNotConfigured, ivHasConfigured, ivNotConfigured, navBar,
          tvHasConfigured, tvHint, tvNotConfigured, viewBg, viewDivider);
    }
    // Example: if every view up to tvHint is present but tvNotConfigured is absent, id equals
    // R.id.tvNotConfigured, that name is put in the message, and viewBg and viewDivider are never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
