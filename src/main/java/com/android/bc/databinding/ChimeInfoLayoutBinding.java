/*
 * Typed holder for the chime_info_layout layout: a ConstraintLayout root and its BCNavigationBar
 * child. The inflate overloads create the layout and pass its root to bind. bind finds the
 * navigation bar by ID and either builds the holder or throws, naming the missing ID.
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

public final class ChimeInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  private ChimeInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimeInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent.
    View root = inflater.inflate(R.layout.chime_info_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimeInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.navigation_bar;
      // A view with this ID that is not a BCNavigationBar fails with ClassCastException at this
      // assignment.
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ChimeInfoLayoutBinding((ConstraintLayout) rootView, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
