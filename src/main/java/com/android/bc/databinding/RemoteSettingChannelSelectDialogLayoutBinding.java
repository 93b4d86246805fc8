/*
 * Holds typed references to the views of the channel-select dialog layout: a LinearLayout root
 * with a title TextView, a RecyclerView for the content and a cancel TextView. Callers either
 * inflate the layout through one of the inflate overloads, which both end in bind, or call bind on
 * a root that is already inflated. bind looks up each child by id and stops at the first one it
 * cannot find, throwing with that view's resource name, so every public field is non-null once an
 * instance exists.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteSettingChannelSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final RecyclerView dialogContentRecyclerView;

  @NonNull
  public final TextView dialogTitleTextView;

  /**
   * Private so that bind is the only way to build an instance, and only after every view was
   * found.
   */
  private RemoteSettingChannelSelectDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull RecyclerView dialogContentRecyclerView,
      @NonNull TextView dialogTitleTextView) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogContentRecyclerView = dialogContentRecyclerView;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingChannelSelectDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingChannelSelectDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout params here; the view is added explicitly below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.remote_setting_channel_select_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingChannelSelectDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_content_recycler_view;
      RecyclerView dialogContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_title_text_view;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another type, even when
      // all three children were found.
      return new RemoteSettingChannelSelectDialogLayoutBinding((LinearLayout) rootView,
          dialogCancelButton, dialogContentRecyclerView, dialogTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
