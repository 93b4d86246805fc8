/*
 * Binds a layout holding an image and a text view to typed fields, so callers reach them without
 * doing their own lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by ID and creates the binding only when all of them are present.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.R;

public final class WaitingWifiConfigDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView skipSaveBtn;

  private WaitingWifiConfigDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingImage, @NonNull TextView skipSaveBtn) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.skipSaveBtn = skipSaveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingWifiConfigDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingWifiConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and the
    // view is added in the next step. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.waiting_wifi_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingWifiConfigDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so a break leaves id naming the first child that was not
    // found.
    missingId: {
      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.skip_save_btn;
      TextView skipSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipSaveBtn == null) {
        break missingId;
      }

      return new WaitingWifiConfigDialogBinding((RelativeLayout) rootView, loadingImage,
          skipSaveBtn);
    }
    // getResourceName gives the full name in package:type/entry form, and the exception message
    // carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
