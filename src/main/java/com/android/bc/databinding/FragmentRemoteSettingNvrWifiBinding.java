/*
 * Wraps the views of the fragment_remote_setting_nvr_wifi layout, giving seven typed, non-null
 * child views plus the root. Inflating goes through inflate, which always ends in bind. bind looks
 * up each child by id in a fixed order and builds the object only when all seven are found. If any
 * is missing, bind stops and throws with that view's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.setting.NvrWifiItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRemoteSettingNvrWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final NvrWifiItemView item24G;

  @NonNull
  public final NvrWifiItemView item5G;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar nvBar;

  @NonNull
  public final View topSpace;

  @NonNull
  public final TextView tvDescription;

  /**
   * Reached only from bind, after each argument was checked for null.
   */
  private FragmentRemoteSettingNvrWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull NvrWifiItemView item24G, @NonNull NvrWifiItemView item5G,
      @NonNull LoadDataView loading, @NonNull BCNavigationBar nvBar, @NonNull View topSpace,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.item24G = item24G;
    this.item5G = item5G;
    this.loading = loading;
    this.nvBar = nvBar;
    this.topSpace = topSpace;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSettingNvrWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSettingNvrWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs.
    // If true were passed with a parent, inflate would return the parent.
    View root = inflater.inflate(R.layout.fragment_remote_setting_nvr_wifi, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSettingNvrWifiBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in the order written. The first null leaves id set to that view's id; for
    // example, a missing loading view stops the search before nvBar.
    missingId: {
      id = R.id.bottomSpace;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.item24G;
      NvrWifiItemView item24G = ViewBindings.findChildViewById(rootView, id);
      if (item24G == null) {
        break missingId;
      }

      id = R.id.item5G;
      NvrWifiItemView item5G = ViewBindings.findChildViewById(rootView, id);
      if (item5G == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nvBar;
      BCNavigationBar nvBar = ViewBindings.findChildViewById(rootView, id);
      if (nvBar == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast comes last, so a missing view is reported before a wrong root type.
      return new FragmentRemoteSettingNvrWifiBinding((ConstraintLayout) rootView, bottomSpace,
          item24G, item5G, loading, nvBar, topSpace, tvDescription);
    }
    // The name has package:type/entry form, e.g. ending in id/topSpace when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
