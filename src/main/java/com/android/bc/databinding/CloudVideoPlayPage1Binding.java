/*
 * Holds typed references to the views of the cloud_video_play_page1 layout so callers reach them
 * without their own id lookups. Either inflate call builds the view tree and hands it to bind,
 * which resolves each required child by id in a fixed order and stops at the first one absent. An
 * instance only stores what bind found, so every public field is non-null once constructed. The
 * outermost FrameLayout is kept apart from the child LinearLayout that carries the root_view id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.FileListSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.google.android.exoplayer2.ui.PlayerView;

public final class CloudVideoPlayPage1Binding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot; the trailing underscore keeps it apart from the
   * public rootView field, which is a child view.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout flDatePickHolder;

  @NonNull
  public final ImageView imDownloadCloud;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar nav;

  /**
   * Child LinearLayout found under the id root_view, not the layout root; use getRoot for the
   * outermost view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FileListSeekBar seekBar;

  @NonNull
  public final TextView tvDatePick;

  @NonNull
  public final TextView tvUpgrade;

  @NonNull
  public final PlayerView videoView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CloudVideoPlayPage1Binding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout flDatePickHolder, @NonNull ImageView imDownloadCloud,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar nav,
      @NonNull LinearLayout rootView, @NonNull FileListSeekBar seekBar,
      @NonNull TextView tvDatePick, @NonNull TextView tvUpgrade, @NonNull PlayerView videoView) {
    this.rootView_ = rootView_;
    this.flDatePickHolder = flDatePickHolder;
    this.imDownloadCloud = imDownloadCloud;
    this.loadDataView = loadDataView;
    this.nav = nav;
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvDatePick = tvDatePick;
    this.tvUpgrade = tvUpgrade;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Passes a null parent, so the root's own layout params from the XML are not applied by a
   * container and the tree stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static CloudVideoPlayPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so parent only supplies layout params; attaching is
   * then done by hand, which means attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static CloudVideoPlayPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_video_play_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written below, so when several views are absent the exception names
   * only the earliest, for example tv_upgrade ahead of video_view.
   */
  @NonNull
  public static CloudVideoPlayPage1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_date_pick_holder;
      FrameLayout flDatePickHolder = ViewBindings.findChildViewById(rootView, id);
      if (flDatePickHolder == null) {
        break missingId;
      }

      id = R.id.im_download_cloud;
      ImageView imDownloadCloud = ViewBindings.findChildViewById(rootView, id);
      if (imDownloadCloud == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Here the local rootView_ is the LinearLayout child, the reverse of the field naming; it
      // goes into the constructor's rootView slot.
      id = R.id.root_view;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      FileListSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_date_pick;
      TextView tvDatePick = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePick == null) {
        break missingId;
      }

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

      // The root cast runs only after all nine lookups succeed, so a root that is not a
      // FrameLayout gives ClassCastException rather than the missing-view error.
      return new CloudVideoPlayPage1Binding((FrameLayout) rootView, flDatePickHolder,
          imDownloadCloud, loadDataView, nav, rootView_, seekBar, tvDatePick, tvUpgrade, videoView);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/name string such as one ending in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
