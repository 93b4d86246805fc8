/*
 * Wraps the view tree of the quick_reply_server_download_item resource, a CardView-rooted item
 * with six required children, including a download button, a Lottie loading view and one barrier.
 * Construction runs from inflate to bind to the private constructor. bind checks the children one
 * at a time in field order and refuses to build a partial object.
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

public final class QuickReplyServerDownloadItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * All fields are final and set once, so the binding keeps references to these views for as long
   * as the binding itself is held.
   */
  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView ivHolidayBg;

  @NonNull
  public final LottieAnimationView loadingButton;

  @NonNull
  public final TextView quickReplyText;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final PlayStatusViewV2 testQuickReplyButton;

  private QuickReplyServerDownloadItemBinding(@NonNull CardView rootView,
      @NonNull ImageView downloadButton, @NonNull ImageView ivHolidayBg,
      @NonNull LottieAnimationView loadingButton, @NonNull TextView quickReplyText,
      @NonNull Barrier rightBarrier, @NonNull PlayStatusViewV2 testQuickReplyButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.ivHolidayBg = ivHolidayBg;
    this.loadingButton = loadingButton;
    this.quickReplyText = quickReplyText;
    this.rightBarrier = rightBarrier;
    this.testQuickReplyButton = testQuickReplyButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyServerDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyServerDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params, but never lets the inflater attach, since that
    // would make it return the parent instead of the item root.
    View root = inflater.inflate(R.layout.quick_reply_server_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyServerDownloadItemBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so a missing view can be named in the exception.
    int id;
    // The labelled block is the only way to the error path. Each null check breaks out with id
    // already set to the view it failed on.
    missingId: {
      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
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

      id = R.id.test_quick_reply_button;
      PlayStatusViewV2 testQuickReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (testQuickReplyButton == null) {
        break missingId;
      }

      // All six lookups succeeded at this point. A root that is not a CardView fails on this cast
      // rather than in the lookups.
      return new QuickReplyServerDownloadItemBinding((CardView) rootView, downloadButton,
          ivHolidayBg, loadingButton, quickReplyText, rightBarrier, testQuickReplyButton);
    }
    // For example, if download_button and iv_holiday_bg are found but loading_button is missing,
    // getResourceName yields a name of the form package:id/loading_button for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
