/*
 * Binds the screen_init_battery_mode layout, whose content is inflated straight into a
 * caller-supplied parent: a BCLoadingButton, a RecyclerView and a TextView. The parent itself then
 * becomes the binding's root, typed as plain View, so getRoot returns the caller's own container
 * rather than a new view. There is no detached inflate overload, but bind can be called on any
 * tree that holds the three IDs.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.init.R;

public final class ScreenInitBatteryModeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final RecyclerView rvBatteryMode;

  @NonNull
  public final TextView tvTitle;

  private ScreenInitBatteryModeBinding(@NonNull View rootView, @NonNull BCLoadingButton btNext,
      @NonNull RecyclerView rvBatteryMode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.rvBatteryMode = rvBatteryMode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitBatteryModeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check throws NullPointerException with message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's content to parent.
    inflater.inflate(R.layout.screen_init_battery_mode, parent);
    // Lookups search all of parent's children, so views already in parent with these IDs may be
    // matched instead of the new ones.
    return bind(parent);
  }

  @NonNull
  public static ScreenInitBatteryModeBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first missing ID.
    int id;
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.rvBatteryMode;
      RecyclerView rvBatteryMode = ViewBindings.findChildViewById(rootView, id);
      if (rvBatteryMode == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied, so any View is accepted as root.
      return new ScreenInitBatteryModeBinding(rootView, btNext, rvBatteryMode, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
