/*
 * Holds typed references to the views of one horizontal playback file item that shows a cover
 * image. Both inflate overloads build the tree from the playback_horizon_file_item_with_cover
 * resource and hand it to bind, which can also be called on a tree inflated elsewhere. bind
 * resolves the children in a fixed order and either returns a binding with every reference set or
 * throws, so callers never see a partly filled instance.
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
import com.android.bc.component.BCRoundImageView;

public final class PlaybackHorizonFileItemWithCoverBinding implements ViewBinding {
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
  public final BCRoundImageView playbackCoverImageView;

  /**
   * Refers to the same LinearLayout as rootView; bind fills both from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout playbackHorizonFileItemContent;

  private PlaybackHorizonFileItemWithCoverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aiAlarmImageLayout, @NonNull TextView fileDuringTime,
      @NonNull TextView fileStartTime, @NonNull ImageView ivEncrypt,
      @NonNull BCRoundImageView playbackCoverImageView,
      @NonNull LinearLayout playbackHorizonFileItemContent) {
    this.rootView = rootView;
    this.aiAlarmImageLayout = aiAlarmImageLayout;
    this.fileDuringTime = fileDuringTime;
    this.fileStartTime = fileStartTime;
    this.ivEncrypt = ivEncrypt;
    this.playbackCoverImageView = playbackCoverImageView;
    this.playbackHorizonFileItemContent = playbackHorizonFileItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackHorizonFileItemWithCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackHorizonFileItemWithCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false lets it build layout params for the root
    // from that parent, and the explicit addView below does the attaching; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.playback_horizon_file_item_with_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackHorizonFileItemWithCoverBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block with id still set to the lookup that failed; e.g. if
    // file_start_time is absent, the two earlier lookups pass, id stays R.id.file_start_time, and
    // the message below names that entry.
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

      id = R.id.playback_cover_image_view;
      BCRoundImageView playbackCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCoverImageView == null) {
        break missingId;
      }

      // Taken by cast, not lookup, because findChildViewById searches only below rootView; a root
      // that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // exception.
      LinearLayout playbackHorizonFileItemContent = (LinearLayout) rootView;

      return new PlaybackHorizonFileItemWithCoverBinding((LinearLayout) rootView,
          aiAlarmImageLayout, fileDuringTime, fileStartTime, ivEncrypt, playbackCoverImageView,
          playbackHorizonFileItemContent);
    }
    // getResourceName returns the package:type/entry form, so the exception text points at the
    // exact layout ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
