/*
 * Gives typed access to the views of the custom_time_lapse_fragment resource: a LoadDataView, a
 * BCNavigationBar, a RecyclerView and two text views under a LinearLayout root. inflate creates
 * the tree and hands its root to bind, which resolves five ids in order and throws on the first
 * one it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class CustomTimeLapseFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvBatteryHint;

  @NonNull
  public final TextView tvInfo;

  private CustomTimeLapseFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar nav, @NonNull RecyclerView rcy,
      @NonNull TextView tvBatteryHint, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.nav = nav;
    this.rcy = rcy;
    this.tvBatteryHint = tvBatteryHint;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTimeLapseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are ignored and the root is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTimeLapseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the result as the layout's root; when attachToParent is true the root is added
    // to parent just after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_time_lapse_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTimeLapseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks past the return to the throw, with id left at the failed id. If rcy
    // is missing, id is R.id.rcy, so the message names rcy, and the later tv_battery_hint and
    // tv_info lookups never run.
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tv_battery_hint;
      TextView tvBatteryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new CustomTimeLapseFragmentBinding((LinearLayout) rootView, loadDataView, nav, rcy,
          tvBatteryHint, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
