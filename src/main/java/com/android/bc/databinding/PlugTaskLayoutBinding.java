/*
 * Binds the views of the plug_task_layout resource to typed fields, so callers reach them without
 * repeated lookups. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and hand the root to bind, or they call bind directly on a tree that is already inflated.
 * bind looks up fifteen child views by id in a fixed order and throws on the first one it cannot
 * find, so an instance only exists when every field is non-null. The fields are final and never
 * reassigned, so one binding stays tied to one inflated view tree.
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
import com.android.bc.component.AutoLinefeedLayout;
import com.bc.library.component.BCNavigationBar;
import com.contrarywind.view.WheelView;

public final class PlugTaskLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the auto_feed_layout id and typed as the app's own AutoLinefeedLayout, so the view
   * with that id must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final AutoLinefeedLayout autoFeedLayout;

  @NonNull
  public final ImageView enableButton;

  @NonNull
  public final ImageView enableStateDivideLine;

  @NonNull
  public final LinearLayout enableStateLayout;

  @NonNull
  public final ImageView jogDivideLine;

  @NonNull
  public final ImageView jogSwitchButton;

  @NonNull
  public final LinearLayout jogSwitchLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView optionButton;

  @NonNull
  public final TextView optionPickerTitle;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final TextView turnPlugDescription;

  /**
   * wheelHour and wheelMinute are separate lookups, and this class does not tie either of them to
   * wheelLayout.
   */
  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final LinearLayout wheelLayout;

  @NonNull
  public final WheelView wheelMinute;

  /**
   * Private, so bind is the only way to create an instance; it stores its arguments without
   * further checks.
   */
  private PlugTaskLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLinefeedLayout autoFeedLayout, @NonNull ImageView enableButton,
      @NonNull ImageView enableStateDivideLine, @NonNull LinearLayout enableStateLayout,
      @NonNull ImageView jogDivideLine, @NonNull ImageView jogSwitchButton,
      @NonNull LinearLayout jogSwitchLayout, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView optionButton, @NonNull TextView optionPickerTitle,
      @NonNull LinearLayout repeatLayout, @NonNull TextView turnPlugDescription,
      @NonNull WheelView wheelHour, @NonNull LinearLayout wheelLayout,
      @NonNull WheelView wheelMinute) {
    this.rootView = rootView;
    this.autoFeedLayout = autoFeedLayout;
    this.enableButton = enableButton;
    this.enableStateDivideLine = enableStateDivideLine;
    this.enableStateLayout = enableStateLayout;
    this.jogDivideLine = jogDivideLine;
    this.jogSwitchButton = jogSwitchButton;
    this.jogSwitchLayout = jogSwitchLayout;
    this.navigationBar = navigationBar;
    this.optionButton = optionButton;
    this.optionPickerTitle = optionPickerTitle;
    this.repeatLayout = repeatLayout;
    this.turnPlugDescription = turnPlugDescription;
    this.wheelHour = wheelHour;
    this.wheelLayout = wheelLayout;
    this.wheelMinute = wheelMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so the view handed
    // to bind is the layout's own root, not the parent. Passing parent still lets the inflater
    // build layout params that suit that parent type.
    View root = inflater.inflate(R.layout.plug_task_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugTaskLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so id still holds the failed id when control leaves the
    // block. For example, if enable_button is absent, auto_feed_layout has already been found,
    // none of the later ids are searched, and the message names enable_button.
    missingId: {
      id = R.id.auto_feed_layout;
      AutoLinefeedLayout autoFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoFeedLayout == null) {
        break missingId;
      }

      id = R.id.enable_button;
      ImageView enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.enable_state_divide_line;
      ImageView enableStateDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (enableStateDivideLine == null) {
        break missingId;
      }

      id = R.id.enable_state_layout;
      LinearLayout enableStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableStateLayout == null) {
        break missingId;
      }

      id = R.id.jog_divide_line;
      ImageView jogDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (jogDivideLine == null) {
        break missingId;
      }

      id = R.id.jog_switch_button;
      ImageView jogSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (jogSwitchButton == null) {
        break missingId;
      }

      id = R.id.jog_switch_layout;
      LinearLayout jogSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (jogSwitchLayout == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.option_button;
      TextView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.option_picker_title;
      TextView optionPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionPickerTitle == null) {
        break missingId;
      }

      id = R.id.repeat_layout;
      LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.turn_plug_description;
      TextView turnPlugDescription = ViewBindings.findChildViewById(rootView, id);
      if (turnPlugDescription == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheel_layout;
      LinearLayout wheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelLayout == null) {
        break missingId;
      }

      id = R.id.wheel_minute;
      WheelView wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      return new PlugTaskLayoutBinding((LinearLayout) rootView, autoFeedLayout, enableButton,
          enableStateDivideLine, enableStateLayout, jogDivideLine, jogSwitchButton, jogSwitchLayout,
          navigationBar, optionButton, optionPickerTitle, repeatLayout, turnPlugDescription,
          wheelHour, wheelLayout, wheelMinute);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, rather than as a null
    // field discovered later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
