/*
 * Binds the push_settting_home_page layout to its LinearLayout root and three required children: a
 * tips text view, a RemoteSubItemView entry and a RemoteToggleView. inflate builds the tree
 * without attaching it through the inflater and optionally adds it to parent. It then calls bind,
 * which checks each child before constructing the binding.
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
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;

public final class PushSetttingHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView devicePushTipsTv;

  @NonNull
  public final RemoteSubItemView pushScheduleEntry;

  @NonNull
  public final RemoteToggleView pushToggle;

  private PushSetttingHomePageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView devicePushTipsTv, @NonNull RemoteSubItemView pushScheduleEntry,
      @NonNull RemoteToggleView pushToggle) {
    this.rootView = rootView;
    this.devicePushTipsTv = devicePushTipsTv;
    this.pushScheduleEntry = pushScheduleEntry;
    this.pushToggle = pushToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushSetttingHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when no container is available; the view comes back unattached, and its root
    // layout attributes are not applied to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSetttingHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_settting_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSetttingHomePageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the lookup that failed.
    int id;
    missingId: {
      // device_push_tips_tv is checked first, so if it is missing the other two are never
      // searched.
      id = R.id.device_push_tips_tv;
      TextView devicePushTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (devicePushTipsTv == null) {
        break missingId;
      }

      id = R.id.push_schedule_entry;
      RemoteSubItemView pushScheduleEntry = ViewBindings.findChildViewById(rootView, id);
      if (pushScheduleEntry == null) {
        break missingId;
      }

      id = R.id.push_toggle;
      // The toggle is the last lookup, so reaching the return below means all three were found.
      RemoteToggleView pushToggle = ViewBindings.findChildViewById(rootView, id);
      if (pushToggle == null) {
        break missingId;
      }

      return new PushSetttingHomePageBinding((LinearLayout) rootView, devicePushTipsTv,
          pushScheduleEntry, pushToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, not a resource exception, so callers that catch
    // failures must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
