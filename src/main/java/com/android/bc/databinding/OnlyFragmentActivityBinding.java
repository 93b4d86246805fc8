/*
 * Binds the only_fragment_activity layout, whose root FrameLayout also serves as the container
 * field frContainer. There are no children to look up, so bind only rejects a null root and casts
 * it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class OnlyFragmentActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frContainer;

  private OnlyFragmentActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frContainer) {
    this.rootView = rootView;
    this.frContainer = frContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlyFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlyFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.only_fragment_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlyFragmentActivityBinding bind(@NonNull View rootView) {
    // A null root is rejected with its own NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // frContainer and rootView are the same FrameLayout. A root of any other type throws
    // ClassCastException.
    FrameLayout frContainer = (FrameLayout) rootView;

    return new OnlyFragmentActivityBinding((FrameLayout) rootView, frContainer);
  }
}
