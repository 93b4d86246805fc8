/*
 * Holds typed references to the root LinearLayout of the remote_config_display_3d_item layout and
 * its two RemoteDisplayAdvanceItem children. inflate creates the layout and hands its root to
 * bind. bind looks up each child by id and throws a NullPointerException naming the first one it
 * cannot find, so a built instance never holds a null view.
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

public final class RemoteConfigDisplay3dItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDisplayAdvanceItem offItem;

  @NonNull
  public final RemoteDisplayAdvanceItem onItem;

  private RemoteConfigDisplay3dItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDisplayAdvanceItem offItem, @NonNull RemoteDisplayAdvanceItem onItem) {
    this.rootView = rootView;
    this.offItem = offItem;
    this.onItem = onItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplay3dItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplay3dItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_display_3d_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplay3dItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.off_item;
      // A null result breaks out of the block with id still set to this view's id.
      RemoteDisplayAdvanceItem offItem = ViewBindings.findChildViewById(rootView, id);
      if (offItem == null) {
        break missingId;
      }

      id = R.id.on_item;
      RemoteDisplayAdvanceItem onItem = ViewBindings.findChildViewById(rootView, id);
      if (onItem == null) {
        break missingId;
      }

      return new RemoteConfigDisplay3dItemBinding((LinearLayout) rootView, offItem, onItem);
    }
    // Only reached by a break. For example, if off_item is found but on_item is not, id holds
    // R.id.on_item and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
