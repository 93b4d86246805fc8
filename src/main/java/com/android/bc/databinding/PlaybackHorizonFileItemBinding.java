/*
 * Inflates the playback_horizon_file_item layout and binds its LinearLayout root plus three
 * children found by id: two time text views and a type container. Both inflate overloads end in
 * bind. bind validates each child in a fixed order before the private constructor runs, so no
 * field of a constructed binding is null. playbackHorizonFileItemContent refers to the root itself
 * rather than a looked-up child.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PlaybackHorizonFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileDuringTime;

  @NonNull
  public final TextView fileStartTime;

  /**
   * Assigned in bind from the cast root, so it is identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout playbackHorizonFileItemContent;

  @NonNull
  public final LinearLayout recordFileTypeLayout;

  private PlaybackHorizonFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileDuringTime, @NonNull TextView fileStartTime,
      @NonNull LinearLayout playbackHorizonFileItemContent,
      @NonNull LinearLayout recordFileTypeLayout) {
    this.rootView = rootView;
    this.fileDuringTime = fileDuringTime;
    this.fileStartTime = fileStartTime;
    this.playbackHorizonFileItemContent = playbackHorizonFileItemContent;
    this.recordFileTypeLayout = recordFileTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackHorizonFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent LayoutParams and left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackHorizonFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams. attachToParent true with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.playback_horizon_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackHorizonFileItemBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the id of the first missing one is reported.
    int id;
    // A null lookup breaks out leaving id at the failing view. If file_start_time is absent,
    // record_file_type_layout is never searched.
    missingId: {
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

      // A root that is not a LinearLayout throws ClassCastException here, ahead of the last
      // lookup.
      LinearLayout playbackHorizonFileItemContent = (LinearLayout) rootView;

      id = R.id.record_file_type_layout;
      LinearLayout recordFileTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordFileTypeLayout == null) {
        break missingId;
      }

      return new PlaybackHorizonFileItemBinding((LinearLayout) rootView, fileDuringTime,
          fileStartTime, playbackHorizonFileItemContent, recordFileTypeLayout);
    }
    // The missing id is reported by resource name inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
