/*
 * Binds the interval picker layout by resolving eleven views beneath a LinearLayout root: a
 * navigation bar, a FrameLayout, a WheelView, several TextViews and one untyped View. inflate
 * produces the view tree detached and passes its root to bind. bind looks up the ids in a fixed
 * order, from nav through wh_sec. It builds the binding only if all eleven are found; otherwise it
 * throws a NullPointerException naming the first absent id. All references are final once
 * constructed.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.contrarywind.view.WheelView;

public final class TimeLIntervalFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final FrameLayout optionspicker;

  @NonNull
  public final TextView tvHide2;

  /**
   * Typed as a plain View, so any view class under tv_hide_2_d binds here. Callers need a cast to
   * use subclass methods.
   */
  @NonNull
  public final View tvHide2D;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTime4;

  @NonNull
  public final TextView tvTime5;

  /**
   * The only field from the com.contrarywind wheel library. The view under wh_sec must be a
   * WheelView or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final WheelView whSec;

  private TimeLIntervalFragmentBinding(@NonNull LinearLayout rootView, @NonNull BCNavigationBar nav,
      @NonNull FrameLayout optionspicker, @NonNull TextView tvHide2, @NonNull View tvHide2D,
      @NonNull TextView tvSunrise, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull TextView tvTime3, @NonNull TextView tvTime4, @NonNull TextView tvTime5,
      @NonNull WheelView whSec) {
    this.rootView = rootView;
    this.nav = nav;
    this.optionspicker = optionspicker;
    this.tvHide2 = tvHide2;
    this.tvHide2D = tvHide2D;
    this.tvSunrise = tvSunrise;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime5 = tvTime5;
    this.whSec = whSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLIntervalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root's layout attributes from the XML go
    // unused, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLIntervalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's root, the view bind
    // expects. Passing parent still gives that root matching layout params.
    View root = inflater.inflate(R.layout.time_l_interval_fragment, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true. A null parent at this point throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLIntervalFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      FrameLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.tv_hide_2;
      TextView tvHide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHide2 == null) {
        break missingId;
      }

      id = R.id.tv_hide_2_d;
      // findChildViewById is generic, so the result is cast to each local's declared type. For
      // this View local any class fits, while the TextView lookups throw ClassCastException if the
      // id belongs to another widget.
      View tvHide2D = ViewBindings.findChildViewById(rootView, id);
      if (tvHide2D == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tv_time4;
      TextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tv_time5;
      TextView tvTime5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5 == null) {
        break missingId;
      }

      id = R.id.wh_sec;
      WheelView whSec = ViewBindings.findChildViewById(rootView, id);
      if (whSec == null) {
        // Last check. If every earlier view exists but wh_sec does not, id holds R.id.wh_sec and
        // the message names it.
        break missingId;
      }

      // Reached only with all eleven views found. The cast throws ClassCastException if the root
      // given to bind is not a LinearLayout.
      return new TimeLIntervalFragmentBinding((LinearLayout) rootView, nav, optionspicker, tvHide2,
          tvHide2D, tvSunrise, tvTime1, tvTime2, tvTime3, tvTime4, tvTime5, whSec);
    }
    // Reached only through a break, with id holding the first lookup that returned null. It is
    // resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
