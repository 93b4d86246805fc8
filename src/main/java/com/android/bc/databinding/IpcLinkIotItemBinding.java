/*
 * Holds typed references to the CardView root of the ipc_link_iot_item layout and to its three
 * required children: a RecyclerView and two TextViews. Both inflate overloads pass the inflated
 * tree to bind. bind looks up each child by id and then either builds the holder or throws with
 * the name of the first id it could not find, so a holder never exists with a missing view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class IpcLinkIotItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView actionRecyclerView;

  @NonNull
  public final TextView iotName;

  @NonNull
  public final TextView ipcName;

  private IpcLinkIotItemBinding(@NonNull CardView rootView,
      @NonNull RecyclerView actionRecyclerView, @NonNull TextView iotName,
      @NonNull TextView ipcName) {
    this.rootView = rootView;
    this.actionRecyclerView = actionRecyclerView;
    this.iotName = iotName;
    this.ipcName = ipcName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpcLinkIotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params from it, but never lets the inflater
   * attach. Attaching is done by addView only when attachToParent is true, and in that case parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static IpcLinkIotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipc_link_iot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpcLinkIotItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so after a break id still names the view
    // that was missing. For example, a layout lacking both iot_name and ipc_name reports iot_name,
    // because it is checked first.
    missingId: {
      id = R.id.action_recycler_view;
      RecyclerView actionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionRecyclerView == null) {
        break missingId;
      }

      id = R.id.iot_name;
      TextView iotName = ViewBindings.findChildViewById(rootView, id);
      if (iotName == null) {
        break missingId;
      }

      id = R.id.ipc_name;
      TextView ipcName = ViewBindings.findChildViewById(rootView, id);
      if (ipcName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a CardView.
      return new IpcLinkIotItemBinding((CardView) rootView, actionRecyclerView, iotName, ipcName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
