/*
 * Binds the ten child views of R.layout.fragment_device_connect_type_setup, which include two
 * ConstraintLayout containers and a divider, to public final fields. inflate either creates a
 * detached tree or adds it to a given parent, and in both cases it then calls bind on the new
 * root. bind checks that each child exists in declaration order and fails with the resource name
 * of the first missing one. The finished object keeps these references, together with the root,
 * for as long as it lives.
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

public final class FragmentDeviceConnectTypeSetupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind produces it by casting the view it was given, so the top element of
   * the layout must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view under R.id.clWifi must really be a ConstraintLayout. findChildViewById returns a
   * generic type, so a mismatch surfaces as a ClassCastException at the assignment in bind, not as
   * a null.
   */
  @NonNull
  public final ConstraintLayout clWifi;

  @NonNull
  public final ConstraintLayout clWired;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWired;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWired;

  @NonNull
  public final TextView tvWiredHint;

  /**
   * Typed as View, so any view class under R.id.viewDivider satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  private FragmentDeviceConnectTypeSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWifi, @NonNull ConstraintLayout clWired,
      @NonNull ImageView ivWifi, @NonNull ImageView ivWired, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvTitle, @NonNull TextView tvWifi, @NonNull TextView tvWired,
      @NonNull TextView tvWiredHint, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clWifi = clWifi;
    this.clWired = clWired;
    this.ivWifi = ivWifi;
    this.ivWired = ivWired;
    this.navBar = navBar;
    this.tvTitle = tvTitle;
    this.tvWifi = tvWifi;
    this.tvWired = tvWired;
    this.tvWiredHint = tvWiredHint;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceConnectTypeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result has no parent and no layout
    // parameters taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceConnectTypeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent is used only to build layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.fragment_device_connect_type_setup, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child. This branch requires a non-null parent, because
      // a null one would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceConnectTypeSetupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then names the missing view.
    int id;
    missingId: {
      // The same pattern repeats ten times: set id, find the view, and break if it is absent. So
      // id always names the view that caused the exit.
      id = R.id.clWifi;
      ConstraintLayout clWifi = ViewBindings.findChildViewById(rootView, id);
      if (clWifi == null) {
        break missingId;
      }

      id = R.id.clWired;
      ConstraintLayout clWired = ViewBindings.findChildViewById(rootView, id);
      if (clWired == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.ivWired;
      ImageView ivWired = ViewBindings.findChildViewById(rootView, id);
      if (ivWired == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWired;
      TextView tvWired = ViewBindings.findChildViewById(rootView, id);
      if (tvWired == null) {
        break missingId;
      }

      id = R.id.tvWiredHint;
      TextView tvWiredHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWiredHint == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Only reached after all ten lookups have returned non-null, which satisfies the @NonNull
      // contract on every field.
      return new FragmentDeviceConnectTypeSetupBinding((ConstraintLayout) rootView, clWifi, clWired,
          ivWifi, ivWired, navBar, tvTitle, tvWifi, tvWired, tvWiredHint, viewDivider);
    }
    // Example: if clWifi and clWired exist but ivWifi does not, the exit happens with id equal to
    // R.id.ivWifi, and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
