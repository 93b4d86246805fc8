/*
 * Binds the mode_tips_step_one_animation_layout tree, a LinearLayout root with ten required
 * children, to typed fields. The children are three ImageViews, two nested LinearLayouts, a
 * BCGradientButton and four TextViews. inflate builds the tree, optionally attaches it to a
 * parent, and passes it to bind. bind checks every child in a fixed order and constructs the
 * holder only when all ten exist. A missing child ends the checks with a NullPointerException that
 * names it.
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
import com.bc.library.component.BCGradientButton;

public final class ModeTipsStepOneAnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBgPic;

  @NonNull
  public final ImageView ivTopGif;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final LinearLayout llBottomCard;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final BCGradientButton nextStepButton;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescBottomCard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleBottomCard;

  private ModeTipsStepOneAnimationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBgPic, @NonNull ImageView ivTopGif, @NonNull ImageView ivTopIcon,
      @NonNull LinearLayout llBottomCard, @NonNull LinearLayout llItems,
      @NonNull BCGradientButton nextStepButton, @NonNull TextView tvDesc,
      @NonNull TextView tvDescBottomCard, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleBottomCard) {
    this.rootView = rootView;
    this.ivBgPic = ivBgPic;
    this.ivTopGif = ivTopGif;
    this.ivTopIcon = ivTopIcon;
    this.llBottomCard = llBottomCard;
    this.llItems = llItems;
    this.nextStepButton = nextStepButton;
    this.tvDesc = tvDesc;
    this.tvDescBottomCard = tvDescBottomCard;
    this.tvTitle = tvTitle;
    this.tvTitleBottomCard = tvTitleBottomCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeTipsStepOneAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeTipsStepOneAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated view instead of the parent, which is what bind
    // must receive. The addView below performs the attach and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mode_tips_step_one_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeTipsStepOneAnimationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so it always matches the check that failed. For
    // example, if ivTopIcon is absent, ivBgPic and ivTopGif have already been found, the remaining
    // seven lookups are skipped, and the message names ivTopIcon.
    missingId: {
      id = R.id.ivBgPic;
      ImageView ivBgPic = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPic == null) {
        break missingId;
      }

      id = R.id.ivTopGif;
      ImageView ivTopGif = ViewBindings.findChildViewById(rootView, id);
      if (ivTopGif == null) {
        break missingId;
      }

      id = R.id.ivTopIcon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.llBottomCard;
      // llBottomCard and llItems are typed as LinearLayout, so the views with these IDs must be
      // LinearLayouts or subclasses, or the assignment throws ClassCastException.
      LinearLayout llBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCard == null) {
        break missingId;
      }

      id = R.id.llItems;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      // next_step_button must resolve to a BCGradientButton from com.bc.library. A plain Button
      // with this ID passes the null check but fails the cast.
      BCGradientButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescBottomCard;
      TextView tvDescBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (tvDescBottomCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBottomCard;
      TextView tvTitleBottomCard = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottomCard == null) {
        break missingId;
      }

      // The root is cast only after all ten children are present, so a non-LinearLayout root
      // throws ClassCastException here, after the lookups.
      return new ModeTipsStepOneAnimationLayoutBinding((LinearLayout) rootView, ivBgPic, ivTopGif,
          ivTopIcon, llBottomCard, llItems, nextStepButton, tvDesc, tvDescBottomCard, tvTitle,
          tvTitleBottomCard);
    }
    // The message carries the package:id/name form of whichever ID stopped the checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
