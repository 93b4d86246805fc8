/*
 * Binds a selectable quick-reply list item whose LinearLayout root doubles as the autoReplyLayout
 * field. Alongside it sit a background image, the reply text, a barrier, a select button and a
 * play-status test button. inflate builds the item detached, optionally adds it to a parent, and
 * calls bind. bind casts the root first, then resolves the five remaining children by id and
 * throws on the first absent one.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.PlayStatusViewV2;

public final class AudioReplayLayoutSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout autoReplyLayout;

  @NonNull
  public final ImageView ivHolidayBg;

  @NonNull
  public final TextView quickReplyText;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final ImageView selectButton;

  @NonNull
  public final PlayStatusViewV2 testQuickReplyButton;

  private AudioReplayLayoutSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoReplyLayout, @NonNull ImageView ivHolidayBg,
      @NonNull TextView quickReplyText, @NonNull Barrier rightBarrier,
      @NonNull ImageView selectButton, @NonNull PlayStatusViewV2 testQuickReplyButton) {
    this.rootView = rootView;
    this.autoReplyLayout = autoReplyLayout;
    this.ivHolidayBg = ivHolidayBg;
    this.quickReplyText = quickReplyText;
    this.rightBarrier = rightBarrier;
    this.selectButton = selectButton;
    this.testQuickReplyButton = testQuickReplyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioReplayLayoutSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioReplayLayoutSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.audio_replay_layout_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioReplayLayoutSelectItemBinding bind(@NonNull View rootView) {
    // The root view itself is the auto reply layout.
    LinearLayout autoReplyLayout = (LinearLayout) rootView;

    // findChildViewById only searches beneath the root, so the root's own view has to be taken by
    // the cast above. Because that cast runs first, a root that is not a LinearLayout throws
    // ClassCastException before any missing-id check.
    int id;
    missingId: {
      id = R.id.iv_holiday_bg;
      ImageView ivHolidayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidayBg == null) {
        break missingId;
      }

      id = R.id.quick_reply_text;
      TextView quickReplyText = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyText == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.select_button;
      ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.test_quick_reply_button;
      PlayStatusViewV2 testQuickReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (testQuickReplyButton == null) {
        break missingId;
      }

      // rootView is passed twice because the root fills both the rootView and autoReplyLayout
      // fields; this second cast always succeeds since the first one did.
      return new AudioReplayLayoutSelectItemBinding((LinearLayout) rootView, autoReplyLayout,
          ivHolidayBg, quickReplyText, rightBarrier, selectButton, testQuickReplyButton);
    }
    // The first child lookup to return null leaves its id here. For example, a missing
    // select_button after three views were found produces a message naming select_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
