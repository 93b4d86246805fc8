/*
 * Inflates the playback_file layout and binds its root LinearLayout plus three children found by
 * id, giving typed access to two text views and a type container. inflate always funnels into
 * bind, which validates every child before the private constructor runs. It uses the same ids and
 * field types as PlaybackHorizonFileItemBinding but inflates a different layout resource.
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

public final class PlaybackFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileDuringTime;

  @NonNull
  public final TextView fileStartTime;

  /**
   * Filled from the cast root, not from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout playbackHorizonFileItemContent;

  @NonNull
  public final LinearLayout recordFileTypeLayout;

  private PlaybackFileBinding(@NonNull LinearLayout rootView, @NonNull TextView fileDuringTime,
      @NonNull TextView fileStartTime, @NonNull LinearLayout playbackHorizonFileItemContent,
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
  public static PlaybackFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below when attachToParent is
    // true, and that requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.playback_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackFileBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the id of the first missing one is reported.
    int id;
    // A failed lookup breaks out with id left at the missing id. For example, if both time views
    // are absent, file_during_time is reported because it is checked first.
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

      // Throws ClassCastException if the root is not a LinearLayout. That would happen before
      // record_file_type_layout is even checked.
      LinearLayout playbackHorizonFileItemContent = (LinearLayout) rootView;

      id = R.id.record_file_type_layout;
      LinearLayout recordFileTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordFileTypeLayout == null) {
        break missingId;
      }

      return new PlaybackFileBinding((LinearLayout) rootView, fileDuringTime, fileStartTime,
          playbackHorizonFileItemContent, recordFileTypeLayout);
    }
    // Converts the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
