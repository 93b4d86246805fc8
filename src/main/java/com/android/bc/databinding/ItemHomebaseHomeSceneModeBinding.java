/*
 * Binds one mode row with a mode image, a selection image and a mode text inside a
 * ConstraintLayout root. The usual path is inflate, which builds the layout, then bind, which
 * resolves the three children and hands them to the private constructor. bind throws instead of
 * returning a binding when any child is missing.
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

public final class ItemHomebaseHomeSceneModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvMode;

  private ItemHomebaseHomeSceneModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMode, @NonNull ImageView ivSelect, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.ivMode = ivMode;
    this.ivSelect = ivSelect;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomebaseHomeSceneModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomebaseHomeSceneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after a detached inflate, so true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_homebase_home_scene_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomebaseHomeSceneModeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the lookup in progress. If ivSelect is absent, the message names ivSelect and
    // tvMode is not searched.
    missingId: {
      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      return new ItemHomebaseHomeSceneModeBinding((ConstraintLayout) rootView, ivMode, ivSelect,
          tvMode);
    }
    // The name for the message comes from the same Resources as the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
