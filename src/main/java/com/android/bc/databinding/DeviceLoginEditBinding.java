/*
 * Binds device_login_edit: a default-account tip text, an EditText, and images for delete, left
 * icon and password visibility, all under a LinearLayout root. inflate creates the views and
 * delegates to bind. bind looks each child up in a fixed order and stores it, so a returned
 * binding has every field set. A missing ID ends binding with a NullPointerException that names
 * that ID.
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

import com.android.bc.R;

public final class DeviceLoginEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defaultAccountTip;

  @NonNull
  public final EditText edtCommon;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imLeft;

  @NonNull
  public final ImageView passwordVisibleEye;

  private DeviceLoginEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultAccountTip, @NonNull EditText edtCommon, @NonNull ImageView imDelete,
      @NonNull ImageView imLeft, @NonNull ImageView passwordVisibleEye) {
    this.rootView = rootView;
    this.defaultAccountTip = defaultAccountTip;
    this.edtCommon = edtCommon;
    this.imDelete = imDelete;
    this.imLeft = imLeft;
    this.passwordVisibleEye = passwordVisibleEye;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceLoginEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false; nothing is attached, and no parent layout params are applied
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceLoginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring attachment keeps inflate's return value equal to the layout root, which bind
    // expects. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.device_login_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceLoginEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. For example, if default_account_tip and
      // edt_common both exist but im_delete does not, the break happens with id equal to
      // R.id.im_delete.
      id = R.id.default_account_tip;
      TextView defaultAccountTip = rootView.findViewById(id);
      if (defaultAccountTip == null) {
        break missingId;
      }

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

      id = R.id.password_visible_eye;
      ImageView passwordVisibleEye = rootView.findViewById(id);
      if (passwordVisibleEye == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException even
      // when every child was found.
      return new DeviceLoginEditBinding((LinearLayout) rootView, defaultAccountTip, edtCommon,
          imDelete, imLeft, passwordVisibleEye);
    }
    // Reached only through a break, so id is the first ID whose view was not found;
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
