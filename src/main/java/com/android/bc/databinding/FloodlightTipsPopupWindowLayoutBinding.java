/*
 * Binds a small LinearLayout-rooted layout holding one TextView and one ImageView. inflate creates
 * the layout without attaching it, optionally adds it to a parent, and passes the root to bind,
 * which finds both views or throws naming the first one missing.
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

public final class FloodlightTipsPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floodlightTipsTv;

  @NonNull
  public final ImageView imArrow;

  private FloodlightTipsPopupWindowLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FloodlightTipsPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no container layout parameters and is not attached;
    // the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloodlightTipsPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself, and the optional addView
    // below then handles attaching; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.floodlight_tips_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloodlightTipsPopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floodlight_tips_tv;
      TextView floodlightTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (floodlightTipsTv == null) {
        break missingId;
      }

      // Sought only after floodlight_tips_tv was found, so if both views are missing the message
      // names floodlight_tips_tv rather than im_arrow.
      id = R.id.im_arrow;
      ImageView imArrow = ViewBindings.findChildViewById(rootView, id);
      if (imArrow == null) {
        break missingId;
      }

      return new FloodlightTipsPopupWindowLayoutBinding((LinearLayout) rootView, floodlightTipsTv,
          imArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
