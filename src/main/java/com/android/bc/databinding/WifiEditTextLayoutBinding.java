/*
 * Gives typed access to the wifi_edit_text_layout layout under its LinearLayout root: an EditText,
 * a plain View, an error text, an image, a LinearLayout and a right-hand text. The inflate
 * overloads inflate it and pass the root to bind. The same bind also wraps the copies of this
 * layout that WifiSettingLayoutBinding finds inside its own layout. bind looks up all six children
 * and throws a NullPointerException naming the first missing id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class WifiEditTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so its lookup succeeds whatever View subclass the layout uses, but callers
   * get only the methods of View.
   */
  @NonNull
  public final View edtBottomLine;

  @NonNull
  public final EditText edtCommon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imPassword;

  @NonNull
  public final LinearLayout rightImageGroups;

  @NonNull
  public final TextView wifiEditRightText;

  private WifiEditTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull View edtBottomLine,
      @NonNull EditText edtCommon, @NonNull TextView errorText, @NonNull ImageView imPassword,
      @NonNull LinearLayout rightImageGroups, @NonNull TextView wifiEditRightText) {
    this.rootView = rootView;
    this.edtBottomLine = edtBottomLine;
    this.edtCommon = edtCommon;
    this.errorText = errorText;
    this.imPassword = imPassword;
    this.rightImageGroups = rightImageGroups;
    this.wifiEditRightText = wifiEditRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the LinearLayout root for bind. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.wifi_edit_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiEditTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_bottom_line;
      View edtBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (edtBottomLine == null) {
        break missingId;
      }

      id = R.id.edt_common;
      EditText edtCommon = ViewBindings.findChildViewById(rootView, id);
      if (edtCommon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.im_password;
      ImageView imPassword = ViewBindings.findChildViewById(rootView, id);
      if (imPassword == null) {
        break missingId;
      }

      id = R.id.right_image_groups;
      LinearLayout rightImageGroups = ViewBindings.findChildViewById(rootView, id);
      if (rightImageGroups == null) {
        break missingId;
      }

      id = R.id.wifi_edit_right_text;
      TextView wifiEditRightText = ViewBindings.findChildViewById(rootView, id);
      if (wifiEditRightText == null) {
        break missingId;
      }

      // Any view handed to bind must be a LinearLayout, or this cast throws ClassCastException.
      // That includes the views WifiSettingLayoutBinding passes in.
      return new WifiEditTextLayoutBinding((LinearLayout) rootView, edtBottomLine, edtCommon,
          errorText, imPassword, rightImageGroups, wifiEditRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
