/*
 * Binds the fragment_home_base_searched_device_list layout, whose root is a ConstraintLayout, to
 * typed fields for its RecyclerView, TextView and LoadDataView children. Both inflate methods end
 * in bind, which finds each child by ID in declaration order. It then either builds the binding or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

public final class FragmentHomeBaseSearchedDeviceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LoadDataView viewLoadData;

  private FragmentHomeBaseSearchedDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDevice, @NonNull TextView tvEmpty,
      @NonNull LoadDataView viewLoadData) {
    this.rootView = rootView;
    this.rvDevice = rvDevice;
    this.tvEmpty = tvEmpty;
    this.viewLoadData = viewLoadData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBaseSearchedDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseSearchedDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root. A non-null parent
    // only supplies layout params until the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_base_searched_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseSearchedDeviceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the failed ID. For example, with rvDevice present and tvEmpty
    // absent, the lookups stop at tvEmpty and viewLoadData is never searched.
    missingId: {
      id = R.id.rvDevice;
      RecyclerView rvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDevice == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewLoadData;
      LoadDataView viewLoadData = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadData == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found, so a wrong
      // root type surfaces as a ClassCastException, not as a missing view.
      return new FragmentHomeBaseSearchedDeviceListBinding((ConstraintLayout) rootView, rvDevice,
          tvEmpty, viewLoadData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
