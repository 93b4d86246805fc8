/*
 * Holds typed references to the views of the ptz_main_layout resource, so callers reach each one
 * without repeated id lookups. Both inflate methods build the view tree and end in bind, and a
 * caller can also pass an already inflated tree straight to bind. bind looks up every required
 * child in a fixed order and builds an instance only when all of them are found. Otherwise it
 * throws and names the first id it could not find. Every field is final and set once in the
 * private constructor, so an instance does not change after bind returns.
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

public final class PtzMainLayoutBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already rejected a null result for each
   * looked-up view.
   */
  private PtzMainLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static PtzMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so a non-null parent only supplies layout params and
    // the attach happens on the next line. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.ptz_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static PtzMainLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.load_data_layout;
      // findChildViewById searches the views beneath rootView. A null result means no view with
      // this id exists there.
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

      // Not looked up by id: the root itself serves as this container. The cast throws
      // ClassCastException if the root is not a RelativeLayout, rather than the missing-id error.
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

      return new PtzMainLayoutBinding((RelativeLayout) rootView, loadDataLayout, loadDataView,
          ptzFmgQuit, ptzFragContainer, ptzTabContainerView, ptzTabCruise, ptzTabGuard, ptzTabMore,
          ptzTabPreset, ptzTabPt, tabTitleView);
    }
    // Example: if ptz_tab_guard is absent, the earlier lookups pass and id still equals
    // R.id.ptz_tab_guard. getResourceName then returns a name of the form package:id/ptz_tab_guard
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
