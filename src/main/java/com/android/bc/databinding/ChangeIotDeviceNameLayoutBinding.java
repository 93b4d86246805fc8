/*
 * Holds typed references to the change_iot_device_name_layout views: a CustomEditText for the
 * name, a LoadDataView and a BCNavigationBar under a LinearLayout root. Callers either inflate the
 * layout or pass an already inflated root to bind. bind checks the three children in order and
 * throws on the first absent one, so a returned binding never holds a null field.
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
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class ChangeIotDeviceNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editDeviceName;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  private ChangeIotDeviceNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editDeviceName, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.editDeviceName = editDeviceName;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view given to bind, typed as LinearLayout so callers can use its methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static ChangeIotDeviceNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeIotDeviceNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams matching that parent's type, even when it
    // is not attached.
    View root = inflater.inflate(R.layout.change_iot_device_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeIotDeviceNameLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The edit field is checked first; if both it and the navigation bar are missing, only
      // edit_device_name appears in the message.
      id = R.id.edit_device_name;
      CustomEditText editDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceName == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ChangeIotDeviceNameLayoutBinding((LinearLayout) rootView, editDeviceName,
          loadDataView, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
