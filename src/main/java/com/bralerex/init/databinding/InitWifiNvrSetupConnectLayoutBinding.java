/*
 * Gives typed access to the five child views of the init_wifi_nvr_setup_connect_layout layout,
 * whose root must be a ConstraintLayout. Both inflate overloads build the view tree and end in
 * bind, which is the only path to the private constructor. bind can also be called on a tree the
 * caller already has. Every field is final and set once, so a binding always refers to the one
 * tree it was built from.
 */
package com.bralerex.init.databinding;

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

import com.bc.library.component.BCLoadButton;
import com.bralerex.init.R;

public final class InitWifiNvrSetupConnectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadButton btNext;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned a view; no field is
   * null once built.
   */
  private InitWifiNvrSetupConnectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadButton btNext, @NonNull ImageView ivHint, @NonNull TextView tvHint,
      @NonNull TextView tvStep, @NonNull TextView tvStepTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivHint = ivHint;
    this.tvHint = tvHint;
    this.tvStep = tvStep;
    this.tvStepTitle = tvStepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitWifiNvrSetupConnectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root gets no layout params from a container and
    // is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWifiNvrSetupConnectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: parent only supplies the root's layout
    // params, and adding the root is left to the branch below.
    View root = inflater.inflate(R.layout.init_wifi_nvr_setup_connect_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWifiNvrSetupConnectLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first missing ID.
    int id;
    // id is set before each lookup, so a break leaves it holding the first view not found; with
    // ivHint and tvStep both absent, the message names ivHint only.
    missingId: {
      id = R.id.btNext;
      // The result is cast to the declared type on assignment, so a view with this ID but of
      // another class throws ClassCastException.
      BCLoadButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvStepTitle;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new InitWifiNvrSetupConnectLayoutBinding((ConstraintLayout) rootView, btNext, ivHint,
          tvHint, tvStep, tvStepTitle);
    }
    // getResourceName gives the full package:type/entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
