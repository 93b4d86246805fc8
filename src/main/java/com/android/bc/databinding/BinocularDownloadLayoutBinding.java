/*
 * Binds the views of the binocular_download_layout resource to typed final fields, so callers
 * reach the navigation bar, picker, two player cells, mask, text views and share button without
 * repeated lookups. An instance comes only from inflate or bind: inflate builds the view tree and
 * hands its root to bind, which finds every required child by id and calls the private constructor
 * once. The downloading area is held as a nested BinocularDownloadingLayoutBinding in
 * rlContainerDownloading, bound in the same pass. Every field is final and set once.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.DownLoadPicker;
import com.bc.library.component.BCNavigationBar;

public final class BinocularDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar downloadNav;

  @NonNull
  public final DownLoadPicker downloadPicker;

  @NonNull
  public final ImageView downloadPlayBtn;

  @NonNull
  public final LinearLayout downloadPlayer;

  @NonNull
  public final BCPlayerCell downloadPlayerCell0;

  @NonNull
  public final BCPlayerCell downloadPlayerCell1;

  @NonNull
  public final RelativeLayout downloadPlayerContainer;

  @NonNull
  public final RelativeLayout downloadPlayerMask;

  @NonNull
  public final LinearLayout rlContainerDownloadSuccess;

  /**
   * A nested binding, not a view; the views inside that area are reached through its own fields.
   */
  @NonNull
  public final BinocularDownloadingLayoutBinding rlContainerDownloading;

  @NonNull
  public final Button share;

  @NonNull
  public final TextView tvDownloadPath;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSeeDetail;

  private BinocularDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar downloadNav, @NonNull DownLoadPicker downloadPicker,
      @NonNull ImageView downloadPlayBtn, @NonNull LinearLayout downloadPlayer,
      @NonNull BCPlayerCell downloadPlayerCell0, @NonNull BCPlayerCell downloadPlayerCell1,
      @NonNull RelativeLayout downloadPlayerContainer, @NonNull RelativeLayout downloadPlayerMask,
      @NonNull LinearLayout rlContainerDownloadSuccess,
      @NonNull BinocularDownloadingLayoutBinding rlContainerDownloading, @NonNull Button share,
      @NonNull TextView tvDownloadPath, @NonNull TextView tvMsg, @NonNull TextView tvSeeDetail) {
    this.rootView = rootView;
    this.downloadNav = downloadNav;
    this.downloadPicker = downloadPicker;
    this.downloadPlayBtn = downloadPlayBtn;
    this.downloadPlayer = downloadPlayer;
    this.downloadPlayerCell0 = downloadPlayerCell0;
    this.downloadPlayerCell1 = downloadPlayerCell1;
    this.downloadPlayerContainer = downloadPlayerContainer;
    this.downloadPlayerMask = downloadPlayerMask;
    this.rlContainerDownloadSuccess = rlContainerDownloadSuccess;
    this.rlContainerDownloading = rlContainerDownloading;
    this.share = share;
    this.tvDownloadPath = tvDownloadPath;
    this.tvMsg = tvMsg;
    this.tvSeeDetail = tvSeeDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the layout's root are not applied as layout
   * params when it is inflated.
   */
  @NonNull
  public static BinocularDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinocularDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout params from it; the view is
    // added afterwards, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.binocular_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinocularDownloadLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Any break leaves id holding the id that was not found and jumps to the throw below; reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.download_nav;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; a view with the id but of another class fails the assignment with ClassCastException.
      BCNavigationBar downloadNav = ViewBindings.findChildViewById(rootView, id);
      if (downloadNav == null) {
        break missingId;
      }

      id = R.id.download_picker;
      DownLoadPicker downloadPicker = ViewBindings.findChildViewById(rootView, id);
      if (downloadPicker == null) {
        break missingId;
      }

      id = R.id.download_play_btn;
      ImageView downloadPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayBtn == null) {
        break missingId;
      }

      id = R.id.download_player;
      LinearLayout downloadPlayer = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayer == null) {
        break missingId;
      }

      id = R.id.download_player_cell_0;
      BCPlayerCell downloadPlayerCell0 = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayerCell0 == null) {
        break missingId;
      }

      id = R.id.download_player_cell_1;
      BCPlayerCell downloadPlayerCell1 = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayerCell1 == null) {
        break missingId;
      }

      id = R.id.download_player_container;
      RelativeLayout downloadPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayerContainer == null) {
        break missingId;
      }

      id = R.id.download_player_mask;
      RelativeLayout downloadPlayerMask = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlayerMask == null) {
        break missingId;
      }

      id = R.id.rl_container_download_success;
      LinearLayout rlContainerDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.rl_container_downloading;
      View rlContainerDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerDownloading == null) {
        break missingId;
      }
      // Binding the nested layout here, before share and the text views are looked up, means a
      // view missing inside it is reported first, with its own id; that container must also be a
      // LinearLayout.
      BinocularDownloadingLayoutBinding binding_rlContainerDownloading = BinocularDownloadingLayoutBinding.bind(rlContainerDownloading);

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new BinocularDownloadLayoutBinding((LinearLayout) rootView, downloadNav, downloadPicker,
          downloadPlayBtn, downloadPlayer, downloadPlayerCell0, downloadPlayerCell1,
          downloadPlayerContainer, downloadPlayerMask, rlContainerDownloadSuccess,
          binding_rlContainerDownloading, share, tvDownloadPath, tvMsg, tvSeeDetail);
    }
    // Example: with tv_msg absent, every earlier lookup succeeds, id still equals R.id.tv_msg, and
    // the message reads Missing required view with ID: followed by its name in package:id/tv_msg
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
