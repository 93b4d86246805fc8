/*
 * Binds the cruise_layout layout to typed fields: two ListenDispatchRecyclerView lists, start and
 * pause ImageViews, two TextViews and two RelativeLayout containers under a RelativeLayout root.
 * inflate builds the tree and hands it to bind, which looks up each of the eight children by id in
 * a fixed order and throws NullPointerException naming the first absent one. Instances exist only
 * through bind, so every field is non-null after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.Cruise.ListenDispatchRecyclerView;

public final class CruiseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child RelativeLayout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout controllerViewLayout;

  @NonNull
  public final TextView cruiseFullTip;

  /**
   * Both this field and presetList have type ListenDispatchRecyclerView but are separate views
   * under different ids.
   */
  @NonNull
  public final ListenDispatchRecyclerView cruseList;

  @NonNull
  public final TextView cruseListTitleTv;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final ListenDispatchRecyclerView presetList;

  @NonNull
  public final ImageView startBtn;

  /**
   * Another child RelativeLayout, also distinct from the root.
   */
  @NonNull
  public final RelativeLayout viewContainer;

  /**
   * Private; bind supplies views it has already null-checked.
   */
  private CruiseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controllerViewLayout, @NonNull TextView cruiseFullTip,
      @NonNull ListenDispatchRecyclerView cruseList, @NonNull TextView cruseListTitleTv,
      @NonNull ImageView pauseBtn, @NonNull ListenDispatchRecyclerView presetList,
      @NonNull ImageView startBtn, @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.controllerViewLayout = controllerViewLayout;
    this.cruiseFullTip = cruiseFullTip;
    this.cruseList = cruseList;
    this.cruseListTitleTv = cruseListTitleTv;
    this.pauseBtn = pauseBtn;
    this.presetList = presetList;
    this.startBtn = startBtn;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CruiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; attaching is done afterwards by addView,
   * so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static CruiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cruise_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so with pause_btn and start_btn both missing the exception
   * names pause_btn, the earlier one.
   */
  @NonNull
  public static CruiseLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.controller_view_layout;
      RelativeLayout controllerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (controllerViewLayout == null) {
        break missingId;
      }

      id = R.id.cruise_full_tip;
      TextView cruiseFullTip = ViewBindings.findChildViewById(rootView, id);
      if (cruiseFullTip == null) {
        break missingId;
      }

      id = R.id.cruse_list;
      ListenDispatchRecyclerView cruseList = ViewBindings.findChildViewById(rootView, id);
      if (cruseList == null) {
        break missingId;
      }

      id = R.id.cruse_list_title_tv;
      TextView cruseListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cruseListTitleTv == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      ImageView pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.preset_list;
      ListenDispatchRecyclerView presetList = ViewBindings.findChildViewById(rootView, id);
      if (presetList == null) {
        break missingId;
      }

      id = R.id.start_btn;
      ImageView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a root that is not a
      // RelativeLayout gives ClassCastException rather than the missing-view message.
      return new CruiseLayoutBinding((RelativeLayout) rootView, controllerViewLayout,
          cruiseFullTip, cruseList, cruseListTitleTv, pauseBtn, presetList, startBtn,
          viewContainer);
    }
    // id is still the value set just before the failed lookup, and getResourceName turns it into
    // its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
