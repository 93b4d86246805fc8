/*
 * Binds waiting_wifi_config_dialog, exposing a loading image and a skip text view inside a
 * RelativeLayout root. inflate builds the tree and delegates to bind. bind looks up loading_image
 * and then skip_save_btn, throws on the first absent one, and otherwise returns a holder with
 * final fields.
 */
package com.android.bc.databinding;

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

import com.android.bc.R;

public final class WaitingWifiConfigDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView skipSaveBtn;

  /**
   * Private; only bind reaches it, once both children were found.
   */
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
    // Returns a detached root with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingWifiConfigDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; the manual attach needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.waiting_wifi_config_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static WaitingWifiConfigDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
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
    // id holds loading_image or skip_save_btn, whichever lookup failed, and the message shows it
    // by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
