/*
 * Inflates activity_add_or_reset_device, whose root is itself a FragmentContainerView. bind
 * performs no child lookups: it reuses the root as the fragment container field, so getRoot and
 * fragmentContainer return the same object.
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

public final class ActivityAddOrResetDeviceBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityAddOrResetDeviceBinding(@NonNull FragmentContainerView rootView,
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
  public static ActivityAddOrResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOrResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_or_reset_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOrResetDeviceBinding bind(@NonNull View rootView) {
    // An explicit check, despite the @NonNull annotation, so a null argument fails with a named
    // NullPointerException rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the container, so this cast requires the layout's outermost element to be
    // a FragmentContainerView; any other type throws ClassCastException.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    // The same view is passed for both parameters; there is nothing to look up and so no
    // missing-id path.
    return new ActivityAddOrResetDeviceBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
