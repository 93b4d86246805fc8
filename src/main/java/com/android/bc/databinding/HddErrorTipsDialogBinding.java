/*
 * Resolves the two required children of the hdd_error_tips_dialog layout, a confirm text view and
 * an image, into final fields on a binding whose root is a LinearLayout. Inflation always goes
 * through bind, which throws naming the first missing id rather than returning a partial binding.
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

public final class HddErrorTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hddErrorDialogConfirmButton;

  @NonNull
  public final ImageView hddErrorTipDialogImage;

  private HddErrorTipsDialogBinding(@NonNull LinearLayout rootView,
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
  public static HddErrorTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HddErrorTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. attachToRoot stays false so bind receives
    // the inflated root itself, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.hdd_error_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HddErrorTipsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup runs first, so a layout lacking both views reports this id rather than the
      // image's.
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

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new HddErrorTipsDialogBinding((LinearLayout) rootView, hddErrorDialogConfirmButton,
          hddErrorTipDialogImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
