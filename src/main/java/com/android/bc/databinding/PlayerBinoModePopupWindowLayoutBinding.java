/*
 * Binds the player_bino_mode_popup_window_layout layout, a text view and an arrow image inside a
 * LinearLayout, to final fields. Both inflate overloads feed the new tree to bind. bind looks up
 * the two children in order and throws, naming the id, when one is absent. Otherwise it hands them
 * with the root to the private constructor.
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

public final class PlayerBinoModePopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floodlightTipsTv;

  @NonNull
  public final ImageView imArrow;

  private PlayerBinoModePopupWindowLayoutBinding(@NonNull LinearLayout rootView,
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
  public static PlayerBinoModePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinoModePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.player_bino_mode_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinoModePopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // floodlight_tips_tv is checked before im_arrow. If both are missing, the message names
      // floodlight_tips_tv.
      id = R.id.floodlight_tips_tv;
      TextView floodlightTipsTv = ViewBindings.findChildViewById(rootView, R.id.floodlight_tips_tv);
      if (floodlightTipsTv == null) {
        break missingId;
      }

      id = R.id.im_arrow;
      ImageView imArrow = ViewBindings.findChildViewById(rootView, R.id.im_arrow);
      if (imArrow == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view message.
      return new PlayerBinoModePopupWindowLayoutBinding((LinearLayout) rootView, floodlightTipsTv,
          imArrow);
    }
    // id still holds the failed lookup's resource id when control gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
