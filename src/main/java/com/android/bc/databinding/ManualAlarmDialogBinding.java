/*
 * Binds the manual_alarm_dialog layout: a RelativeLayout root with two ImageViews looked up by
 * close_btn and trigger_btn. bind requires both, checking close_btn first, and throws a
 * NullPointerException naming the first missing one. The inflate methods inflate the layout and
 * delegate to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ManualAlarmDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView triggerBtn;

  private ManualAlarmDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView triggerBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.triggerBtn = triggerBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAlarmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, so bind gets the layout root. It is added to parent only
   * when attachToParent is true, and that requires a non-null parent.
   */
  @NonNull
  public static ManualAlarmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_alarm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAlarmDialogBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.trigger_btn;
      ImageView triggerBtn = ViewBindings.findChildViewById(rootView, id);
      if (triggerBtn == null) {
        break missingId;
      }

      // Both views were found. A root of any type other than RelativeLayout throws
      // ClassCastException here.
      return new ManualAlarmDialogBinding((RelativeLayout) rootView, closeBtn, triggerBtn);
    }
    // Reached only after a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
