/*
 * Binds one select_item row, a LinearLayout with a title text, a description text and a selection
 * image, to typed final fields. The inflate overloads produce the root and bind resolves its three
 * children, so a binding exists only when all three were found.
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

public final class SelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView describeTv;

  @NonNull
  public final ImageView selBtn;

  @NonNull
  public final TextView titleTv;

  private SelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView describeTv,
      @NonNull ImageView selBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.describeTv = describeTv;
    this.selBtn = selBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_item, parent, false);
    // Needs a non-null parent here; a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Checked in order describe_tv, sel_btn, title_tv; a missing sel_btn is reported even if
    // title_tv is missing too.
    missingId: {
      id = R.id.describe_tv;
      TextView describeTv = ViewBindings.findChildViewById(rootView, id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.sel_btn;
      ImageView selBtn = ViewBindings.findChildViewById(rootView, id);
      if (selBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new SelectItemBinding((LinearLayout) rootView, describeTv, selBtn, titleTv);
    }
    // Builds the NullPointerException message from the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
