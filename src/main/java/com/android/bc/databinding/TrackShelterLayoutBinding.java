/*
 * Gives typed access to a RelativeLayout root and twenty-two required pieces of it. It covers
 * lists, buttons, a player cell, pan-and-tilt and menu views, and a nested binding for the
 * landscape controls. bind() checks each child by id in a fixed order, then delegates one child to
 * TrackShelterLandscapeControlLayoutBinding.bind(). After all checks pass, it hands everything to
 * the private constructor. A failure at any step throws, so callers never see a partly bound
 * instance.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.RectView;
import com.android.bc.player.consolefragment.view.PTZBottomMenuView;
import com.android.bc.player.consolefragment.view.PanAndTiltControlView;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class TrackShelterLayoutBinding implements ViewBinding {
  /**
   * The same object as rlTrackShelterLayout, since bind() fills both from the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView coverList;

  @NonNull
  public final ConstraintLayout coverListLayout;

  @NonNull
  public final RectView editRectView;

  @NonNull
  public final ImageView ivCancelMask;

  @NonNull
  public final ImageView ivClosePTZButton;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPtzButton;

  @NonNull
  public final ImageView ivSaveMask;

  @NonNull
  public final ConstraintLayout landscapeContainer;

  /**
   * Unlike the other fields, this is a binding rather than a View. Its getRoot() returns the child
   * whose id is landscapeLayout, and its own fields reach into that subtree.
   */
  @NonNull
  public final TrackShelterLandscapeControlLayoutBinding landscapeLayout;

  @NonNull
  public final LoadDataView loadPtzData;

  @NonNull
  public final PTZBottomMenuView mPTZBottomMenuView;

  @NonNull
  public final PanAndTiltControlView mPanAndTiltControlView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final BCPlayerCell playerCell;

  @NonNull
  public final ConstraintLayout ptzLayout;

  /**
   * Not looked up: bind() casts the root itself to fill this, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rlTrackShelterLayout;

  @NonNull
  public final ConstraintLayout saveCoverLayout;

  @NonNull
  public final TextView tvMaskListTitle;

  @NonNull
  public final TextView tvNoMaskTip;

  @NonNull
  public final TextView tvPtzTitle;

  /**
   * Declared as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View viewPTZMenuMask;

  /**
   * Private. Its only caller is bind(), after all lookups and the nested bind have succeeded.
   */
  private TrackShelterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView coverList, @NonNull ConstraintLayout coverListLayout,
      @NonNull RectView editRectView, @NonNull ImageView ivCancelMask,
      @NonNull ImageView ivClosePTZButton, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivPtzButton, @NonNull ImageView ivSaveMask,
      @NonNull ConstraintLayout landscapeContainer,
      @NonNull TrackShelterLandscapeControlLayoutBinding landscapeLayout,
      @NonNull LoadDataView loadPtzData, @NonNull PTZBottomMenuView mPTZBottomMenuView,
      @NonNull PanAndTiltControlView mPanAndTiltControlView, @NonNull BCNavigationBar navigationBar,
      @NonNull BCPlayerCell playerCell, @NonNull ConstraintLayout ptzLayout,
      @NonNull RelativeLayout rlTrackShelterLayout, @NonNull ConstraintLayout saveCoverLayout,
      @NonNull TextView tvMaskListTitle, @NonNull TextView tvNoMaskTip,
      @NonNull TextView tvPtzTitle, @NonNull View viewPTZMenuMask) {
    this.rootView = rootView;
    this.coverList = coverList;
    this.coverListLayout = coverListLayout;
    this.editRectView = editRectView;
    this.ivCancelMask = ivCancelMask;
    this.ivClosePTZButton = ivClosePTZButton;
    this.ivFullScreen = ivFullScreen;
    this.ivPtzButton = ivPtzButton;
    this.ivSaveMask = ivSaveMask;
    this.landscapeContainer = landscapeContainer;
    this.landscapeLayout = landscapeLayout;
    this.loadPtzData = loadPtzData;
    this.mPTZBottomMenuView = mPTZBottomMenuView;
    this.mPanAndTiltControlView = mPanAndTiltControlView;
    this.navigationBar = navigationBar;
    this.playerCell = playerCell;
    this.ptzLayout = ptzLayout;
    this.rlTrackShelterLayout = rlTrackShelterLayout;
    this.saveCoverLayout = saveCoverLayout;
    this.tvMaskListTitle = tvMaskListTitle;
    this.tvNoMaskTip = tvNoMaskTip;
    this.tvPtzTitle = tvPtzTitle;
    this.viewPTZMenuMask = viewPTZMenuMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackShelterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params for the root. Attaching it is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackShelterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, if any, only provides layout params, and attaching
    // is done by hand below. A true attachToParent therefore needs a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.track_shelter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackShelterLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported below.
    int id;
    // Lookups follow the order written. If both ivFullScreen and tvPtzTitle were absent, the
    // message would name ivFullScreen only.
    missingId: {
      id = R.id.coverList;
      RecyclerView coverList = ViewBindings.findChildViewById(rootView, id);
      if (coverList == null) {
        break missingId;
      }

      id = R.id.coverListLayout;
      ConstraintLayout coverListLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverListLayout == null) {
        break missingId;
      }

      id = R.id.editRectView;
      RectView editRectView = ViewBindings.findChildViewById(rootView, id);
      if (editRectView == null) {
        break missingId;
      }

      id = R.id.ivCancelMask;
      ImageView ivCancelMask = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelMask == null) {
        break missingId;
      }

      id = R.id.ivClosePTZButton;
      ImageView ivClosePTZButton = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePTZButton == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivPtzButton;
      ImageView ivPtzButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzButton == null) {
        break missingId;
      }

      id = R.id.ivSaveMask;
      ImageView ivSaveMask = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveMask == null) {
        break missingId;
      }

      id = R.id.landscapeContainer;
      ConstraintLayout landscapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeContainer == null) {
        break missingId;
      }

      id = R.id.landscapeLayout;
      // Fetched as a plain View because its typed form is built on the next line by the nested
      // binding.
      View landscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLayout == null) {
        break missingId;
      }
      // The nested bind() runs before the remaining outer checks and throws its own exception
      // instead of breaking to this label. If ivLandscapeZoom is missing inside this child, that
      // inner id is reported, even if loadPtzData is also missing.
      TrackShelterLandscapeControlLayoutBinding binding_landscapeLayout = TrackShelterLandscapeControlLayoutBinding.bind(landscapeLayout);

      id = R.id.loadPtzData;
      LoadDataView loadPtzData = ViewBindings.findChildViewById(rootView, id);
      if (loadPtzData == null) {
        break missingId;
      }

      id = R.id.mPTZBottomMenuView;
      PTZBottomMenuView mPTZBottomMenuView = ViewBindings.findChildViewById(rootView, id);
      if (mPTZBottomMenuView == null) {
        break missingId;
      }

      id = R.id.mPanAndTiltControlView;
      PanAndTiltControlView mPanAndTiltControlView = ViewBindings.findChildViewById(rootView, id);
      if (mPanAndTiltControlView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.playerCell;
      BCPlayerCell playerCell = ViewBindings.findChildViewById(rootView, id);
      if (playerCell == null) {
        break missingId;
      }

      id = R.id.ptzLayout;
      ConstraintLayout ptzLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptzLayout == null) {
        break missingId;
      }

      // No lookup happens and id is left unchanged. A root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout rlTrackShelterLayout = (RelativeLayout) rootView;

      id = R.id.saveCoverLayout;
      ConstraintLayout saveCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveCoverLayout == null) {
        break missingId;
      }

      id = R.id.tvMaskListTitle;
      TextView tvMaskListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskListTitle == null) {
        break missingId;
      }

      id = R.id.tvNoMaskTip;
      TextView tvNoMaskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMaskTip == null) {
        break missingId;
      }

      id = R.id.tvPtzTitle;
      TextView tvPtzTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPtzTitle == null) {
        break missingId;
      }

      id = R.id.viewPTZMenuMask;
      View viewPTZMenuMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPTZMenuMask == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested bind have succeeded. The root is passed
      // twice, once as rootView and once as rlTrackShelterLayout.
      return new TrackShelterLayoutBinding((RelativeLayout) rootView, coverList, coverListLayout,
          editRectView, ivCancelMask, ivClosePTZButton, ivFullScreen, ivPtzButton, ivSaveMask,
          landscapeContainer, binding_landscapeLayout, loadPtzData, mPTZBottomMenuView,
          mPanAndTiltControlView, navigationBar, playerCell, ptzLayout, rlTrackShelterLayout,
          saveCoverLayout, tvMaskListTitle, tvNoMaskTip, tvPtzTitle, viewPTZMenuMask);
    }
    // id holds the value assigned just before the lookup that returned null. The cast and
    // nested-bind failures above never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
