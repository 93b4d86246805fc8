/*
 * Binds the advanced_settings_guide_fragment layout, exposing a BCLoadButton and a nested
 * LinearLayout beside the LinearLayout root. bind must find both children before it builds the
 * holder, otherwise it throws naming the missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class AdvancedSettingsGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton btnUse;

  @NonNull
  public final LinearLayout llUse;

  private AdvancedSettingsGuideFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCLoadButton btnUse, @NonNull LinearLayout llUse) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.llUse = llUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedSettingsGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedSettingsGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.advanced_settings_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedSettingsGuideFragmentBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.btn_use;
      BCLoadButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      // llUse is a LinearLayout distinct from the root, found by ID; if btn_use was missing this
      // lookup never runs.
      id = R.id.ll_use;
      LinearLayout llUse = ViewBindings.findChildViewById(rootView, id);
      if (llUse == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new AdvancedSettingsGuideFragmentBinding((LinearLayout) rootView, btnUse, llUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
