/*
 * Binds the battery_statistics_layout screen to twenty-seven public final fields. Its
 * ConstraintLayout root holds a BarGraph, battery and battery-pack state views, a LoadDataView, a
 * BCNavigationBar, a Barrier and a set of TextViews and ImageViews. Both inflate overloads end in
 * bind, which resolves every child by id under the root, stops at the first one it cannot find and
 * reports it by resource name. Only a fully resolved tree produces an instance, after which
 * callers read or update the views through the fields and attach the tree with getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCBatteryPackComponentView;
import com.android.bc.component.BatteryStateView;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.BarGraph;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class BatteryStatisticsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarGraph barGraph;

  @NonNull
  public final BCBatteryPackComponentView batteryPackStateView;

  @NonNull
  public final BatteryStateView batteryStateView;

  /**
   * clBattery, clBatteryPack and clInternalBatteryPack are nested ConstraintLayouts, distinct from
   * the root, each looked up by its own id.
   */
  @NonNull
  public final ConstraintLayout clBattery;

  @NonNull
  public final ConstraintLayout clBatteryPack;

  @NonNull
  public final ConstraintLayout clInternalBatteryPack;

  @NonNull
  public final ImageView imClose;

  /**
   * This field has the same BatteryStateView type as batteryStateView but is bound to a separate
   * id, so the two can be updated independently.
   */
  @NonNull
  public final BatteryStateView internalBatteryPackStateView;

  @NonNull
  public final CardItemView itemBatteryMode;

  @NonNull
  public final ImageView ivInternalIntoBatteryPackPage;

  @NonNull
  public final ImageView ivIntoBatteryPackPage;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final BCNavigationBar navGo;

  /**
   * A ConstraintLayout Barrier is a View subclass, which is why it can be found and held like the
   * other children even though it draws nothing.
   */
  @NonNull
  public final Barrier topBatteryBarrier;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBatteryPackPercent;

  @NonNull
  public final TextView tvBatteryPackTitle;

  @NonNull
  public final TextView tvBatteryPercent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvInternalBatteryPackPercent;

  @NonNull
  public final TextView tvInternalBatteryPackTitle;

  @NonNull
  public final TextView tvLowHint;

  @NonNull
  public final TextView tvPermit;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvTitle1 is bound to R.id.tv_title, while tvTitle is bound to R.id.tvTitle. The suffix only
   * keeps the two field names apart, so check which id a change targets.
   */
  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvVersion;

  private BatteryStatisticsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarGraph barGraph, @NonNull BCBatteryPackComponentView batteryPackStateView,
      @NonNull BatteryStateView batteryStateView, @NonNull ConstraintLayout clBattery,
      @NonNull ConstraintLayout clBatteryPack, @NonNull ConstraintLayout clInternalBatteryPack,
      @NonNull ImageView imClose, @NonNull BatteryStateView internalBatteryPackStateView,
      @NonNull CardItemView itemBatteryMode, @NonNull ImageView ivInternalIntoBatteryPackPage,
      @NonNull ImageView ivIntoBatteryPackPage, @NonNull LoadDataView loadView,
      @NonNull BCNavigationBar navGo, @NonNull Barrier topBatteryBarrier,
      @NonNull TextView tvAddress, @NonNull TextView tvBatteryPackPercent,
      @NonNull TextView tvBatteryPackTitle, @NonNull TextView tvBatteryPercent,
      @NonNull TextView tvContent, @NonNull TextView tvHelp,
      @NonNull TextView tvInternalBatteryPackPercent, @NonNull TextView tvInternalBatteryPackTitle,
      @NonNull TextView tvLowHint, @NonNull TextView tvPermit, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.barGraph = barGraph;
    this.batteryPackStateView = batteryPackStateView;
    this.batteryStateView = batteryStateView;
    this.clBattery = clBattery;
    this.clBatteryPack = clBatteryPack;
    this.clInternalBatteryPack = clInternalBatteryPack;
    this.imClose = imClose;
    this.internalBatteryPackStateView = internalBatteryPackStateView;
    this.itemBatteryMode = itemBatteryMode;
    this.ivInternalIntoBatteryPackPage = ivInternalIntoBatteryPackPage;
    this.ivIntoBatteryPackPage = ivIntoBatteryPackPage;
    this.loadView = loadView;
    this.navGo = navGo;
    this.topBatteryBarrier = topBatteryBarrier;
    this.tvAddress = tvAddress;
    this.tvBatteryPackPercent = tvBatteryPackPercent;
    this.tvBatteryPackTitle = tvBatteryPackTitle;
    this.tvBatteryPercent = tvBatteryPercent;
    this.tvContent = tvContent;
    this.tvHelp = tvHelp;
    this.tvInternalBatteryPackPercent = tvInternalBatteryPackPercent;
    this.tvInternalBatteryPackTitle = tvInternalBatteryPackTitle;
    this.tvLowHint = tvLowHint;
    this.tvPermit = tvPermit;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, the one bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no parent-derived layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here and attaching happens afterwards via addView. A null
    // parent with attachToParent true therefore fails at that call, after inflation.
    View root = inflater.inflate(R.layout.battery_statistics_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown only once the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static BatteryStatisticsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each of the twenty-seven lookups overwrites id before searching, so at the break id holds
      // the id that just failed. Later ids are never checked.
      id = R.id.bar_graph;
      // findChildViewById searches the children of rootView. If rootView is not a ViewGroup it
      // returns null, so the very first check fails and the error names bar_graph.
      BarGraph barGraph = ViewBindings.findChildViewById(rootView, id);
      if (barGraph == null) {
        break missingId;
      }

      id = R.id.batteryPackStateView;
      BCBatteryPackComponentView batteryPackStateView = ViewBindings.findChildViewById(rootView, id);
      if (batteryPackStateView == null) {
        break missingId;
      }

      id = R.id.batteryStateView;
      BatteryStateView batteryStateView = ViewBindings.findChildViewById(rootView, id);
      if (batteryStateView == null) {
        break missingId;
      }

      id = R.id.clBattery;
      ConstraintLayout clBattery = ViewBindings.findChildViewById(rootView, id);
      if (clBattery == null) {
        break missingId;
      }

      id = R.id.clBatteryPack;
      ConstraintLayout clBatteryPack = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryPack == null) {
        break missingId;
      }

      id = R.id.clInternalBatteryPack;
      ConstraintLayout clInternalBatteryPack = ViewBindings.findChildViewById(rootView, id);
      if (clInternalBatteryPack == null) {
        break missingId;
      }

      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.internalBatteryPackStateView;
      BatteryStateView internalBatteryPackStateView = ViewBindings.findChildViewById(rootView, id);
      if (internalBatteryPackStateView == null) {
        break missingId;
      }

      id = R.id.itemBatteryMode;
      CardItemView itemBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (itemBatteryMode == null) {
        break missingId;
      }

      id = R.id.ivInternalIntoBatteryPackPage;
      ImageView ivInternalIntoBatteryPackPage = ViewBindings.findChildViewById(rootView, id);
      if (ivInternalIntoBatteryPackPage == null) {
        break missingId;
      }

      id = R.id.ivIntoBatteryPackPage;
      ImageView ivIntoBatteryPackPage = ViewBindings.findChildViewById(rootView, id);
      if (ivIntoBatteryPackPage == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadDataView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.nav_go;
      BCNavigationBar navGo = ViewBindings.findChildViewById(rootView, id);
      if (navGo == null) {
        break missingId;
      }

      id = R.id.top_battery_barrier;
      Barrier topBatteryBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBatteryBarrier == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBatteryPackPercent;
      TextView tvBatteryPackPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPackPercent == null) {
        break missingId;
      }

      id = R.id.tvBatteryPackTitle;
      TextView tvBatteryPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPackTitle == null) {
        break missingId;
      }

      id = R.id.tvBatteryPercent;
      TextView tvBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryPercent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvInternalBatteryPackPercent;
      TextView tvInternalBatteryPackPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBatteryPackPercent == null) {
        break missingId;
      }

      id = R.id.tvInternalBatteryPackTitle;
      TextView tvInternalBatteryPackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInternalBatteryPackTitle == null) {
        break missingId;
      }

      id = R.id.tvLowHint;
      TextView tvLowHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLowHint == null) {
        break missingId;
      }

      id = R.id.tv_permit;
      TextView tvPermit = ViewBindings.findChildViewById(rootView, id);
      if (tvPermit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This snake_case id differs from the camelCase R.id.tvTitle two lookups earlier. Swapping
      // them would bind the two fields to each other's views without any error.
      id = R.id.tv_title;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Many are same-typed TextViews, so
      // a swap here still compiles but hands views to the wrong fields.
      return new BatteryStatisticsLayoutBinding((ConstraintLayout) rootView, barGraph,
          batteryPackStateView, batteryStateView, clBattery, clBatteryPack, clInternalBatteryPack,
          imClose, internalBatteryPackStateView, itemBatteryMode, ivInternalIntoBatteryPackPage,
          ivIntoBatteryPackPage, loadView, navGo, topBatteryBarrier, tvAddress,
          tvBatteryPackPercent, tvBatteryPackTitle, tvBatteryPercent, tvContent, tvHelp,
          tvInternalBatteryPackPercent, tvInternalBatteryPackTitle, tvLowHint, tvPermit, tvTitle,
          tvTitle1, tvVersion);
    }
    // Example: if tvLowHint is absent but every earlier view exists, id holds R.id.tvLowHint and
    // the message ends with the package-qualified name id/tvLowHint.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a plain NullPointerException carrying the resource name, so callers cannot
    // tell it from other null dereferences by exception type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
