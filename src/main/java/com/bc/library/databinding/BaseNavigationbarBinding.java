/*
 * View binding for the layout base_navigationbar. inflate() builds the layout and passes its root
 * to bind(). bind() finds two barriers, buttons, text buttons, Lottie views, spaces and the title
 * views by id, and stores typed references to them. Lookups run in a fixed order, and the first id
 * that is not found stops binding with a NullPointerException naming that id. The root must be a
 * LinearLayout; it is cast and also exposed as baseNavigationbar.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;

public final class BaseNavigationbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ImageView baseLeftButton;

  /**
   * This refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final LinearLayout baseNavigationbar;

  @NonNull
  public final TextView baseNavigationbarTitle;

  @NonNull
  public final ImageView baseRightButton;

  @NonNull
  public final FrameLayout dividerLine;

  @NonNull
  public final ImageView extraLeftButton;

  @NonNull
  public final ImageView extraRightButton;

  @NonNull
  public final LottieAnimationView imNavProgress;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView leftTextBtn;

  @NonNull
  public final LottieAnimationView rightAnimation;

  @NonNull
  public final TextView rightTextBtn;

  @NonNull
  public final ConstraintLayout rlBarContainer;

  @NonNull
  public final Space spLeftTextHolder;

  @NonNull
  public final Space spRightTextHolder;

  private BaseNavigationbarBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierLeft,
      @NonNull Barrier barrierRight, @NonNull ImageView baseLeftButton,
      @NonNull LinearLayout baseNavigationbar, @NonNull TextView baseNavigationbarTitle,
      @NonNull ImageView baseRightButton, @NonNull FrameLayout dividerLine,
      @NonNull ImageView extraLeftButton, @NonNull ImageView extraRightButton,
      @NonNull LottieAnimationView imNavProgress, @NonNull ImageView ivTitle,
      @NonNull TextView leftTextBtn, @NonNull LottieAnimationView rightAnimation,
      @NonNull TextView rightTextBtn, @NonNull ConstraintLayout rlBarContainer,
      @NonNull Space spLeftTextHolder, @NonNull Space spRightTextHolder) {
    this.rootView = rootView;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.baseLeftButton = baseLeftButton;
    this.baseNavigationbar = baseNavigationbar;
    this.baseNavigationbarTitle = baseNavigationbarTitle;
    this.baseRightButton = baseRightButton;
    this.dividerLine = dividerLine;
    this.extraLeftButton = extraLeftButton;
    this.extraRightButton = extraRightButton;
    this.imNavProgress = imNavProgress;
    this.ivTitle = ivTitle;
    this.leftTextBtn = leftTextBtn;
    this.rightAnimation = rightAnimation;
    this.rightTextBtn = rightTextBtn;
    this.rlBarContainer = rlBarContainer;
    this.spLeftTextHolder = spLeftTextHolder;
    this.spRightTextHolder = spRightTextHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with attach false and adds the view separately. That way bind() gets the
    // inflated root itself; attach true would make inflate return the parent.
    View root = inflater.inflate(R.layout.base_navigationbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNavigationbarBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    // A break out of this labeled block skips the return and reaches the throw.
    missingId: {
      // The Barrier views are looked up and checked like any other child view.
      id = R.id.barrier_left;
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.base_left_button;
      ImageView baseLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (baseLeftButton == null) {
        break missingId;
      }

      // baseNavigationbar is the root itself, taken by cast rather than by a child lookup, so it
      // needs no null check. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout baseNavigationbar = (LinearLayout) rootView;

      id = R.id.base_navigationbar_title;
      TextView baseNavigationbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseNavigationbarTitle == null) {
        break missingId;
      }

      id = R.id.base_right_button;
      ImageView baseRightButton = ViewBindings.findChildViewById(rootView, id);
      if (baseRightButton == null) {
        break missingId;
      }

      id = R.id.divider_line;
      FrameLayout dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.extra_left_button;
      ImageView extraLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (extraLeftButton == null) {
        break missingId;
      }

      id = R.id.extra_right_button;
      ImageView extraRightButton = ViewBindings.findChildViewById(rootView, id);
      if (extraRightButton == null) {
        break missingId;
      }

      id = R.id.im_nav_progress;
      LottieAnimationView imNavProgress = ViewBindings.findChildViewById(rootView, id);
      if (imNavProgress == null) {
        break missingId;
      }

      // The field name matches this id exactly as it is written.
      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.left_text_btn;
      TextView leftTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftTextBtn == null) {
        break missingId;
      }

      id = R.id.right_animation;
      LottieAnimationView rightAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rightAnimation == null) {
        break missingId;
      }

      id = R.id.right_text_btn;
      TextView rightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTextBtn == null) {
        break missingId;
      }

      // rlBarContainer is typed as ConstraintLayout, so the view with this id must be a
      // ConstraintLayout or a subclass of it.
      id = R.id.rl_bar_container;
      ConstraintLayout rlBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBarContainer == null) {
        break missingId;
      }

      id = R.id.sp_left_text_holder;
      Space spLeftTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (spLeftTextHolder == null) {
        break missingId;
      }

      id = R.id.sp_right_text_holder;
      Space spRightTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (spRightTextHolder == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. rootView and
      // baseNavigationbar are passed as the same view.
      return new BaseNavigationbarBinding((LinearLayout) rootView, barrierLeft, barrierRight,
          baseLeftButton, baseNavigationbar, baseNavigationbarTitle, baseRightButton, dividerLine,
          extraLeftButton, extraRightButton, imNavProgress, ivTitle, leftTextBtn,
          rightAnimation, rightTextBtn, rlBarContainer, spLeftTextHolder, spRightTextHolder);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
