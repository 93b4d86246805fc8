/*
 * Binds the init_first_frame_layout view tree, whose root is a LinearLayout, to six typed fields:
 * two CardViews, two RelativeLayouts, a BCLoadButton and a TextView. Inflation and binding follow
 * one path: inflate builds the tree, bind looks up each child by id, and the private constructor
 * stores them. No field is null once an instance exists, because bind throws before construction
 * if any lookup fails.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCLoadButton;
import com.bralerex.init.R;

public final class InitFirstFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * indoorCard and outdoorCard share a type, as do indoorSelectedLayout and outdoorSelectedLayout;
   * they are told apart only by the id each was found under in bind.
   */
  @NonNull
  public final CardView indoorCard;

  @NonNull
  public final RelativeLayout indoorSelectedLayout;

  @NonNull
  public final BCLoadButton initFirstFrameLoadButton;

  @NonNull
  public final CardView outdoorCard;

  @NonNull
  public final RelativeLayout outdoorSelectedLayout;

  @NonNull
  public final TextView stepTv;

  private InitFirstFrameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView indoorCard, @NonNull RelativeLayout indoorSelectedLayout,
      @NonNull BCLoadButton initFirstFrameLoadButton, @NonNull CardView outdoorCard,
      @NonNull RelativeLayout outdoorSelectedLayout, @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.indoorCard = indoorCard;
    this.indoorSelectedLayout = indoorSelectedLayout;
    this.initFirstFrameLoadButton = initFirstFrameLoadButton;
    this.outdoorCard = outdoorCard;
    this.outdoorSelectedLayout = outdoorSelectedLayout;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitFirstFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitFirstFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_first_frame_layout, parent, false);
    // The view is attached here rather than by the inflater so that bind always receives the
    // layout root itself; inflating with attach true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitFirstFrameLayoutBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several ids are absent, the exception reports
      // the first missing one in the order indoor_card, indoor_selected_layout and so on.
      id = R.id.indoor_card;
      CardView indoorCard = ViewBindings.findChildViewById(rootView, id);
      if (indoorCard == null) {
        break missingId;
      }

      id = R.id.indoor_selected_layout;
      RelativeLayout indoorSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (indoorSelectedLayout == null) {
        break missingId;
      }

      id = R.id.init_first_frame_load_button;
      BCLoadButton initFirstFrameLoadButton = ViewBindings.findChildViewById(rootView, id);
      if (initFirstFrameLoadButton == null) {
        break missingId;
      }

      id = R.id.outdoor_card;
      CardView outdoorCard = ViewBindings.findChildViewById(rootView, id);
      if (outdoorCard == null) {
        break missingId;
      }

      id = R.id.outdoor_selected_layout;
      RelativeLayout outdoorSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (outdoorSelectedLayout == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // Casting to LinearLayout matches getRoot's return type; a root of any other class throws
      // ClassCastException here rather than a NullPointerException.
      return new InitFirstFrameLayoutBinding((LinearLayout) rootView, indoorCard,
          indoorSelectedLayout, initFirstFrameLoadButton, outdoorCard, outdoorSelectedLayout,
          stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
