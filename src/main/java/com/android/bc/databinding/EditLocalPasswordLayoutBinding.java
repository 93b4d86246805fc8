/*
 * Binds the local password editing layout, a BCClearEditView and an ImageView under a
 * RelativeLayout root. inflate inflates the layout and passes its root to bind, which finds the
 * two child views and throws naming the first one missing. The root itself is exposed twice, as
 * getRoot and as editItemSettingBaseLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.BCClearEditView;

public final class EditLocalPasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCClearEditView centerEdit;

  /**
   * Not a child view but the root object itself: bind assigns rootView here, so this field and
   * getRoot always return the same view.
   */
  @NonNull
  public final RelativeLayout editItemSettingBaseLayout;

  @NonNull
  public final ImageView rightImage;

  private EditLocalPasswordLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BCClearEditView centerEdit, @NonNull RelativeLayout editItemSettingBaseLayout,
      @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.centerEdit = centerEdit;
    this.editItemSettingBaseLayout = editItemSettingBaseLayout;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLocalPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLocalPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.edit_local_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLocalPasswordLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.center_edit;
      BCClearEditView centerEdit = rootView.findViewById(id);
      if (centerEdit == null) {
        break missingId;
      }

      // No lookup and no null check: the root passed in is used directly, so this step can never
      // break out. id still holds center_edit's id here, which is harmless because the next step
      // overwrites it before any later break.
      RelativeLayout editItemSettingBaseLayout = (RelativeLayout) rootView;

      id = R.id.right_image;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      // The same root reference goes in twice, once cast for getRoot and once as
      // editItemSettingBaseLayout. A root that is not a RelativeLayout already fails at the
      // earlier cast.
      return new EditLocalPasswordLayoutBinding((RelativeLayout) rootView, centerEdit,
          editItemSettingBaseLayout, rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
