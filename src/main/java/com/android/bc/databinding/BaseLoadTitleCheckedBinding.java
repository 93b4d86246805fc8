/*
 * Holds typed references to the content, nav and success children of a base_load_title_checked
 * tree whose root is a ConstraintLayout. Both inflate overloads build the tree and pass its root
 * to bind. bind is the only caller of the private constructor, so every field is non-null once an
 * instance exists.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class BaseLoadTitleCheckedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final FrameLayout success;

  private BaseLoadTitleCheckedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull BCNavigationBar nav, @NonNull FrameLayout success) {
    this.rootView = rootView;
    this.content = content;
    this.nav = nav;
    this.success = success;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadTitleCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadTitleCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and attachment is declined. With
    // attachment the inflater would return the parent instead of the new root, and bind must
    // receive the root.
    View root = inflater.inflate(R.layout.base_load_title_checked, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadTitleCheckedBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight out of this labeled block while id still holds the
    // resource that was not found.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.success;
      FrameLayout success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      return new BaseLoadTitleCheckedBinding((ConstraintLayout) rootView, content, nav, success);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
