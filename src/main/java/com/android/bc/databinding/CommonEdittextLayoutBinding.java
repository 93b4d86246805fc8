/*
 * Binds the common_edittext_layout view tree. Either inflate builds the views from the layout and
 * hands the root to bind, or a caller passes an already inflated root to bind directly. bind looks
 * up the text field, three images and the right-hand image group once and keeps them in final
 * fields, so callers reach each child without repeated findViewById calls. If any required ID is
 * absent, bind throws a NullPointerException naming the first one it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class CommonEdittextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCommon;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imLeft;

  @NonNull
  public final ImageView imPassword;

  @NonNull
  public final LinearLayout rightImageGroups;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private CommonEdittextLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText edtCommon,
      @NonNull ImageView imDelete, @NonNull ImageView imLeft, @NonNull ImageView imPassword,
      @NonNull LinearLayout rightImageGroups) {
    this.rootView = rootView;
    this.edtCommon = edtCommon;
    this.imDelete = imDelete;
    this.imLeft = imLeft;
    this.imPassword = imPassword;
    this.rightImageGroups = rightImageGroups;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEdittextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent with attach set to false, so it picks up the parent's
    // layout params while the returned view stays the layout root rather than the parent.
    // Attaching afterwards by hand keeps that behaviour. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_edittext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEdittextLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edt_common;
      EditText edtCommon = rootView.findViewById(id);
      if (edtCommon == null) {
        break missingId;
      }

      id = R.id.im_delete;
      ImageView imDelete = rootView.findViewById(id);
      if (imDelete == null) {
        break missingId;
      }

      id = R.id.im_left;
      ImageView imLeft = rootView.findViewById(id);
      if (imLeft == null) {
        break missingId;
      }

      id = R.id.im_password;
      ImageView imPassword = rootView.findViewById(id);
      if (imPassword == null) {
        break missingId;
      }

      id = R.id.right_image_groups;
      LinearLayout rightImageGroups = rootView.findViewById(id);
      if (rightImageGroups == null) {
        break missingId;
      }

      return new CommonEdittextLayoutBinding((LinearLayout) rootView, edtCommon, imDelete, imLeft,
          imPassword, rightImageGroups);
    }
    // This line is reached only by a break, so id still holds the first lookup that failed.
    // getResourceName turns that int into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
