/*
 * Inflates or wraps the activity_init_device layout and holds its root ConstraintLayout plus its
 * one fragment container view. Both inflate overloads end in bind, which looks the child up by id
 * and then either builds the holder or throws. The constructor is private, so bind is the only way
 * to get an instance, and every instance has a non-null child.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.init.R;

/** A generated class to hold a reference to the Views in activity_init_device.xml */
public final class ActivityInitDeviceBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Filled once by bind from the view whose id is R.id.fragmentContainer; it is final, so it
   * cannot be reassigned later.
   */
  @NonNull public final FragmentContainerView fragmentContainer;

  private ActivityInitDeviceBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, while false keeps the view detached
    // so that attaching happens at most once, below.
    View root = inflater.inflate(R.layout.activity_init_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitDeviceBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityInitDeviceBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
