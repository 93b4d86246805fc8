/*
 * Wraps the auto_reply_layout tree, rooted in a LinearLayout, in a holder with six typed child
 * fields. inflate builds the views and calls bind. bind resolves the ids one after another and
 * returns the holder only if every child is present; otherwise it throws with the first missing
 * id. The same id names, such as load_data_view, navigation_bar and recycler_view, appear in the
 * other bindings in this package, but each lookup here is scoped to this root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class AutoReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * messageText and waitTime are both TextViews, so swapping their ids in the layout would still
   * bind without error; only the ids keep them apart.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView waitTime;

  /**
   * A CardView separate from waitTime; bind requires both ids, so neither can be dropped from the
   * layout alone.
   */
  @NonNull
  public final CardView waitTimeCard;

  private AutoReplyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull TextView messageText,
      @NonNull BCNavigationBar navigationBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView waitTime, @NonNull CardView waitTimeCard) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.messageText = messageText;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.waitTime = waitTime;
    this.waitTimeCard = waitTimeCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent for LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create LayoutParams for the root; it is added to parent below, and
    // only when asked.
    View root = inflater.inflate(R.layout.auto_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoReplyLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.load_data_view;
      // Six lookups run in alphabetical field order. For example, a layout lacking both wait_time
      // and message_text reports message_text, because it is checked fourth from the end and
      // wait_time fifth.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wait_time;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      id = R.id.wait_time_card;
      CardView waitTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeCard == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to this layout's root type; a different root raises
      // ClassCastException rather than the missing-view message.
      return new AutoReplyLayoutBinding((LinearLayout) rootView, loadDataView, messageText,
          navigationBar, recyclerView, waitTime, waitTimeCard);
    }
    // Builds the message from the id left in id by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
