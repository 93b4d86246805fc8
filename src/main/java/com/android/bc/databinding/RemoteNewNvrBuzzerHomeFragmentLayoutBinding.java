/*
 * Binds remote_new_nvr_buzzer_home_fragment_layout: two text views, a RemoteSubItemView and a
 * RemoteToggleView under a LinearLayout root. The inflate overloads inflate the layout and pass
 * its root to bind, which looks up each child in order. If all four are found, bind returns an
 * instance whose fields are fixed for its lifetime. Otherwise it throws and names the first absent
 * child.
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

import com.android.bc.R;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;

public final class RemoteNewNvrBuzzerHomeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final TextView remoteNewBuzzerChannelTv;

  @NonNull
  public final RemoteSubItemView remoteNewBuzzerScheduleItem;

  @NonNull
  public final RemoteToggleView remoteNewBuzzerToggleView;

  private RemoteNewNvrBuzzerHomeFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainTv, @NonNull TextView remoteNewBuzzerChannelTv,
      @NonNull RemoteSubItemView remoteNewBuzzerScheduleItem,
      @NonNull RemoteToggleView remoteNewBuzzerToggleView) {
    this.rootView = rootView;
    this.explainTv = explainTv;
    this.remoteNewBuzzerChannelTv = remoteNewBuzzerChannelTv;
    this.remoteNewBuzzerScheduleItem = remoteNewBuzzerScheduleItem;
    this.remoteNewBuzzerToggleView = remoteNewBuzzerToggleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteNewNvrBuzzerHomeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only the layout parameters declared in the layout file, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteNewNvrBuzzerHomeFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind searches the layout's root and not the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.remote_new_nvr_buzzer_home_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteNewNvrBuzzerHomeFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so after a break id names the absent view. For example,
    // if remote_new_buzzer_schedule_item is missing, explain_tv and remote_new_buzzer_channel_tv
    // are found, and the toggle view is never searched.
    missingId: {
      id = R.id.explain_tv;
      TextView explainTv = rootView.findViewById(id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.remote_new_buzzer_channel_tv;
      TextView remoteNewBuzzerChannelTv = rootView.findViewById(id);
      if (remoteNewBuzzerChannelTv == null) {
        break missingId;
      }

      id = R.id.remote_new_buzzer_schedule_item;
      RemoteSubItemView remoteNewBuzzerScheduleItem = rootView.findViewById(id);
      if (remoteNewBuzzerScheduleItem == null) {
        break missingId;
      }

      id = R.id.remote_new_buzzer_toggle_view;
      RemoteToggleView remoteNewBuzzerToggleView = rootView.findViewById(id);
      if (remoteNewBuzzerToggleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all four
      // children are present.
      return new RemoteNewNvrBuzzerHomeFragmentLayoutBinding((LinearLayout) rootView, explainTv,
          remoteNewBuzzerChannelTv, remoteNewBuzzerScheduleItem, remoteNewBuzzerToggleView);
    }
    // The resource name is looked up only on failure, so successful binds never call getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
