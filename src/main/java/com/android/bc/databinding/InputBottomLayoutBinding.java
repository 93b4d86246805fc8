/*
 * Holds typed references to one inflated input_bottom_layout tree: the LinearLayout root and four
 * named descendants. Both inflate overloads create the tree and end in bind, which looks up each
 * child once by id. If any lookup comes back null, bind throws with that id's resource name.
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

public final class InputBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorTip;

  @NonNull
  public final View inputBottomLine;

  /**
   * Not a separate child: bind stores the root object itself here, so rlBottom and getRoot()
   * return the same view.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final ImageView tipsButton;

  @NonNull
  public final TextView tvTip;

  private InputBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorTip,
      @NonNull View inputBottomLine, @NonNull LinearLayout rlBottom, @NonNull ImageView tipsButton,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.errorTip = errorTip;
    this.inputBottomLine = inputBottomLine;
    this.rlBottom = rlBottom;
    this.tipsButton = tipsButton;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while the view stays detached.
    // Attaching is done by addView instead, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.input_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBottomLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.error_tip;
      LinearLayout errorTip = ViewBindings.findChildViewById(rootView, id);
      if (errorTip == null) {
        break missingId;
      }

      id = R.id.input_bottom_line;
      View inputBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (inputBottomLine == null) {
        break missingId;
      }

      // The root is reused as rlBottom, so it must be a LinearLayout or this cast throws
      // ClassCastException.
      LinearLayout rlBottom = (LinearLayout) rootView;

      id = R.id.tips_button;
      ImageView tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new InputBottomLayoutBinding((LinearLayout) rootView, errorTip, inputBottomLine,
          rlBottom, tipsButton, tvTip);
    }
    // id still holds the lookup that failed. For example, if error_tip is found but
    // input_bottom_line is not, the message names input_bottom_line, because lookups run in this
    // fixed order and stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
