/*
 * Binds fragment_container_layout, whose only bound view is the root RelativeLayout itself. bind
 * does no child lookups. It stores the root as both rootView and fragmentContainer, so getRoot()
 * and fragmentContainer are the same object. It fails only on a null root or a root that is not a
 * RelativeLayout.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bc.library.R;

public final class FragmentContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root in bind, so it is the same instance getRoot() returns.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  private FragmentContainerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would yield a binding whose
    // fields are null. Instead the call fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself. A root of another type throws a ClassCastException here.
    RelativeLayout fragmentContainer = (RelativeLayout) rootView;

    return new FragmentContainerLayoutBinding((RelativeLayout) rootView, fragmentContainer);
  }
}
