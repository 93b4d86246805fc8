/*
 * Gives typed access to the four child views of the reset_help_dialog layout, whose root is a
 * FrameLayout. inflate builds the tree and calls bind. bind looks up each child by id and, if all
 * are present, builds the binding through the private constructor. Otherwise it throws on the
 * first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ResetHelpDialogBinding implements ViewBinding {
  /**
   * bind casts the bound view to FrameLayout, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imDemo;

  @NonNull
  public final TextView tvHelpDes;

  @NonNull
  public final TextView tvHelpDes2;

  @NonNull
  public final TextView voiceClose;

  /**
   * Only bind creates instances, so all four fields are non-null once constructed.
   */
  private ResetHelpDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView imDemo,
      @NonNull TextView tvHelpDes, @NonNull TextView tvHelpDes2, @NonNull TextView voiceClose) {
    this.rootView = rootView;
    this.imDemo = imDemo;
    this.tvHelpDes = tvHelpDes;
    this.tvHelpDes2 = tvHelpDes2;
    this.voiceClose = voiceClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build the root's LayoutParams. Attaching is left to addView so that bind
   * receives the layout root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ResetHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetHelpDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Checked in the order im_demo, tvHelpDes, tvHelpDes2, voice_close. If im_demo is present but
    // tvHelpDes is absent, voice_close is never searched for.
    missingId: {
      id = R.id.im_demo;
      ImageView imDemo = ViewBindings.findChildViewById(rootView, id);
      if (imDemo == null) {
        break missingId;
      }

      id = R.id.tvHelpDes;
      TextView tvHelpDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDes == null) {
        break missingId;
      }

      id = R.id.tvHelpDes2;
      TextView tvHelpDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDes2 == null) {
        break missingId;
      }

      id = R.id.voice_close;
      TextView voiceClose = ViewBindings.findChildViewById(rootView, id);
      if (voiceClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ResetHelpDialogBinding((FrameLayout) rootView, imDemo, tvHelpDes, tvHelpDes2,
          voiceClose);
    }
    // The message carries the resource name of the first missing view, for example ending in
    // ":id/voice_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
