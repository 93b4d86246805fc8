/*
 * Binds mode_guide_card_layout to typed fields: a LinearLayout root with a list frame, a
 * horizontal scroller, a description area, a ModeDetailView, a RecyclerView, and an included
 * add-mode item. inflate creates the tree and hands the root to bind. bind resolves five direct
 * views, then finds the root of the included item and wraps it in a nested
 * ModeRecyclerViewItemBinding, so that slot holds a child binding rather than a plain view.
 * Lookups run in a fixed order, and the first missing one aborts with its id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.mode.ModeDetailView;

public final class ModeGuideCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flModeList;

  @NonNull
  public final HorizontalScrollView hsvMode;

  @NonNull
  public final ConstraintLayout llModeDescribe;

  @NonNull
  public final ModeDetailView modeDetailView;

  @NonNull
  public final RecyclerView modeRecyclerView;

  /**
   * Nested binding for the included item; callers reach its views through this object's own
   * fields.
   */
  @NonNull
  public final ModeRecyclerViewItemBinding viewAddMode;

  /**
   * Private so that instances come only from bind, after the nested binding has been built.
   */
  private ModeGuideCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flModeList, @NonNull HorizontalScrollView hsvMode,
      @NonNull ConstraintLayout llModeDescribe, @NonNull ModeDetailView modeDetailView,
      @NonNull RecyclerView modeRecyclerView, @NonNull ModeRecyclerViewItemBinding viewAddMode) {
    this.rootView = rootView;
    this.flModeList = flModeList;
    this.hsvMode = hsvMode;
    this.llModeDescribe = llModeDescribe;
    this.modeDetailView = modeDetailView;
    this.modeRecyclerView = modeRecyclerView;
    this.viewAddMode = viewAddMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeGuideCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeGuideCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns the layout root; with attachToParent true the
    // parent must be non-null, as it receives the addView call.
    View root = inflater.inflate(R.layout.mode_guide_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeGuideCardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id is set before each lookup, so a break leaves the first missing id in this order; with
    // hsvMode and mode_recycler_view both absent, the message names hsvMode.
    missingId: {
      id = R.id.flModeList;
      FrameLayout flModeList = ViewBindings.findChildViewById(rootView, id);
      if (flModeList == null) {
        break missingId;
      }

      id = R.id.hsvMode;
      HorizontalScrollView hsvMode = ViewBindings.findChildViewById(rootView, id);
      if (hsvMode == null) {
        break missingId;
      }

      id = R.id.llModeDescribe;
      ConstraintLayout llModeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llModeDescribe == null) {
        break missingId;
      }

      id = R.id.mode_detail_view;
      ModeDetailView modeDetailView = ViewBindings.findChildViewById(rootView, id);
      if (modeDetailView == null) {
        break missingId;
      }

      id = R.id.mode_recycler_view;
      RecyclerView modeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeRecyclerView == null) {
        break missingId;
      }

      // The include's root is found by its own id first, and it is handed to the nested bind only
      // after it is known to exist.
      id = R.id.viewAddMode;
      View viewAddMode = ViewBindings.findChildViewById(rootView, id);
      if (viewAddMode == null) {
        break missingId;
      }
      // Runs after the null check, so this method's missing-view message covers only viewAddMode
      // itself; any exception thrown by the nested bind is not caught here and reaches the caller
      // unchanged.
      ModeRecyclerViewItemBinding binding_viewAddMode = ModeRecyclerViewItemBinding.bind(viewAddMode);

      // The root is cast to LinearLayout only here, after every lookup has passed.
      return new ModeGuideCardLayoutBinding((LinearLayout) rootView, flModeList, hsvMode,
          llModeDescribe, modeDetailView, modeRecyclerView, binding_viewAddMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
