/*
 * Inflates the playback_file_with_cover_layout layout and binds its LinearLayout root plus six
 * children found by id: two time text views, an encryption image, a preview image and two
 * LinearLayout containers. inflate always delegates to bind. bind validates each child and casts
 * the root before the private constructor runs, so a constructed binding never has a null field.
 * playbackHorizonFileItemContent is the root itself rather than a separate child.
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

public final class PlaybackFileWithCoverLayoutBinding implements ViewBinding {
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
  public final LinearLayout playbackFileWithCoverBackground;

  /**
   * Set in bind from the cast root, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout playbackHorizonFileItemContent;

  @NonNull
  public final ImageView playbackPreviewImageView;

  private PlaybackFileWithCoverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiAlarmImageLayout, @NonNull TextView fileDuringTime,
      @NonNull TextView fileStartTime, @NonNull ImageView ivEncrypt,
      @NonNull LinearLayout playbackFileWithCoverBackground,
      @NonNull LinearLayout playbackHorizonFileItemContent,
      @NonNull ImageView playbackPreviewImageView) {
    this.rootView = rootView;
    this.aiAlarmImageLayout = aiAlarmImageLayout;
    this.fileDuringTime = fileDuringTime;
    this.fileStartTime = fileStartTime;
    this.ivEncrypt = ivEncrypt;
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
  public static PlaybackFileWithCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is detached and lacks parent LayoutParams. The caller has to add
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackFileWithCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.playback_file_with_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackFileWithCoverLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the id of the first missing one is reported.
    int id;
    // Each null lookup breaks out with id still naming that view, so the first missing child in
    // this order is the one reported. For example, if ivEncrypt and playback_preview_image_view
    // are both absent, ivEncrypt is named.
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

      id = R.id.playback_file_with_cover_background;
      LinearLayout playbackFileWithCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (playbackFileWithCoverBackground == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, ClassCastException is thrown here.
      // playback_preview_image_view is then never checked.
      LinearLayout playbackHorizonFileItemContent = (LinearLayout) rootView;

      id = R.id.playback_preview_image_view;
      ImageView playbackPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (playbackPreviewImageView == null) {
        break missingId;
      }

      // All six lookups succeeded. The root is passed both as the private root and as
      // playbackHorizonFileItemContent.
      return new PlaybackFileWithCoverLayoutBinding((LinearLayout) rootView, aiAlarmImageLayout,
          fileDuringTime, fileStartTime, ivEncrypt, playbackFileWithCoverBackground,
          playbackHorizonFileItemContent, playbackPreviewImageView);
    }
    // Resolves the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
