/*
 * Binds the remote_config_display_advnaced_item layout, a LinearLayout root with a mark view and a
 * title TextView. bind looks up the two children by id and also exposes the root under a second
 * field, and then the private constructor stores all of them.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteConfigDisplayAdvnacedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by looking it
   * up.
   */
  @NonNull
  public final LinearLayout remoteConfigDisplayAdvanceItemLayout;

  @NonNull
  public final View remoteConfigDisplayAdvanceItemMark;

  @NonNull
  public final TextView remoteConfigDisplayAdvanceItemTitle;

  private RemoteConfigDisplayAdvnacedItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout remoteConfigDisplayAdvanceItemLayout,
      @NonNull View remoteConfigDisplayAdvanceItemMark,
      @NonNull TextView remoteConfigDisplayAdvanceItemTitle) {
    this.rootView = rootView;
    this.remoteConfigDisplayAdvanceItemLayout = remoteConfigDisplayAdvanceItemLayout;
    this.remoteConfigDisplayAdvanceItemMark = remoteConfigDisplayAdvanceItemMark;
    this.remoteConfigDisplayAdvanceItemTitle = remoteConfigDisplayAdvanceItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayAdvnacedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayAdvnacedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_config_display_advnaced_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayAdvnacedItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself rather than by an id lookup, so it cannot be missing; this step
      // has no break, and id is first set by the mark lookup below.
      LinearLayout remoteConfigDisplayAdvanceItemLayout = (LinearLayout) rootView;

      // Checked before the title, so if both are missing the error names the mark's id.
      id = R.id.remote_config_display_advance_item_mark;
      View remoteConfigDisplayAdvanceItemMark = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDisplayAdvanceItemMark == null) {
        break missingId;
      }

      id = R.id.remote_config_display_advance_item_title;
      TextView remoteConfigDisplayAdvanceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDisplayAdvanceItemTitle == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as remoteConfigDisplayAdvanceItemLayout,
      // so getRoot and that field return the same view.
      return new RemoteConfigDisplayAdvnacedItemBinding((LinearLayout) rootView,
          remoteConfigDisplayAdvanceItemLayout, remoteConfigDisplayAdvanceItemMark,
          remoteConfigDisplayAdvanceItemTitle);
    }
    // Reached only through a break, after which id holds either the mark id or the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
