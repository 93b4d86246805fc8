/*
 * Gives callers typed references to every view in the base_navigationbar layout: title, image and
 * text buttons, progress image, divider, container, barriers and spacers. Both inflate overloads
 * build the hierarchy from R.layout.base_navigationbar and pass the root to bind. bind resolves
 * each required child by ID and hands them all to the private constructor. Every field is final
 * and set once, so a returned instance never changes. A missing child or a root that is not a
 * LinearLayout stops construction with an exception, so no instance exists with a null field.
 */
package com.android.bc.databinding;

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

import com.android.bc.R;

public final class BaseNavigationbarBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind stores the same LinearLayout here and in baseNavigationbar.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn widget; it is bound like the other
   * children, so the layout must still declare it.
   */
  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ImageView baseLeftButton;

  /**
   * Not looked up by ID: bind fills this with the root view itself, so it is the same object
   * getRoot returns.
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
  public final ImageView imNavProgress;

  @NonNull
  public final TextView leftTextBtn;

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
      @NonNull ImageView imNavProgress, @NonNull TextView leftTextBtn,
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
    this.leftTextBtn = leftTextBtn;
    this.rightTextBtn = rightTextBtn;
    this.rlBarContainer = rlBarContainer;
    this.spLeftTextHolder = spLeftTextHolder;
    this.spRightTextHolder = spRightTextHolder;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no LayoutParams derived from a parent.
   */
  @NonNull
  public static BaseNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. With attachment on, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.base_navigationbar, parent, false);
    // When attachToParent is true and parent is null, this call throws NullPointerException. When
    // attaching is off, parent is only used for LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fourteen children in a fixed order and stops at the first one that is absent, so the
   * exception names only that view.
   */
  @NonNull
  public static BaseNavigationbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the failing ID. For example,
    // if barrier_right is missing, id equals R.id.barrier_right and the later lookups never run.
    missingId: {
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

      // If the root is not a LinearLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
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
      ImageView imNavProgress = ViewBindings.findChildViewById(rootView, id);
      if (imNavProgress == null) {
        break missingId;
      }

      id = R.id.left_text_btn;
      TextView leftTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftTextBtn == null) {
        break missingId;
      }

      id = R.id.right_text_btn;
      TextView rightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTextBtn == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned a view.
      return new BaseNavigationbarBinding((LinearLayout) rootView, barrierLeft, barrierRight,
          baseLeftButton, baseNavigationbar, baseNavigationbarTitle, baseRightButton, dividerLine,
          extraLeftButton, extraRightButton, imNavProgress, leftTextBtn, rightTextBtn,
          rlBarContainer, spLeftTextHolder, spRightTextHolder);
    }
    // Turns the numeric ID into its full resource name for the message; an ID unknown to these
    // Resources makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
