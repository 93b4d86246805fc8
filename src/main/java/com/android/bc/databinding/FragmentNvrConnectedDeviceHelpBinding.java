/*
 * Binds the fragment_nvr_connected_device_help layout to a ConstraintLayout root and its four
 * required child views. Callers either inflate the layout with one of the two inflate methods,
 * which both end in bind, or call bind on a view they already hold. bind looks up each child by id
 * and builds an instance only when all four are found. As a result, every public field is non-null
 * for the object's whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentNvrConnectedDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final BCNavigationBar nvBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHintTitle;

  /**
   * Private, so bind is the only way to create an instance. The references are stored unchecked
   * because bind has already found each one.
   */
  private FragmentNvrConnectedDeviceHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHint, @NonNull BCNavigationBar nvBar, @NonNull TextView tvHint,
      @NonNull TextView tvHintTitle) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.nvBar = nvBar;
    this.tvHint = tvHint;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNvrConnectedDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so
    // layout_ attributes on the root take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNvrConnectedDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent is passed only so the root gets matching layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_nvr_connected_device_help, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because addView is
      // called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNvrConnectedDeviceHelpBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.nvBar;
      BCNavigationBar nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout. A child whose id matches
      // but whose type differs already fails at its typed assignment above.
      return new FragmentNvrConnectedDeviceHelpBinding((ConstraintLayout) rootView, ivHint, nvBar,
          tvHint, tvHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
