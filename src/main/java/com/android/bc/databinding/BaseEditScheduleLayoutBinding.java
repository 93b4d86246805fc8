/*
 * Gives typed access to the views of the base_edit_schedule_layout layout, so callers don't have
 * to look each one up by id. The inflate methods build the view tree, optionally add it to a
 * parent, and then pass the root to bind. bind looks up every required child by id and hands them
 * all to the private constructor. The result is one immutable object whose final fields all point
 * into that single tree. If any required child is absent, bind throws instead of returning a
 * partially filled binding, so callers never see a null field.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BubbleLayout2;
import com.android.bc.component.ScheduleDayLineEdit;

/**
 * Each public field is a view found under the root during bind. Its declared type matches what
 * bind asked for, so no cast is needed at the call site.
 */
public final class BaseEditScheduleLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Callers attach or show the whole tree through
   * that method rather than touching the field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView baseEditScheduleCardLayout;

  @NonNull
  public final BubbleLayout2 bubble;

  @NonNull
  public final ScheduleDayLineEdit dayLine;

  @NonNull
  public final LinearLayout descriptionView;

  @NonNull
  public final LinearLayout disableLl;

  @NonNull
  public final LinearLayout enableDisableLl;

  /**
   * Declared as a plain View, so callers get only View methods here. Any widget type carrying this
   * id satisfies bind.
   */
  @NonNull
  public final View firstTypeImg;

  @NonNull
  public final TextView firstTypeTv;

  @NonNull
  public final LinearLayout mdLl;

  @NonNull
  public final ImageView pirBtn;

  @NonNull
  public final LinearLayout pirLl;

  @NonNull
  public final RecyclerView repeatList;

  @NonNull
  public final ImageView rfBtn;

  @NonNull
  public final LinearLayout rfLl;

  @NonNull
  public final View secondTypeImg;

  @NonNull
  public final LinearLayout secondTypeLayout;

  @NonNull
  public final TextView secondTypeTv;

  @NonNull
  public final TextView selTimeTv;

  @NonNull
  public final TextView selectTip;

  @NonNull
  public final TextView thirdTypeTv;

  @NonNull
  public final TextView timeSelTip;

  @NonNull
  public final ImageView timingBtn;

  @NonNull
  public final LinearLayout timingLl;

  @NonNull
  public final ImageView triggerDisableBtn;

  @NonNull
  public final TextView triggerDisableTv;

  @NonNull
  public final ImageView triggerMdBtn;

  @NonNull
  public final TextView triggerMdTv;

  @NonNull
  public final TextView triggerPirTv;

  @NonNull
  public final TextView triggerRfTv;

  @NonNull
  public final TextView triggerTimingTv;

  /**
   * Only bind calls this constructor, so every instance has already passed all of bind's null
   * checks.
   */
  private BaseEditScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView baseEditScheduleCardLayout, @NonNull BubbleLayout2 bubble,
      @NonNull ScheduleDayLineEdit dayLine, @NonNull LinearLayout descriptionView,
      @NonNull LinearLayout disableLl, @NonNull LinearLayout enableDisableLl,
      @NonNull View firstTypeImg, @NonNull TextView firstTypeTv, @NonNull LinearLayout mdLl,
      @NonNull ImageView pirBtn, @NonNull LinearLayout pirLl, @NonNull RecyclerView repeatList,
      @NonNull ImageView rfBtn, @NonNull LinearLayout rfLl, @NonNull View secondTypeImg,
      @NonNull LinearLayout secondTypeLayout, @NonNull TextView secondTypeTv,
      @NonNull TextView selTimeTv, @NonNull TextView selectTip, @NonNull TextView thirdTypeTv,
      @NonNull TextView timeSelTip, @NonNull ImageView timingBtn, @NonNull LinearLayout timingLl,
      @NonNull ImageView triggerDisableBtn, @NonNull TextView triggerDisableTv,
      @NonNull ImageView triggerMdBtn, @NonNull TextView triggerMdTv,
      @NonNull TextView triggerPirTv, @NonNull TextView triggerRfTv,
      @NonNull TextView triggerTimingTv) {
    this.rootView = rootView;
    this.baseEditScheduleCardLayout = baseEditScheduleCardLayout;
    this.bubble = bubble;
    this.dayLine = dayLine;
    this.descriptionView = descriptionView;
    this.disableLl = disableLl;
    this.enableDisableLl = enableDisableLl;
    this.firstTypeImg = firstTypeImg;
    this.firstTypeTv = firstTypeTv;
    this.mdLl = mdLl;
    this.pirBtn = pirBtn;
    this.pirLl = pirLl;
    this.repeatList = repeatList;
    this.rfBtn = rfBtn;
    this.rfLl = rfLl;
    this.secondTypeImg = secondTypeImg;
    this.secondTypeLayout = secondTypeLayout;
    this.secondTypeTv = secondTypeTv;
    this.selTimeTv = selTimeTv;
    this.selectTip = selectTip;
    this.thirdTypeTv = thirdTypeTv;
    this.timeSelTip = timeSelTip;
    this.timingBtn = timingBtn;
    this.timingLl = timingLl;
    this.triggerDisableBtn = triggerDisableBtn;
    this.triggerDisableTv = triggerDisableTv;
    this.triggerMdBtn = triggerMdBtn;
    this.triggerMdTv = triggerMdTv;
    this.triggerPirTv = triggerPirTv;
    this.triggerRfTv = triggerRfTv;
    this.triggerTimingTv = triggerTimingTv;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout. Callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to resolve against.
   * Use the three-argument form when the root's own sizing must be honoured.
   */
  @NonNull
  public static BaseEditScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEditScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated. Attaching is done
    // separately so that inflate returns the inflated root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.base_edit_schedule_layout, parent, false);
    // Passing true with a null parent breaks this contract, so callers that attach must also
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEditScheduleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every successful lookup falls through to the return inside the block. The statements after
    // the block therefore run only when some lookup failed, with id left at the failing value.
    missingId: {
      // The order of these lookups decides which id is reported. For example, if both day_line and
      // timing_btn are missing, only day_line is named, because the block exits at the first null.
      id = R.id.base_edit_schedule_card_layout;
      CardView baseEditScheduleCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseEditScheduleCardLayout == null) {
        break missingId;
      }

      id = R.id.bubble;
      BubbleLayout2 bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.day_line;
      ScheduleDayLineEdit dayLine = ViewBindings.findChildViewById(rootView, id);
      if (dayLine == null) {
        break missingId;
      }

      id = R.id.description_view;
      LinearLayout descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.disable_ll;
      LinearLayout disableLl = ViewBindings.findChildViewById(rootView, id);
      if (disableLl == null) {
        break missingId;
      }

      id = R.id.enable_disable_ll;
      LinearLayout enableDisableLl = ViewBindings.findChildViewById(rootView, id);
      if (enableDisableLl == null) {
        break missingId;
      }

      id = R.id.first_type_img;
      View firstTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeImg == null) {
        break missingId;
      }

      id = R.id.first_type_tv;
      TextView firstTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTypeTv == null) {
        break missingId;
      }

      id = R.id.md_ll;
      LinearLayout mdLl = ViewBindings.findChildViewById(rootView, id);
      if (mdLl == null) {
        break missingId;
      }

      id = R.id.pir_btn;
      ImageView pirBtn = ViewBindings.findChildViewById(rootView, id);
      if (pirBtn == null) {
        break missingId;
      }

      id = R.id.pir_ll;
      LinearLayout pirLl = ViewBindings.findChildViewById(rootView, id);
      if (pirLl == null) {
        break missingId;
      }

      id = R.id.repeat_list;
      // bind only finds the list. Setting its adapter and layout manager is left to whoever uses
      // the binding.
      RecyclerView repeatList = ViewBindings.findChildViewById(rootView, id);
      if (repeatList == null) {
        break missingId;
      }

      id = R.id.rf_btn;
      ImageView rfBtn = ViewBindings.findChildViewById(rootView, id);
      if (rfBtn == null) {
        break missingId;
      }

      id = R.id.rf_ll;
      LinearLayout rfLl = ViewBindings.findChildViewById(rootView, id);
      if (rfLl == null) {
        break missingId;
      }

      id = R.id.second_type_img;
      View secondTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeImg == null) {
        break missingId;
      }

      id = R.id.second_type_layout;
      LinearLayout secondTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeLayout == null) {
        break missingId;
      }

      id = R.id.second_type_tv;
      TextView secondTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTypeTv == null) {
        break missingId;
      }

      id = R.id.sel_time_tv;
      TextView selTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (selTimeTv == null) {
        break missingId;
      }

      id = R.id.select_tip;
      TextView selectTip = ViewBindings.findChildViewById(rootView, id);
      if (selectTip == null) {
        break missingId;
      }

      id = R.id.third_type_tv;
      TextView thirdTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (thirdTypeTv == null) {
        break missingId;
      }

      id = R.id.time_sel_tip;
      TextView timeSelTip = ViewBindings.findChildViewById(rootView, id);
      if (timeSelTip == null) {
        break missingId;
      }

      id = R.id.timing_btn;
      ImageView timingBtn = ViewBindings.findChildViewById(rootView, id);
      if (timingBtn == null) {
        break missingId;
      }

      id = R.id.timing_ll;
      LinearLayout timingLl = ViewBindings.findChildViewById(rootView, id);
      if (timingLl == null) {
        break missingId;
      }

      id = R.id.trigger_disable_btn;
      ImageView triggerDisableBtn = ViewBindings.findChildViewById(rootView, id);
      if (triggerDisableBtn == null) {
        break missingId;
      }

      id = R.id.trigger_disable_tv;
      TextView triggerDisableTv = ViewBindings.findChildViewById(rootView, id);
      if (triggerDisableTv == null) {
        break missingId;
      }

      id = R.id.trigger_md_btn;
      ImageView triggerMdBtn = ViewBindings.findChildViewById(rootView, id);
      if (triggerMdBtn == null) {
        break missingId;
      }

      id = R.id.trigger_md_tv;
      TextView triggerMdTv = ViewBindings.findChildViewById(rootView, id);
      if (triggerMdTv == null) {
        break missingId;
      }

      id = R.id.trigger_pir_tv;
      TextView triggerPirTv = ViewBindings.findChildViewById(rootView, id);
      if (triggerPirTv == null) {
        break missingId;
      }

      id = R.id.trigger_rf_tv;
      TextView triggerRfTv = ViewBindings.findChildViewById(rootView, id);
      if (triggerRfTv == null) {
        break missingId;
      }

      id = R.id.trigger_timing_tv;
      TextView triggerTimingTv = ViewBindings.findChildViewById(rootView, id);
      if (triggerTimingTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of another type fails with
      // ClassCastException rather than the missing-view error below.
      return new BaseEditScheduleLayoutBinding((LinearLayout) rootView, baseEditScheduleCardLayout,
          bubble, dayLine, descriptionView, disableLl, enableDisableLl, firstTypeImg, firstTypeTv,
          mdLl, pirBtn, pirLl, repeatList, rfBtn, rfLl, secondTypeImg, secondTypeLayout,
          secondTypeTv, selTimeTv, selectTip, thirdTypeTv, timeSelTip, timingBtn, timingLl,
          triggerDisableBtn, triggerDisableTv, triggerMdBtn, triggerMdTv, triggerPirTv, triggerRfTv,
          triggerTimingTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null; a layout lacking any required id fails at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
