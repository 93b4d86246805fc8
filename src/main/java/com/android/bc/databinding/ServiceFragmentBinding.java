/*
 * Binds the service_fragment layout, which exposes no child views; the holder only wraps the
 * ConstraintLayout root. bind does no id lookups, so its only failures are a null root or a root
 * that is not a ConstraintLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class ServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ServiceFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is passed on directly; with no children to look up, bind only checks and
    // casts it.
    View root = inflater.inflate(R.layout.service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceFragmentBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail first, so this explicit check gives a null
    // argument a NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ServiceFragmentBinding((ConstraintLayout) rootView);
  }
}
