/*
 * Inflates a playback download screen layout and exposes its 17 views as typed final fields: 16
 * children found by id, plus the root itself. Both inflate overloads end in bind, and bind is the
 * only place that calls the private constructor. So a binding object exists only if every child
 * was found and the root is a LinearLayout. Otherwise bind throws before any instance is created.
 * The fields are never reassigned and hold no state beyond those view references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.DownLoadPicker;
import com.android.bc.component.ProgressButton;
import com.bc.library.component.BCNavigationBar;

public final class PlaybackDownloadLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same cast root object here and into playbackDownloadLayout, so
   * both always point to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare2;

  @NonNull
  public final CardView cardShareWeb;

  @NonNull
  public final BCNavigationBar downloadNav;

  @NonNull
  public final DownLoadPicker downloadPicker;

  @NonNull
  public final BCPlayerCell downloadPlayer;

  @NonNull
  public final LinearLayout downloadingLayout;

  @NonNull
  public final TextView lowResolutionTip;

  /**
   * Not looked up by id. bind fills it by casting the root, so it is the same object getRoot
   * returns, not a child.
   */
  @NonNull
  public final LinearLayout playbackDownloadLayout;

  @NonNull
  public final LinearLayout rlContainerDownloadSuccess;

  @NonNull
  public final Button share;

  @NonNull
  public final ProgressButton startDownloadButton;

  @NonNull
  public final TextView tvBtnStyle;

  @NonNull
  public final TextView tvCaptureShare;

  @NonNull
  public final TextView tvDownloadPath;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvStreamType;

  /**
   * Private, so callers must go through bind or inflate. Every argument has already been checked
   * non-null by bind.
   */
  private PlaybackDownloadLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare2,
      @NonNull CardView cardShareWeb, @NonNull BCNavigationBar downloadNav,
      @NonNull DownLoadPicker downloadPicker, @NonNull BCPlayerCell downloadPlayer,
      @NonNull LinearLayout downloadingLayout, @NonNull TextView lowResolutionTip,
      @NonNull LinearLayout playbackDownloadLayout,
      @NonNull LinearLayout rlContainerDownloadSuccess, @NonNull Button share,
      @NonNull ProgressButton startDownloadButton, @NonNull TextView tvBtnStyle,
      @NonNull TextView tvCaptureShare, @NonNull TextView tvDownloadPath, @NonNull TextView tvMsg,
      @NonNull TextView tvSeeDetail, @NonNull TextView tvStreamType) {
    this.rootView = rootView;
    this.btnShare2 = btnShare2;
    this.cardShareWeb = cardShareWeb;
    this.downloadNav = downloadNav;
    this.downloadPicker = downloadPicker;
    this.downloadPlayer = downloadPlayer;
    this.downloadingLayout = downloadingLayout;
    this.lowResolutionTip = lowResolutionTip;
    this.playbackDownloadLayout = playbackDownloadLayout;
    this.rlContainerDownloadSuccess = rlContainerDownloadSuccess;
    this.share = share;
    this.startDownloadButton = startDownloadButton;
    this.tvBtnStyle = tvBtnStyle;
    this.tvCaptureShare = tvCaptureShare;
    this.tvDownloadPath = tvDownloadPath;
    this.tvMsg = tvMsg;
    this.tvSeeDetail = tvSeeDetail;
    this.tvStreamType = tvStreamType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived LayoutParams and is not
    // attached anywhere. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. LayoutInflater then uses it only to build
    // LayoutParams for the root, and attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.playback_download_layout, parent, false);
    // If attachToParent is true, parent must not be null; a null parent throws
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes freshly inflated views through the same lookup and validation as a view inflated
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static PlaybackDownloadLayoutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the failing id. Only
    // the path where all 16 lookups succeed reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, and the first null stops the search. If both share and
      // tv_msg were absent, the error would name share, because share is checked first.
      id = R.id.btn_share_2;
      Button btnShare2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShare2 == null) {
        break missingId;
      }

      id = R.id.card_share_web;
      CardView cardShareWeb = ViewBindings.findChildViewById(rootView, id);
      if (cardShareWeb == null) {
        break missingId;
      }

      id = R.id.download_nav;
      BCNavigationBar downloadNav = ViewBindings.findChildViewById(rootView, id);
      if (downloadNav == null) {
        break missingId;
      }

      id = R.id.download_picker;
      DownLoadPicker downloadPicker = ViewBindings.findChildViewById(rootView, id);
      if (downloadPicker == null) {
        break missingId;
      }

      id = R.id.download_player;
      BCPlayerCell downloadPlayer = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayer == null) {
        break missingId;
      }

      id = R.id.downloading_layout;
      LinearLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.low_resolution_tip;
      TextView lowResolutionTip = ViewBindings.findChildViewById(rootView, id);
      if (lowResolutionTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This happens before the
      // remaining lookups, so a missing later child such as share would not be reported in that
      // case.
      LinearLayout playbackDownloadLayout = (LinearLayout) rootView;

      id = R.id.rl_container_download_success;
      LinearLayout rlContainerDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.start_download_button;
      ProgressButton startDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (startDownloadButton == null) {
        break missingId;
      }

      id = R.id.tv_btn_style;
      TextView tvBtnStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStyle == null) {
        break missingId;
      }

      id = R.id.tv_capture_share;
      TextView tvCaptureShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureShare == null) {
        break missingId;
      }

      id = R.id.tv_download_path;
      TextView tvDownloadPath = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadPath == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_stream_type;
      TextView tvStreamType = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamType == null) {
        break missingId;
      }

      // The root is cast again and passed twice, once as the private root and once as
      // playbackDownloadLayout.
      return new PlaybackDownloadLayoutBinding((LinearLayout) rootView, btnShare2, cardShareWeb,
          downloadNav, downloadPicker, downloadPlayer, downloadingLayout, lowResolutionTip,
          playbackDownloadLayout, rlContainerDownloadSuccess, share, startDownloadButton,
          tvBtnStyle, tvCaptureShare, tvDownloadPath, tvMsg, tvSeeDetail, tvStreamType);
    }
    // id holds the id whose lookup returned null. getResourceName turns it into the readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not a checked exception, so callers are
    // not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
