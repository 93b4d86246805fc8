/*
 * Binds the common_edit_password_item layout, a LinearLayout holding an EditText and three
 * ImageViews, to typed fields. inflate creates the tree and passes it to bind, which checks each
 * child id in turn and throws on the first one missing. The root itself also fills the
 * editItemSettingBaseLayout field, so that field and getRoot return the same object.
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
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class CommonEditPasswordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText centerEdit;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout editItemSettingBaseLayout;

  @NonNull
  public final ImageView pwClear;

  @NonNull
  public final ImageView pwEye;

  @NonNull
  public final ImageView pwIcon;

  private CommonEditPasswordItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText centerEdit, @NonNull LinearLayout editItemSettingBaseLayout,
      @NonNull ImageView pwClear, @NonNull ImageView pwEye, @NonNull ImageView pwIcon) {
    this.rootView = rootView;
    this.centerEdit = centerEdit;
    this.editItemSettingBaseLayout = editItemSettingBaseLayout;
    this.pwClear = pwClear;
    this.pwEye = pwEye;
    this.pwIcon = pwIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEditPasswordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView only when attachToParent is true, so a
   * true flag needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static CommonEditPasswordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_edit_password_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is center_edit, pw_clear, pw_eye, pw_icon; if pw_eye and pw_icon are both absent
   * the message names pw_eye.
   */
  @NonNull
  public static CommonEditPasswordItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.center_edit;
      EditText centerEdit = ViewBindings.findChildViewById(rootView, id);
      if (centerEdit == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so id is not reassigned and this step cannot
      // raise the missing-view error; a root that is not a LinearLayout throws ClassCastException
      // here, after center_edit was already found.
      LinearLayout editItemSettingBaseLayout = (LinearLayout) rootView;

      id = R.id.pw_clear;
      ImageView pwClear = ViewBindings.findChildViewById(rootView, id);
      if (pwClear == null) {
        break missingId;
      }

      id = R.id.pw_eye;
      ImageView pwEye = ViewBindings.findChildViewById(rootView, id);
      if (pwEye == null) {
        break missingId;
      }

      id = R.id.pw_icon;
      ImageView pwIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwIcon == null) {
        break missingId;
      }

      return new CommonEditPasswordItemBinding((LinearLayout) rootView, centerEdit,
          editItemSettingBaseLayout, pwClear, pwEye, pwIcon);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
