/*
 * Binds fragment_battery_mode, whose ConstraintLayout root must contain a RecyclerView with id
 * rvBatteryMode. Both inflate overloads end in bind, and bind throws if that RecyclerView cannot
 * be found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/** @noinspection ALL*/
public final class FragmentBatteryModeBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view that bind cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBatteryMode;

  /**
   * Only bind calls this, after the RecyclerView lookup has succeeded.
   */
  private FragmentBatteryModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBatteryMode) {
    this.rootView = rootView;
    this.rvBatteryMode = rvBatteryMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching the view and makes it return the root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_battery_mode, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rvBatteryMode;
      // With a single lookup, any failure reports rvBatteryMode.
      RecyclerView rvBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (rvBatteryMode == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentBatteryModeBinding((ConstraintLayout) rootView, rvBatteryMode);
    }
    // Resolves R.id.rvBatteryMode to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
