/*
 * Binds R.layout.remote_display_threshold_bubble to final fields: a LinearLayout holding a
 * description TextView, a restore TextView and a BCSeekBar. inflate builds the tree and forwards
 * its root to bind. bind looks up the three ids in order and throws on the first one it cannot
 * find.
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
import com.android.bc.component.BCSeekBar;

public final class RemoteDisplayThresholdBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultValueDescription;

  @NonNull
  public final TextView restoreDefault;

  @NonNull
  public final BCSeekBar thresholdSeekBar;

  /**
   * Private, so instances come only from bind, after all three children have been found.
   */
  private RemoteDisplayThresholdBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultValueDescription, @NonNull TextView restoreDefault,
      @NonNull BCSeekBar thresholdSeekBar) {
    this.rootView = rootView;
    this.defaultValueDescription = defaultValueDescription;
    this.restoreDefault = restoreDefault;
    this.thresholdSeekBar = thresholdSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDisplayThresholdBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDisplayThresholdBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done separately, so bind gets the
    // inflated root itself. Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_display_threshold_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDisplayThresholdBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.default_value_description;
      // findChildViewById searches below rootView and returns null when no descendant has this id.
      TextView defaultValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (defaultValueDescription == null) {
        break missingId;
      }

      id = R.id.restore_default;
      TextView restoreDefault = ViewBindings.findChildViewById(rootView, id);
      if (restoreDefault == null) {
        break missingId;
      }

      id = R.id.threshold_seek_bar;
      // A view with this id that is not a BCSeekBar throws ClassCastException at this assignment
      // rather than giving null.
      BCSeekBar thresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSeekBar == null) {
        break missingId;
      }

      return new RemoteDisplayThresholdBubbleBinding((LinearLayout) rootView,
          defaultValueDescription, restoreDefault, thresholdSeekBar);
    }
    // For example, if restore_default is absent, id still holds R.id.restore_default here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
