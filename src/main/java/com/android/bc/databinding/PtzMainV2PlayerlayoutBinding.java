/*
 * Binds the views of the ptz_main_v2_playerlayout resource to final fields: a loading area, a quit
 * image, tab images and the title bar. The inflate overloads create the tree and pass it to bind.
 * bind can also be given a tree that was inflated elsewhere. bind resolves each child by id in
 * declaration order and stops at the first one that is absent, throwing with that id's resource
 * name. The root view is used twice, as rootView and as ptzFragContainer.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

public final class PtzMainV2PlayerlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout loadDataLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final ImageView ptzFmgQuit;

  @NonNull
  public final RelativeLayout ptzFragContainer;

  @NonNull
  public final FrameLayout ptzTabContainerView;

  @NonNull
  public final ImageView ptzTabCruise;

  @NonNull
  public final ImageView ptzTabGuard;

  @NonNull
  public final ImageView ptzTabMore;

  @NonNull
  public final ImageView ptzTabPreset;

  @NonNull
  public final ImageView ptzTabPt;

  @NonNull
  public final LinearLayout tabTitleView;

  /**
   * Only bind calls this, after checking that each looked-up view is non-null.
   */
  private PtzMainV2PlayerlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadDataLayout, @NonNull LoadDataView loadDataView,
      @NonNull ImageView ptzFmgQuit, @NonNull RelativeLayout ptzFragContainer,
      @NonNull FrameLayout ptzTabContainerView, @NonNull ImageView ptzTabCruise,
      @NonNull ImageView ptzTabGuard, @NonNull ImageView ptzTabMore, @NonNull ImageView ptzTabPreset,
      @NonNull ImageView ptzTabPt, @NonNull LinearLayout tabTitleView) {
    this.rootView = rootView;
    this.loadDataLayout = loadDataLayout;
    this.loadDataView = loadDataView;
    this.ptzFmgQuit = ptzFmgQuit;
    this.ptzFragContainer = ptzFragContainer;
    this.ptzTabContainerView = ptzTabContainerView;
    this.ptzTabCruise = ptzTabCruise;
    this.ptzTabGuard = ptzTabGuard;
    this.ptzTabMore = ptzTabMore;
    this.ptzTabPreset = ptzTabPreset;
    this.ptzTabPt = ptzTabPt;
    this.tabTitleView = tabTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzMainV2PlayerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attach, which leaves the root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzMainV2PlayerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach forced to false, so the parent, if given, only shapes the layout
    // params. The explicit addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ptz_main_v2_playerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so a layout missing a required child is already attached when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PtzMainV2PlayerlayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw after the block can report which id failed.
    int id;
    // A break from anywhere in this block goes to the throw below. Falling through to the return
    // means all lookups found their view.
    missingId: {
      id = R.id.load_data_layout;
      // Searches below rootView for the id. A null result triggers the break and the missing-view
      // error.
      RelativeLayout loadDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadDataLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_quit;
      ImageView ptzFmgQuit = ViewBindings.findChildViewById(rootView, id);
      if (ptzFmgQuit == null) {
        break missingId;
      }

      // Taken from the root by cast, with no search. A root of another type fails here with
      // ClassCastException, not with the missing-id message.
      RelativeLayout ptzFragContainer = (RelativeLayout) rootView;

      id = R.id.ptz_tab_container_view;
      FrameLayout ptzTabContainerView = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabContainerView == null) {
        break missingId;
      }

      id = R.id.ptz_tab_cruise;
      ImageView ptzTabCruise = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabCruise == null) {
        break missingId;
      }

      id = R.id.ptz_tab_guard;
      ImageView ptzTabGuard = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabGuard == null) {
        break missingId;
      }

      id = R.id.ptz_tab_more;
      ImageView ptzTabMore = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabMore == null) {
        break missingId;
      }

      id = R.id.ptz_tab_preset;
      ImageView ptzTabPreset = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabPreset == null) {
        break missingId;
      }

      id = R.id.ptz_tab_pt;
      ImageView ptzTabPt = ViewBindings.findChildViewById(rootView, id);
      if (ptzTabPt == null) {
        break missingId;
      }

      id = R.id.tab_title_view;
      LinearLayout tabTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields refer to one view.
      return new PtzMainV2PlayerlayoutBinding((RelativeLayout) rootView, loadDataLayout,
          loadDataView, ptzFmgQuit, ptzFragContainer, ptzTabContainerView, ptzTabCruise,
          ptzTabGuard, ptzTabMore, ptzTabPreset, ptzTabPt, tabTitleView);
    }
    // Example: with no tab_title_view in the tree, the nine lookups before it succeed, id equals
    // R.id.tab_title_view, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
