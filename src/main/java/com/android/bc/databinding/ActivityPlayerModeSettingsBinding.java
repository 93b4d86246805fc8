/*
 * Binds the activity_player_mode_settings layout: a ConstraintLayout root, a BCNavigationBar,
 * three LinearLayouts and two TextViews. The inflate overloads produce the view tree and pass it
 * to bind, and bind can equally wrap a tree from elsewhere. bind resolves six ids in a fixed order
 * and builds the holder only when all are present; otherwise it throws, naming the first absent
 * one. Fields are final and public and are assigned once in the private constructor, so the view
 * references stay fixed for the binding's lifetime.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ActivityPlayerModeSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar bcNavigationBarPlayModeSettings;

  @NonNull
  public final LinearLayout llPlayerModeSelectClassics;

  @NonNull
  public final LinearLayout llPlayerModeSelectFull;

  @NonNull
  public final LinearLayout llSettingsPlayerModeBg;

  @NonNull
  public final TextView tvPlayerModeSelectClassics;

  @NonNull
  public final TextView tvPlayerModeSelectFull;

  private ActivityPlayerModeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar bcNavigationBarPlayModeSettings,
      @NonNull LinearLayout llPlayerModeSelectClassics,
      @NonNull LinearLayout llPlayerModeSelectFull, @NonNull LinearLayout llSettingsPlayerModeBg,
      @NonNull TextView tvPlayerModeSelectClassics, @NonNull TextView tvPlayerModeSelectFull) {
    this.rootView = rootView;
    this.bcNavigationBarPlayModeSettings = bcNavigationBarPlayModeSettings;
    this.llPlayerModeSelectClassics = llPlayerModeSelectClassics;
    this.llPlayerModeSelectFull = llPlayerModeSelectFull;
    this.llSettingsPlayerModeBg = llSettingsPlayerModeBg;
    this.tvPlayerModeSelectClassics = tvPlayerModeSelectClassics;
    this.tvPlayerModeSelectFull = tvPlayerModeSelectFull;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only provides layout params, and adding
    // the tree to it is handled just below.
    View root = inflater.inflate(R.layout.activity_player_mode_settings, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerModeSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bcNavigationBarPlayModeSettings;
      // Children are searched below the root only, so an id carried by the root itself would count
      // as missing.
      BCNavigationBar bcNavigationBarPlayModeSettings = ViewBindings.findChildViewById(rootView, id);
      if (bcNavigationBarPlayModeSettings == null) {
        break missingId;
      }

      id = R.id.llPlayerModeSelectClassics;
      LinearLayout llPlayerModeSelectClassics = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerModeSelectClassics == null) {
        break missingId;
      }

      id = R.id.llPlayerModeSelectFull;
      LinearLayout llPlayerModeSelectFull = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerModeSelectFull == null) {
        break missingId;
      }

      id = R.id.llSettingsPlayerModeBg;
      LinearLayout llSettingsPlayerModeBg = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsPlayerModeBg == null) {
        break missingId;
      }

      id = R.id.tvPlayerModeSelectClassics;
      TextView tvPlayerModeSelectClassics = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerModeSelectClassics == null) {
        break missingId;
      }

      id = R.id.tvPlayerModeSelectFull;
      TextView tvPlayerModeSelectFull = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerModeSelectFull == null) {
        break missingId;
      }

      // Every local here is non-null; the root cast fails with ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityPlayerModeSettingsBinding((ConstraintLayout) rootView,
          bcNavigationBarPlayModeSettings, llPlayerModeSelectClassics, llPlayerModeSelectFull,
          llSettingsPlayerModeBg, tvPlayerModeSelectClassics, tvPlayerModeSelectFull);
    }
    // Example: if llPlayerModeSelectFull is absent, the block exits with id set to its value, and
    // later ids such as tvPlayerModeSelectFull are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
