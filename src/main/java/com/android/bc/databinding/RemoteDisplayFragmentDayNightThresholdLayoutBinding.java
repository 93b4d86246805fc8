/*
 * Binds R.layout.remote_display_fragment_day_night_threshold_layout to final fields: a
 * LinearLayout holding two TextViews. Both inflate overloads pass into bind. bind requires both
 * ids to be present and throws on the first one that is absent.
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

public final class RemoteDisplayFragmentDayNightThresholdLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView remoteDisplayDayNightThresholdAdjustTv;

  @NonNull
  public final TextView remoteDisplayDayNightThresholdDefaultTv;

  /**
   * Private, so instances come only from bind, after both lookups have returned non-null views.
   */
  private RemoteDisplayFragmentDayNightThresholdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView remoteDisplayDayNightThresholdAdjustTv,
      @NonNull TextView remoteDisplayDayNightThresholdDefaultTv) {
    this.rootView = rootView;
    this.remoteDisplayDayNightThresholdAdjustTv = remoteDisplayDayNightThresholdAdjustTv;
    this.remoteDisplayDayNightThresholdDefaultTv = remoteDisplayDayNightThresholdDefaultTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDisplayFragmentDayNightThresholdLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDisplayFragmentDayNightThresholdLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so layout params are generated for the root, but attaches only afterwards, so
    // bind sees the inflated root and not the container.
    View root = inflater.inflate(R.layout.remote_display_fragment_day_night_threshold_layout, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDisplayFragmentDayNightThresholdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.remote_display_day_night_threshold_adjust_tv;
      // If this lookup fails, the default text view is not searched for at all and the error names
      // the adjust view's id.
      TextView remoteDisplayDayNightThresholdAdjustTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayDayNightThresholdAdjustTv == null) {
        break missingId;
      }

      id = R.id.remote_display_day_night_threshold_default_tv;
      TextView remoteDisplayDayNightThresholdDefaultTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayDayNightThresholdDefaultTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new RemoteDisplayFragmentDayNightThresholdLayoutBinding((LinearLayout) rootView,
          remoteDisplayDayNightThresholdAdjustTv, remoteDisplayDayNightThresholdDefaultTv);
    }
    // Turns the id left by the failing check into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
