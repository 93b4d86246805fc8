/*
 * Binds base_input_layout to a single required container. inflate builds the tree and hands it to
 * bind, which resolves base_input_container_layout and throws a NullPointerException carrying the
 * resource name if that view is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class BaseInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseInputContainerLayout;

  private BaseInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baseInputContainerLayout) {
    this.rootView = rootView;
    this.baseInputContainerLayout = baseInputContainerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, which is the freshly inflated root when the binding comes
    // from inflate.
    return rootView;
  }

  @NonNull
  public static BaseInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is detached; with attachToParent true the root is added afterwards, so parent must
   * then be non-null.
   */
  @NonNull
  public static BaseInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseInputLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource id.
    int id;
    missingId: {
      id = R.id.base_input_container_layout;
      // Must resolve to a LinearLayout; any other class at this id throws ClassCastException on
      // assignment.
      LinearLayout baseInputContainerLayout = rootView.findViewById(id);
      if (baseInputContainerLayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise this cast throws.
      return new BaseInputLayoutBinding((LinearLayout) rootView, baseInputContainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
