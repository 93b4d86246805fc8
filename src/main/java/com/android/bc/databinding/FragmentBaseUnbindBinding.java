/*
 * Wraps the fragment_base_unbind layout, whose root is a LinearLayout holding two LinearLayouts, a
 * LoadDataView and a RecyclerView. inflate builds the view tree and passes its root to bind. bind
 * fetches the four children by id in order and throws at the first one it cannot find. Field names
 * are camel-case forms of underscore-style ids, so errors show the underscore spelling.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

/** @noinspection ALL*/
public final class FragmentBaseUnbindBinding implements ViewBinding {
  /**
   * Unlike a ConstraintLayout root, this root is a LinearLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseUnbindContainerLayout;

  @NonNull
  public final LoadDataView baseUnbindLoadview;

  @NonNull
  public final LinearLayout baseUnbindNoDeviceLayout;

  @NonNull
  public final RecyclerView baseUnbindRecyclerview;

  /**
   * Called only by bind once all four lookups have succeeded, so each argument is non-null.
   */
  private FragmentBaseUnbindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseUnbindContainerLayout, @NonNull LoadDataView baseUnbindLoadview,
      @NonNull LinearLayout baseUnbindNoDeviceLayout,
      @NonNull RecyclerView baseUnbindRecyclerview) {
    this.rootView = rootView;
    this.baseUnbindContainerLayout = baseUnbindContainerLayout;
    this.baseUnbindLoadview = baseUnbindLoadview;
    this.baseUnbindNoDeviceLayout = baseUnbindNoDeviceLayout;
    this.baseUnbindRecyclerview = baseUnbindRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching and makes it return the layout's root; any given parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_base_unbind, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseUnbindBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.base_unbind_container_layout;
      // Each check stops at the first failure, so if both the container and the RecyclerView are
      // missing, only base_unbind_container_layout is reported.
      LinearLayout baseUnbindContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseUnbindContainerLayout == null) {
        break missingId;
      }

      id = R.id.base_unbind_Loadview;
      LoadDataView baseUnbindLoadview = ViewBindings.findChildViewById(rootView, id);
      if (baseUnbindLoadview == null) {
        break missingId;
      }

      id = R.id.base_unbind_no_device_layout;
      LinearLayout baseUnbindNoDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseUnbindNoDeviceLayout == null) {
        break missingId;
      }

      id = R.id.base_unbind_recyclerview;
      RecyclerView baseUnbindRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (baseUnbindRecyclerview == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; passing the root of another layout type
      // throws ClassCastException.
      return new FragmentBaseUnbindBinding((LinearLayout) rootView, baseUnbindContainerLayout,
          baseUnbindLoadview, baseUnbindNoDeviceLayout, baseUnbindRecyclerview);
    }
    // Example: if only the RecyclerView is missing, id holds R.id.base_unbind_recyclerview, and
    // the message ends in id/base_unbind_recyclerview, not the field name baseUnbindRecyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
