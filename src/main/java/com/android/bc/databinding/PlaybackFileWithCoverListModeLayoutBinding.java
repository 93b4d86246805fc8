/*
 * Inflates the playback_file_with_cover_list_mode_layout layout and binds its LinearLayout root
 * plus seven children found by id. The child set matches PlaybackFileWithCoverLayoutBinding plus
 * one extra ImageView, ivTime. Both inflate overloads route through bind, which checks every child
 * and casts the root before calling the private constructor. An instance therefore always holds
 * non-null views, with playbackHorizonFileItemContent being the root itself.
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

public final class PlaybackFileWithCoverListModeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aiAlarmImageLayout;

  @NonNull
  public final TextView fileDuringTime;

  @NonNull
  public final TextView fileStartTime;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout playbackFileWithCoverBackground;

  /**
   * Not found by id. bind assigns the cast root here, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout playbackHorizonFileItemContent;

  @NonNull
  public final ImageView playbackPreviewImageView;

  private PlaybackFileWithCoverListModeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiAlarmImageLayout, @NonNull TextView fileDuringTime,
      @NonNull TextView fileStartTime, @NonNull ImageView ivEncrypt, @NonNull ImageView ivTime,
      @NonNull LinearLayout playbackFileWithCoverBackground,
      @NonNull LinearLayout playbackHorizonFileItemContent,
      @NonNull ImageView playbackPreviewImageView) {
    this.rootView = rootView;
    this.aiAlarmImageLayout = aiAlarmImageLayout;
    this.fileDuringTime = fileDuringTime;
    this.fileStartTime = fileStartTime;
    this.ivEncrypt = ivEncrypt;
    this.ivTime = ivTime;
    this.playbackFileWithCoverBackground = playbackFileWithCoverBackground;
    this.playbackHorizonFileItemContent = playbackHorizonFileItemContent;
    this.playbackPreviewImageView = playbackPreviewImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackFileWithCoverListModeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent LayoutParams and no attachment. The returned root still has to be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackFileWithCoverListModeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only LayoutParams. If attachToParent is true and parent is null,
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.playback_file_with_cover_list_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackFileWithCoverListModeLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the id of the first missing one is reported.
    int id;
    // The first null lookup exits the block with id naming that view. If ivTime is missing, ivTime
    // is reported even when later views are also missing.
    missingId: {
      id = R.id.ai_alarm_image_layout;
      LinearLayout aiAlarmImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAlarmImageLayout == null) {
        break missingId;
      }

      id = R.id.file_during_time;
      TextView fileDuringTime = ViewBindings.findChildViewById(rootView, id);
      if (fileDuringTime == null) {
        break missingId;
      }

      id = R.id.file_start_time;
      TextView fileStartTime = ViewBindings.findChildViewById(rootView, id);
      if (fileStartTime == null) {
        break missingId;
      }

      id = R.id.ivEncrypt;
      ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypt == null) {
        break missingId;
      }

      // This lookup is what distinguishes the list-mode layout. A layout without ivTime fails here
      // even if it would satisfy the non-list binding.
      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.playback_file_with_cover_background;
      LinearLayout playbackFileWithCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (playbackFileWithCoverBackground == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a LinearLayout, before
      // playback_preview_image_view is looked up.
      LinearLayout playbackHorizonFileItemContent = (LinearLayout) rootView;

      id = R.id.playback_preview_image_view;
      ImageView playbackPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (playbackPreviewImageView == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The root fills both the private root
      // and playbackHorizonFileItemContent.
      return new PlaybackFileWithCoverListModeLayoutBinding((LinearLayout) rootView,
          aiAlarmImageLayout, fileDuringTime, fileStartTime, ivEncrypt, ivTime,
          playbackFileWithCoverBackground, playbackHorizonFileItemContent, playbackPreviewImageView);
    }
    // Turns the failing id into its resource name so the exception identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
