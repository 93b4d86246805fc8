/*
 * Binds the fragment_repeater_net_tip layout to five public view fields (a button, a check box, an
 * image, a LinearLayout and a navigation bar) plus its ConstraintLayout root. inflate creates the
 * tree and passes it to bind. bind resolves every id under the root and fails with a single
 * exception naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.design.component.check.BCCheckBox;

public final class FragmentRepeaterNetTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final BCCheckBox checkbox;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  /**
   * Only bind calls this, and only after all five lookups have returned non-null views.
   */
  private FragmentRepeaterNetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btNext, @NonNull BCCheckBox checkbox, @NonNull ImageView ivReset,
      @NonNull LinearLayout llContent, @NonNull BCNavigationBar navBar) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.checkbox = checkbox;
    this.ivReset = ivReset;
    this.llContent = llContent;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterNetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterNetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root rather than the parent. Attaching is
    // done by hand below, so bind always receives the root view.
    View root = inflater.inflate(R.layout.fragment_repeater_net_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterNetTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any miss, the break skips construction. id still holds the failing id, which
    // getResourceName turns into a readable name for the message.
    missingId: {
      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      BCCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type would throw
      // ClassCastException here, after every child had been found.
      return new FragmentRepeaterNetTipBinding((ConstraintLayout) rootView, btNext, checkbox,
          ivReset, llContent, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
