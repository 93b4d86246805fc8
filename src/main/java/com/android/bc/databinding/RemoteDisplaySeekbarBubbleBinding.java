/*
 * Binds R.layout.remote_display_seekbar_bubble to final fields under a RelativeLayout root: a
 * title area with mode and model-name text, separate dark and light sections each holding a
 * BCSeekBar, and a plain View. inflate creates the tree and passes its root to bind. bind checks
 * all eight ids in a fixed order and builds the binding only if every one resolves; otherwise it
 * throws for the first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;

public final class RemoteDisplaySeekbarBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentMode;

  @NonNull
  public final LinearLayout darkModeLayout;

  @NonNull
  public final BCSeekBar darkSeekBar;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View disableSeekBarView;

  @NonNull
  public final LinearLayout lightModeLayout;

  @NonNull
  public final BCSeekBar lightSeekBar;

  /**
   * A nested RelativeLayout found by id, distinct from rootView; the lookup in bind does not match
   * the root itself.
   */
  @NonNull
  public final RelativeLayout modeTitleLayout;

  @NonNull
  public final TextView modelName;

  private RemoteDisplaySeekbarBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentMode, @NonNull LinearLayout darkModeLayout,
      @NonNull BCSeekBar darkSeekBar, @NonNull View disableSeekBarView,
      @NonNull LinearLayout lightModeLayout, @NonNull BCSeekBar lightSeekBar,
      @NonNull RelativeLayout modeTitleLayout, @NonNull TextView modelName) {
    this.rootView = rootView;
    this.currentMode = currentMode;
    this.darkModeLayout = darkModeLayout;
    this.darkSeekBar = darkSeekBar;
    this.disableSeekBarView = disableSeekBarView;
    this.lightModeLayout = lightModeLayout;
    this.lightSeekBar = lightSeekBar;
    this.modeTitleLayout = modeTitleLayout;
    this.modelName = modelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDisplaySeekbarBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDisplaySeekbarBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params. The manual attach below keeps root pointing
    // at this layout's top view for bind.
    View root = inflater.inflate(R.layout.remote_display_seekbar_bubble, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDisplaySeekbarBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.current_mode;
      TextView currentMode = ViewBindings.findChildViewById(rootView, id);
      if (currentMode == null) {
        break missingId;
      }

      id = R.id.dark_mode_layout;
      LinearLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.dark_seek_bar;
      // The type is inferred from the assignment, so a view with this id that is not a BCSeekBar
      // throws ClassCastException here instead of returning null.
      BCSeekBar darkSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (darkSeekBar == null) {
        break missingId;
      }

      id = R.id.disable_seek_bar_view;
      View disableSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (disableSeekBarView == null) {
        break missingId;
      }

      id = R.id.light_mode_layout;
      LinearLayout lightModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightModeLayout == null) {
        break missingId;
      }

      id = R.id.light_seek_bar;
      BCSeekBar lightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightSeekBar == null) {
        break missingId;
      }

      id = R.id.mode_title_layout;
      RelativeLayout modeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeTitleLayout == null) {
        break missingId;
      }

      id = R.id.model_name;
      TextView modelName = ViewBindings.findChildViewById(rootView, id);
      if (modelName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new RemoteDisplaySeekbarBubbleBinding((RelativeLayout) rootView, currentMode,
          darkModeLayout, darkSeekBar, disableSeekBarView, lightModeLayout, lightSeekBar,
          modeTitleLayout, modelName);
    }
    // For example, a layout missing only model_name passes seven checks and then throws naming
    // model_name. One missing dark_seek_bar stops at the third check, so later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
