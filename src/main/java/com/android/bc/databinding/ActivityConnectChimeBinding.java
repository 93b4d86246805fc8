/*
 * Wraps the activity_connect_chime layout, whose top element is itself a FragmentContainerView, so
 * there are no child lookups. bind just checks and casts the root view, and getRoot and
 * fragmentContainer both return that same object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class ActivityConnectChimeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityConnectChimeBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectChimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectChimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only on request; with attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.activity_connect_chime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectChimeBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; with no child lookups, this is the only
    // check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, and the same reference is then
    // stored in both fields.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityConnectChimeBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
