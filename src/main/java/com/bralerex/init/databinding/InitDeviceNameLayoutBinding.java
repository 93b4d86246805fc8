/*
 * Inflates or wraps init_device_name_layout, a LinearLayout root with a BCLoadButton, a
 * CustomEditText and a step TextView, and holds them in final fields. Creation runs from inflate
 * through bind, which finds confirm_next_btn, edit_name_item and step_tv in that order and fails
 * fast on the first absent one. The private constructor receives only a complete set.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.BCLoadButton;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.init.R;

/** A generated class to hold a reference to the Views in init_device_name_layout.xml */
public final class InitDeviceNameLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final BCLoadButton confirmNextBtn;

  @NonNull public final CustomEditText editNameItem;

  /**
   * Bound from R.id.step_tv, the same id name that FisheyeInstallMethodLayoutBinding uses; the
   * lookup is scoped to this root, so the two do not clash.
   */
  @NonNull public final TextView stepTv;

  private InitDeviceNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCLoadButton confirmNextBtn, @NonNull CustomEditText editNameItem,
      @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.confirmNextBtn = confirmNextBtn;
    this.editNameItem = editNameItem;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitDeviceNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the attach step calls addView
   * on it.
   */
  @NonNull
  public static InitDeviceNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_device_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitDeviceNameLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.confirm_next_btn;
      BCLoadButton confirmNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmNextBtn == null) {
        break missingId;
      }

      id = R.id.edit_name_item;
      CustomEditText editNameItem = ViewBindings.findChildViewById(rootView, id);
      if (editNameItem == null) {
        break missingId;
      }

      // Reached only when the button and the edit text were both found; if step_tv is missing, id
      // equals R.id.step_tv for the message.
      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      return new InitDeviceNameLayoutBinding((LinearLayout) rootView, confirmNextBtn,
          editNameItem, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
