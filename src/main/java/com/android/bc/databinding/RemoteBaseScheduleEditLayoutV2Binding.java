/*
 * Binds the views of the remote_base_schedule_edit_layout_v2 layout, whose root is a LinearLayout,
 * to eighteen typed fields. These are a card, a BubbleLayout2, a ScheduleDayLineEdit, a
 * RecyclerView, four linear layouts, seven text views, two image views and one plain View. inflate
 * creates the layout and hands its root to bind, while code that already holds an inflated root
 * can call bind directly. bind looks up each required child by ID in a fixed order and either
 * returns a fully populated instance or throws naming the first ID it could not find, so callers
 * never see a binding with a null field.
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

public final class RemoteBaseScheduleEditLayoutV2Binding implements ViewBinding {
  /**
   * Root handed to bind and cast to LinearLayout; getRoot returns it unchanged, and it is kept
   * private unlike the child views.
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
   * Declared only as View, so callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View firstTypeImg;

  @NonNull
  public final TextView firstTypeTv;

  @NonNull
  public final LinearLayout mdLl;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView repeatList;

  @NonNull
  public final TextView selTimeTv;

  @NonNull
  public final TextView selectTip;

  @NonNull
  public final TextView thirdTypeTv;

  @NonNull
  public final TextView timeSelTip;

  @NonNull
  public final ImageView triggerDisableBtn;

  @NonNull
  public final TextView triggerDisableTv;

  @NonNull
  public final ImageView triggerMdBtn;

  @NonNull
  public final TextView triggerMdTv;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private RemoteBaseScheduleEditLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull CardView baseEditScheduleCardLayout, @NonNull BubbleLayout2 bubble,
      @NonNull ScheduleDayLineEdit dayLine, @NonNull LinearLayout descriptionView,
      @NonNull LinearLayout disableLl, @NonNull LinearLayout enableDisableLl,
      @NonNull View firstTypeImg, @NonNull TextView firstTypeTv, @NonNull LinearLayout mdLl,
      @NonNull RecyclerView repeatList, @NonNull TextView selTimeTv, @NonNull TextView selectTip,
      @NonNull TextView thirdTypeTv, @NonNull TextView timeSelTip,
      @NonNull ImageView triggerDisableBtn, @NonNull TextView triggerDisableTv,
      @NonNull ImageView triggerMdBtn, @NonNull TextView triggerMdTv) {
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
    this.repeatList = repeatList;
    this.selTimeTv = selTimeTv;
    this.selectTip = selectTip;
    this.thirdTypeTv = thirdTypeTv;
    this.timeSelTip = timeSelTip;
    this.triggerDisableBtn = triggerDisableBtn;
    this.triggerDisableTv = triggerDisableTv;
    this.triggerMdBtn = triggerMdBtn;
    this.triggerMdTv = triggerMdTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteBaseScheduleEditLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteBaseScheduleEditLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root instead of the parent;
    // bind must receive the root to find its children.
    View root = inflater.inflate(R.layout.remote_base_schedule_edit_layout_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteBaseScheduleEditLayoutV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if the layout lacks R.id.day_line, id is set to that ID, its lookup returns
    // null and the break jumps past the return. The card and bubble already found are discarded,
    // description_view and every later ID are never looked up, and the exception message names the
    // day_line resource.
    missingId: {
      id = R.id.base_edit_schedule_card_layout;
      // Each lookup is assigned to a typed local, so a view with the right ID but an incompatible
      // class fails with ClassCastException here rather than reaching the missing-view path.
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

      id = R.id.repeat_list;
      RecyclerView repeatList = ViewBindings.findChildViewById(rootView, id);
      if (repeatList == null) {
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // eighteen children were found.
      return new RemoteBaseScheduleEditLayoutV2Binding((LinearLayout) rootView,
          baseEditScheduleCardLayout, bubble, dayLine, descriptionView, disableLl, enableDisableLl,
          firstTypeImg, firstTypeTv, mdLl, repeatList, selTimeTv, selectTip, thirdTypeTv,
          timeSelTip, triggerDisableBtn, triggerDisableTv, triggerMdBtn, triggerMdTv);
    }
    // Runs only after a break, when id holds the first missing ID; getResourceName converts it to
    // a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
