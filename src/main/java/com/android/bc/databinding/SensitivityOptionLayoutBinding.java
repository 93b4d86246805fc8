/*
 * Holds the sensitivity_option_layout tree: a LinearLayout root with a navigation bar and a
 * RecyclerView, both required. Each inflate overload inflates the layout without attaching it,
 * adds it to the parent only on request, and hands the root to bind. bind performs the checked
 * lookups and builds the immutable holder.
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
import com.bc.library.component.BCNavigationBar;

public final class SensitivityOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar aiSensitivityNav;

  @NonNull
  public final RecyclerView aiSensitivityRcy;

  private SensitivityOptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar aiSensitivityNav, @NonNull RecyclerView aiSensitivityRcy) {
    this.rootView = rootView;
    this.aiSensitivityNav = aiSensitivityNav;
    this.aiSensitivityRcy = aiSensitivityRcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitivityOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the returned root has no container layout params and
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitivityOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.sensitivity_option_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // unguarded.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitivityOptionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order. If ai_sensitivity_nav is absent, the RecyclerView is never
    // searched and id still names the navigation bar when the exception is built.
    missingId: {
      id = R.id.ai_sensitivity_nav;
      BCNavigationBar aiSensitivityNav = ViewBindings.findChildViewById(rootView, id);
      if (aiSensitivityNav == null) {
        break missingId;
      }

      id = R.id.ai_sensitivity_rcy;
      RecyclerView aiSensitivityRcy = ViewBindings.findChildViewById(rootView, id);
      if (aiSensitivityRcy == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, even when both children
      // were found.
      return new SensitivityOptionLayoutBinding((LinearLayout) rootView, aiSensitivityNav,
          aiSensitivityRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
