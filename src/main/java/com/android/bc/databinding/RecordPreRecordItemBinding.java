/*
 * Wraps an inflated record_pre_record_item view tree, whose root is a ConstraintLayout, and holds
 * direct references to seventeen of its child views so callers need no repeated id lookups. Both
 * inflate methods inflate the layout and end in bind, and bind also accepts a view that was
 * inflated elsewhere. bind looks up each id in a fixed order and builds an instance only when
 * every view is found. Otherwise it throws a NullPointerException that names the first id it could
 * not find. All references are final and set once, so a binding reflects the view tree as it was
 * at bind time.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.view.CardItemView;
import com.android.bc.view.NewSwitch;

public final class RecordPreRecordItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, and typed as ConstraintLayout because bind
   * casts the passed root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is required: if the layout lacks the matching id, bind throws instead of
   * leaving the field null.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CardItemView llRecordTimeLayout;

  @NonNull
  public final CardItemView recordFrame;

  @NonNull
  public final BCSeekBarWithText seekBar;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final NewSwitch toggle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final TextView tvStopPreRecordBatteryHint;

  @NonNull
  public final TextView tvStopPreRecordBatteryTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor only stores them.
   */
  private RecordPreRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
      @NonNull Barrier barrier3, @NonNull ConstraintLayout content, @NonNull Barrier leftBarrier,
      @NonNull View line1, @NonNull View line2, @NonNull CardItemView llRecordTimeLayout,
      @NonNull CardItemView recordFrame, @NonNull BCSeekBarWithText seekBar,
      @NonNull ConstraintLayout title, @NonNull NewSwitch toggle, @NonNull TextView tvDesc,
      @NonNull TextView tvMaxValue, @NonNull TextView tvMinValue,
      @NonNull TextView tvStopPreRecordBatteryHint, @NonNull TextView tvStopPreRecordBatteryTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.barrier3 = barrier3;
    this.content = content;
    this.leftBarrier = leftBarrier;
    this.line1 = line1;
    this.line2 = line2;
    this.llRecordTimeLayout = llRecordTimeLayout;
    this.recordFrame = recordFrame;
    this.seekBar = seekBar;
    this.title = title;
    this.toggle = toggle;
    this.tvDesc = tvDesc;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
    this.tvStopPreRecordBatteryHint = tvStopPreRecordBatteryHint;
    this.tvStopPreRecordBatteryTitle = tvStopPreRecordBatteryTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same view that was passed to bind, which is the view to hand to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root's layout_ attributes
   * get no layout params from a container, and the root stays detached.
   */
  @NonNull
  public static RecordPreRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static RecordPreRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true, inflate would return parent instead of
    // the inflated root, and bind would then look up ids in and cast the wrong view. Passing
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.record_pre_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if an id is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout's ids. The root must be a ConstraintLayout, or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static RecordPreRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on failure it still holds the id that failed. For
    // example, if barrier1 and barrier3 are found but content is missing, the block ends with id
    // equal to the content id, and the later fourteen lookups are never tried.
    missingId: {
      id = R.id.barrier1;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when nothing matches, rather than throwing.
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_record_time_layout;
      CardItemView llRecordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRecordTimeLayout == null) {
        break missingId;
      }

      id = R.id.record_frame;
      CardItemView recordFrame = ViewBindings.findChildViewById(rootView, id);
      if (recordFrame == null) {
        break missingId;
      }

      id = R.id.seekBar;
      BCSeekBarWithText seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      NewSwitch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_min_value;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tv_stop_pre_record_battery_hint;
      TextView tvStopPreRecordBatteryHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPreRecordBatteryHint == null) {
        break missingId;
      }

      id = R.id.tv_stop_pre_record_battery_title;
      TextView tvStopPreRecordBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPreRecordBatteryTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; this cast is the one place the root's
      // type is checked.
      return new RecordPreRecordItemBinding((ConstraintLayout) rootView, barrier1, barrier3,
          content, leftBarrier, line1, line2, llRecordTimeLayout, recordFrame, seekBar, title,
          toggle, tvDesc, tvMaxValue, tvMinValue, tvStopPreRecordBatteryHint,
          tvStopPreRecordBatteryTitle, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a binding with a null field, so a returned binding never
    // lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
