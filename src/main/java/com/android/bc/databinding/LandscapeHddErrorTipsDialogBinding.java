/*
 * Gives typed access to the landscape HDD error tips dialog's confirm text view and image view.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child by ID, then either returns a binding holding them or throws an exception naming the first
 * ID it could not find.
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

public final class LandscapeHddErrorTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hddErrorDialogConfirmButton;

  @NonNull
  public final ImageView hddErrorTipDialogImage;

  private LandscapeHddErrorTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hddErrorDialogConfirmButton, @NonNull ImageView hddErrorTipDialogImage) {
    this.rootView = rootView;
    this.hddErrorDialogConfirmButton = hddErrorDialogConfirmButton;
    this.hddErrorTipDialogImage = hddErrorTipDialogImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeHddErrorTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeHddErrorTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout parameters from
    // parent; attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.landscape_hdd_error_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeHddErrorTipsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the child that was missing.
    missingId: {
      id = R.id.hdd_error_dialog_confirm_button;
      TextView hddErrorDialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (hddErrorDialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.hdd_error_tip_dialog_image;
      ImageView hddErrorTipDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (hddErrorTipDialogImage == null) {
        break missingId;
      }

      return new LandscapeHddErrorTipsDialogBinding((LinearLayout) rootView,
          hddErrorDialogConfirmButton, hddErrorTipDialogImage);
    }
    // For example, if the image view is absent, id still holds R.id.hdd_error_tip_dialog_image
    // here, and the message carries its resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
