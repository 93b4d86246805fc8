/*
 * Inflates the fragment_device_with_homebase_info layout and holds its root plus two inner views,
 * an ImageView and a RecyclerView. inflate hands the new root to bind. bind finds both views in
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class FragmentDeviceWithHomebaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final RecyclerView rvInfo;

  /**
   * Private, so the only way to get an instance is through bind, after both references have been
   * checked.
   */
  private FragmentDeviceWithHomebaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDevice, @NonNull RecyclerView rvInfo) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.rvInfo = rvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWithHomebaseInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_with_homebase_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // Reached only after ivDevice was found. If rvInfo is absent, id now holds R.id.rvInfo and
      // that name goes into the exception.
      id = R.id.rvInfo;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      return new FragmentDeviceWithHomebaseInfoBinding((ConstraintLayout) rootView, ivDevice, rvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
