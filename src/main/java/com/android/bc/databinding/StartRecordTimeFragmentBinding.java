/*
 * Binds the ten named views of the start_record_time_fragment resource under a LinearLayout root.
 * These are a MaterialCalendarView, two WheelView pickers, a navigation bar, two ImageViews, a
 * RelativeLayout, a LinearLayout, a TextView and a plain View. inflate builds the tree and gives
 * it to bind. bind finds each child by id in a fixed order and throws at the first absent one, so
 * a returned instance has every field non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.view.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.contrarywind.view.WheelView;

public final class StartRecordTimeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout calendarTitleBar;

  @NonNull
  public final MaterialCalendarView calendarView;

  /**
   * Bound as plain View, so it offers only View methods without a cast.
   */
  @NonNull
  public final View divideTop;

  @NonNull
  public final ImageView lastButton;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final WheelView whHour;

  @NonNull
  public final WheelView whMinute;

  /**
   * Only bind calls this, after checking every argument. whHour and whMinute share a type, as do
   * lastButton and nextButton, so swapping them in the call would compile but bind the wrong
   * views.
   */
  private StartRecordTimeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout calendarTitleBar, @NonNull MaterialCalendarView calendarView,
      @NonNull View divideTop, @NonNull ImageView lastButton, @NonNull BCNavigationBar nav,
      @NonNull ImageView nextButton, @NonNull LinearLayout optionspicker, @NonNull TextView tvStart,
      @NonNull WheelView whHour, @NonNull WheelView whMinute) {
    this.rootView = rootView;
    this.calendarTitleBar = calendarTitleBar;
    this.calendarView = calendarView;
    this.divideTop = divideTop;
    this.lastButton = lastButton;
    this.nav = nav;
    this.nextButton = nextButton;
    this.optionspicker = optionspicker;
    this.tvStart = tvStart;
    this.whHour = whHour;
    this.whMinute = whMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartRecordTimeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and its root layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartRecordTimeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so root is this layout's own root, then added by hand when
    // attachToParent is true. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.start_record_time_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartRecordTimeFragmentBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress. Example: a layout without wh_minute passes nine
    // lookups, breaks on the tenth with id = R.id.wh_minute, and the message ends with that view's
    // resource name.
    int id;
    missingId: {
      id = R.id.calendar_title_bar;
      RelativeLayout calendarTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleBar == null) {
        break missingId;
      }

      // This id is camel-case, so an error for it reads calendarView rather than an underscored
      // name.
      id = R.id.calendarView;
      MaterialCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.divide_top;
      View divideTop = ViewBindings.findChildViewById(rootView, id);
      if (divideTop == null) {
        break missingId;
      }

      id = R.id.last_button;
      ImageView lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.wh_hour;
      WheelView whHour = ViewBindings.findChildViewById(rootView, id);
      if (whHour == null) {
        break missingId;
      }

      id = R.id.wh_minute;
      WheelView whMinute = ViewBindings.findChildViewById(rootView, id);
      if (whMinute == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast needs a LinearLayout root.
      return new StartRecordTimeFragmentBinding((LinearLayout) rootView, calendarTitleBar,
          calendarView, divideTop, lastButton, nav, nextButton, optionspicker, tvStart, whHour,
          whMinute);
    }
    // getResourceName maps the id to a name of the form "<package>:id/<entry>" for the message.
    // NullPointerException is the type thrown for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
