/*
 * Holds typed references to the views of the forget-device-password layout under its root
 * LinearLayout: five text views, one image and one BCNavigationBar. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent by hand, and passes the root to bind.
 * bind looks up the seven children by id in declaration order and either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ForgetDevicePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is final and is set once from bind's lookups, so it keeps
   * pointing at the same view for the life of the binding.
   */
  @NonNull
  public final TextView btnGoSet;

  @NonNull
  public final TextView deviceNotAround;

  @NonNull
  public final TextView forgetPasswordTxt1;

  @NonNull
  public final TextView forgetPasswordTxt2;

  @NonNull
  public final ImageView imDemo;

  /**
   * The lookup in bind is generic, so the found view is cast to BCNavigationBar on assignment; a
   * different view class under this id fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView nvrConnectedDevice;

  /**
   * Private, so bind is the only way to get an instance, and its null checks cover every field.
   */
  private ForgetDevicePasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoSet,
      @NonNull TextView deviceNotAround, @NonNull TextView forgetPasswordTxt1,
      @NonNull TextView forgetPasswordTxt2, @NonNull ImageView imDemo, @NonNull BCNavigationBar nav,
      @NonNull TextView nvrConnectedDevice) {
    this.rootView = rootView;
    this.btnGoSet = btnGoSet;
    this.deviceNotAround = deviceNotAround;
    this.forgetPasswordTxt1 = forgetPasswordTxt1;
    this.forgetPasswordTxt2 = forgetPasswordTxt2;
    this.imDemo = imDemo;
    this.nav = nav;
    this.nvrConnectedDevice = nvrConnectedDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetDevicePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetDevicePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while the return
    // value stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.forget_device_password, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetDevicePasswordBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the error names the
      // earliest, e.g. btn_go_set before nav.
      id = R.id.btn_go_set;
      TextView btnGoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSet == null) {
        break missingId;
      }

      id = R.id.device_not_around;
      TextView deviceNotAround = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotAround == null) {
        break missingId;
      }

      id = R.id.forget_password_txt1;
      TextView forgetPasswordTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordTxt1 == null) {
        break missingId;
      }

      id = R.id.forget_password_txt2;
      TextView forgetPasswordTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordTxt2 == null) {
        break missingId;
      }

      id = R.id.im_demo;
      ImageView imDemo = ViewBindings.findChildViewById(rootView, id);
      if (imDemo == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.nvr_connected_device;
      TextView nvrConnectedDevice = ViewBindings.findChildViewById(rootView, id);
      if (nvrConnectedDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ForgetDevicePasswordBinding((LinearLayout) rootView, btnGoSet, deviceNotAround,
          forgetPasswordTxt1, forgetPasswordTxt2, imDemo, nav, nvrConnectedDevice);
    }
    // The name comes from the id left by the last failed lookup, so the message shows the resource
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
