/*
 * Binds the remote_config_display_backlight_item layout, a LinearLayout root with three
 * RemoteDisplayAdvanceItem children for the backlight, dynamic and off entries. inflate builds the
 * layout and passes its root to bind, which resolves the children by id in that order and throws a
 * NullPointerException naming the first missing one. A successful bind sets every field once, so
 * callers can use the fields without null checks.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public final class RemoteConfigDisplayBacklightItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDisplayAdvanceItem backlightBacklightItem;

  @NonNull
  public final RemoteDisplayAdvanceItem backlightDynamicItem;

  @NonNull
  public final RemoteDisplayAdvanceItem backlightOffItem;

  private RemoteConfigDisplayBacklightItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDisplayAdvanceItem backlightBacklightItem,
      @NonNull RemoteDisplayAdvanceItem backlightDynamicItem,
      @NonNull RemoteDisplayAdvanceItem backlightOffItem) {
    this.rootView = rootView;
    this.backlightBacklightItem = backlightBacklightItem;
    this.backlightDynamicItem = backlightDynamicItem;
    this.backlightOffItem = backlightOffItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayBacklightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayBacklightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.remote_config_display_backlight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayBacklightItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.backlight_backlight_item;
      // Each lookup overwrites id before searching, so on a null the break leaves id at the view
      // that failed.
      RemoteDisplayAdvanceItem backlightBacklightItem = ViewBindings.findChildViewById(rootView, id);
      if (backlightBacklightItem == null) {
        break missingId;
      }

      id = R.id.backlight_dynamic_item;
      RemoteDisplayAdvanceItem backlightDynamicItem = ViewBindings.findChildViewById(rootView, id);
      if (backlightDynamicItem == null) {
        break missingId;
      }

      id = R.id.backlight_off_item;
      RemoteDisplayAdvanceItem backlightOffItem = ViewBindings.findChildViewById(rootView, id);
      if (backlightOffItem == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; any other view throws ClassCastException.
      return new RemoteConfigDisplayBacklightItemBinding((LinearLayout) rootView,
          backlightBacklightItem, backlightDynamicItem, backlightOffItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
