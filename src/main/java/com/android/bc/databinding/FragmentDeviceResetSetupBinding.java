/*
 * Wraps the ten required views of the fragment_device_reset_setup layout, a ConstraintLayout root,
 * in typed fields. The inflate overloads create the tree, optionally attach it to a parent, and
 * pass the root to bind. bind checks each child in a fixed order and either builds the binding or
 * throws for the first one missing. Once built, the binding holds fixed references and never looks
 * them up again.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentDeviceResetSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final Group groupTip;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSelectBg;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of these final fields can be
   * null.
   */
  private FragmentDeviceResetSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btNext, @NonNull Group groupTip, @NonNull ImageView ivProduct,
      @NonNull ImageView ivSelect, @NonNull BCNavigationBar navBar, @NonNull TextView tvHelp,
      @NonNull TextView tvHint, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull View viewSelectBg) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.groupTip = groupTip;
    this.ivProduct = ivProduct;
    this.ivSelect = ivSelect;
    this.navBar = navBar;
    this.tvHelp = tvHelp;
    this.tvHint = tvHint;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewSelectBg = viewSelectBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceResetSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate with no parent, so the caller must place getRoot() in a container
    // itself, and the root's layout params are not fitted to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceResetSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens in the next step, so bind runs
    // on the same root in both cases. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_reset_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceResetSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.groupTip;
      // A ConstraintLayout Group is a helper that applies its visibility to the views it
      // references rather than holding children, so groupTip shows or hides those views together.
      Group groupTip = ViewBindings.findChildViewById(rootView, id);
      if (groupTip == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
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

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSelectBg;
      // Typed as plain View, so any widget with this ID is accepted; only its absence stops the
      // bind.
      View viewSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all ten lookups succeed.
      return new FragmentDeviceResetSetupBinding((ConstraintLayout) rootView, btNext, groupTip,
          ivProduct, ivSelect, navBar, tvHelp, tvHint, tvTip, tvTitle, viewSelectBg);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. Throwing
    // here, rather than returning null, keeps the @NonNull contract on bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
