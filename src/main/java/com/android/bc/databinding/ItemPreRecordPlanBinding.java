/*
 * Binds the item_pre_record_plan layout to its NewSwitch and two TextViews under a
 * ConstraintLayout root. Instances come from bind, called either directly or through inflate. bind
 * throws a NullPointerException naming the first id it cannot resolve, so every public field is
 * set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.NewSwitch;

public final class ItemPreRecordPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewSwitch switchButton;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only path to an instance is bind, after all three lookups return non-null
   * views.
   */
  private ItemPreRecordPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewSwitch switchButton, @NonNull TextView tvDays, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.tvDays = tvDays;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreRecordPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreRecordPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is deferred to addView, so attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_pre_record_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreRecordPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run switchButton, tvDays, tvTime, and id is updated before each so that a break
      // leaves it on the failing one.
      id = R.id.switchButton;
      NewSwitch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPreRecordPlanBinding((ConstraintLayout) rootView, switchButton, tvDays,
          tvTime);
    }
    // For example, with switchButton found and tvDays absent, id is R.id.tvDays, tvTime is never
    // looked up, and the message carries the resource name of tvDays.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
