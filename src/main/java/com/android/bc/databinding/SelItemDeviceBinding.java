/*
 * Binds the sel_item_device layout, a LinearLayout row with a divider view, a device button view,
 * a device name text and a message text. The inflate overloads create the tree and pass it to
 * bind. bind requires all four children in a fixed order and throws with the name of the first id
 * that is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SelItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemDivide and selDeviceBtn are typed as plain View, so their layout classes are not checked
   * here.
   */
  @NonNull
  public final View itemDivide;

  @NonNull
  public final View selDeviceBtn;

  @NonNull
  public final TextView selDeviceName;

  @NonNull
  public final TextView tvItemMsg;

  private SelItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull View itemDivide,
      @NonNull View selDeviceBtn, @NonNull TextView selDeviceName, @NonNull TextView tvItemMsg) {
    this.rootView = rootView;
    this.itemDivide = itemDivide;
    this.selDeviceBtn = selDeviceBtn;
    this.selDeviceName = selDeviceName;
    this.tvItemMsg = tvItemMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach; layout parameters on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split off from inflation so the returned view is the row root, not the parent.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sel_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelItemDeviceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The search stops at the first null, so a missing item_divide hides whether the later three
      // exist.
      id = R.id.item_divide;
      View itemDivide = ViewBindings.findChildViewById(rootView, id);
      if (itemDivide == null) {
        break missingId;
      }

      id = R.id.sel_device_btn;
      View selDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (selDeviceBtn == null) {
        break missingId;
      }

      id = R.id.sel_device_name;
      TextView selDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (selDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_item_msg;
      TextView tvItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMsg == null) {
        break missingId;
      }

      // Only reached with all four children non-null; the LinearLayout cast throws
      // ClassCastException for another root type.
      return new SelItemDeviceBinding((LinearLayout) rootView, itemDivide, selDeviceBtn,
          selDeviceName, tvItemMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
