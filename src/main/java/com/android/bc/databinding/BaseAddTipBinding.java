/*
 * Binds the base_add_tip view tree: a RelativeLayout root with a bottom tip text, a tip image, a
 * LinearLayout container, and a button image and text for the PTZ tip. inflate creates the tree
 * and calls bind. bind finds each of the five children by ID in order and builds the binding only
 * when all are present.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BaseAddTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBottomTip;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ImageView ptzTipBtn;

  @NonNull
  public final TextView ptzTipText;

  private BaseAddTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBottomTip, @NonNull ImageView imgTip,
      @NonNull LinearLayout llContainer, @NonNull ImageView ptzTipBtn,
      @NonNull TextView ptzTipText) {
    this.rootView = rootView;
    this.dialogBottomTip = dialogBottomTip;
    this.imgTip = imgTip;
    this.llContainer = llContainer;
    this.ptzTipBtn = ptzTipBtn;
    this.ptzTipText = ptzTipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_add_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseAddTipBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, and the first null one breaks out with id naming it. Example:
    // if img_tip is missing, ll_container and the later views are never looked up.
    missingId: {
      id = R.id.dialog_bottom_tip;
      TextView dialogBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomTip == null) {
        break missingId;
      }

      id = R.id.img_tip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ptz_tip_btn;
      ImageView ptzTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptzTipBtn == null) {
        break missingId;
      }

      id = R.id.ptz_tip_text;
      TextView ptzTipText = ViewBindings.findChildViewById(rootView, id);
      if (ptzTipText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws ClassCastException for any other root type.
      return new BaseAddTipBinding((RelativeLayout) rootView, dialogBottomTip, imgTip, llContainer,
          ptzTipBtn, ptzTipText);
    }
    // Reached only through a break, and reports the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
