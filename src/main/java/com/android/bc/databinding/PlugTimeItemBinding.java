/*
 * Binds the plug_time_item layout to typed fields: inflate builds the tree and passes it to bind,
 * which finds four child views by id and wraps them together with the root. Unlike the other
 * fields, plugTimeItem is not searched for; it is the root itself, so it and getRoot return the
 * same LinearLayout.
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

public final class PlugTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayContent;

  @NonNull
  public final TextView enableState;

  /**
   * Same object as rootView; the two fields differ only in access.
   */
  @NonNull
  public final LinearLayout plugTimeItem;

  @NonNull
  public final ImageView timeSwitchButton;

  @NonNull
  public final TextView timeTitle;

  private PlugTimeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dayContent,
      @NonNull TextView enableState, @NonNull LinearLayout plugTimeItem,
      @NonNull ImageView timeSwitchButton, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.dayContent = dayContent;
    this.enableState = enableState;
    this.plugTimeItem = plugTimeItem;
    this.timeSwitchButton = timeSwitchButton;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached by hand when asked; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.plug_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugTimeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ids are checked in the order day_content, enable_state, time_switch_button, time_title. A
    // miss at time_switch_button, for instance, stops the search before time_title and reports
    // time_switch_button.
    missingId: {
      id = R.id.day_content;
      TextView dayContent = ViewBindings.findChildViewById(rootView, id);
      if (dayContent == null) {
        break missingId;
      }

      id = R.id.enable_state;
      TextView enableState = ViewBindings.findChildViewById(rootView, id);
      if (enableState == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by a lookup, so it needs no missing-id check. A
      // root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout plugTimeItem = (LinearLayout) rootView;

      id = R.id.time_switch_button;
      ImageView timeSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitchButton == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      return new PlugTimeItemBinding((LinearLayout) rootView, dayContent, enableState, plugTimeItem,
          timeSwitchButton, timeTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
