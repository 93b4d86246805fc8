/*
 * Binds a picker layout with a ConstraintLayout root holding three WheelView columns, a
 * LinearLayout, cancel and finish text views, title and content text views, and a divider. Callers
 * create it with one of the inflate overloads or wrap an existing tree with bind. Either way, each
 * required view is looked up once and stored in a final field, so later code reaches the views
 * without searching again. If any of the nine views is absent, no holder is built and bind throws,
 * naming the first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.contrarywind.view.WheelView;

public final class DatePickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelView options1;

  @NonNull
  public final WheelView options2;

  @NonNull
  public final WheelView options3;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvPickerContent;

  @NonNull
  public final TextView tvPickerTitle;

  @NonNull
  public final View viewDivider;

  private DatePickerViewBinding(@NonNull ConstraintLayout rootView, @NonNull WheelView options1,
      @NonNull WheelView options2, @NonNull WheelView options3,
      @NonNull LinearLayout optionspicker, @NonNull TextView tvCancel,
      @NonNull TextView tvFinish, @NonNull TextView tvPickerContent,
      @NonNull TextView tvPickerTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.options1 = options1;
    this.options2 = options2;
    this.options3 = options3;
    this.optionspicker = optionspicker;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvPickerContent = tvPickerContent;
    this.tvPickerTitle = tvPickerTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut gives a detached view: there is no parent and no attaching, so the root gets
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView lets parent supply layout
    // parameters while attachment is decided separately. When attachToParent is true, the root
    // becomes the parent's last child.
    View root = inflater.inflate(R.layout.date_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerViewBinding bind(@NonNull View rootView) {
    // Records the ID being looked up so that the code after the labelled block can report which
    // view was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If several views are absent,
      // only the first one is reported.
      id = R.id.options1;
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_picker_content;
      TextView tvPickerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerContent == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. Passing bind a root of another class throws
      // ClassCastException once all nine lookups have passed.
      return new DatePickerViewBinding((ConstraintLayout) rootView, options1, options2, options3,
          optionspicker, tvCancel, tvFinish, tvPickerContent, tvPickerTitle, viewDivider);
    }
    // Converts the recorded ID to its resource name. For example, a tree without tv_finish fails
    // after five successful lookups, and the NullPointerException names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
