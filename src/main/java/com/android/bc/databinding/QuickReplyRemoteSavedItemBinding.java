/*
 * Wraps the view tree of the quick_reply_remote_saved_item resource, whose root is a CardView. It
 * exposes nine required child views as final fields, three of them ConstraintLayout barriers. The
 * inflate methods load the layout and pass its root to bind. bind resolves each child by ID in the
 * order the fields are declared and returns an instance only when all are present. A missing child
 * stops the lookups at that point and raises an exception naming its ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.view.PlayStatusViewV2;

public final class QuickReplyRemoteSavedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView auditionMoreButton;

  @NonNull
  public final ImageView autoReplyIcon;

  @NonNull
  public final ImageView ivHolidayBg;

  @NonNull
  public final LottieAnimationView loadingButton;

  @NonNull
  public final TextView quickReplyText;

  /**
   * A Barrier is a helper that moves to the outer edge of the views it references so that other
   * views can constrain to it. It draws nothing, yet bind treats this barrier and the two below as
   * required, like any other child.
   */
  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final Barrier rightBarrierBg;

  @NonNull
  public final Barrier rightBarrierLoading;

  @NonNull
  public final PlayStatusViewV2 testQuickReplyButton;

  private QuickReplyRemoteSavedItemBinding(@NonNull CardView rootView,
      @NonNull ImageView auditionMoreButton, @NonNull ImageView autoReplyIcon,
      @NonNull ImageView ivHolidayBg, @NonNull LottieAnimationView loadingButton,
      @NonNull TextView quickReplyText, @NonNull Barrier rightBarrier,
      @NonNull Barrier rightBarrierBg, @NonNull Barrier rightBarrierLoading,
      @NonNull PlayStatusViewV2 testQuickReplyButton) {
    this.rootView = rootView;
    this.auditionMoreButton = auditionMoreButton;
    this.autoReplyIcon = autoReplyIcon;
    this.ivHolidayBg = ivHolidayBg;
    this.loadingButton = loadingButton;
    this.quickReplyText = quickReplyText;
    this.rightBarrier = rightBarrier;
    this.rightBarrierBg = rightBarrierBg;
    this.rightBarrierLoading = rightBarrierLoading;
    this.testQuickReplyButton = testQuickReplyButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyRemoteSavedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent. The root is returned detached, and without a parent the
    // inflater cannot turn its size attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyRemoteSavedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the CardView itself. Attaching
    // happens on the next line and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.quick_reply_remote_saved_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyRemoteSavedItemBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.audition_more_button;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this ID of an unrelated type fails with ClassCastException rather
      // than reaching the null check.
      ImageView auditionMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (auditionMoreButton == null) {
        break missingId;
      }

      id = R.id.auto_reply_icon;
      ImageView autoReplyIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyIcon == null) {
        break missingId;
      }

      id = R.id.iv_holiday_bg;
      ImageView ivHolidayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHolidayBg == null) {
        break missingId;
      }

      id = R.id.loading_button;
      LottieAnimationView loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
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

      id = R.id.right_barrier_bg;
      Barrier rightBarrierBg = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrierBg == null) {
        break missingId;
      }

      id = R.id.right_barrier_loading;
      Barrier rightBarrierLoading = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrierLoading == null) {
        break missingId;
      }

      id = R.id.test_quick_reply_button;
      PlayStatusViewV2 testQuickReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (testQuickReplyButton == null) {
        break missingId;
      }

      // Every lookup has passed, so all arguments are non-null. The root itself is only cast here
      // and must be a CardView.
      return new QuickReplyRemoteSavedItemBinding((CardView) rootView, auditionMoreButton,
          autoReplyIcon, ivHolidayBg, loadingButton, quickReplyText, rightBarrier, rightBarrierBg,
          rightBarrierLoading, testQuickReplyButton);
    }
    // id still holds the lookup that failed. If, say, auto_reply_icon is missing, the lookups stop
    // before iv_holiday_bg and the message ends in id/auto_reply_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
