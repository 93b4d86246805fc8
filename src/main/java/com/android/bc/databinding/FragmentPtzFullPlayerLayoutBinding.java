/*
 * Looks up the required views of the fragment_ptz_full_player_layout tree once and keeps them in
 * final fields, so callers reach them without repeated findViewById calls. Either inflate overload
 * builds the tree and passes its root to bind, or a caller with an already-inflated root calls
 * bind directly. bind searches for each view by id in a fixed order and stops at the first one
 * absent, raising an exception that names its resource. The result holds no mutable state: the
 * private constructor sets every field once.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.consolefragment.view.PTZAddAndSubtractSeekBar;
import com.android.bc.player.consolefragment.view.PTZBottomMenuView;
import com.android.bc.player.consolefragment.view.PanAndTiltControlView;
import com.android.bc.player.consolefragment.view.PanControlView;
import com.android.bc.realplay.LoadDataView;

/**
 * Instances exist only after bind has confirmed every required view is present, so no field is
 * ever null.
 */
public final class FragmentPtzFullPlayerLayoutBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts whatever view it receives to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout focusOnlyLayout;

  @NonNull
  public final ImageView focusOnlyLayoutAddIv;

  @NonNull
  public final ImageView focusOnlyLayoutIv;

  @NonNull
  public final PTZAddAndSubtractSeekBar focusOnlyLayoutSeekbar;

  @NonNull
  public final ImageView focusOnlyLayoutSubtractIv;

  @NonNull
  public final RelativeLayout getDataLayout;

  @NonNull
  public final LoadDataView liveMenuLoadDataView;

  @NonNull
  public final PTZBottomMenuView mPTZBottomMenuView;

  @NonNull
  public final PanAndTiltControlView mPanAndTiltControlView;

  @NonNull
  public final PanControlView mPanControlView;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for a child,
   * so both references reach one view.
   */
  @NonNull
  public final ConstraintLayout ptzFragmentLayout;

  @NonNull
  public final View viewPtzMenuMask;

  /**
   * A ConstraintLayout Group references other views by id rather than containing them; its
   * visibility is applied to each view it references.
   */
  @NonNull
  public final Group zoomFocusOnlyLayout;

  @NonNull
  public final ConstraintLayout zoomOnlyLayout;

  @NonNull
  public final ImageView zoomOnlyLayoutAddIv;

  @NonNull
  public final ImageView zoomOnlyLayoutIv;

  @NonNull
  public final PTZAddAndSubtractSeekBar zoomOnlyLayoutSeekbar;

  @NonNull
  public final ImageView zoomOnlyLayoutSubtractIv;

  /**
   * Private, so bind's null checks are the only route to an instance.
   */
  private FragmentPtzFullPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout focusOnlyLayout, @NonNull ImageView focusOnlyLayoutAddIv,
      @NonNull ImageView focusOnlyLayoutIv,
      @NonNull PTZAddAndSubtractSeekBar focusOnlyLayoutSeekbar,
      @NonNull ImageView focusOnlyLayoutSubtractIv, @NonNull RelativeLayout getDataLayout,
      @NonNull LoadDataView liveMenuLoadDataView, @NonNull PTZBottomMenuView mPTZBottomMenuView,
      @NonNull PanAndTiltControlView mPanAndTiltControlView, @NonNull PanControlView mPanControlView,
      @NonNull ConstraintLayout ptzFragmentLayout, @NonNull View viewPtzMenuMask,
      @NonNull Group zoomFocusOnlyLayout, @NonNull ConstraintLayout zoomOnlyLayout,
      @NonNull ImageView zoomOnlyLayoutAddIv, @NonNull ImageView zoomOnlyLayoutIv,
      @NonNull PTZAddAndSubtractSeekBar zoomOnlyLayoutSeekbar,
      @NonNull ImageView zoomOnlyLayoutSubtractIv) {
    this.rootView = rootView;
    this.focusOnlyLayout = focusOnlyLayout;
    this.focusOnlyLayoutAddIv = focusOnlyLayoutAddIv;
    this.focusOnlyLayoutIv = focusOnlyLayoutIv;
    this.focusOnlyLayoutSeekbar = focusOnlyLayoutSeekbar;
    this.focusOnlyLayoutSubtractIv = focusOnlyLayoutSubtractIv;
    this.getDataLayout = getDataLayout;
    this.liveMenuLoadDataView = liveMenuLoadDataView;
    this.mPTZBottomMenuView = mPTZBottomMenuView;
    this.mPanAndTiltControlView = mPanAndTiltControlView;
    this.mPanControlView = mPanControlView;
    this.ptzFragmentLayout = ptzFragmentLayout;
    this.viewPtzMenuMask = viewPtzMenuMask;
    this.zoomFocusOnlyLayout = zoomFocusOnlyLayout;
    this.zoomOnlyLayout = zoomOnlyLayout;
    this.zoomOnlyLayoutAddIv = zoomOnlyLayoutAddIv;
    this.zoomOnlyLayoutIv = zoomOnlyLayoutIv;
    this.zoomOnlyLayoutSeekbar = zoomOnlyLayoutSeekbar;
    this.zoomOnlyLayoutSubtractIv = zoomOnlyLayoutSubtractIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as ptzFragmentLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPtzFullPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPtzFullPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so LayoutInflater returns the layout's
    // own root rather than parent, which is the view bind needs; parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_ptz_full_player_layout, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPtzFullPlayerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was not found.
    int id;
    // Labeled block used as a single failure exit: each break skips the return and falls through
    // to the error path below.
    missingId: {
      id = R.id.focus_only_layout;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id; the type is inferred from the variable, so a view of another class throws
      // ClassCastException rather than taking the missing-id path.
      ConstraintLayout focusOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (focusOnlyLayout == null) {
        break missingId;
      }

      id = R.id.focusOnlyLayoutAddIv;
      ImageView focusOnlyLayoutAddIv = ViewBindings.findChildViewById(rootView, id);
      if (focusOnlyLayoutAddIv == null) {
        break missingId;
      }

      id = R.id.focus_only_layout_iv;
      ImageView focusOnlyLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (focusOnlyLayoutIv == null) {
        break missingId;
      }

      id = R.id.focusOnlyLayoutSeekbar;
      PTZAddAndSubtractSeekBar focusOnlyLayoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (focusOnlyLayoutSeekbar == null) {
        break missingId;
      }

      id = R.id.focusOnlyLayoutSubtractIv;
      ImageView focusOnlyLayoutSubtractIv = ViewBindings.findChildViewById(rootView, id);
      if (focusOnlyLayoutSubtractIv == null) {
        break missingId;
      }

      id = R.id.getDataLayout;
      RelativeLayout getDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (getDataLayout == null) {
        break missingId;
      }

      id = R.id.live_menu_load_data_view;
      LoadDataView liveMenuLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (liveMenuLoadDataView == null) {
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

      id = R.id.mPanControlView;
      PanControlView mPanControlView = ViewBindings.findChildViewById(rootView, id);
      if (mPanControlView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and id is not updated here; a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout ptzFragmentLayout = (ConstraintLayout) rootView;

      id = R.id.view_ptz_menu_mask;
      View viewPtzMenuMask = ViewBindings.findChildViewById(rootView, id);
      if (viewPtzMenuMask == null) {
        break missingId;
      }

      id = R.id.zoomFocusOnlyLayout;
      Group zoomFocusOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomFocusOnlyLayout == null) {
        break missingId;
      }

      id = R.id.zoom_only_layout;
      ConstraintLayout zoomOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomOnlyLayout == null) {
        break missingId;
      }

      id = R.id.zoomOnlyLayoutAddIv;
      ImageView zoomOnlyLayoutAddIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomOnlyLayoutAddIv == null) {
        break missingId;
      }

      id = R.id.zoom_only_layout_iv;
      ImageView zoomOnlyLayoutIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomOnlyLayoutIv == null) {
        break missingId;
      }

      id = R.id.zoomOnlyLayoutSeekbar;
      PTZAddAndSubtractSeekBar zoomOnlyLayoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (zoomOnlyLayoutSeekbar == null) {
        break missingId;
      }

      id = R.id.zoomOnlyLayoutSubtractIv;
      ImageView zoomOnlyLayoutSubtractIv = ViewBindings.findChildViewById(rootView, id);
      if (zoomOnlyLayoutSubtractIv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice, once as the root and
      // once as ptzFragmentLayout.
      return new FragmentPtzFullPlayerLayoutBinding((ConstraintLayout) rootView, focusOnlyLayout,
          focusOnlyLayoutAddIv, focusOnlyLayoutIv, focusOnlyLayoutSeekbar,
          focusOnlyLayoutSubtractIv, getDataLayout, liveMenuLoadDataView, mPTZBottomMenuView,
          mPanAndTiltControlView, mPanControlView, ptzFragmentLayout, viewPtzMenuMask,
          zoomFocusOnlyLayout, zoomOnlyLayout, zoomOnlyLayoutAddIv, zoomOnlyLayoutIv,
          zoomOnlyLayoutSeekbar, zoomOnlyLayoutSubtractIv);
    }
    // Example: if zoom_only_layout is absent, the break leaves id as R.id.zoom_only_layout, and
    // getResourceName returns a name of the form package:id/zoom_only_layout for the message. The
    // lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, surfaces a layout lacking a required view immediately rather
    // than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
