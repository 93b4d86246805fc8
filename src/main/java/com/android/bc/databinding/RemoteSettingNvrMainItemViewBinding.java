/*
 * Binds a layout with a RelativeLayout root that holds a RecyclerView and a RemoteConfigLoadView,
 * giving callers direct fields instead of repeated findViewById calls. Both inflate overloads
 * route into bind, which resolves the two children in a fixed order and throws on the first one
 * missing. container is not looked up but is the root itself, so container and getRoot() refer to
 * the same view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;

public final class RemoteSettingNvrMainItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView remoteSettingNvrMainItemRecyclerView;

  @NonNull
  public final RemoteConfigLoadView remoteSettingNvrMainItemReloadView;

  private RemoteSettingNvrMainItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container,
      @NonNull RecyclerView remoteSettingNvrMainItemRecyclerView,
      @NonNull RemoteConfigLoadView remoteSettingNvrMainItemReloadView) {
    this.rootView = rootView;
    this.container = container;
    this.remoteSettingNvrMainItemRecyclerView = remoteSettingNvrMainItemRecyclerView;
    this.remoteSettingNvrMainItemReloadView = remoteSettingNvrMainItemReloadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingNvrMainItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingNvrMainItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; parent, when given, only
    // shapes the root's layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.remote_setting_nvr_main_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingNvrMainItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.remote_setting_nvr_main_item_recycler_view;
      RecyclerView remoteSettingNvrMainItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (remoteSettingNvrMainItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.remote_setting_nvr_main_item_reload_view;
      RemoteConfigLoadView remoteSettingNvrMainItemReloadView = ViewBindings.findChildViewById(rootView, id);
      if (remoteSettingNvrMainItemReloadView == null) {
        break missingId;
      }

      return new RemoteSettingNvrMainItemViewBinding((RelativeLayout) rootView, container,
          remoteSettingNvrMainItemRecyclerView, remoteSettingNvrMainItemReloadView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
