/*
 * Binds preset_point_layout, a LinearLayout panel with a cancel ImageView, a title, a confirm
 * TextView, a CustomEditText for the preset name and another TextView. The inflate overloads
 * inflate the panel and pass its root to bind. bind finds the five children in a fixed order and
 * builds the binding only if all exist. Otherwise it throws a NullPointerException whose message
 * carries the resource name of the first missing view.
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
import com.bc.library.component.editText.CustomEditText;

public final class PresetPointLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as an ImageView found under R.id.layout_cancel.
   */
  @NonNull
  public final ImageView layoutCancel;

  @NonNull
  public final TextView presetAddEditTitle;

  @NonNull
  public final TextView presetPointConfirm;

  /**
   * The name input, typed as CustomEditText; a plain EditText with this id would fail the typed
   * lookup with ClassCastException.
   */
  @NonNull
  public final CustomEditText presetPointNameEdit;

  @NonNull
  public final TextView presetPointTxt;

  private PresetPointLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView layoutCancel, @NonNull TextView presetAddEditTitle,
      @NonNull TextView presetPointConfirm, @NonNull CustomEditText presetPointNameEdit,
      @NonNull TextView presetPointTxt) {
    this.rootView = rootView;
    this.layoutCancel = layoutCancel;
    this.presetAddEditTitle = presetAddEditTitle;
    this.presetPointConfirm = presetPointConfirm;
    this.presetPointNameEdit = presetPointNameEdit;
    this.presetPointTxt = presetPointTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetPointLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; actual attachment happens below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.preset_point_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetPointLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is layout_cancel, preset_add_edit_title, preset_point_confirm, preset_point_name_edit,
    // preset_point_txt; each step overwrites id before searching so a break reports that step.
    missingId: {
      id = R.id.layout_cancel;
      ImageView layoutCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancel == null) {
        break missingId;
      }

      id = R.id.preset_add_edit_title;
      TextView presetAddEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetAddEditTitle == null) {
        break missingId;
      }

      id = R.id.preset_point_confirm;
      TextView presetPointConfirm = ViewBindings.findChildViewById(rootView, id);
      if (presetPointConfirm == null) {
        break missingId;
      }

      // The typed lookup makes this step fail by exception, not by break, when the found view is
      // not a CustomEditText.
      id = R.id.preset_point_name_edit;
      CustomEditText presetPointNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (presetPointNameEdit == null) {
        break missingId;
      }

      id = R.id.preset_point_txt;
      TextView presetPointTxt = ViewBindings.findChildViewById(rootView, id);
      if (presetPointTxt == null) {
        break missingId;
      }

      // All five views were found; the cast still requires the root itself to be a LinearLayout.
      return new PresetPointLayoutBinding((LinearLayout) rootView, layoutCancel, presetAddEditTitle,
          presetPointConfirm, presetPointNameEdit, presetPointTxt);
    }
    // Converts the failing int id into a readable resource name so the exception names the layout
    // entry to add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
