/*
 * Binds the base_with_clear_edit_layout tree: an ImageButton and an EditText looked up by id under
 * a LinearLayout root. The root is also exposed a second time as remoteBaseItemLayout. inflate
 * builds the tree and hands it to bind, the only caller of the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * base_with_clear_edit_layout
 */
public final class BaseWithClearEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cleareditItemClearButton;

  @NonNull
  public final EditText cleareditItemEdit;

  /**
   * This field refers to the same object as rootView, so a change made through either field
   * affects the same view.
   */
  @NonNull
  public final LinearLayout remoteBaseItemLayout;

  private BaseWithClearEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cleareditItemClearButton, @NonNull EditText cleareditItemEdit,
      @NonNull LinearLayout remoteBaseItemLayout) {
    this.rootView = rootView;
    this.cleareditItemClearButton = cleareditItemClearButton;
    this.cleareditItemEdit = cleareditItemEdit;
    this.remoteBaseItemLayout = remoteBaseItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWithClearEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWithClearEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_with_clear_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWithClearEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The clear button is checked before the edit text. If both are missing, the message names
      // clearedit_item_clear_button.
      id = R.id.clearedit_item_clear_button;
      ImageButton cleareditItemClearButton = ViewBindings.findChildViewById(rootView, id);
      if (cleareditItemClearButton == null) {
        break missingId;
      }

      id = R.id.clearedit_item_edit;
      EditText cleareditItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (cleareditItemEdit == null) {
        break missingId;
      }

      // The root itself is used for this field, so there is no lookup or missing-id check for it.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout remoteBaseItemLayout = (LinearLayout) rootView;

      return new BaseWithClearEditLayoutBinding((LinearLayout) rootView, cleareditItemClearButton,
          cleareditItemEdit, remoteBaseItemLayout);
    }
    // This line is reached only from one of the two breaks above, with id set to the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
