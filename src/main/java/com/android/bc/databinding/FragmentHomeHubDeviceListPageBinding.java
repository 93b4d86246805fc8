/*
 * Binds the fragment_home_hub_device_list_page layout, whose root is a ConstraintLayout, to typed
 * fields for a nested ConstraintLayout, an ImageView, a RecyclerView and a TextView. inflate
 * produces the root view and passes it to bind. bind finds the four children by ID in order and
 * either returns the binding or throws a NullPointerException naming the first one absent. Callers
 * then reach the root through getRoot and the children through the public final fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class FragmentHomeHubDeviceListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final RecyclerView rcvDeviceList;

  @NonNull
  public final TextView tvAddHint;

  private FragmentHomeHubDeviceListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ImageView ivPlaceHolder,
      @NonNull RecyclerView rcvDeviceList, @NonNull TextView tvAddHint) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.ivPlaceHolder = ivPlaceHolder;
    this.rcvDeviceList = rcvDeviceList;
    this.tvAddHint = tvAddHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHubDeviceListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHubDeviceListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the result is this layout's root, not parent. Any
    // attaching is then done explicitly, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_hub_device_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHubDeviceListPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is kept outside the labelled block, so after a break it names the failed lookup for the
    // code that follows.
    missingId: {
      // Lookups stop at the first absent view. For example, if clEmpty is found but ivPlaceHolder
      // is not, rcvDeviceList and tvAddHint are never searched.
      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.rcvDeviceList;
      RecyclerView rcvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rcvDeviceList == null) {
        break missingId;
      }

      id = R.id.tvAddHint;
      TextView tvAddHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddHint == null) {
        break missingId;
      }

      // Reached only when all four children exist; casting the root to ConstraintLayout throws a
      // ClassCastException for any other root type.
      return new FragmentHomeHubDeviceListPageBinding((ConstraintLayout) rootView, clEmpty,
          ivPlaceHolder, rcvDeviceList, tvAddHint);
    }
    // Turns the numeric ID into its resource name, so the NullPointerException identifies the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
