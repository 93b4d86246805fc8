/*
 * Binds the remote_config_display_anti_flash_item layout, a LinearLayout root holding three
 * RemoteDisplayAdvanceItem views found under the auto, hz50 and hz60 ids. bind finds the three by
 * id in that order and wraps them with the root; if one is missing, bind throws with that id's
 * resource name.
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

/**
 * The three item fields are final and set once, so each binding refers to the views under a single
 * root for its whole life.
 */
public final class RemoteConfigDisplayAntiFlashItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDisplayAdvanceItem antiFlashAutoItem;

  @NonNull
  public final RemoteDisplayAdvanceItem antiFlashHz50Item;

  @NonNull
  public final RemoteDisplayAdvanceItem antiFlashHz60Item;

  private RemoteConfigDisplayAntiFlashItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDisplayAdvanceItem antiFlashAutoItem,
      @NonNull RemoteDisplayAdvanceItem antiFlashHz50Item,
      @NonNull RemoteDisplayAdvanceItem antiFlashHz60Item) {
    this.rootView = rootView;
    this.antiFlashAutoItem = antiFlashAutoItem;
    this.antiFlashHz50Item = antiFlashHz50Item;
    this.antiFlashHz60Item = antiFlashHz60Item;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayAntiFlashItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayAntiFlashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout root; attaching happens below only when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.remote_config_display_anti_flash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayAntiFlashItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for reporting: with the auto item present and hz50 missing, id equals
      // R.id.anti_flash_hz50_item at the break, and that is the name in the message.
      id = R.id.anti_flash_auto_item;
      RemoteDisplayAdvanceItem antiFlashAutoItem = ViewBindings.findChildViewById(rootView, id);
      if (antiFlashAutoItem == null) {
        break missingId;
      }

      id = R.id.anti_flash_hz50_item;
      RemoteDisplayAdvanceItem antiFlashHz50Item = ViewBindings.findChildViewById(rootView, id);
      if (antiFlashHz50Item == null) {
        break missingId;
      }

      id = R.id.anti_flash_hz60_item;
      RemoteDisplayAdvanceItem antiFlashHz60Item = ViewBindings.findChildViewById(rootView, id);
      if (antiFlashHz60Item == null) {
        break missingId;
      }

      // Throws ClassCastException instead if rootView is not a LinearLayout.
      return new RemoteConfigDisplayAntiFlashItemBinding((LinearLayout) rootView,
          antiFlashAutoItem, antiFlashHz50Item, antiFlashHz60Item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
