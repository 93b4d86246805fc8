/*
 * Binds the chime_alarm_type_holder layout, whose FrameLayout root wraps a single CardItemView.
 * inflate creates the tree and bind looks up that one child, returning a binding or throwing a
 * NullPointerException with its resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemView;

public final class ChimeAlarmTypeHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardItemView alarmTypeItem;

  private ChimeAlarmTypeHolderBinding(@NonNull FrameLayout rootView,
      @NonNull CardItemView alarmTypeItem) {
    this.rootView = rootView;
    this.alarmTypeItem = alarmTypeItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChimeAlarmTypeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimeAlarmTypeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chime_alarm_type_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChimeAlarmTypeHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.alarm_type_item;
      // This is the only lookup, so the exception below can only ever name alarm_type_item.
      CardItemView alarmTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypeItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; another root type throws ClassCastException.
      return new ChimeAlarmTypeHolderBinding((FrameLayout) rootView, alarmTypeItem);
    }
    // Reached only when the CardItemView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
