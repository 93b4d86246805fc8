/*
 * Binds the channel_list_layout resource: a LinearLayout root with a BCNavigationBar and two
 * RecyclerViews. inflate builds the tree and bind resolves all three children, throwing a
 * NullPointerException that names the first missing one. Both RecyclerViews are required, so a
 * layout that omits either cannot be bound at all.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ChannelListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar channelListNav;

  @NonNull
  public final RecyclerView channelListRecycler;

  /**
   * Required like the other fields: bind throws if channel_list_recycler_doorbell is absent, even
   * when channel_list_recycler exists.
   */
  @NonNull
  public final RecyclerView channelListRecyclerDoorbell;

  private ChannelListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar channelListNav, @NonNull RecyclerView channelListRecycler,
      @NonNull RecyclerView channelListRecyclerDoorbell) {
    this.rootView = rootView;
    this.channelListNav = channelListNav;
    this.channelListRecycler = channelListRecycler;
    this.channelListRecyclerDoorbell = channelListRecyclerDoorbell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root is neither
    // attached nor given parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.channel_list_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.channel_list_nav;
      BCNavigationBar channelListNav = ViewBindings.findChildViewById(rootView, id);
      if (channelListNav == null) {
        break missingId;
      }

      id = R.id.channel_list_recycler;
      RecyclerView channelListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelListRecycler == null) {
        break missingId;
      }

      // Checked last of the three, after the navigation bar and the first RecyclerView were found.
      id = R.id.channel_list_recycler_doorbell;
      RecyclerView channelListRecyclerDoorbell = ViewBindings.findChildViewById(rootView, id);
      if (channelListRecyclerDoorbell == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new ChannelListLayoutBinding((LinearLayout) rootView, channelListNav,
          channelListRecycler, channelListRecyclerDoorbell);
    }
    // With the first two views present and the doorbell RecyclerView missing, id holds
    // R.id.channel_list_recycler_doorbell here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
