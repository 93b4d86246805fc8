/*
 * Wraps the root of the blank_item layout and exposes that same root a second time as blankLl;
 * inflate builds the tree and bind checks and casts it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class BlankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, not a child: bind assigns it from the root itself, so changes
   * through either reference affect one view.
   */
  @NonNull
  public final LinearLayout blankLl;

  private BlankItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blankLl) {
    this.rootView = rootView;
    this.blankLl = blankLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlankItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Taken from the root instead of by id lookup, so bind cannot fail on a missing view; it fails
    // only on null or on a root that is not a LinearLayout.
    LinearLayout blankLl = (LinearLayout) rootView;

    return new BlankItemBinding((LinearLayout) rootView, blankLl);
  }
}
