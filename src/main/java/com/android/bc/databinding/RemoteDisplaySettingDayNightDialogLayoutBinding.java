/*
 * Holds typed references to the views of the remote_display_setting_day_night_dialog_layout
 * layout. Both inflate overloads build the view tree and hand its root to bind, which looks up
 * each required child by id and passes them to the private constructor. The auto, day and night
 * rows are not stored as raw views: bind wraps each one in a RemoteDialogHolderLayoutBinding, so
 * callers reach a row's inner views through that binding. getRoot returns the same LinearLayout
 * the lookups started from, and every field is final, so the set of views never changes after bind
 * returns.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.databinding.RemoteDialogHolderLayoutBinding;

public final class RemoteDisplaySettingDayNightDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final TextView dialogTitleTextView;

  /**
   * Built by RemoteDialogHolderLayoutBinding.bind from the row found under
   * remote_display_auto_item, not found directly as a typed view; the day and night fields below
   * are built the same way.
   */
  @NonNull
  public final RemoteDialogHolderLayoutBinding remoteDisplayAutoItem;

  @NonNull
  public final RemoteDialogHolderLayoutBinding remoteDisplayDayItem;

  @NonNull
  public final RemoteDialogHolderLayoutBinding remoteDisplayNightItem;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each
   * argument before calling here.
   */
  private RemoteDisplaySettingDayNightDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull TextView dialogTitleTextView,
      @NonNull RemoteDialogHolderLayoutBinding remoteDisplayAutoItem,
      @NonNull RemoteDialogHolderLayoutBinding remoteDisplayDayItem,
      @NonNull RemoteDialogHolderLayoutBinding remoteDisplayNightItem) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogTitleTextView = dialogTitleTextView;
    this.remoteDisplayAutoItem = remoteDisplayAutoItem;
    this.remoteDisplayDayItem = remoteDisplayDayItem;
    this.remoteDisplayNightItem = remoteDisplayNightItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDisplaySettingDayNightDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so any
    // layout_ attributes on the layout's root are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDisplaySettingDayNightDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type. It also makes inflate return the new root rather than the parent, which is
    // what bind has to receive.
    View root = inflater.inflate(R.layout.remote_display_setting_day_night_dialog_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDisplaySettingDayNightDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_title_text_view;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.remote_display_auto_item;
      View remoteDisplayAutoItem = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayAutoItem == null) {
        break missingId;
      }
      // The nested bind runs as soon as the row is found, before the day and night rows are looked
      // up, so any failure inside the row's binding comes first.
      RemoteDialogHolderLayoutBinding binding_remoteDisplayAutoItem = RemoteDialogHolderLayoutBinding.bind(remoteDisplayAutoItem);

      id = R.id.remote_display_day_item;
      View remoteDisplayDayItem = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayDayItem == null) {
        break missingId;
      }
      RemoteDialogHolderLayoutBinding binding_remoteDisplayDayItem = RemoteDialogHolderLayoutBinding.bind(remoteDisplayDayItem);

      id = R.id.remote_display_night_item;
      View remoteDisplayNightItem = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayNightItem == null) {
        break missingId;
      }
      RemoteDialogHolderLayoutBinding binding_remoteDisplayNightItem = RemoteDialogHolderLayoutBinding.bind(remoteDisplayNightItem);

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here, even though every child was found.
      return new RemoteDisplaySettingDayNightDialogLayoutBinding((LinearLayout) rootView,
          dialogCancelButton, dialogTitleTextView, binding_remoteDisplayAutoItem,
          binding_remoteDisplayDayItem, binding_remoteDisplayNightItem);
    }
    // Only reached through a break. For example, if both the cancel button and the title are
    // absent, the message names dialog_cancel_button, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
