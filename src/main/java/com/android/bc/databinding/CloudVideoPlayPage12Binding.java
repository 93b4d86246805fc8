/*
 * Holds typed references to the cloud_video_play_page12 layout: three ImageViews, a navigation
 * bar, a TextView and a PlayerView under a LinearLayout root. inflate creates the layout and
 * passes its root to bind, which looks up each child by ID in a fixed order. The root is exposed
 * twice, through getRoot() and through the public rootView field, and bind passes the same cast
 * object for both.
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
import com.bc.library.component.BCNavigationBar;
import com.google.android.exoplayer2.ui.PlayerView;

public final class CloudVideoPlayPage12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imLastVideo;

  @NonNull
  public final ImageView imNextVideo;

  @NonNull
  public final ImageView imPlay;

  @NonNull
  public final BCNavigationBar nav;

  /**
   * Public field pointing at the layout root, the same object held in rootLayout and returned by
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final PlayerView videoView;

  private CloudVideoPlayPage12Binding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView imLastVideo, @NonNull ImageView imNextVideo, @NonNull ImageView imPlay,
      @NonNull BCNavigationBar nav, @NonNull LinearLayout rootView, @NonNull TextView tvUpgrade,
      @NonNull PlayerView videoView) {
    this.rootLayout = rootLayout;
    this.imLastVideo = imLastVideo;
    this.imNextVideo = imNextVideo;
    this.imPlay = imPlay;
    this.nav = nav;
    this.rootView = rootView;
    this.tvUpgrade = tvUpgrade;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CloudVideoPlayPage12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoPlayPage12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, not parent.
    View root = inflater.inflate(R.layout.cloud_video_play_page12, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudVideoPlayPage12Binding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.im_last_video;
      ImageView imLastVideo = ViewBindings.findChildViewById(rootView, id);
      if (imLastVideo == null) {
        break missingId;
      }

      id = R.id.im_next_video;
      ImageView imNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (imNextVideo == null) {
        break missingId;
      }

      id = R.id.im_play;
      ImageView imPlay = ViewBindings.findChildViewById(rootView, id);
      if (imPlay == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The root is cast here as the value for the rootView field; the name rootView2 avoids a
      // clash with the parameter. A root that is not a LinearLayout throws ClassCastException
      // here, after nav was found but before tv_upgrade is looked up.
      LinearLayout rootView2 = (LinearLayout) rootView;
      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root appears twice: the first argument becomes rootLayout and rootView2 becomes the
      // rootView field, both the same object.
      return new CloudVideoPlayPage12Binding((LinearLayout) rootView, imLastVideo, imNextVideo,
          imPlay, nav, rootView2, tvUpgrade, videoView);
    }
    // With both tv_upgrade and video_view missing, only tv_upgrade is reported, since id still
    // holds the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
