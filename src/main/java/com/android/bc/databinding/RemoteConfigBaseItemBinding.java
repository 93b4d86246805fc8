/*
 * Holds typed references to the views of the remote_config_base_item layout, whose root is a
 * RelativeLayout. Either inflate overload loads the layout and hands the root to bind, which looks
 * up fifteen child views by id in a fixed order and passes them with the root to the private
 * constructor. A binding object therefore exists only when every one of those views was found; if
 * any is absent, bind throws instead. Callers keep the returned binding and reach the views
 * through its public final fields or getRoot.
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
import com.android.bc.component.BCClearEditView;
import com.android.bc.component.RedDotImageView;

/**
 * Instances never change: all sixteen view references are final and set once in the constructor,
 * which only bind calls.
 */
public final class RemoteConfigBaseItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerTipText;

  @NonNull
  public final RedDotImageView leftIconImage;

  @NonNull
  public final View remoteBaseItemBottomLoneDiver;

  @NonNull
  public final View remoteBaseItemBottomNormalDiver;

  @NonNull
  public final View remoteBaseItemBottomShortDiver;

  @NonNull
  public final ImageView remoteBaseItemCustomView;

  @NonNull
  public final BCClearEditView remoteBaseItemEdit;

  @NonNull
  public final ImageView remoteBaseItemHasSub;

  @NonNull
  public final LinearLayout remoteBaseItemLayout;

  @NonNull
  public final ImageView remoteBaseItemSelButton;

  @NonNull
  public final TextView remoteBaseItemSelText;

  @NonNull
  public final TextView remoteBaseItemTextView;

  @NonNull
  public final ImageView remoteBaseItemToggleButton;

  @NonNull
  public final View remoteBaseItemTopLoneDiver;

  @NonNull
  public final View remoteBaseItemTopShortDiver;

  /**
   * Private so that instances come only from bind, after each argument has been checked against
   * null; the references are stored as given, not copied.
   */
  private RemoteConfigBaseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerTipText, @NonNull RedDotImageView leftIconImage,
      @NonNull View remoteBaseItemBottomLoneDiver, @NonNull View remoteBaseItemBottomNormalDiver,
      @NonNull View remoteBaseItemBottomShortDiver, @NonNull ImageView remoteBaseItemCustomView,
      @NonNull BCClearEditView remoteBaseItemEdit, @NonNull ImageView remoteBaseItemHasSub,
      @NonNull LinearLayout remoteBaseItemLayout, @NonNull ImageView remoteBaseItemSelButton,
      @NonNull TextView remoteBaseItemSelText, @NonNull TextView remoteBaseItemTextView,
      @NonNull ImageView remoteBaseItemToggleButton, @NonNull View remoteBaseItemTopLoneDiver,
      @NonNull View remoteBaseItemTopShortDiver) {
    this.rootView = rootView;
    this.centerTipText = centerTipText;
    this.leftIconImage = leftIconImage;
    this.remoteBaseItemBottomLoneDiver = remoteBaseItemBottomLoneDiver;
    this.remoteBaseItemBottomNormalDiver = remoteBaseItemBottomNormalDiver;
    this.remoteBaseItemBottomShortDiver = remoteBaseItemBottomShortDiver;
    this.remoteBaseItemCustomView = remoteBaseItemCustomView;
    this.remoteBaseItemEdit = remoteBaseItemEdit;
    this.remoteBaseItemHasSub = remoteBaseItemHasSub;
    this.remoteBaseItemLayout = remoteBaseItemLayout;
    this.remoteBaseItemSelButton = remoteBaseItemSelButton;
    this.remoteBaseItemSelText = remoteBaseItemSelText;
    this.remoteBaseItemTextView = remoteBaseItemTextView;
    this.remoteBaseItemToggleButton = remoteBaseItemToggleButton;
    this.remoteBaseItemTopLoneDiver = remoteBaseItemTopLoneDiver;
    this.remoteBaseItemTopShortDiver = remoteBaseItemTopShortDiver;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static RemoteConfigBaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigBaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the inflater returns the layout root itself rather than the
    // parent; parent only supplies layout params here. Attaching is then done by hand below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_base_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a view inflated elsewhere, provided it is a RelativeLayout holding all fifteen
   * ids; otherwise the cast or the missing-id path fails.
   */
  @NonNull
  public static RemoteConfigBaseItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id names
    // exactly the view that was null; because the checks run in this order, only the first missing
    // view in the sequence is reported when several are absent.
    missingId: {
      id = R.id.center_tip_text;
      TextView centerTipText = ViewBindings.findChildViewById(rootView, id);
      if (centerTipText == null) {
        break missingId;
      }

      // Example: if center_tip_text is found but left_icon_image is not, id holds
      // R.id.left_icon_image at the break and the thrown message ends with a name of the form
      // package:id/left_icon_image.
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

      id = R.id.remote_base_item_bottom_normal_diver;
      View remoteBaseItemBottomNormalDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemBottomNormalDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_bottom_short_diver;
      View remoteBaseItemBottomShortDiver = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemBottomShortDiver == null) {
        break missingId;
      }

      id = R.id.remote_base_item_custom_view;
      ImageView remoteBaseItemCustomView = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemCustomView == null) {
        break missingId;
      }

      id = R.id.remote_base_item_edit;
      BCClearEditView remoteBaseItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemEdit == null) {
        break missingId;
      }

      id = R.id.remote_base_item_has_sub;
      ImageView remoteBaseItemHasSub = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemHasSub == null) {
        break missingId;
      }

      id = R.id.remote_base_item_layout;
      LinearLayout remoteBaseItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemLayout == null) {
        break missingId;
      }

      id = R.id.remote_base_item_sel_button;
      ImageView remoteBaseItemSelButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemSelButton == null) {
        break missingId;
      }

      id = R.id.remote_base_item_sel_text;
      TextView remoteBaseItemSelText = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemSelText == null) {
        break missingId;
      }

      id = R.id.remote_base_item_text_view;
      TextView remoteBaseItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemTextView == null) {
        break missingId;
      }

      id = R.id.remote_base_item_toggle_button;
      ImageView remoteBaseItemToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteBaseItemToggleButton == null) {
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

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new RemoteConfigBaseItemBinding((RelativeLayout) rootView, centerTipText,
          leftIconImage, remoteBaseItemBottomLoneDiver, remoteBaseItemBottomNormalDiver,
          remoteBaseItemBottomShortDiver, remoteBaseItemCustomView, remoteBaseItemEdit,
          remoteBaseItemHasSub, remoteBaseItemLayout, remoteBaseItemSelButton, remoteBaseItemSelText,
          remoteBaseItemTextView, remoteBaseItemToggleButton, remoteBaseItemTopLoneDiver,
          remoteBaseItemTopShortDiver);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
