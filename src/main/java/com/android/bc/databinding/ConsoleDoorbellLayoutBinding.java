/*
 * Binds the console_doorbell_layout views to typed final fields on a ConstraintLayout root: left
 * and right control buttons with their texts, a red-dot image, talk views, a WXVoiceButton and
 * three cloud views. bind looks up each child by ID in a fixed order. Ten children are required
 * and cause a throw when absent, while the three cloud lookups accept null, so those are the only
 * fields callers must null-check. The inflate overloads inflate the layout and then defer to bind.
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
import com.android.bc.component.WXVoiceButton;

/**
 * <p>This class implements androidx.viewbinding.ViewBinding for the layout
 * R.layout.console_doorbell_layout.</p>
 */
public final class ConsoleDoorbellLayoutBinding implements ViewBinding {
  /**
   * The root view of the inflated layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTalk;

  /**
   * May be null when the layout has no cloud_button; the same holds for cloudRedDot and cloudText,
   * so check before use.
   */
  @Nullable
  public final ImageView cloudButton;

  @Nullable
  public final TextView cloudRedDot;

  @Nullable
  public final TextView cloudText;

  @NonNull
  public final ImageView leftControlButton;

  @NonNull
  public final ImageView leftControlButtonRedDot;

  @NonNull
  public final TextView leftControlText;

  @NonNull
  public final LinearLayout llTalk;

  @NonNull
  public final ImageView rightControlButton;

  @NonNull
  public final TextView rightControlText;

  @NonNull
  public final ImageView talkImage;

  @NonNull
  public final TextView talkStateText;

  @NonNull
  public final WXVoiceButton wxVoiceButton;

  /**
   * Only bind calls this private constructor, passing the three cloud views as found, null
   * included.
   */
  private ConsoleDoorbellLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTalk, @Nullable ImageView cloudButton,
      @Nullable TextView cloudRedDot, @Nullable TextView cloudText,
      @NonNull ImageView leftControlButton, @NonNull ImageView leftControlButtonRedDot,
      @NonNull TextView leftControlText, @NonNull LinearLayout llTalk,
      @NonNull ImageView rightControlButton, @NonNull TextView rightControlText,
      @NonNull ImageView talkImage, @NonNull TextView talkStateText,
      @NonNull WXVoiceButton wxVoiceButton) {
    this.rootView = rootView;
    this.clTalk = clTalk;
    this.cloudButton = cloudButton;
    this.cloudRedDot = cloudRedDot;
    this.cloudText = cloudText;
    this.leftControlButton = leftControlButton;
    this.leftControlButtonRedDot = leftControlButtonRedDot;
    this.leftControlText = leftControlText;
    this.llTalk = llTalk;
    this.rightControlButton = rightControlButton;
    this.rightControlText = rightControlText;
    this.talkImage = talkImage;
    this.talkStateText = talkStateText;
    this.wxVoiceButton = wxVoiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsoleDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsoleDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects. addView then
    // attaches it, failing with a NullPointerException if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.console_doorbell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsoleDoorbellLayoutBinding bind(@NonNull View rootView) {
    // id keeps the ID of the first required view that is missing.
    int id;
    // Each required lookup assigns id first, so after a break id names the missing view; with
    // several missing, only the first in lookup order is reported.
    missingId: {
      id = R.id.cl_talk;
      ConstraintLayout clTalk = ViewBindings.findChildViewById(rootView, id);
      if (clTalk == null) {
        break missingId;
      }

      // The cloud views are optional in this layout.
      ImageView cloudButton = ViewBindings.findChildViewById(rootView, R.id.cloud_button);

      // These lookups neither set id nor break, so a missing cloud view leaves a null field
      // instead of an exception; id keeps cl_talk until the next required lookup overwrites it.
      TextView cloudRedDot = ViewBindings.findChildViewById(rootView, R.id.cloud_red_dot);

      TextView cloudText = ViewBindings.findChildViewById(rootView, R.id.cloud_text);

      id = R.id.left_control_button;
      ImageView leftControlButton = ViewBindings.findChildViewById(rootView, id);
      if (leftControlButton == null) {
        break missingId;
      }

      id = R.id.left_control_button_red_dot;
      ImageView leftControlButtonRedDot = ViewBindings.findChildViewById(rootView, id);
      if (leftControlButtonRedDot == null) {
        break missingId;
      }

      id = R.id.left_control_text;
      TextView leftControlText = ViewBindings.findChildViewById(rootView, id);
      if (leftControlText == null) {
        break missingId;
      }

      id = R.id.ll_talk;
      LinearLayout llTalk = ViewBindings.findChildViewById(rootView, id);
      if (llTalk == null) {
        break missingId;
      }

      id = R.id.right_control_button;
      ImageView rightControlButton = ViewBindings.findChildViewById(rootView, id);
      if (rightControlButton == null) {
        break missingId;
      }

      id = R.id.right_control_text;
      TextView rightControlText = ViewBindings.findChildViewById(rootView, id);
      if (rightControlText == null) {
        break missingId;
      }

      id = R.id.talk_image;
      ImageView talkImage = ViewBindings.findChildViewById(rootView, id);
      if (talkImage == null) {
        break missingId;
      }

      id = R.id.talk_state_text;
      TextView talkStateText = ViewBindings.findChildViewById(rootView, id);
      if (talkStateText == null) {
        break missingId;
      }

      id = R.id.wx_voice_button;
      WXVoiceButton wxVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (wxVoiceButton == null) {
        break missingId;
      }

      // Cloud values pass through unchecked, while every other argument is known non-null here;
      // the cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ConsoleDoorbellLayoutBinding((ConstraintLayout) rootView, clTalk, cloudButton,
          cloudRedDot, cloudText, leftControlButton, leftControlButtonRedDot, leftControlText,
          llTalk, rightControlButton, rightControlText, talkImage, talkStateText, wxVoiceButton);
    }
    // Only a missing required view gets here, since the cloud lookups never break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
