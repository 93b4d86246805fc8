/*
 * Wraps a RelativeLayout row from the battery_item layout and exposes its eleven named children as
 * final fields: a BatteryView, a RedDotImageView, an ImageView, several TextViews, a LinearLayout
 * and four plain View fields. inflate builds the row and delegates to bind. bind finds each child
 * under the root in a fixed order and constructs the binding only once all eleven are found.
 * Fields are assigned once in the private constructor, so the references stay fixed for the
 * lifetime of the binding.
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
import com.android.bc.component.BatteryView;
import com.android.bc.component.RedDotImageView;

public final class BatteryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView batteryStatus;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final TextView centerTipText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RedDotImageView leftIconImage;

  /**
   * The four diver fields are typed only as View, so any view class placed under those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View remoteBaseItemBottomLoneDiver;

  @NonNull
  public final View remoteBaseItemBottomShortDiver;

  @NonNull
  public final LinearLayout remoteBaseItemLayout;

  @NonNull
  public final TextView remoteBaseItemTextView;

  @NonNull
  public final View remoteBaseItemTopLoneDiver;

  @NonNull
  public final View remoteBaseItemTopShortDiver;

  private BatteryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView batteryStatus,
      @NonNull BatteryView batteryView, @NonNull TextView centerTipText,
      @NonNull TextView descText, @NonNull RedDotImageView leftIconImage,
      @NonNull View remoteBaseItemBottomLoneDiver, @NonNull View remoteBaseItemBottomShortDiver,
      @NonNull LinearLayout remoteBaseItemLayout, @NonNull TextView remoteBaseItemTextView,
      @NonNull View remoteBaseItemTopLoneDiver, @NonNull View remoteBaseItemTopShortDiver) {
    this.rootView = rootView;
    this.batteryStatus = batteryStatus;
    this.batteryView = batteryView;
    this.centerTipText = centerTipText;
    this.descText = descText;
    this.leftIconImage = leftIconImage;
    this.remoteBaseItemBottomLoneDiver = remoteBaseItemBottomLoneDiver;
    this.remoteBaseItemBottomShortDiver = remoteBaseItemBottomShortDiver;
    this.remoteBaseItemLayout = remoteBaseItemLayout;
    this.remoteBaseItemTextView = remoteBaseItemTextView;
    this.remoteBaseItemTopLoneDiver = remoteBaseItemTopLoneDiver;
    this.remoteBaseItemTopShortDiver = remoteBaseItemTopShortDiver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: with no parent, the inflater derives no parent layout
    // parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters suited to that parent without
    // adding it. Attaching separately means bind always receives the standalone root view.
    View root = inflater.inflate(R.layout.battery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are absent the error names the
      // earliest one in this list. For example, if both desc_text and left_icon_image are missing,
      // id stops at R.id.desc_text.
      id = R.id.battery_status;
      ImageView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.battery_view;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.center_tip_text;
      TextView centerTipText = ViewBindings.findChildViewById(rootView, id);
      if (centerTipText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.left_icon_image;
      RedDotImageView leftIconImage = ViewBindings.findChildViewById(rootView, id);
      if (leftIconImage == null) {
        break missingId;
      }

      id = R.id.remote_base_item_bottom_lone_diver;
      View remoteBaseItemBottomLoneDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemBottomLoneDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_bottom_short_diver;
      View remoteBaseItemBottomShortDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemBottomShortDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_layout;
      LinearLayout remoteBaseItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemLayout == null) {
        break missingId;
      }

      id = R.id.remote_base_item_text_view;
      TextView remoteBaseItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemTextView == null) {
        break missingId;
      }

      id = R.id.remote_base_item_top_lone_diver;
      View remoteBaseItemTopLoneDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemTopLoneDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_top_short_diver;
      View remoteBaseItemTopShortDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemTopShortDiver == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is unchecked until here; a root of another type
      // passes all eleven lookups and then throws ClassCastException.
      return new BatteryItemBinding((RelativeLayout) rootView, batteryStatus, batteryView,
          centerTipText, descText, leftIconImage, remoteBaseItemBottomLoneDiver,
          remoteBaseItemBottomShortDiver, remoteBaseItemLayout, remoteBaseItemTextView,
          remoteBaseItemTopLoneDiver, remoteBaseItemTopShortDiver);
    }
    // getResourceName turns the numeric id into its package:type/entry form. A missing
    // battery_view therefore yields a message ending in id/battery_view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
