/*
 * Binds the link_light_action_layout views to typed fields. These are a navigation bar, a
 * LoadDataView, two ImageViews whose IDs are line_1 and line_2, and two groups of layout, text and
 * select-button views, one for the alarm and one for the light. The inflate overloads inflate the
 * layout and hand the root to bind. bind checks all twelve children in a fixed order and either
 * builds the holder or throws, naming the first missing ID. The holder's fields never change after
 * construction.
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
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class LinkLightActionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike some sibling bindings, the root is not also exposed as a named
   * public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alarmAudioLayout;

  @NonNull
  public final TextView alarmAudioText;

  @NonNull
  public final ImageView alarmSelectButton;

  @NonNull
  public final LinearLayout alarmSelectLayout;

  @NonNull
  public final LinearLayout lightDurationLayout;

  @NonNull
  public final TextView lightDurationText;

  @NonNull
  public final ImageView lightSelectButton;

  @NonNull
  public final LinearLayout lightSelectLayout;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  /**
   * Typed as the app's own LoadDataView. The lookup only checks that a view with that ID exists,
   * and the assignment relies on it being that class.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  private LinkLightActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmAudioLayout, @NonNull TextView alarmAudioText,
      @NonNull ImageView alarmSelectButton, @NonNull LinearLayout alarmSelectLayout,
      @NonNull LinearLayout lightDurationLayout, @NonNull TextView lightDurationText,
      @NonNull ImageView lightSelectButton, @NonNull LinearLayout lightSelectLayout,
      @NonNull ImageView line1, @NonNull ImageView line2, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.alarmAudioLayout = alarmAudioLayout;
    this.alarmAudioText = alarmAudioText;
    this.alarmSelectButton = alarmSelectButton;
    this.alarmSelectLayout = alarmSelectLayout;
    this.lightDurationLayout = lightDurationLayout;
    this.lightDurationText = lightDurationText;
    this.lightSelectButton = lightSelectButton;
    this.lightSelectLayout = lightSelectLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkLightActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkLightActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The addView call below decides whether
    // the root is attached.
    View root = inflater.inflate(R.layout.link_light_action_layout, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkLightActionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each of the twelve steps writes the ID first and breaks on null. After a break, id therefore
    // holds the first ID not found, in this order, so a layout lacking both alarm_audio_text and
    // line_2 reports alarm_audio_text.
    missingId: {
      id = R.id.alarm_audio_layout;
      LinearLayout alarmAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioLayout == null) {
        break missingId;
      }

      id = R.id.alarm_audio_text;
      TextView alarmAudioText = ViewBindings.findChildViewById(rootView, id);
      if (alarmAudioText == null) {
        break missingId;
      }

      id = R.id.alarm_select_button;
      ImageView alarmSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmSelectButton == null) {
        break missingId;
      }

      id = R.id.alarm_select_layout;
      LinearLayout alarmSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmSelectLayout == null) {
        break missingId;
      }

      id = R.id.light_duration_layout;
      LinearLayout lightDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightDurationLayout == null) {
        break missingId;
      }

      id = R.id.light_duration_text;
      TextView lightDurationText = ViewBindings.findChildViewById(rootView, id);
      if (lightDurationText == null) {
        break missingId;
      }

      id = R.id.light_select_button;
      ImageView lightSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (lightSelectButton == null) {
        break missingId;
      }

      id = R.id.light_select_layout;
      LinearLayout lightSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightSelectLayout == null) {
        break missingId;
      }

      // The resource is named line_1 while the field is line1. The ID constant used here is what
      // must match the layout.
      id = R.id.line_1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // findChildViewById is generic, so the result is assigned to the declared type without a
      // visible cast. A view with this ID that is not a LoadDataView would fail with
      // ClassCastException here rather than being reported as missing.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      // navigation_bar is checked last, so it is reported only when every earlier child was found.
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. Any other root type throws
      // ClassCastException after all twelve lookups have succeeded.
      return new LinkLightActionLayoutBinding((LinearLayout) rootView, alarmAudioLayout,
          alarmAudioText, alarmSelectButton, alarmSelectLayout, lightDurationLayout,
          lightDurationText, lightSelectButton, lightSelectLayout, line1, line2, loadDataView,
          navigationBar);
    }
    // Reached only through a break. The numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
