/*
 * Binds the settings_activity layout, whose RelativeLayout root is also exposed as
 * settingsContainer. bind does no child lookups: it rejects a null root and stores the same cast
 * view in both fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout settingsContainer;

  private SettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout settingsContainer) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is handed straight to bind, which only checks and casts it.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Without child lookups, this check is the only place a null argument is reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself rather than a child found by id, so no missing-view error
    // can occur. A root that is not a RelativeLayout fails here with ClassCastException.
    RelativeLayout settingsContainer = (RelativeLayout) rootView;

    return new SettingsActivityBinding((RelativeLayout) rootView, settingsContainer);
  }
}
