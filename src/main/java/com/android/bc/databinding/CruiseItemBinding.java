/*
 * Binds the cruise_item layout, a LinearLayout holding one ImageView and one TextView, to typed
 * fields; inflate builds the tree and bind resolves both children by id, throwing on the first one
 * missing.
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

public final class CruiseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView positionImg;

  @NonNull
  public final TextView positionTxt;

  private CruiseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView positionImg,
      @NonNull TextView positionTxt) {
    this.rootView = rootView;
    this.positionImg = positionImg;
    this.positionTxt = positionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CruiseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true, so
   * that case needs a non-null parent.
   */
  @NonNull
  public static CruiseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cruise_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * position_img is checked before position_txt, so if both are missing the message names
   * position_img.
   */
  @NonNull
  public static CruiseItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.position_img;
      ImageView positionImg = ViewBindings.findChildViewById(rootView, id);
      if (positionImg == null) {
        break missingId;
      }

      id = R.id.position_txt;
      TextView positionTxt = ViewBindings.findChildViewById(rootView, id);
      if (positionTxt == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a LinearLayout throws
      // ClassCastException only after both children were found.
      return new CruiseItemBinding((LinearLayout) rootView, positionImg, positionTxt);
    }
    // id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
