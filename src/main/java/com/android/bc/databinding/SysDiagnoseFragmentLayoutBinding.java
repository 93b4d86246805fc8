/*
 * Binds the system diagnose layout by looking up a TextView and a navigation bar beneath a
 * LinearLayout root and keeping them in final fields. Both inflate overloads inflate the layout
 * detached and then delegate to bind. bind either builds the binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class SysDiagnoseFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diagnoseInfo;

  @NonNull
  public final BCNavigationBar remoteDiagnoseNavigationBar;

  private SysDiagnoseFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diagnoseInfo,
      @NonNull BCNavigationBar remoteDiagnoseNavigationBar) {
    this.rootView = rootView;
    this.diagnoseInfo = diagnoseInfo;
    this.remoteDiagnoseNavigationBar = remoteDiagnoseNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysDiagnoseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysDiagnoseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent; parent
    // only supplies layout params. If attachment is requested, it happens on the next line and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sys_diagnose_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysDiagnoseFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.diagnose_info;
      TextView diagnoseInfo = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseInfo == null) {
        // Stops at the first miss. A layout that lacks both views reports only diagnose_info,
        // because remote_diagnose_navigation_bar is never searched.
        break missingId;
      }

      id = R.id.remote_diagnose_navigation_bar;
      BCNavigationBar remoteDiagnoseNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteDiagnoseNavigationBar == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new SysDiagnoseFragmentLayoutBinding((LinearLayout) rootView, diagnoseInfo,
          remoteDiagnoseNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
