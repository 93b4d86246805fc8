/*
 * Binds activity_player_v2, a ConstraintLayout root with a required PlayerView plus eight optional
 * views: four console views, a button, a guideline, a FrameLayout and a LinearLayout. Unlike a
 * binding whose views are all required, bind here stores whatever findChildViewById returns for
 * the optional views, null included, and fails only when playerView is absent. Callers must
 * therefore null-check each @Nullable field before use. Both inflate overloads build the tree and
 * finish in bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.playerv2.view.PlayerBottomConsoleView;
import com.android.bc.player.playerv2.view.PlayerFishConsoleView;
import com.android.bc.player.playerv2.view.PlayerLiveConsoleNoneView;
import com.android.bc.player.playerv2.view.PlayerPlaybackConsoleNoneView;
import com.android.bc.player.playerv2.view.PlayerView;

public final class ActivityPlayerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final PlayerPlaybackConsoleNoneView PlayerBottomPlaybackConsoleNoneView;

  @Nullable
  public final Button btnIGotIt;

  @Nullable
  public final FrameLayout flFull;

  @Nullable
  public final PlayerLiveConsoleNoneView flPlayerBottomConsoleNone;

  @Nullable
  public final Guideline guideLine;

  @Nullable
  public final LinearLayout llFullPlayerShape;

  @Nullable
  public final PlayerBottomConsoleView playerBottomConsoleView;

  @Nullable
  public final PlayerFishConsoleView playerFishConsoleView;

  /**
   * The one child guaranteed to be non-null once bind returns.
   */
  @NonNull
  public final PlayerView playerView;

  private ActivityPlayerV2Binding(@NonNull ConstraintLayout rootView,
      @Nullable PlayerPlaybackConsoleNoneView PlayerBottomPlaybackConsoleNoneView,
      @Nullable Button btnIGotIt, @Nullable FrameLayout flFull,
      @Nullable PlayerLiveConsoleNoneView flPlayerBottomConsoleNone, @Nullable Guideline guideLine,
      @Nullable LinearLayout llFullPlayerShape,
      @Nullable PlayerBottomConsoleView playerBottomConsoleView,
      @Nullable PlayerFishConsoleView playerFishConsoleView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.PlayerBottomPlaybackConsoleNoneView = PlayerBottomPlaybackConsoleNoneView;
    this.btnIGotIt = btnIGotIt;
    this.flFull = flFull;
    this.flPlayerBottomConsoleNone = flPlayerBottomConsoleNone;
    this.guideLine = guideLine;
    this.llFullPlayerShape = llFullPlayerShape;
    this.playerBottomConsoleView = playerBottomConsoleView;
    this.playerFishConsoleView = playerFishConsoleView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind cast, whichever optional children were found.
    return rootView;
  }

  @NonNull
  public static ActivityPlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root rather than parent is returned; parent may still
    // shape its LayoutParams.
    View root = inflater.inflate(R.layout.activity_player_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerV2Binding bind(@NonNull View rootView) {
    // Only playerView is required; the other views may be missing and stay null.
    int id;
    missingId: {
      id = R.id.PlayerBottomPlaybackConsoleNoneView;
      // The optional lookups have no null check; whatever they return goes straight into the
      // holder.
      PlayerPlaybackConsoleNoneView PlayerBottomPlaybackConsoleNoneView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnIGotIt;
      Button btnIGotIt = ViewBindings.findChildViewById(rootView, id);

      id = R.id.flFull;
      FrameLayout flFull = ViewBindings.findChildViewById(rootView, id);

      id = R.id.flPlayerBottomConsoleNone;
      PlayerLiveConsoleNoneView flPlayerBottomConsoleNone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);

      id = R.id.llFullPlayerShape;
      LinearLayout llFullPlayerShape = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerBottomConsoleView;
      PlayerBottomConsoleView playerBottomConsoleView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerFishConsoleView;
      PlayerFishConsoleView playerFishConsoleView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.playerView;
      // Because playerView is the only required view, a failure here always reports its id,
      // whatever optional views are also missing.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Example: a tree holding only playerView yields a binding whose eight other fields are all
      // null.
      return new ActivityPlayerV2Binding((ConstraintLayout) rootView,
          PlayerBottomPlaybackConsoleNoneView, btnIGotIt, flFull, flPlayerBottomConsoleNone,
          guideLine, llFullPlayerShape, playerBottomConsoleView, playerFishConsoleView, playerView);
    }
    // Reached solely through the break above, so id equals R.id.playerView at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
