/*
 * Gives typed access to the views of the my_base layout, whose root is cast to LinearLayout. Both
 * inflate overloads end in bind, and bind can also be called on a root inflated elsewhere. bind
 * finds six child views by id and throws on the first one absent, so a built instance never holds
 * a null view. The instance then only hands out the root through getRoot and the six final fields,
 * and keeps no other state.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class MyBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindConflictTip;

  @NonNull
  public final ImageView iconAddDevice;

  @NonNull
  public final ImageView imProgress;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnbind;

  private MyBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView bindConflictTip,
      @NonNull ImageView iconAddDevice, @NonNull ImageView imProgress,
      @NonNull BCNavigationBar nav, @NonNull TextView tvName, @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.bindConflictTip = bindConflictTip;
    this.iconAddDevice = iconAddDevice;
    this.imProgress = imProgress;
    this.nav = nav;
    this.tvName = tvName;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, which bind
    // needs. When attaching, the view is added by hand afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.my_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id still naming the failed lookup;
    // the block itself can only be left by return or break.
    missingId: {
      id = R.id.bind_conflict_tip;
      TextView bindConflictTip = ViewBindings.findChildViewById(rootView, id);
      if (bindConflictTip == null) {
        break missingId;
      }

      id = R.id.icon_add_device;
      ImageView iconAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconAddDevice == null) {
        break missingId;
      }

      id = R.id.im_progress;
      ImageView imProgress = ViewBindings.findChildViewById(rootView, id);
      if (imProgress == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MyBaseBinding((LinearLayout) rootView, bindConflictTip, iconAddDevice, imProgress,
          nav, tvName, tvUnbind);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
