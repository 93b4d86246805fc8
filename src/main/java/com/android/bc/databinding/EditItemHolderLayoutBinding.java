/*
 * Binds the edit_item_holder_layout layout: a LinearLayout root and one VerticalEditText found
 * under the id ftp_edit_text. inflate creates the tree and passes it to bind, or bind wraps an
 * existing tree. If the text view is missing, bind throws a NullPointerException naming its id.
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
import com.android.bc.component.editText.VerticalEditText;

public final class EditItemHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalEditText ftpEditText;

  private EditItemHolderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalEditText ftpEditText) {
    this.rootView = rootView;
    this.ftpEditText = ftpEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned. When attachToParent is
    // true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.edit_item_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemHolderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // With a single lookup, a break here always reports ftp_edit_text.
    missingId: {
      id = R.id.ftp_edit_text;
      VerticalEditText ftpEditText = ViewBindings.findChildViewById(rootView, id);
      if (ftpEditText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new EditItemHolderLayoutBinding((LinearLayout) rootView, ftpEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
