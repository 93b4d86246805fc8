/*
 * Gives typed access to the update_pin_code_layout views: a LinearLayout root plus seven children
 * found by id, among them a CustomEditText, a BCLoadButton, a LoadDataView and a BCNavigationBar.
 * inflate turns the layout into a view tree and passes the root to bind, which stores each child
 * in a final field or throws a NullPointerException naming the first id not found.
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
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

/**
 * A view binding class represents a layout file.
 */
public final class UpdatePinCodeLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton confirmButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Bound from the id description_text_2; the lookup order in bind places it right after
   * description_text.
   */
  @NonNull
  public final TextView descriptionText2;

  @NonNull
  public final CustomEditText editPinCode;

  /**
   * Uses the same id names, load_data_view and navigation_bar, as TwoFactorLayoutBinding; each
   * binding searches only beneath its own root, so each finds the view inside its own tree.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final LinearLayout pinCodeLayout;

  private UpdatePinCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCLoadButton confirmButton, @NonNull TextView descriptionText,
      @NonNull TextView descriptionText2, @NonNull CustomEditText editPinCode,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull LinearLayout pinCodeLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.descriptionText2 = descriptionText2;
    this.editPinCode = editPinCode;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.pinCodeLayout = pinCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePinCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for its layout params; the root is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static UpdatePinCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_pin_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePinCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups go in alphabetical order of id name, so with both edit_pin_code and pin_code_layout
    // missing the message would name edit_pin_code.
    missingId: {
      id = R.id.confirm_button;
      BCLoadButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_text_2;
      TextView descriptionText2 = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText2 == null) {
        break missingId;
      }

      id = R.id.edit_pin_code;
      CustomEditText editPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editPinCode == null) {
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

      id = R.id.pin_code_layout;
      LinearLayout pinCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new UpdatePinCodeLayoutBinding((LinearLayout) rootView, confirmButton,
          descriptionText, descriptionText2, editPinCode, loadDataView, navigationBar,
          pinCodeLayout);
    }
    // getResourceName gives the full package:type/entry name for the failing id so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
