/*
 * Holds typed references to the views of the edit_mode_recycler_view_item layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or hand
 * an already inflated view to bind, and both paths end in bind. bind looks up nine child views by
 * resource id and passes them to the private constructor. Every reference is final and set once,
 * and a missing view ends in an exception rather than a partial binding.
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

public final class EditModeRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editModeAction1;

  @NonNull
  public final ImageView editModeAction2;

  @NonNull
  public final ImageView editModeAction3;

  @NonNull
  public final ImageView editModeAction4;

  @NonNull
  public final TextView editModeNvrName;

  @NonNull
  public final View itemBottomLine;

  @NonNull
  public final ImageView ivSelectChannelButton;

  @NonNull
  public final View nvrBlankView;

  @NonNull
  public final TextView tvEditModeDeviceName;

  private EditModeRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editModeAction1, @NonNull ImageView editModeAction2,
      @NonNull ImageView editModeAction3, @NonNull ImageView editModeAction4,
      @NonNull TextView editModeNvrName, @NonNull View itemBottomLine,
      @NonNull ImageView ivSelectChannelButton, @NonNull View nvrBlankView,
      @NonNull TextView tvEditModeDeviceName) {
    this.rootView = rootView;
    this.editModeAction1 = editModeAction1;
    this.editModeAction2 = editModeAction2;
    this.editModeAction3 = editModeAction3;
    this.editModeAction4 = editModeAction4;
    this.editModeNvrName = editModeNvrName;
    this.itemBottomLine = itemBottomLine;
    this.ivSelectChannelButton = ivSelectChannelButton;
    this.nvrBlankView = nvrBlankView;
    this.tvEditModeDeviceName = tvEditModeDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditModeRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditModeRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by that parent, but attach is
    // always false here because inflate would otherwise return the parent instead of the layout
    // root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.edit_mode_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditModeRecyclerViewItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // The nine lookups run in a fixed order and stop at the first missing view; for example, if
    // edit_mode_action1 is found but edit_mode_action2 is not, the block is left with id equal to
    // R.id.edit_mode_action2 and the remaining seven ids are never looked up.
    missingId: {
      id = R.id.edit_mode_action1;
      // findChildViewById searches the children of rootView and their subtrees, and its result is
      // cast to the declared type on assignment, so a view with this id but another class raises
      // ClassCastException rather than reaching the null check.
      ImageView editModeAction1 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction1 == null) {
        break missingId;
      }

      id = R.id.edit_mode_action2;
      ImageView editModeAction2 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction2 == null) {
        break missingId;
      }

      id = R.id.edit_mode_action3;
      ImageView editModeAction3 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction3 == null) {
        break missingId;
      }

      id = R.id.edit_mode_action4;
      ImageView editModeAction4 = ViewBindings.findChildViewById(rootView, id);
      if (editModeAction4 == null) {
        break missingId;
      }

      id = R.id.edit_mode_nvr_name;
      TextView editModeNvrName = ViewBindings.findChildViewById(rootView, id);
      if (editModeNvrName == null) {
        break missingId;
      }

      id = R.id.item_bottom_line;
      View itemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomLine == null) {
        break missingId;
      }

      id = R.id.ivSelectChannelButton;
      ImageView ivSelectChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectChannelButton == null) {
        break missingId;
      }

      id = R.id.nvr_blank_view;
      View nvrBlankView = ViewBindings.findChildViewById(rootView, id);
      if (nvrBlankView == null) {
        break missingId;
      }

      id = R.id.tvEditModeDeviceName;
      TextView tvEditModeDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditModeDeviceName == null) {
        break missingId;
      }

      return new EditModeRecyclerViewItemBinding((LinearLayout) rootView, editModeAction1,
          editModeAction2, editModeAction3, editModeAction4, editModeNvrName, itemBottomLine,
          ivSelectChannelButton, nvrBlankView, tvEditModeDeviceName);
    }
    // Reached only when a lookup came back null; getResourceName turns the saved id into a
    // readable package:id/name string for the message, such as one ending in id/edit_mode_action2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
