/*
 * Wraps the select_channel_layout view tree in typed final fields: a navigation bar, a select-all
 * row and its text, a selected-count text and a RecyclerView under a LinearLayout root. Both
 * inflate overloads end in bind, which looks each child up once by id and fails fast if any is
 * absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class SelectChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navSelChannel;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final RecyclerView selectChannelRecycle;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectedCount;

  private SelectChannelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navSelChannel, @NonNull RelativeLayout rlSelectAll,
      @NonNull RecyclerView selectChannelRecycle, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.navSelChannel = navSelChannel;
    this.rlSelectAll = rlSelectAll;
    this.selectChannelRecycle = selectChannelRecycle;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type from
    // the root's layout attributes; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.select_channel_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectChannelLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Children are checked in this fixed order and the first miss ends the block: with
    // rl_select_all absent, nav_sel_channel is found, id becomes rl_select_all, and the
    // RecyclerView and both text views are never looked up.
    missingId: {
      id = R.id.nav_sel_channel;
      BCNavigationBar navSelChannel = ViewBindings.findChildViewById(rootView, id);
      if (navSelChannel == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      RelativeLayout rlSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.select_channel_recycle;
      RecyclerView selectChannelRecycle = ViewBindings.findChildViewById(rootView, id);
      if (selectChannelRecycle == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new SelectChannelLayoutBinding((LinearLayout) rootView, navSelChannel, rlSelectAll,
          selectChannelRecycle, tvSelectAll, tvSelectedCount);
    }
    // Turns the int id into its full resource name so the message names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
