/*
 * Holds references to the views of the view_player_control_layer layout, whose root must be a
 * ConstraintLayout. inflate inflates that layout and hands its root to bind, and bind can also be
 * called directly on an existing view tree. bind stores null for any view it cannot find, so the
 * tree may lack any control other than the seek bar. If the seek bar is missing, bind throws a
 * NullPointerException naming it. Callers must null-check every @Nullable field before use, while
 * playerSeekBar and the root are never null in a returned binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.consolefragment.view.PanAndTiltControlViewLandscape;
import com.android.bc.player.consolefragment.view.PanControlViewLandscape;
import com.android.bc.player.playerv2.view.PlayerControlLayerBottomControlView;
import com.android.bc.player.playerv2.view.PlayerControlLayerBottomPlayBackLandControlView;
import com.android.bc.player.playerv2.view.PlayerControlLayerTopControlLandView;
import com.android.bc.player.playerv2.view.PlayerControlLayerTopControlView;
import com.android.bc.view.TransparentTouchView;

public final class ViewPlayerControlLayerBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field whose name starts with an uppercase letter; it shares its type with
   * playerControlLayerBottomControlView but is looked up by its own id, so either field can be
   * null independently of the other.
   */
  @Nullable
  public final PlayerControlLayerBottomControlView PlayerControlLayerBottomLiveLandControlView;

  @Nullable
  public final ImageView expansionModeImage;

  @Nullable
  public final LinearLayout expansionModeLayout;

  @Nullable
  public final ImageView ivPlayerLandCapture;

  @Nullable
  public final ImageView ivPlayerLandRecord;

  @Nullable
  public final ImageView landscape3dLocation;

  @Nullable
  public final ImageView landscapeFocus;

  @Nullable
  public final ImageView landscapeZoom;

  @Nullable
  public final LinearLayout landscapeZoomAndFocusLayout;

  @Nullable
  public final LinearLayout llLand;

  @Nullable
  public final LinearLayout llPreviewLandscape3dZoomTip;

  @Nullable
  public final PlayerControlLayerBottomControlView playerControlLayerBottomControlView;

  @Nullable
  public final PlayerControlLayerBottomPlayBackLandControlView playerControlLayerBottomPlayBackLandControlView;

  @Nullable
  public final PlayerControlLayerTopControlLandView playerControlLayerTopControlLandView;

  @Nullable
  public final PlayerControlLayerTopControlView playerControlLayerTopControlView;

  @NonNull
  public final PlaybackSeekBar playerSeekBar;

  @Nullable
  public final PanControlViewLandscape previewLandscapePView;

  @Nullable
  public final PanAndTiltControlViewLandscape previewLandscapePtView;

  @Nullable
  public final RelativeLayout rlPtzControl;

  @Nullable
  public final TransparentTouchView transparentTouchView;

  @Nullable
  public final TextView tvPreviewLandscape3dZoomTip;

  @Nullable
  public final TextView tvProgressTime;

  /**
   * Private; it takes null for any optional view and stores it unchanged, so each field's
   * nullability matches what bind found.
   */
  private ViewPlayerControlLayerBinding(@NonNull ConstraintLayout rootView,
      @Nullable PlayerControlLayerBottomControlView PlayerControlLayerBottomLiveLandControlView,
      @Nullable ImageView expansionModeImage, @Nullable LinearLayout expansionModeLayout,
      @Nullable ImageView ivPlayerLandCapture, @Nullable ImageView ivPlayerLandRecord,
      @Nullable ImageView landscape3dLocation, @Nullable ImageView landscapeFocus,
      @Nullable ImageView landscapeZoom, @Nullable LinearLayout landscapeZoomAndFocusLayout,
      @Nullable LinearLayout llLand, @Nullable LinearLayout llPreviewLandscape3dZoomTip,
      @Nullable PlayerControlLayerBottomControlView playerControlLayerBottomControlView,
      @Nullable PlayerControlLayerBottomPlayBackLandControlView playerControlLayerBottomPlayBackLandControlView,
      @Nullable PlayerControlLayerTopControlLandView playerControlLayerTopControlLandView,
      @Nullable PlayerControlLayerTopControlView playerControlLayerTopControlView,
      @NonNull PlaybackSeekBar playerSeekBar,
      @Nullable PanControlViewLandscape previewLandscapePView,
      @Nullable PanAndTiltControlViewLandscape previewLandscapePtView,
      @Nullable RelativeLayout rlPtzControl,
      @Nullable TransparentTouchView transparentTouchView,
      @Nullable TextView tvPreviewLandscape3dZoomTip, @Nullable TextView tvProgressTime) {
    this.rootView = rootView;
    this.PlayerControlLayerBottomLiveLandControlView = PlayerControlLayerBottomLiveLandControlView;
    this.expansionModeImage = expansionModeImage;
    this.expansionModeLayout = expansionModeLayout;
    this.ivPlayerLandCapture = ivPlayerLandCapture;
    this.ivPlayerLandRecord = ivPlayerLandRecord;
    this.landscape3dLocation = landscape3dLocation;
    this.landscapeFocus = landscapeFocus;
    this.landscapeZoom = landscapeZoom;
    this.landscapeZoomAndFocusLayout = landscapeZoomAndFocusLayout;
    this.llLand = llLand;
    this.llPreviewLandscape3dZoomTip = llPreviewLandscape3dZoomTip;
    this.playerControlLayerBottomControlView = playerControlLayerBottomControlView;
    this.playerControlLayerBottomPlayBackLandControlView = playerControlLayerBottomPlayBackLandControlView;
    this.playerControlLayerTopControlLandView = playerControlLayerTopControlLandView;
    this.playerControlLayerTopControlView = playerControlLayerTopControlView;
    this.playerSeekBar = playerSeekBar;
    this.previewLandscapePView = previewLandscapePView;
    this.previewLandscapePtView = previewLandscapePtView;
    this.rlPtzControl = rlPtzControl;
    this.transparentTouchView = transparentTouchView;
    this.tvPreviewLandscape3dZoomTip = tvPreviewLandscape3dZoomTip;
    this.tvProgressTime = tvProgressTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only for layout params; attaching is done by the
    // addView call below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_control_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing seek bar throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlLayerBinding bind(@NonNull View rootView) {
    // Only the seek bar is required; every other view may be absent.
    PlayerControlLayerBottomControlView PlayerControlLayerBottomLiveLandControlView = ViewBindings.findChildViewById(rootView, R.id.PlayerControlLayerBottomLiveLandControlView);

    // Each optional lookup returns null when no descendant has the id, and that null goes straight
    // to the constructor; a view that exists but has a different class from the declared one fails
    // with a ClassCastException instead.
    ImageView expansionModeImage = ViewBindings.findChildViewById(rootView, R.id.expansionModeImage);

    LinearLayout expansionModeLayout = ViewBindings.findChildViewById(rootView, R.id.expansion_mode_layout);

    ImageView ivPlayerLandCapture = ViewBindings.findChildViewById(rootView, R.id.ivPlayerLandCapture);

    ImageView ivPlayerLandRecord = ViewBindings.findChildViewById(rootView, R.id.ivPlayerLandRecord);

    ImageView landscape3dLocation = ViewBindings.findChildViewById(rootView, R.id.landscape_3d_location);

    ImageView landscapeFocus = ViewBindings.findChildViewById(rootView, R.id.landscape_focus);

    ImageView landscapeZoom = ViewBindings.findChildViewById(rootView, R.id.landscape_zoom);

    LinearLayout landscapeZoomAndFocusLayout = ViewBindings.findChildViewById(rootView, R.id.landscape_zoom_and_focus_layout);

    LinearLayout llLand = ViewBindings.findChildViewById(rootView, R.id.llLand);

    LinearLayout llPreviewLandscape3dZoomTip = ViewBindings.findChildViewById(rootView, R.id.ll_preview_landscape_3d_zoom_tip);

    PlayerControlLayerBottomControlView playerControlLayerBottomControlView = ViewBindings.findChildViewById(rootView, R.id.playerControlLayerBottomControlView);

    PlayerControlLayerBottomPlayBackLandControlView playerControlLayerBottomPlayBackLandControlView = ViewBindings.findChildViewById(rootView, R.id.playerControlLayerBottomPlayBackLandControlView);

    PlayerControlLayerTopControlLandView playerControlLayerTopControlLandView = ViewBindings.findChildViewById(rootView, R.id.playerControlLayerTopControlLandView);

    PlayerControlLayerTopControlView playerControlLayerTopControlView = ViewBindings.findChildViewById(rootView, R.id.playerControlLayerTopControlView);

    // Unlike the optional lookups, the id is kept in a variable so the failure path below can name
    // it.
    int id = R.id.player_seek_bar;
    PlaybackSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
    // The lookups above do not change the outcome: if the seek bar is absent, the exception is
    // thrown and the views already found are discarded.
    if (playerSeekBar == null) {
      // Builds the full resource name for the message, ending in id/player_seek_bar.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    PanControlViewLandscape previewLandscapePView = ViewBindings.findChildViewById(rootView, R.id.preview_landscape_p_view);

    PanAndTiltControlViewLandscape previewLandscapePtView = ViewBindings.findChildViewById(rootView, R.id.preview_landscape_pt_view);

    RelativeLayout rlPtzControl = ViewBindings.findChildViewById(rootView, R.id.rlPtzControl);

    TransparentTouchView transparentTouchView = ViewBindings.findChildViewById(rootView, R.id.transparentTouchView);

    TextView tvPreviewLandscape3dZoomTip = ViewBindings.findChildViewById(rootView, R.id.tv_preview_landscape_3d_zoom_tip);

    TextView tvProgressTime = ViewBindings.findChildViewById(rootView, R.id.tvProgressTime);

    // The cast requires rootView to be a ConstraintLayout; any other root type throws
    // ClassCastException even when the seek bar was found.
    return new ViewPlayerControlLayerBinding((ConstraintLayout) rootView,
        PlayerControlLayerBottomLiveLandControlView, expansionModeImage, expansionModeLayout,
        ivPlayerLandCapture, ivPlayerLandRecord, landscape3dLocation, landscapeFocus,
        landscapeZoom, landscapeZoomAndFocusLayout, llLand, llPreviewLandscape3dZoomTip,
        playerControlLayerBottomControlView, playerControlLayerBottomPlayBackLandControlView,
        playerControlLayerTopControlLandView, playerControlLayerTopControlView, playerSeekBar,
        previewLandscapePView, previewLandscapePtView, rlPtzControl, transparentTouchView,
        tvPreviewLandscape3dZoomTip, tvProgressTime);
  }
}
