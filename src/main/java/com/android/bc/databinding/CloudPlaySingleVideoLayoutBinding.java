/*
 * Binds the cloud_play_single_video_layout resource to typed, final fields: a PlayerView, two
 * DefaultTimeBar instances, several ConstraintLayouts, a Lottie loading animation, two text views
 * and a set of image views. The inflate overloads inflate without attaching, optionally add the
 * root to a parent, and delegate to bind. Bind looks up each required child by id in the order the
 * fields are declared. The exception is singlePlayerLayout, which is the root itself. Bind throws
 * naming the first id it cannot find, and calls the private constructor only after every lookup
 * succeeds, so no field of a built instance is null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bralerex.uilib.BCImageView;

public final class CloudPlaySingleVideoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind also stores this same object in
   * singlePlayerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so whatever class the layout uses under this id passes the
   * assignment in bind without a cast failure.
   */
  @NonNull
  public final View emptyPlayerSize;

  @NonNull
  public final FrameLayout flReplaceLayout;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivDownloadButton;

  @NonNull
  public final ImageView ivFullButton;

  @NonNull
  public final ImageView ivLandBackButton;

  /**
   * Unlike the other image views this one is typed BCImageView, so the layout's view with this id
   * must be that class or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final BCImageView ivLandDownloadButton;

  @NonNull
  public final ImageView ivLandLastVideoButton;

  @NonNull
  public final ImageView ivLandNextVideoButton;

  @NonNull
  public final ImageView ivLandPlayVideoButton;

  @NonNull
  public final ImageView ivLandSoundButton;

  @NonNull
  public final ImageView ivLastVideoButton;

  @NonNull
  public final ImageView ivLoadFail;

  @NonNull
  public final ImageView ivNextVideoButton;

  @NonNull
  public final ImageView ivPlayVideoButton;

  /**
   * One of two DefaultTimeBar fields; timeBar is resolved separately under its own id, and both
   * must be present for bind to succeed.
   */
  @NonNull
  public final DefaultTimeBar landTimeBar;

  @NonNull
  public final ConstraintLayout landscapeControlLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout portraitControlLayout;

  /**
   * Not a separate child view: it is the root cast to ConstraintLayout, so it refers to the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout singlePlayerLayout;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView tvLandVideoTitle;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * rootView and singlePlayerLayout receive the same object.
   */
  private CloudPlaySingleVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyPlayerSize, @NonNull FrameLayout flReplaceLayout,
      @NonNull ImageView ivBackButton, @NonNull ImageView ivDownloadButton,
      @NonNull ImageView ivFullButton, @NonNull ImageView ivLandBackButton,
      @NonNull BCImageView ivLandDownloadButton, @NonNull ImageView ivLandLastVideoButton,
      @NonNull ImageView ivLandNextVideoButton, @NonNull ImageView ivLandPlayVideoButton,
      @NonNull ImageView ivLandSoundButton, @NonNull ImageView ivLastVideoButton,
      @NonNull ImageView ivLoadFail, @NonNull ImageView ivNextVideoButton,
      @NonNull ImageView ivPlayVideoButton, @NonNull DefaultTimeBar landTimeBar,
      @NonNull ConstraintLayout landscapeControlLayout, @NonNull LottieAnimationView loadingAnimation,
      @NonNull PlayerView playerView, @NonNull ConstraintLayout portraitControlLayout,
      @NonNull ConstraintLayout singlePlayerLayout, @NonNull DefaultTimeBar timeBar,
      @NonNull TextView tvLandVideoTitle, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.emptyPlayerSize = emptyPlayerSize;
    this.flReplaceLayout = flReplaceLayout;
    this.ivBackButton = ivBackButton;
    this.ivDownloadButton = ivDownloadButton;
    this.ivFullButton = ivFullButton;
    this.ivLandBackButton = ivLandBackButton;
    this.ivLandDownloadButton = ivLandDownloadButton;
    this.ivLandLastVideoButton = ivLandLastVideoButton;
    this.ivLandNextVideoButton = ivLandNextVideoButton;
    this.ivLandPlayVideoButton = ivLandPlayVideoButton;
    this.ivLandSoundButton = ivLandSoundButton;
    this.ivLastVideoButton = ivLastVideoButton;
    this.ivLoadFail = ivLoadFail;
    this.ivNextVideoButton = ivNextVideoButton;
    this.ivPlayVideoButton = ivPlayVideoButton;
    this.landTimeBar = landTimeBar;
    this.landscapeControlLayout = landscapeControlLayout;
    this.loadingAnimation = loadingAnimation;
    this.playerView = playerView;
    this.portraitControlLayout = portraitControlLayout;
    this.singlePlayerLayout = singlePlayerLayout;
    this.timeBar = timeBar;
    this.tvLandVideoTitle = tvLandVideoTitle;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudPlaySingleVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudPlaySingleVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, because an attaching inflate
    // would return the parent instead; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.cloud_play_single_video_layout, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudPlaySingleVideoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the view that was not
    // found so the code after the block can name it.
    missingId: {
      id = R.id.emptyPlayerSize;
      // The lookup result is assigned to the field's declared type, so a view of a different class
      // under this id throws a ClassCastException here instead of reaching the missing-view error.
      View emptyPlayerSize = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlayerSize == null) {
        break missingId;
      }

      id = R.id.flReplaceLayout;
      FrameLayout flReplaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (flReplaceLayout == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivDownloadButton;
      ImageView ivDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadButton == null) {
        break missingId;
      }

      id = R.id.ivFullButton;
      ImageView ivFullButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFullButton == null) {
        break missingId;
      }

      id = R.id.ivLandBackButton;
      ImageView ivLandBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandBackButton == null) {
        break missingId;
      }

      id = R.id.ivLandDownloadButton;
      BCImageView ivLandDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandDownloadButton == null) {
        break missingId;
      }

      id = R.id.ivLandLastVideoButton;
      ImageView ivLandLastVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandLastVideoButton == null) {
        break missingId;
      }

      id = R.id.ivLandNextVideoButton;
      ImageView ivLandNextVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandNextVideoButton == null) {
        break missingId;
      }

      id = R.id.ivLandPlayVideoButton;
      ImageView ivLandPlayVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandPlayVideoButton == null) {
        break missingId;
      }

      id = R.id.ivLandSoundButton;
      ImageView ivLandSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLandSoundButton == null) {
        break missingId;
      }

      id = R.id.ivLastVideoButton;
      ImageView ivLastVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLastVideoButton == null) {
        break missingId;
      }

      id = R.id.ivLoadFail;
      ImageView ivLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadFail == null) {
        break missingId;
      }

      id = R.id.ivNextVideoButton;
      ImageView ivNextVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivNextVideoButton == null) {
        break missingId;
      }

      id = R.id.ivPlayVideoButton;
      ImageView ivPlayVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideoButton == null) {
        break missingId;
      }

      id = R.id.landTimeBar;
      DefaultTimeBar landTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (landTimeBar == null) {
        break missingId;
      }

      id = R.id.landscapeControlLayout;
      ConstraintLayout landscapeControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeControlLayout == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.portraitControlLayout;
      ConstraintLayout portraitControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitControlLayout == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view, so it can never trigger the
      // missing-view error. The cast runs before the last three lookups, so a root that is not a
      // ConstraintLayout fails here even if timeBar or a title view is also absent.
      ConstraintLayout singlePlayerLayout = (ConstraintLayout) rootView;

      id = R.id.timeBar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.tvLandVideoTitle;
      TextView tvLandVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLandVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-three child lookups succeeded; rootView is cast again and
      // passed alongside singlePlayerLayout, the same object.
      return new CloudPlaySingleVideoLayoutBinding((ConstraintLayout) rootView, emptyPlayerSize,
          flReplaceLayout, ivBackButton, ivDownloadButton, ivFullButton, ivLandBackButton,
          ivLandDownloadButton, ivLandLastVideoButton, ivLandNextVideoButton, ivLandPlayVideoButton,
          ivLandSoundButton, ivLastVideoButton, ivLoadFail, ivNextVideoButton, ivPlayVideoButton,
          landTimeBar, landscapeControlLayout, loadingAnimation, playerView,
          portraitControlLayout, singlePlayerLayout, timeBar, tvLandVideoTitle, tvVideoTitle);
    }
    // id still holds the first identifier that failed, and later views are not checked. If every
    // view before ivLoadFail exists but ivLoadFail does not, the message ends with ivLoadFail's
    // resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
