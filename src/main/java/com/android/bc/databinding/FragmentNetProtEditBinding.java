/*
 * Binds the fragment_net_prot_edit layout, a ConstraintLayout root with a CustomEditText and a
 * navigation bar, to two typed fields. inflate builds the tree and delegates to bind, which
 * returns the binding only when both ids are found and otherwise throws naming the missing one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class FragmentNetProtEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText cetPort;

  @NonNull
  public final BCNavigationBar navBar;

  private FragmentNetProtEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText cetPort, @NonNull BCNavigationBar navBar) {
    this.rootView = rootView;
    this.cetPort = cetPort;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetProtEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetProtEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_net_prot_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetProtEditBinding bind(@NonNull View rootView) {
    int id;
    // cetPort is searched first, so if both views are absent the exception names R.id.cetPort and
    // navBar is never looked up.
    missingId: {
      id = R.id.cetPort;
      CustomEditText cetPort = ViewBindings.findChildViewById(rootView, id);
      if (cetPort == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The cast requires rootView to be the ConstraintLayout root of this layout.
      return new FragmentNetProtEditBinding((ConstraintLayout) rootView, cetPort, navBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
