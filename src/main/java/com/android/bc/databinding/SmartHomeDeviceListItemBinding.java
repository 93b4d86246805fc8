/*
 * Holds the four required views of the smart_home_device_list_item layout under its LinearLayout
 * root. inflate creates the tree and passes it to bind, which looks each view up in a fixed order
 * and either returns one immutable instance holding all of them or throws for the first one
 * missing. Callers use the public fields to fill in a device row.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.account.view.SmartHomeDeviceOpenButton;

public final class SmartHomeDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceModelTypeImage;

  @NonNull
  public final ConstraintLayout smartHomeCl;

  @NonNull
  public final TextView smartHomeDeviceName;

  @NonNull
  public final SmartHomeDeviceOpenButton smartHomeOpenButton;

  private SmartHomeDeviceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceModelTypeImage, @NonNull ConstraintLayout smartHomeCl,
      @NonNull TextView smartHomeDeviceName,
      @NonNull SmartHomeDeviceOpenButton smartHomeOpenButton) {
    this.rootView = rootView;
    this.deviceModelTypeImage = deviceModelTypeImage;
    this.smartHomeCl = smartHomeCl;
    this.smartHomeDeviceName = smartHomeDeviceName;
    this.smartHomeOpenButton = smartHomeOpenButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent can only contribute layout params; the manual
    // addView that follows needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.smart_home_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartHomeDeviceListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Any failed lookup breaks out of this block, skipping the remaining lookups and the return,
    // so control reaches the throw below with id set; only a full set of views returns normally.
    missingId: {
      ImageView deviceModelTypeImage = ViewBindings.findChildViewById(rootView, R.id.device_model_type_image);
      // Lookups run in field order, so the reported id is the first absent one: if
      // device_model_type_image exists but smart_home_cl does not, id becomes R.id.smart_home_cl
      // and the name and button lookups never run.
      if (deviceModelTypeImage == null) {
        id = R.id.device_model_type_image;
        break missingId;
      }

      ConstraintLayout smartHomeCl = ViewBindings.findChildViewById(rootView, R.id.smart_home_cl);
      if (smartHomeCl == null) {
        id = R.id.smart_home_cl;
        break missingId;
      }

      TextView smartHomeDeviceName = ViewBindings.findChildViewById(rootView, R.id.smart_home_device_name);
      if (smartHomeDeviceName == null) {
        id = R.id.smart_home_device_name;
        break missingId;
      }

      SmartHomeDeviceOpenButton smartHomeOpenButton = ViewBindings.findChildViewById(rootView, R.id.smart_home_open_button);
      if (smartHomeOpenButton == null) {
        id = R.id.smart_home_open_button;
        break missingId;
      }

      // Reached only when all four views were found; the cast further requires the root to be a
      // LinearLayout.
      return new SmartHomeDeviceListItemBinding((LinearLayout) rootView, deviceModelTypeImage,
          smartHomeCl, smartHomeDeviceName, smartHomeOpenButton);
    }
    // Turns the numeric id into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
