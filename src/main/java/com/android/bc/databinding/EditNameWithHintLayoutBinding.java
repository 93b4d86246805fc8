/*
 * Binds the edit_name_with_hint_layout views to final fields: a CustomEditText and a
 * BCNavigationBar under a LinearLayout root. It looks up the same two ids, edt_camera_name and
 * nav, as the plain edit-name binding but inflates its own layout, and bind throws on the first
 * required view it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class EditNameWithHintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText edtCameraName;

  @NonNull
  public final BCNavigationBar nav;

  private EditNameWithHintLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtCameraName, @NonNull BCNavigationBar nav) {
    this.rootView = rootView;
    this.edtCameraName = edtCameraName;
    this.nav = nav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNameWithHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is returned detached and its root layout_ attributes are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameWithHintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_name_with_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameWithHintLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      // edt_camera_name is looked up before nav, so when both are absent the exception names
      // edt_camera_name.
      id = R.id.edt_camera_name;
      CustomEditText edtCameraName = ViewBindings.findChildViewById(rootView, id);
      if (edtCameraName == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound view is not a LinearLayout.
      return new EditNameWithHintLayoutBinding((LinearLayout) rootView, edtCameraName, nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
