/*
 * Inflates the dialog_common_wheel_select layout and binds five required children: title,
 * description, cancel and finish texts, and a WheelView from the imported com.contrarywind
 * library. Both inflate overloads route through bind, which resolves each id in order and builds
 * the holder only when all five are present. The first id that finds no view is reported in a
 * thrown exception. Layout ids mix underscore and camel-case styles, so tv_cancel and tv_finish
 * bind to fields named tvCancel and tvFinish.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.contrarywind.view.WheelView;

public final class DialogCommonWheelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view under R.id.wheelView must be of this library class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WheelView wheelView;

  private DialogCommonWheelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvFinish,
      @NonNull TextView tvTitle, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvFinish = tvFinish;
    this.tvTitle = tvTitle;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonWheelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWheelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; the parent, if any, only supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.dialog_common_wheel_select, parent, false);
    if (attachToParent) {
      // Used only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWheelSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      // Uses the underscore id tv_cancel while the field is tvCancel. A rename in the layout must
      // be matched by the R.id constant used here.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        // Example: if all four texts are found but wheelView is absent, id is R.id.wheelView at
        // the break, and the message names it.
        break missingId;
      }

      // All five lookups succeeded; the cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      return new DialogCommonWheelSelectBinding((ConstraintLayout) rootView, tvCancel, tvDesc,
          tvFinish, tvTitle, wheelView);
    }
    // The last id assigned is expanded by getResourceName into a package:type/entry name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
