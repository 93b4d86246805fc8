/*
 * Inflates the fragment_doorbell_call_quickreply layout, whose root is a LinearLayout, and holds
 * typed references to five inner views, including a LoadDataView and a RecyclerView. bind searches
 * for each required id in order and constructs the holder only after all five are found. Otherwise
 * it throws a NullPointerException naming the first missing id. Field names are camel case while
 * the ids they come from use underscores, such as cancel_button for cancelButton.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

public final class FragmentDoorbellCallQuickreplyBinding implements ViewBinding {
  /**
   * Kept as LinearLayout, matching the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView noReplyText;

  @NonNull
  public final RecyclerView replyRecycler;

  @NonNull
  public final LinearLayout titleView;

  private FragmentDoorbellCallQuickreplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelButton, @NonNull LoadDataView loadDataView,
      @NonNull TextView noReplyText, @NonNull RecyclerView replyRecycler,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loadDataView = loadDataView;
    this.noReplyText = noReplyText;
    this.replyRecycler = replyRecycler;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorbellCallQuickreplyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorbellCallQuickreplyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doorbell_call_quickreply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorbellCallQuickreplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Example: if cancel_button exists but load_data_view does not, id is R.id.load_data_view at
      // the break, and the later three ids are not tried.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.no_reply_text;
      TextView noReplyText = ViewBindings.findChildViewById(rootView, id);
      if (noReplyText == null) {
        break missingId;
      }

      id = R.id.reply_recycler;
      RecyclerView replyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (replyRecycler == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Cast to LinearLayout, not ConstraintLayout; a different root class in the layout throws
      // ClassCastException here.
      return new FragmentDoorbellCallQuickreplyBinding((LinearLayout) rootView, cancelButton,
          loadDataView, noReplyText, replyRecycler, titleView);
    }
    // The resource name comes out as package:id/entry, for example ending in id/load_data_view,
    // which ties the failure back to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
