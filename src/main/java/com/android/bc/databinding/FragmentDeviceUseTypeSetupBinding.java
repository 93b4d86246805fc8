/*
 * Gives typed access to the fourteen required views of the fragment_device_use_type_setup layout,
 * whose root is a ConstraintLayout. Both inflate overloads delegate to bind after inflating and,
 * if requested, attaching to the given parent. bind searches for each child by ID in a fixed
 * order, reusing one int to remember the current target. It either returns a fully populated
 * binding or throws naming the first ID that was not found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentDeviceUseTypeSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeBase;

  @NonNull
  public final ConstraintLayout clSelf;

  @NonNull
  public final Group groupSelect;

  @NonNull
  public final ImageView ivHomeBase;

  @NonNull
  public final ImageView ivSelf;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvSelectHomeBase;

  @NonNull
  public final Space spHolder;

  @NonNull
  public final TextView tvHomeBase;

  @NonNull
  public final TextView tvSelectHint;

  @NonNull
  public final TextView tvSelf;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  private FragmentDeviceUseTypeSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeBase, @NonNull ConstraintLayout clSelf,
      @NonNull Group groupSelect, @NonNull ImageView ivHomeBase, @NonNull ImageView ivSelf,
      @NonNull LinearLayout llContent, @NonNull BCNavigationBar navBar,
      @NonNull RecyclerView rvSelectHomeBase, @NonNull Space spHolder, @NonNull TextView tvHomeBase,
      @NonNull TextView tvSelectHint, @NonNull TextView tvSelf, @NonNull TextView tvTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clHomeBase = clHomeBase;
    this.clSelf = clSelf;
    this.groupSelect = groupSelect;
    this.ivHomeBase = ivHomeBase;
    this.ivSelf = ivSelf;
    this.llContent = llContent;
    this.navBar = navBar;
    this.rvSelectHomeBase = rvSelectHomeBase;
    this.spHolder = spHolder;
    this.tvHomeBase = tvHomeBase;
    this.tvSelectHint = tvSelectHint;
    this.tvSelf = tvSelf;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceUseTypeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached and its root's
    // layout params are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceUseTypeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means bind gets the layout root in both
    // cases. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_device_use_type_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceUseTypeSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.clHomeBase;
      // clHomeBase is a nested ConstraintLayout looked up inside the root. It is a separate child
      // view, not the root that getRoot returns.
      ConstraintLayout clHomeBase = ViewBindings.findChildViewById(rootView, id);
      if (clHomeBase == null) {
        break missingId;
      }

      id = R.id.clSelf;
      ConstraintLayout clSelf = ViewBindings.findChildViewById(rootView, id);
      if (clSelf == null) {
        break missingId;
      }

      id = R.id.groupSelect;
      Group groupSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupSelect == null) {
        break missingId;
      }

      id = R.id.ivHomeBase;
      ImageView ivHomeBase = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBase == null) {
        break missingId;
      }

      id = R.id.ivSelf;
      ImageView ivSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivSelf == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvSelectHomeBase;
      // The binding only exposes this RecyclerView. It shows no rows until an adapter and a layout
      // manager are attached to it.
      RecyclerView rvSelectHomeBase = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectHomeBase == null) {
        break missingId;
      }

      id = R.id.spHolder;
      // A Space draws nothing but still takes part in layout, so its presence is required here
      // just like any visible view.
      Space spHolder = ViewBindings.findChildViewById(rootView, id);
      if (spHolder == null) {
        break missingId;
      }

      id = R.id.tvHomeBase;
      TextView tvHomeBase = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBase == null) {
        break missingId;
      }

      id = R.id.tvSelectHint;
      TextView tvSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectHint == null) {
        break missingId;
      }

      id = R.id.tvSelf;
      TextView tvSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSelf == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Declared as plain View, so whatever widget carries this ID satisfies the lookup; only a
      // missing ID stops the bind.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Because it runs last, a
      // wrong root type is reported only after all fourteen children were found.
      return new FragmentDeviceUseTypeSetupBinding((ConstraintLayout) rootView, clHomeBase, clSelf,
          groupSelect, ivHomeBase, ivSelf, llContent, navBar, rvSelectHomeBase, spHolder, tvHomeBase,
          tvSelectHint, tvSelf, tvTitle, viewDivider);
    }
    // id holds the first lookup that returned null. For example, with clHomeBase and clSelf found
    // but groupSelect missing, the message names groupSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
