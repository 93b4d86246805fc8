/*
 * Holds typed references to the views of the cloud_play_video_list_layout, so callers need no
 * lookups of their own. Callers get an instance from inflate, which builds the layout from
 * R.layout.cloud_play_video_list_layout and then binds it, or from bind on a view tree that is
 * already inflated. Both paths reach the private constructor only after every required view has
 * been found. bind walks the IDs in a fixed order, records the ID being tried, and throws on the
 * first one that is absent, so a half-filled binding is never returned. One entry,
 * landscapeControlLayout, is wrapped in its own nested binding before it is stored.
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
import com.android.bc.component.FileListSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.uilib.BCImageView;

/**
 * Every field is final and set once in the constructor, so inflating the layout again means
 * creating a new binding.
 */
public final class CloudPlayVideoListLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. It is typed as ConstraintLayout because
   * bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyPlayerSize;

  @NonNull
  public final FrameLayout flDateContainer;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivDatePick;

  @NonNull
  public final BCImageView ivDownloadButton;

  @NonNull
  public final ImageView ivFullButton;

  @NonNull
  public final ImageView ivLoadFail;

  @NonNull
  public final ImageView ivPlayVideoButton;

  @NonNull
  public final ImageView ivRewindButton;

  @NonNull
  public final ImageView ivSpeedPlayButton;

  /**
   * Unlike the other fields, this holds a binding rather than a view. It is built by
   * CustomControlsLandscapeBinding.bind on the view found under landscapeControlLayout, so that
   * view's children are reached through it.
   */
  @NonNull
  public final CustomControlsLandscapeBinding landscapeControlLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ConstraintLayout portraitControlLayout;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final TextView tvDatePick;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final LoadDataView verticalLoadView;

  @NonNull
  public final ConstraintLayout verticalPlayControlLayout;

  @NonNull
  public final FileListSeekBar verticalSeekBar;

  @NonNull
  public final ConstraintLayout verticalSeekBarLayout;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * each argument for null; the constructor itself only stores them.
   */
  private CloudPlayVideoListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyPlayerSize, @NonNull FrameLayout flDateContainer,
      @NonNull ImageView ivBackButton, @NonNull ImageView ivDatePick,
      @NonNull BCImageView ivDownloadButton, @NonNull ImageView ivFullButton,
      @NonNull ImageView ivLoadFail, @NonNull ImageView ivPlayVideoButton,
      @NonNull ImageView ivRewindButton, @NonNull ImageView ivSpeedPlayButton,
      @NonNull CustomControlsLandscapeBinding landscapeControlLayout,
      @NonNull LottieAnimationView loadingAnimation, @NonNull PlayerView playerView,
      @NonNull ConstraintLayout portraitControlLayout, @NonNull DefaultTimeBar timeBar,
      @NonNull TextView tvDatePick, @NonNull TextView tvDeviceName,
      @NonNull LoadDataView verticalLoadView, @NonNull ConstraintLayout verticalPlayControlLayout,
      @NonNull FileListSeekBar verticalSeekBar, @NonNull ConstraintLayout verticalSeekBarLayout) {
    this.rootView = rootView;
    this.emptyPlayerSize = emptyPlayerSize;
    this.flDateContainer = flDateContainer;
    this.ivBackButton = ivBackButton;
    this.ivDatePick = ivDatePick;
    this.ivDownloadButton = ivDownloadButton;
    this.ivFullButton = ivFullButton;
    this.ivLoadFail = ivLoadFail;
    this.ivPlayVideoButton = ivPlayVideoButton;
    this.ivRewindButton = ivRewindButton;
    this.ivSpeedPlayButton = ivSpeedPlayButton;
    this.landscapeControlLayout = landscapeControlLayout;
    this.loadingAnimation = loadingAnimation;
    this.playerView = playerView;
    this.portraitControlLayout = portraitControlLayout;
    this.timeBar = timeBar;
    this.tvDatePick = tvDatePick;
    this.tvDeviceName = tvDeviceName;
    this.verticalLoadView = verticalLoadView;
    this.verticalPlayControlLayout = verticalPlayControlLayout;
    this.verticalSeekBar = verticalSeekBar;
    this.verticalSeekBarLayout = verticalSeekBarLayout;
  }

  /**
   * Returns the same root that bind received, so attaching or removing it moves the whole bound
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static CloudPlayVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation. Passing attachToParent as true
   * requires a non-null parent, because the view is then added to it directly.
   */
  @NonNull
  public static CloudPlayVideoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. Passing true would return
    // the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.cloud_play_video_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so when attachToParent is true, a missing ID throws with the
    // view already attached.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a ConstraintLayout. Lookups search beneath it, and
   * the cast at the end fails for any other root type.
   */
  @NonNull
  public static CloudPlayVideoListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error names its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup. After a break it still holds the ID that was not
      // found, which the code after the block reads.
      id = R.id.emptyPlayerSize;
      View emptyPlayerSize = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlayerSize == null) {
        break missingId;
      }

      id = R.id.flDateContainer;
      FrameLayout flDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDateContainer == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivDatePick;
      ImageView ivDatePick = ViewBindings.findChildViewById(rootView, id);
      if (ivDatePick == null) {
        break missingId;
      }

      id = R.id.ivDownloadButton;
      BCImageView ivDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadButton == null) {
        break missingId;
      }

      id = R.id.ivFullButton;
      ImageView ivFullButton = ViewBindings.findChildViewById(rootView, id);
      if (ivFullButton == null) {
        break missingId;
      }

      id = R.id.ivLoadFail;
      ImageView ivLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadFail == null) {
        break missingId;
      }

      id = R.id.ivPlayVideoButton;
      ImageView ivPlayVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideoButton == null) {
        break missingId;
      }

      id = R.id.ivRewindButton;
      ImageView ivRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRewindButton == null) {
        break missingId;
      }

      id = R.id.ivSpeedPlayButton;
      ImageView ivSpeedPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedPlayButton == null) {
        break missingId;
      }

      id = R.id.landscapeControlLayout;
      View landscapeControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeControlLayout == null) {
        break missingId;
      }
      // A missing child inside the landscape controls is left to the nested binding's own bind;
      // this method only checks that the container view itself exists.
      CustomControlsLandscapeBinding landscapeControlLayoutBinding = CustomControlsLandscapeBinding.bind(landscapeControlLayout);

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

      id = R.id.timeBar;
      DefaultTimeBar timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.tvDatePick;
      TextView tvDatePick = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePick == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.verticalLoadView;
      LoadDataView verticalLoadView = ViewBindings.findChildViewById(rootView, id);
      if (verticalLoadView == null) {
        break missingId;
      }

      id = R.id.verticalPlayControlLayout;
      ConstraintLayout verticalPlayControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalPlayControlLayout == null) {
        break missingId;
      }

      id = R.id.verticalSeekBar;
      FileListSeekBar verticalSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBar == null) {
        break missingId;
      }

      id = R.id.verticalSeekBarLayout;
      ConstraintLayout verticalSeekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeekBarLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The argument order must match the
      // constructor parameters exactly. Several arguments share a type, such as ImageView and
      // ConstraintLayout, so a swap would compile and bind fields to the wrong views.
      return new CloudPlayVideoListLayoutBinding((ConstraintLayout) rootView, emptyPlayerSize,
          flDateContainer, ivBackButton, ivDatePick, ivDownloadButton, ivFullButton, ivLoadFail,
          ivPlayVideoButton, ivRewindButton, ivSpeedPlayButton, landscapeControlLayoutBinding,
          loadingAnimation, playerView, portraitControlLayout, timeBar, tvDatePick, tvDeviceName,
          verticalLoadView, verticalPlayControlLayout, verticalSeekBar, verticalSeekBarLayout);
    }
    // Example: if ivDatePick is absent, the lookups for emptyPlayerSize, flDateContainer and
    // ivBackButton pass, and id is left at R.id.ivDatePick. getResourceName then turns it into the
    // full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller either gets every field set or gets no binding
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
