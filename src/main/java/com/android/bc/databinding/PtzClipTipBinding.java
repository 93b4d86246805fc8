/*
 * Binds the ptz_clip_tip layout, a LinearLayout root holding an image, a button and a text view,
 * to typed fields. Both inflate methods end in bind. bind looks up the three children in order and
 * either returns a fully populated binding or throws, naming the first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PtzClipTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final Button ptzTipBtn;

  @NonNull
  public final TextView ptzTipText;

  private PtzClipTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTip,
      @NonNull Button ptzTipBtn, @NonNull TextView ptzTipText) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.ptzTipBtn = ptzTipBtn;
    this.ptzTipText = ptzTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtzClipTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtzClipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root. Attaching
    // afterwards keeps bind working on that root instead of on parent.
    View root = inflater.inflate(R.layout.ptz_clip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtzClipTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, img_tip, ptz_tip_btn, then ptz_tip_text, and stop at the
      // first null, so later views are not searched once one is missing.
      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.ptz_tip_btn;
      Button ptzTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzTipBtn == null) {
        break missingId;
      }

      id = R.id.ptz_tip_text;
      TextView ptzTipText = ViewBindings.findChildViewById(rootView, id);
      if (ptzTipText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new PtzClipTipBinding((LinearLayout) rootView, imgTip, ptzTipBtn, ptzTipText);
    }
    // getResourceName turns the integer id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
