/*
 * Binds the register_product_tip layout, whose FrameLayout root holds five required text views:
 * title, content, dismiss, register and time labels. The inflate methods build the tree and defer
 * to bind. bind finds each text view by id and returns the binding only when all five are present.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RegisterProductTipBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, and bind casts the supplied view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTime;

  /**
   * bind passes the five TextViews by position, and since they share one type, only their order
   * keeps each field on the right view.
   */
  private RegisterProductTipBinding(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull TextView tvContent, @NonNull TextView tvDismiss, @NonNull TextView tvRegister,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
    this.tvDismiss = tvDismiss;
    this.tvRegister = tvRegister;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterProductTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterProductTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the view is inflated with attach set to false and added afterwards, the returned
    // root is the layout's FrameLayout whatever the attachToParent value.
    View root = inflater.inflate(R.layout.register_product_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterProductTipBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the lookup that failed.
    int id;
    missingId: {
      // R.id.title is checked first, so a layout lacking it fails here with the message naming
      // title, before any tv_ id is tried.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new RegisterProductTipBinding((FrameLayout) rootView, title, tvContent, tvDismiss,
          tvRegister, tvTime);
    }
    // If tv_time is missing after the other four were found, id is R.id.tv_time and the exception
    // text ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
