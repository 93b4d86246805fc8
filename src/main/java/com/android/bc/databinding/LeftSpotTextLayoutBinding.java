/*
 * Gives typed access to the left spot text layout's image view and main text view under a
 * RelativeLayout root. The views are built by inflate or found by bind, and bind throws if either
 * is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LeftSpotTextLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftSpot;

  @NonNull
  public final TextView mainText;

  private LeftSpotTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftSpot, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.leftSpot = leftSpot;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftSpotTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftSpotTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind needs, while parent still sets
    // its layout parameters.
    View root = inflater.inflate(R.layout.left_spot_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftSpotTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; id then holds that child's ID for the message below.
    missingId: {
      id = R.id.left_spot;
      ImageView leftSpot = ViewBindings.findChildViewById(rootView, id);
      if (leftSpot == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new LeftSpotTextLayoutBinding((RelativeLayout) rootView, leftSpot, mainText);
    }
    // With left_spot absent, main_text is never searched and the message names left_spot only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
