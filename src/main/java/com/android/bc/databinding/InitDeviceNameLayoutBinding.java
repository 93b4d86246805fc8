/*
 * Binds init_device_name_layout, giving typed access to a BCLoadButton, a CustomEditText and a
 * TextView under a LinearLayout root. inflate builds the layout and delegates to bind. bind
 * confirms each child exists by ID before constructing the binding, and otherwise throws a
 * NullPointerException naming the first missing ID.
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
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.editText.CustomEditText;

/**
 * A view binding class for the init_device_name_layout.xml
 */
public final class InitDeviceNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.confirm_next_btn; every public field is set once in the constructor and is
   * non-null because bind rejects null lookups.
   */
  @NonNull
  public final BCLoadButton confirmNextBtn;

  @NonNull
  public final CustomEditText editNameItem;

  @NonNull
  public final TextView stepTv;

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

  @NonNull
  public static InitDeviceNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens only in addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.init_device_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitDeviceNameLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // First in the lookup order, so a layout lacking both this button and step_tv reports
      // confirm_next_btn.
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

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, independent of the three lookups above.
      return new InitDeviceNameLayoutBinding((LinearLayout) rootView, confirmNextBtn, editNameItem,
          stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
