/*
 * Binds the camera-name editing layout, a RemoteEditLayout and a BCNavigationBar under a
 * LinearLayout root, to two typed fields. inflate inflates the layout and passes its root to bind.
 * bind looks up both ids, throws naming the first one absent, and otherwise builds the binding
 * through the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.RemoteEditLayout;

public final class EditCameraNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteEditLayout edtCameraName;

  @NonNull
  public final BCNavigationBar nav;

  /**
   * Private, so instances come only from inflate or bind, after both views have been checked for
   * null.
   */
  private EditCameraNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteEditLayout edtCameraName, @NonNull BCNavigationBar nav) {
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
  public static EditCameraNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCameraNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root itself. If
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.edit_camera_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCameraNameLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // edt_camera_name is looked up first, so if both views were absent the message would name
    // edt_camera_name.
    missingId: {
      id = R.id.edt_camera_name;
      RemoteEditLayout edtCameraName = rootView.findViewById(id);
      if (edtCameraName == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new EditCameraNameLayoutBinding((LinearLayout) rootView, edtCameraName, nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
