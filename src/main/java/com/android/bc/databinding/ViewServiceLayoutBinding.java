/*
 * Binds the view_service_layout layout, a LinearLayout root with thirteen required children, among
 * them a RecyclerView, a LoadDataView, a BCNavigationBar and a nested ConstraintLayout. The
 * inflate overloads inflate the layout detached, add it to the parent only on request, and
 * delegate to bind. bind resolves the children in a fixed order, alphabetical by id. At the first
 * id it cannot find, it throws a NullPointerException with that id's resource name. Otherwise all
 * thirteen go to the private constructor, so no field of a returned binding is null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ViewServiceLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout because bind casts to it, unlike dataCard, which is
   * a ConstraintLayout nested inside.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final ConstraintLayout dataCard;

  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final TextView deviceTitleText;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final LinearLayout noDeviceLayout;

  @NonNull
  public final TextView noDeviceText;

  @NonNull
  public final LinearLayout prepaidViewPlanLayout;

  @NonNull
  public final ImageView remainDataIcon;

  @NonNull
  public final TextView remainDataText;

  @NonNull
  public final TextView remainTitle;

  @NonNull
  public final TextView viewServiceNoteTip;

  /**
   * Parameters are positional and six are TextViews, so swapping two of them still compiles; bind
   * must pass them in this exact order.
   */
  private ViewServiceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView buyText,
      @NonNull ConstraintLayout dataCard, @NonNull RecyclerView deviceRecycler,
      @NonNull TextView deviceTitleText, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull LinearLayout noDeviceLayout,
      @NonNull TextView noDeviceText, @NonNull LinearLayout prepaidViewPlanLayout,
      @NonNull ImageView remainDataIcon, @NonNull TextView remainDataText,
      @NonNull TextView remainTitle, @NonNull TextView viewServiceNoteTip) {
    this.rootView = rootView;
    this.buyText = buyText;
    this.dataCard = dataCard;
    this.deviceRecycler = deviceRecycler;
    this.deviceTitleText = deviceTitleText;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noDeviceLayout = noDeviceLayout;
    this.noDeviceText = noDeviceText;
    this.prepaidViewPlanLayout = prepaidViewPlanLayout;
    this.remainDataIcon = remainDataIcon;
    this.remainDataText = remainDataText;
    this.remainTitle = remainTitle;
    this.viewServiceNoteTip = viewServiceNoteTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root, not the parent, as the return value that bind casts; a
    // supplied parent is used only for layout params.
    View root = inflater.inflate(R.layout.view_service_layout, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out here with id still set, so control reaches the throw below
    // only for a missing view.
    missingId: {
      id = R.id.buy_text;
      // The found view is cast to the local's declared type, so a view with this id but another
      // class throws ClassCastException instead of being reported as missing.
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.data_card;
      ConstraintLayout dataCard = ViewBindings.findChildViewById(rootView, id);
      if (dataCard == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.device_title_text;
      TextView deviceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitleText == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // Example: if load_data_view is absent, bind stops before this lookup and reports
      // load_data_view even when navigation_bar is missing too.
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_device_layout;
      LinearLayout noDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceLayout == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      id = R.id.prepaid_view_plan_layout;
      LinearLayout prepaidViewPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (prepaidViewPlanLayout == null) {
        break missingId;
      }

      id = R.id.remain_data_icon;
      ImageView remainDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (remainDataIcon == null) {
        break missingId;
      }

      id = R.id.remain_data_text;
      TextView remainDataText = ViewBindings.findChildViewById(rootView, id);
      if (remainDataText == null) {
        break missingId;
      }

      id = R.id.remain_title;
      TextView remainTitle = ViewBindings.findChildViewById(rootView, id);
      if (remainTitle == null) {
        break missingId;
      }

      id = R.id.view_service_note_tip;
      TextView viewServiceNoteTip = ViewBindings.findChildViewById(rootView, id);
      if (viewServiceNoteTip == null) {
        break missingId;
      }

      return new ViewServiceLayoutBinding((LinearLayout) rootView, buyText, dataCard,
          deviceRecycler, deviceTitleText, loadDataView, navigationBar, noDeviceLayout,
          noDeviceText, prepaidViewPlanLayout, remainDataIcon, remainDataText, remainTitle,
          viewServiceNoteTip);
    }
    // The message uses the package:type/entry form from getResourceName, for instance ending in
    // id/view_service_note_tip when that last child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
