/*
 * Binds the views of the remote_config_display_stitch_fragment layout to typed final fields, so
 * callers reach each child without repeated findViewById calls. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up all thirty-two required children by resource ID, in the same
 * order as the fields. It builds the instance only once every child is found, and the first
 * missing ID aborts with a NullPointerException that names it. The instance holds no state beyond
 * these references, which never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;

public final class RemoteConfigDisplayStitchFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the root it
   * receives to LinearLayout, so a layout whose root is another class fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add and cut controls here and in the other distance, horizon and vertical groups are typed
   * as plain View. Any view class in the layout fits, and code that needs a subclass API must
   * cast.
   */
  @NonNull
  public final View distanceAddBtn;

  @NonNull
  public final View distanceCutBtn;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final View horizonAddBtn;

  @NonNull
  public final View horizonCutBtn;

  @NonNull
  public final TextView horizonText;

  @NonNull
  public final LottieAnimationView imNavProgress;

  @NonNull
  public final BCPlayerCell ispLivePlayer;

  @NonNull
  public final RelativeLayout ispLivePlayerContainer;

  /**
   * The landscape fields mirror the portrait distance, horizon and vertical controls and the
   * recovery button under separate IDs. Both sets must exist in the same tree at once, because
   * bind requires every one of them.
   */
  @NonNull
  public final View landscapeDistanceAddBtn;

  @NonNull
  public final View landscapeDistanceCutBtn;

  @NonNull
  public final TextView landscapeDistanceText;

  @NonNull
  public final View landscapeHorizonAddBtn;

  @NonNull
  public final View landscapeHorizonCutBtn;

  @NonNull
  public final TextView landscapeHorizonText;

  @NonNull
  public final TextView landscapeRecoveryButton;

  @NonNull
  public final RelativeLayout landscapeSetContainer;

  @NonNull
  public final LinearLayout landscapeSetInnerContainer;

  @NonNull
  public final View landscapeVerticalAddBtn;

  @NonNull
  public final View landscapeVerticalCutBtn;

  @NonNull
  public final TextView landscapeVerticalText;

  @NonNull
  public final ImageView playerDisFullscreenButton;

  @NonNull
  public final ImageView playerFullscreenButton;

  @NonNull
  public final RelativeLayout playerLandscapeBar;

  @NonNull
  public final RelativeLayout playerLandscapeNav;

  @NonNull
  public final ImageView playerLandscapeNavBack;

  @NonNull
  public final ImageView playerLandscapeNavSet;

  @NonNull
  public final TextView playerLandscapeTitle;

  @NonNull
  public final TextView recoveryButton;

  @NonNull
  public final View verticalAddBtn;

  @NonNull
  public final View verticalCutBtn;

  @NonNull
  public final TextView verticalText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor just stores the references.
   */
  private RemoteConfigDisplayStitchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View distanceAddBtn, @NonNull View distanceCutBtn, @NonNull TextView distanceText,
      @NonNull View horizonAddBtn, @NonNull View horizonCutBtn, @NonNull TextView horizonText,
      @NonNull LottieAnimationView imNavProgress, @NonNull BCPlayerCell ispLivePlayer,
      @NonNull RelativeLayout ispLivePlayerContainer, @NonNull View landscapeDistanceAddBtn,
      @NonNull View landscapeDistanceCutBtn, @NonNull TextView landscapeDistanceText,
      @NonNull View landscapeHorizonAddBtn, @NonNull View landscapeHorizonCutBtn,
      @NonNull TextView landscapeHorizonText, @NonNull TextView landscapeRecoveryButton,
      @NonNull RelativeLayout landscapeSetContainer,
      @NonNull LinearLayout landscapeSetInnerContainer, @NonNull View landscapeVerticalAddBtn,
      @NonNull View landscapeVerticalCutBtn, @NonNull TextView landscapeVerticalText,
      @NonNull ImageView playerDisFullscreenButton, @NonNull ImageView playerFullscreenButton,
      @NonNull RelativeLayout playerLandscapeBar, @NonNull RelativeLayout playerLandscapeNav,
      @NonNull ImageView playerLandscapeNavBack, @NonNull ImageView playerLandscapeNavSet,
      @NonNull TextView playerLandscapeTitle, @NonNull TextView recoveryButton,
      @NonNull View verticalAddBtn, @NonNull View verticalCutBtn, @NonNull TextView verticalText) {
    this.rootView = rootView;
    this.distanceAddBtn = distanceAddBtn;
    this.distanceCutBtn = distanceCutBtn;
    this.distanceText = distanceText;
    this.horizonAddBtn = horizonAddBtn;
    this.horizonCutBtn = horizonCutBtn;
    this.horizonText = horizonText;
    this.imNavProgress = imNavProgress;
    this.ispLivePlayer = ispLivePlayer;
    this.ispLivePlayerContainer = ispLivePlayerContainer;
    this.landscapeDistanceAddBtn = landscapeDistanceAddBtn;
    this.landscapeDistanceCutBtn = landscapeDistanceCutBtn;
    this.landscapeDistanceText = landscapeDistanceText;
    this.landscapeHorizonAddBtn = landscapeHorizonAddBtn;
    this.landscapeHorizonCutBtn = landscapeHorizonCutBtn;
    this.landscapeHorizonText = landscapeHorizonText;
    this.landscapeRecoveryButton = landscapeRecoveryButton;
    this.landscapeSetContainer = landscapeSetContainer;
    this.landscapeSetInnerContainer = landscapeSetInnerContainer;
    this.landscapeVerticalAddBtn = landscapeVerticalAddBtn;
    this.landscapeVerticalCutBtn = landscapeVerticalCutBtn;
    this.landscapeVerticalText = landscapeVerticalText;
    this.playerDisFullscreenButton = playerDisFullscreenButton;
    this.playerFullscreenButton = playerFullscreenButton;
    this.playerLandscapeBar = playerLandscapeBar;
    this.playerLandscapeNav = playerLandscapeNav;
    this.playerLandscapeNavBack = playerLandscapeNavBack;
    this.playerLandscapeNavSet = playerLandscapeNavSet;
    this.playerLandscapeTitle = playerLandscapeTitle;
    this.recoveryButton = recoveryButton;
    this.verticalAddBtn = verticalAddBtn;
    this.verticalCutBtn = verticalCutBtn;
    this.verticalText = verticalText;
  }

  /**
   * Returns the same LinearLayout that was given to the constructor, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root gets no layout params from a
   * container and stays detached.
   */
  @NonNull
  public static RemoteConfigDisplayStitchFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static RemoteConfigDisplayStitchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that the root itself, not the parent, is returned, and the add is done
    // explicitly below.
    View root = inflater.inflate(R.layout.remote_config_display_stitch_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a child is missing the exception is thrown
    // with the root already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any root that holds every ID below. It never inflates or attaches anything itself.
   */
  @NonNull
  public static RemoteConfigDisplayStitchFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID can be reported.
    int id;
    // The labeled block lets each null check leave with a single break. Because id is written
    // before each lookup, after a break it still holds the ID that failed, and the code after the
    // block turns that ID into a name.
    missingId: {
      id = R.id.distance_add_btn;
      // ViewBindings.findChildViewById searches the root's children for the ID and returns null
      // when nothing matches, which triggers the break.
      View distanceAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (distanceAddBtn == null) {
        break missingId;
      }

      id = R.id.distance_cut_btn;
      View distanceCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (distanceCutBtn == null) {
        break missingId;
      }

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.horizon_add_btn;
      View horizonAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (horizonAddBtn == null) {
        break missingId;
      }

      id = R.id.horizon_cut_btn;
      View horizonCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (horizonCutBtn == null) {
        break missingId;
      }

      id = R.id.horizon_text;
      TextView horizonText = ViewBindings.findChildViewById(rootView, id);
      if (horizonText == null) {
        break missingId;
      }

      id = R.id.im_nav_progress;
      // The generic result is cast to the declared type at this assignment. If the ID ever names a
      // view of another class, bind throws ClassCastException instead of reaching the missing-ID
      // report.
      LottieAnimationView imNavProgress = ViewBindings.findChildViewById(rootView, id);
      if (imNavProgress == null) {
        break missingId;
      }

      id = R.id.isp_live_player;
      BCPlayerCell ispLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (ispLivePlayer == null) {
        break missingId;
      }

      id = R.id.isp_live_player_container;
      RelativeLayout ispLivePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (ispLivePlayerContainer == null) {
        break missingId;
      }

      id = R.id.landscape_distance_add_btn;
      View landscapeDistanceAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDistanceAddBtn == null) {
        break missingId;
      }

      id = R.id.landscape_distance_cut_btn;
      View landscapeDistanceCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDistanceCutBtn == null) {
        break missingId;
      }

      id = R.id.landscape_distance_text;
      TextView landscapeDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDistanceText == null) {
        break missingId;
      }

      id = R.id.landscape_horizon_add_btn;
      View landscapeHorizonAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeHorizonAddBtn == null) {
        break missingId;
      }

      id = R.id.landscape_horizon_cut_btn;
      View landscapeHorizonCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeHorizonCutBtn == null) {
        break missingId;
      }

      id = R.id.landscape_horizon_text;
      TextView landscapeHorizonText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeHorizonText == null) {
        break missingId;
      }

      id = R.id.landscape_recovery_button;
      TextView landscapeRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (landscapeRecoveryButton == null) {
        break missingId;
      }

      id = R.id.landscape_set_container;
      RelativeLayout landscapeSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSetContainer == null) {
        break missingId;
      }

      id = R.id.landscape_set_inner_container;
      LinearLayout landscapeSetInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeSetInnerContainer == null) {
        break missingId;
      }

      id = R.id.landscape_vertical_add_btn;
      View landscapeVerticalAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVerticalAddBtn == null) {
        break missingId;
      }

      id = R.id.landscape_vertical_cut_btn;
      View landscapeVerticalCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVerticalCutBtn == null) {
        break missingId;
      }

      id = R.id.landscape_vertical_text;
      TextView landscapeVerticalText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVerticalText == null) {
        break missingId;
      }

      id = R.id.player_dis_fullscreen_button;
      ImageView playerDisFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerDisFullscreenButton == null) {
        break missingId;
      }

      id = R.id.player_fullscreen_button;
      ImageView playerFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreenButton == null) {
        break missingId;
      }

      id = R.id.player_landscape_bar;
      RelativeLayout playerLandscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeBar == null) {
        break missingId;
      }

      id = R.id.player_landscape_nav;
      RelativeLayout playerLandscapeNav = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeNav == null) {
        break missingId;
      }

      id = R.id.player_landscape_nav_back;
      ImageView playerLandscapeNavBack = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeNavBack == null) {
        break missingId;
      }

      id = R.id.player_landscape_nav_set;
      ImageView playerLandscapeNavSet = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeNavSet == null) {
        break missingId;
      }

      id = R.id.player_landscape_title;
      TextView playerLandscapeTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerLandscapeTitle == null) {
        break missingId;
      }

      id = R.id.recovery_button;
      TextView recoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryButton == null) {
        break missingId;
      }

      id = R.id.vertical_add_btn;
      View verticalAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (verticalAddBtn == null) {
        break missingId;
      }

      id = R.id.vertical_cut_btn;
      View verticalCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (verticalCutBtn == null) {
        break missingId;
      }

      id = R.id.vertical_text;
      TextView verticalText = ViewBindings.findChildViewById(rootView, id);
      if (verticalText == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null. The root is cast to
      // LinearLayout only here, after the lookups, so a missing child is reported before a root of
      // the wrong class.
      return new RemoteConfigDisplayStitchFragmentBinding((LinearLayout) rootView, distanceAddBtn,
          distanceCutBtn, distanceText, horizonAddBtn, horizonCutBtn, horizonText, imNavProgress,
          ispLivePlayer, ispLivePlayerContainer, landscapeDistanceAddBtn, landscapeDistanceCutBtn,
          landscapeDistanceText, landscapeHorizonAddBtn, landscapeHorizonCutBtn,
          landscapeHorizonText, landscapeRecoveryButton, landscapeSetContainer,
          landscapeSetInnerContainer, landscapeVerticalAddBtn, landscapeVerticalCutBtn,
          landscapeVerticalText, playerDisFullscreenButton, playerFullscreenButton,
          playerLandscapeBar, playerLandscapeNav, playerLandscapeNavBack, playerLandscapeNavSet,
          playerLandscapeTitle, recoveryButton, verticalAddBtn, verticalCutBtn, verticalText);
    }
    // getResourceName turns the int ID into its full package:type/entry name. For example, a
    // layout without horizon_text passes the first five checks and breaks with id set to
    // R.id.horizon_text, so the message ends in id/horizon_text.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so a caller that wants to catch a binding
    // failure must catch that type. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
