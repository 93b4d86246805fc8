/*
 * Binds qrcode_not_match_dialog, exposing a text view and a close image inside a FrameLayout root.
 * inflate builds the tree and calls bind. bind finds check_number_text and then voice_close,
 * throws on the first absent one, and otherwise returns a holder whose fields stay fixed.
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

public final class QrcodeNotMatchDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkNumberText;

  @NonNull
  public final ImageView voiceClose;

  /**
   * Private and reached only through bind, so both children are non-null.
   */
  private QrcodeNotMatchDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView checkNumberText, @NonNull ImageView voiceClose) {
    this.rootView = rootView;
    this.checkNumberText = checkNumberText;
    this.voiceClose = voiceClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrcodeNotMatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrcodeNotMatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout parameters only; attaching below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.qrcode_not_match_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static QrcodeNotMatchDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.check_number_text;
      TextView checkNumberText = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberText == null) {
        break missingId;
      }

      id = R.id.voice_close;
      ImageView voiceClose = ViewBindings.findChildViewById(rootView, id);
      if (voiceClose == null) {
        break missingId;
      }

      return new QrcodeNotMatchDialogBinding((FrameLayout) rootView, checkNumberText, voiceClose);
    }
    // id holds whichever of the two lookups failed, and the message names it by its resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
