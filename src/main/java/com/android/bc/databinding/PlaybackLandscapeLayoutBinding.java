/*
 * Holds typed references to the landscape playback layout: a RelativeLayout root with time labels,
 * a PlaybackSeekBar, a file list RecyclerView with its loading and empty-state views, and capture,
 * play and record controls. The inflate overloads create the tree from the
 * playback_landscape_layout resource and pass it to bind, which can also take a tree inflated
 * elsewhere. bind checks the required children one by one in a fixed order and stops at the first
 * absent one with a NullPointerException naming it, so a returned binding has every field set. The
 * root appears twice, as getRoot's value and as playbackLandscapeLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.ListenTouchLinearLayout;
import com.android.bc.playback.PlaybackSeekBar;

public final class PlaybackLandscapeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final RecyclerView fileListView;

  @NonNull
  public final LinearLayout fileProgressLayout;

  @NonNull
  public final ImageView ivUninitialized;

  @NonNull
  public final PlaybackSeekBar landscapeProgressBar;

  @NonNull
  public final LottieAnimationView loadingFileBtn;

  @NonNull
  public final TextView noFileTv;

  @NonNull
  public final ListenTouchLinearLayout pbCaptureLayout;

  @NonNull
  public final ListenTouchLinearLayout pbPlayLayout;

  @NonNull
  public final ListenTouchLinearLayout pbRecordLayout;

  @NonNull
  public final ImageView playbackLandscapeBarPlay;

  @NonNull
  public final ImageView playbackLandscapeCapture;

  @NonNull
  public final ListenTouchLinearLayout playbackLandscapeFileListLayout;

  /**
   * Declared as plain View, so the lookup accepts whatever view class the layout places under this
   * ID.
   */
  @NonNull
  public final View playbackLandscapeFileListOutsideZone;

  /**
   * Same object as rootView; it is the root cast to RelativeLayout, not a child lookup.
   */
  @NonNull
  public final RelativeLayout playbackLandscapeLayout;

  @NonNull
  public final ImageView playbackLandscapePlay;

  @NonNull
  public final ImageView playbackLandscapeRecord;

  @NonNull
  public final RelativeLayout playbackPopLayout;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned non-null.
   */
  private PlaybackLandscapeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentTime, @NonNull RecyclerView fileListView,
      @NonNull LinearLayout fileProgressLayout, @NonNull ImageView ivUninitialized,
      @NonNull PlaybackSeekBar landscapeProgressBar, @NonNull LottieAnimationView loadingFileBtn,
      @NonNull TextView noFileTv, @NonNull ListenTouchLinearLayout pbCaptureLayout,
      @NonNull ListenTouchLinearLayout pbPlayLayout, @NonNull ListenTouchLinearLayout pbRecordLayout,
      @NonNull ImageView playbackLandscapeBarPlay, @NonNull ImageView playbackLandscapeCapture,
      @NonNull ListenTouchLinearLayout playbackLandscapeFileListLayout,
      @NonNull View playbackLandscapeFileListOutsideZone,
      @NonNull RelativeLayout playbackLandscapeLayout, @NonNull ImageView playbackLandscapePlay,
      @NonNull ImageView playbackLandscapeRecord, @NonNull RelativeLayout playbackPopLayout,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.fileListView = fileListView;
    this.fileProgressLayout = fileProgressLayout;
    this.ivUninitialized = ivUninitialized;
    this.landscapeProgressBar = landscapeProgressBar;
    this.loadingFileBtn = loadingFileBtn;
    this.noFileTv = noFileTv;
    this.pbCaptureLayout = pbCaptureLayout;
    this.pbPlayLayout = pbPlayLayout;
    this.pbRecordLayout = pbRecordLayout;
    this.playbackLandscapeBarPlay = playbackLandscapeBarPlay;
    this.playbackLandscapeCapture = playbackLandscapeCapture;
    this.playbackLandscapeFileListLayout = playbackLandscapeFileListLayout;
    this.playbackLandscapeFileListOutsideZone = playbackLandscapeFileListOutsideZone;
    this.playbackLandscapeLayout = playbackLandscapeLayout;
    this.playbackLandscapePlay = playbackLandscapePlay;
    this.playbackLandscapeRecord = playbackLandscapeRecord;
    this.playbackPopLayout = playbackPopLayout;
    this.totalTime = totalTime;
  }

  /**
   * Returns the RelativeLayout root, narrower than the View that ViewBinding declares, so callers
   * can use RelativeLayout methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackLandscapeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackLandscapeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can derive layout params for the root;
    // attaching waits for addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.playback_landscape_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackLandscapeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding its ID, and the code
    // after the block turns that ID into the error message; reaching the return means every
    // required view was found.
    missingId: {
      id = R.id.current_time;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment, so a view of another class under this ID throws ClassCastException here rather
      // than taking the missing-view path.
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.file_list_view;
      RecyclerView fileListView = ViewBindings.findChildViewById(rootView, id);
      if (fileListView == null) {
        break missingId;
      }

      id = R.id.file_progress_layout;
      LinearLayout fileProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressLayout == null) {
        break missingId;
      }

      id = R.id.iv_uninitialized;
      ImageView ivUninitialized = ViewBindings.findChildViewById(rootView, id);
      if (ivUninitialized == null) {
        break missingId;
      }

      id = R.id.landscape_progress_bar;
      PlaybackSeekBar landscapeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (landscapeProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_file_btn;
      LottieAnimationView loadingFileBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadingFileBtn == null) {
        break missingId;
      }

      id = R.id.no_file_tv;
      TextView noFileTv = ViewBindings.findChildViewById(rootView, id);
      if (noFileTv == null) {
        break missingId;
      }

      id = R.id.pb_capture_layout;
      ListenTouchLinearLayout pbCaptureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbCaptureLayout == null) {
        break missingId;
      }

      id = R.id.pb_play_layout;
      ListenTouchLinearLayout pbPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbPlayLayout == null) {
        break missingId;
      }

      id = R.id.pb_record_layout;
      ListenTouchLinearLayout pbRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbRecordLayout == null) {
        break missingId;
      }

      id = R.id.playback_landscape_bar_play;
      ImageView playbackLandscapeBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (playbackLandscapeBarPlay == null) {
        break missingId;
      }

      id = R.id.playback_landscape_capture;
      ImageView playbackLandscapeCapture = ViewBindings.findChildViewById(rootView, id);
      if (playbackLandscapeCapture == null) {
        break missingId;
      }

      id = R.id.playback_landscape_file_list_layout;
      ListenTouchLinearLayout playbackLandscapeFileListLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLandscapeFileListLayout == null) {
        break missingId;
      }

      id = R.id.playback_landscape_file_list_outside_zone;
      View playbackLandscapeFileListOutsideZone = ViewBindings.findChildViewById(rootView, id);
      if (playbackLandscapeFileListOutsideZone == null) {
        break missingId;
      }

      // The root is cast midway through the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException before the last four lookups run; findChildViewById never matches the
      // root itself, which is why it is cast rather than looked up.
      RelativeLayout playbackLandscapeLayout = (RelativeLayout) rootView;

      id = R.id.playback_landscape_play;
      ImageView playbackLandscapePlay = ViewBindings.findChildViewById(rootView, id);
      if (playbackLandscapePlay == null) {
        break missingId;
      }

      id = R.id.playback_landscape_record;
      ImageView playbackLandscapeRecord = ViewBindings.findChildViewById(rootView, id);
      if (playbackLandscapeRecord == null) {
        break missingId;
      }

      id = R.id.playback_pop_layout;
      RelativeLayout playbackPopLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackPopLayout == null) {
        break missingId;
      }

      id = R.id.total_time;
      // Worked case: if only total_time is absent, the seventeen lookups before it succeed, id is
      // R.id.total_time when the break fires, and the thrown message ends with that entry's full
      // resource name.
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as playbackLandscapeLayout, so both fields and
      // getRoot refer to one object.
      return new PlaybackLandscapeLayoutBinding((RelativeLayout) rootView, currentTime,
          fileListView, fileProgressLayout, ivUninitialized, landscapeProgressBar, loadingFileBtn,
          noFileTv, pbCaptureLayout, pbPlayLayout, pbRecordLayout, playbackLandscapeBarPlay,
          playbackLandscapeCapture, playbackLandscapeFileListLayout,
          playbackLandscapeFileListOutsideZone, playbackLandscapeLayout, playbackLandscapePlay,
          playbackLandscapeRecord, playbackPopLayout, totalTime);
    }
    // Runs only after a break; getResourceName returns the package:type/entry form, so the message
    // identifies the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
