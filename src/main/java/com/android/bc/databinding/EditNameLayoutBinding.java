/*
 * Binds the edit_name_layout views, a CustomEditText and a BCNavigationBar inside a LinearLayout
 * root. Inflating and binding an existing view both end in bind, which requires both children and
 * throws on the first one it cannot find.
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

public final class EditNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText edtCameraName;

  @NonNull
  public final BCNavigationBar nav;

  private EditNameLayoutBinding(@NonNull LinearLayout rootView,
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
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from the inflater because a true value would make inflate return
    // the parent, not the layout root that bind expects; attaching is done afterwards with addView
    // instead.
    View root = inflater.inflate(R.layout.edit_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNameLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.edt_camera_name;
      CustomEditText edtCameraName = ViewBindings.findChildViewById(rootView, id);
      if (edtCameraName == null) {
        break missingId;
      }

      id = R.id.nav;
      // The assignment casts the found view to BCNavigationBar, so a view with id nav of another
      // class throws ClassCastException.
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      return new EditNameLayoutBinding((LinearLayout) rootView, edtCameraName, nav);
    }
    // For a missing nav, for example, the message names the nav id in its package:id/nav form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
