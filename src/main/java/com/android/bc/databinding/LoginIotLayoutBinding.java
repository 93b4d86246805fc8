/*
 * Gives typed access to nine child views of login_iot_layout, whose root is a ConstraintLayout.
 * The one-argument inflate passes no parent to the three-argument form. That form inflates without
 * attaching, adds the root to the parent only when attachToParent is true, and then calls bind.
 * bind resolves every child in a fixed order and returns only when all nine are found; otherwise
 * it throws a NullPointerException carrying the resource name of the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LoginIotLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backButton and connectAnim are both plain ImageViews, distinguished solely by their ids.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView connectAnim;

  /**
   * connectTip1, connectTip2 and connectTip3 are separate TextViews bound to connect_tip_1,
   * connect_tip_2 and connect_tip_3. The digit in each field matches the id suffix.
   */
  @NonNull
  public final TextView connectTip1;

  @NonNull
  public final TextView connectTip2;

  @NonNull
  public final TextView connectTip3;

  @NonNull
  public final TextView connectTitle;

  /**
   * Bound as a TextView, so only TextView and View methods are available on it without a cast.
   */
  @NonNull
  public final TextView jumpToSettingButton;

  @NonNull
  public final TextView underDetectionText;

  /**
   * Private and reached only from bind, so every argument has passed its null check before
   * assignment.
   */
  private LoginIotLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView connectAnim,
      @NonNull TextView connectTip1, @NonNull TextView connectTip2, @NonNull TextView connectTip3,
      @NonNull TextView connectTitle, @NonNull TextView jumpToSettingButton,
      @NonNull TextView underDetectionText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.connectAnim = connectAnim;
    this.connectTip1 = connectTip1;
    this.connectTip2 = connectTip2;
    this.connectTip3 = connectTip3;
    this.connectTitle = connectTitle;
    this.jumpToSettingButton = jumpToSettingButton;
    this.underDetectionText = underDetectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginIotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add getRoot() to a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginIotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from it without
    // adding the view yet.
    View root = inflater.inflate(R.layout.login_iot_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginIotLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that was not found.
    // For example, if only under_detection_text is absent, all eight earlier lookups succeed and
    // the message names under_detection_text.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.connect_anim;
      ImageView connectAnim = ViewBindings.findChildViewById(rootView, R.id.connect_anim);
      if (connectAnim == null) {
        break missingId;
      }

      id = R.id.connect_tip_1;
      TextView connectTip1 = ViewBindings.findChildViewById(rootView, R.id.connect_tip_1);
      if (connectTip1 == null) {
        break missingId;
      }

      id = R.id.connect_tip_2;
      TextView connectTip2 = ViewBindings.findChildViewById(rootView, R.id.connect_tip_2);
      if (connectTip2 == null) {
        break missingId;
      }

      id = R.id.connect_tip_3;
      TextView connectTip3 = ViewBindings.findChildViewById(rootView, R.id.connect_tip_3);
      if (connectTip3 == null) {
        break missingId;
      }

      id = R.id.connect_title;
      TextView connectTitle = ViewBindings.findChildViewById(rootView, R.id.connect_title);
      if (connectTitle == null) {
        break missingId;
      }

      id = R.id.jump_to_setting_button;
      TextView jumpToSettingButton = ViewBindings.findChildViewById(rootView, R.id.jump_to_setting_button);
      if (jumpToSettingButton == null) {
        break missingId;
      }

      id = R.id.under_detection_text;
      TextView underDetectionText = ViewBindings.findChildViewById(rootView, R.id.under_detection_text);
      if (underDetectionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, even though
      // all nine children were found.
      return new LoginIotLayoutBinding((ConstraintLayout) rootView, backButton, bottomLayout,
          connectAnim, connectTip1, connectTip2, connectTip3, connectTitle, jumpToSettingButton,
          underDetectionText);
    }
    // getResourceName formats the id as package:type/entry, giving "Missing required view with ID:
    // <package>:id/back_button" when back_button is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
