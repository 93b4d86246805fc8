/*
 * Binds the screen_init layout by inflating it into a required parent and then binding that
 * parent, so the binding's root is the caller's container, typed as plain View. It gives typed
 * access to six child views: a BCButton, two ImageViews, an InitProgressBar and two TextViews.
 * bind finds each view by ID in a fixed order. It either returns a binding with all six set or
 * throws naming the first missing ID.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.component.button.BCButton;
import com.bralerex.init.R;
import com.bralerex.init.ui.component.InitProgressBar;

public final class ScreenInitBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BCButton btRetry;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final InitProgressBar pbLoading;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ScreenInitBinding(@NonNull View rootView, @NonNull BCButton btRetry,
      @NonNull ImageView ivDevice, @NonNull ImageView ivError,
      @NonNull InitProgressBar pbLoading, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.ivDevice = ivDevice;
    this.ivError = ivError;
    this.pbLoading = pbLoading;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with message "parent" despite the annotation, before the
    // inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, since a non-null root is given.
    inflater.inflate(R.layout.screen_init, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenInitBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first missing ID.
    int id;
    // With ivError and tvContent both absent, id holds ivError when the block is left, and only
    // that name is reported.
    missingId: {
      id = R.id.btRetry;
      BCButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      // A view with this ID of a class other than InitProgressBar throws ClassCastException on
      // assignment.
      InitProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast.
      return new ScreenInitBinding(rootView, btRetry, ivDevice, ivError, pbLoading, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
