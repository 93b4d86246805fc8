/*
 * Holds typed references to the TextView and ImageView of the bino_mode_popup_window_layout layout
 * under a LinearLayout root. Either inflate overload creates the layout and passes its root to
 * bind. bind checks both children by ID and builds the holder only when both exist, so callers can
 * rely on both fields being set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BinoModePopupWindowLayoutBinding implements ViewBinding {
  /**
   * Root of the layout returned by getRoot(); bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floodlightTipsTv;

  @NonNull
  public final ImageView imArrow;

  private BinoModePopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floodlightTipsTv, @NonNull ImageView imArrow) {
    this.rootView = rootView;
    this.floodlightTipsTv = floodlightTipsTv;
    this.imArrow = imArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinoModePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinoModePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which is what bind expects.
    View root = inflater.inflate(R.layout.bino_mode_popup_window_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinoModePopupWindowLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.floodlight_tips_tv;
      TextView floodlightTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (floodlightTipsTv == null) {
        break missingId;
      }

      // Reached only after floodlight_tips_tv was found; if both children are missing, only
      // floodlight_tips_tv appears in the exception.
      id = R.id.im_arrow;
      ImageView imArrow = ViewBindings.findChildViewById(rootView, id);
      if (imArrow == null) {
        break missingId;
      }

      return new BinoModePopupWindowLayoutBinding((LinearLayout) rootView, floodlightTipsTv,
          imArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
