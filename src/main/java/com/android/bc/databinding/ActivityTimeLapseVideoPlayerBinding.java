/*
 * Binds the time-lapse video player layout, whose FrameLayout root holds navigation and download
 * buttons, download progress controls, a seek bar with side labels, a thumbnail, a video view and
 * an encrypted-file view. Callers use inflate to create the view tree, or pass an inflated root to
 * bind. bind fetches twenty children by ID in declaration order and stops at the first absent one.
 * It then throws a NullPointerException naming that ID, so a returned binding always has every
 * field non-null. flContainer is not looked up; it is the root itself, which gives twenty-one
 * public fields for twenty lookups.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.album.AlbumVideoView;
import com.android.bc.album.photoview.PhotoView;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.FileEncryptedView;
import com.android.bc.component.TlVideoDownloadProgressButton;
import com.android.bc.realplay.LoadDataView;

/**
 * Each field is final and assigned once in the constructor, so a binding always points at the
 * views of one inflated tree.
 */
public final class ActivityTimeLapseVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView albumViewerDeleteButton;

  @NonNull
  public final ImageView albumViewerNavigationBarLeftButton;

  @NonNull
  public final ImageView albumViewerNavigationBarShareButton;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnPause;

  @NonNull
  public final ImageView downloadButton;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root here without a
   * lookup.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView leftSeekTv;

  @NonNull
  public final TextView rightSeekTv;

  @NonNull
  public final LoadDataView tlVideoPlayerFragmentLoadDataView;

  @NonNull
  public final LinearLayout topNavigationBar;

  @NonNull
  public final TlVideoDownloadProgressButton videoDownloadProgressView;

  @NonNull
  public final TextView videoDownloadTv1;

  @NonNull
  public final TextView videoDownloadTv2;

  @NonNull
  public final BCSeekBar videoSeekBar;

  @NonNull
  public final LinearLayout videoSeekBarLayout;

  @NonNull
  public final ImageView videoViewerPlayButton;

  @NonNull
  public final PhotoView videoViewerThumbnailImageView;

  @NonNull
  public final AlbumVideoView videoViewerVideoView;

  @NonNull
  public final RelativeLayout videoViewerVideoViewLayout;

  @NonNull
  public final FileEncryptedView viewEncrypted;

  /**
   * Private, so bind is the only creator, and the argument order must match the field list used in
   * bind's final call.
   */
  private ActivityTimeLapseVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumViewerDeleteButton,
      @NonNull ImageView albumViewerNavigationBarLeftButton,
      @NonNull ImageView albumViewerNavigationBarShareButton, @NonNull TextView btnCancel,
      @NonNull TextView btnPause, @NonNull ImageView downloadButton,
      @NonNull FrameLayout flContainer, @NonNull TextView leftSeekTv, @NonNull TextView rightSeekTv,
      @NonNull LoadDataView tlVideoPlayerFragmentLoadDataView,
      @NonNull LinearLayout topNavigationBar,
      @NonNull TlVideoDownloadProgressButton videoDownloadProgressView,
      @NonNull TextView videoDownloadTv1, @NonNull TextView videoDownloadTv2,
      @NonNull BCSeekBar videoSeekBar, @NonNull LinearLayout videoSeekBarLayout,
      @NonNull ImageView videoViewerPlayButton, @NonNull PhotoView videoViewerThumbnailImageView,
      @NonNull AlbumVideoView videoViewerVideoView,
      @NonNull RelativeLayout videoViewerVideoViewLayout,
      @NonNull FileEncryptedView viewEncrypted) {
    this.rootView = rootView;
    this.albumViewerDeleteButton = albumViewerDeleteButton;
    this.albumViewerNavigationBarLeftButton = albumViewerNavigationBarLeftButton;
    this.albumViewerNavigationBarShareButton = albumViewerNavigationBarShareButton;
    this.btnCancel = btnCancel;
    this.btnPause = btnPause;
    this.downloadButton = downloadButton;
    this.flContainer = flContainer;
    this.leftSeekTv = leftSeekTv;
    this.rightSeekTv = rightSeekTv;
    this.tlVideoPlayerFragmentLoadDataView = tlVideoPlayerFragmentLoadDataView;
    this.topNavigationBar = topNavigationBar;
    this.videoDownloadProgressView = videoDownloadProgressView;
    this.videoDownloadTv1 = videoDownloadTv1;
    this.videoDownloadTv2 = videoDownloadTv2;
    this.videoSeekBar = videoSeekBar;
    this.videoSeekBarLayout = videoSeekBarLayout;
    this.videoViewerPlayButton = videoViewerPlayButton;
    this.videoViewerThumbnailImageView = videoViewerThumbnailImageView;
    this.videoViewerVideoView = videoViewerVideoView;
    this.videoViewerVideoViewLayout = videoViewerVideoViewLayout;
    this.viewEncrypted = viewEncrypted;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLapseVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapseVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it afterwards so bind gets the layout root, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_time_lapse_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapseVideoPlayerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    // Every step assigns id before searching, so after a break id names the failed view; for
    // example, if btnPause is missing, the first four lookups succeed and btnPause's ID is
    // reported, even when later views are missing too.
    missingId: {
      // These IDs are camelCase resource names, distinct from the snake_case IDs the photo player
      // binding uses for buttons with similar names.
      id = R.id.albumViewerDeleteButton;
      ImageView albumViewerDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerDeleteButton == null) {
        break missingId;
      }

      id = R.id.albumViewerNavigationBarLeftButton;
      ImageView albumViewerNavigationBarLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerNavigationBarLeftButton == null) {
        break missingId;
      }

      id = R.id.albumViewerNavigationBarShareButton;
      ImageView albumViewerNavigationBarShareButton = ViewBindings.findChildViewById(rootView, id);
      if (albumViewerNavigationBarShareButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnPause;
      TextView btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      // This step sets no id and cannot break; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.leftSeekTv;
      TextView leftSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (leftSeekTv == null) {
        break missingId;
      }

      id = R.id.rightSeekTv;
      TextView rightSeekTv = ViewBindings.findChildViewById(rootView, id);
      if (rightSeekTv == null) {
        break missingId;
      }

      id = R.id.tlVideoPlayerFragmentLoadDataView;
      LoadDataView tlVideoPlayerFragmentLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (tlVideoPlayerFragmentLoadDataView == null) {
        break missingId;
      }

      id = R.id.topNavigationBar;
      LinearLayout topNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationBar == null) {
        break missingId;
      }

      id = R.id.videoDownloadProgressView;
      // findChildViewById returns its result typed as the variable, so a view with this ID but a
      // different class fails with ClassCastException here rather than coming back as null.
      TlVideoDownloadProgressButton videoDownloadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadProgressView == null) {
        break missingId;
      }

      id = R.id.videoDownloadTv1;
      TextView videoDownloadTv1 = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadTv1 == null) {
        break missingId;
      }

      id = R.id.videoDownloadTv2;
      TextView videoDownloadTv2 = ViewBindings.findChildViewById(rootView, id);
      if (videoDownloadTv2 == null) {
        break missingId;
      }

      // BCSeekBar is a custom class, so the view carrying this ID must be that class, not a plain
      // SeekBar, or the assignment throws ClassCastException.
      id = R.id.videoSeekBar;
      BCSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBar == null) {
        break missingId;
      }

      id = R.id.videoSeekBarLayout;
      LinearLayout videoSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekBarLayout == null) {
        break missingId;
      }

      id = R.id.videoViewerPlayButton;
      ImageView videoViewerPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerPlayButton == null) {
        break missingId;
      }

      id = R.id.videoViewerThumbnailImageView;
      PhotoView videoViewerThumbnailImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerThumbnailImageView == null) {
        break missingId;
      }

      id = R.id.videoViewerVideoView;
      AlbumVideoView videoViewerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerVideoView == null) {
        break missingId;
      }

      id = R.id.videoViewerVideoViewLayout;
      RelativeLayout videoViewerVideoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewerVideoViewLayout == null) {
        break missingId;
      }

      // This is the last required lookup; a null here still ends the block, and the exception
      // names this ID even though all earlier lookups passed.
      id = R.id.viewEncrypted;
      FileEncryptedView viewEncrypted = ViewBindings.findChildViewById(rootView, id);
      if (viewEncrypted == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views; the first argument and flContainer
      // are the same root object.
      return new ActivityTimeLapseVideoPlayerBinding((FrameLayout) rootView,
          albumViewerDeleteButton, albumViewerNavigationBarLeftButton,
          albumViewerNavigationBarShareButton, btnCancel, btnPause, downloadButton, flContainer,
          leftSeekTv, rightSeekTv, tlVideoPlayerFragmentLoadDataView, topNavigationBar,
          videoDownloadProgressView, videoDownloadTv1, videoDownloadTv2, videoSeekBar,
          videoSeekBarLayout, videoViewerPlayButton, videoViewerThumbnailImageView,
          videoViewerVideoView, videoViewerVideoViewLayout, viewEncrypted);
    }
    // Only runs after a break and converts the saved numeric ID to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
