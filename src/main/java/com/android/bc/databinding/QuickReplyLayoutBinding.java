/*
 * Wraps the view tree of the quick_reply_layout resource and exposes its seven required child
 * views as final fields. Both inflate methods end in bind, and bind can also be given a root that
 * was inflated elsewhere. bind resolves each child by ID in a fixed order and constructs the
 * object only after all lookups succeed, so an instance never holds a null view. If a child is
 * missing, bind throws an exception that names the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

public final class QuickReplyLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView noReplyText;

  @NonNull
  public final RecyclerView replyRecycler;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ImageView settingButtonRedDot;

  @NonNull
  public final LinearLayout titleView;

  private QuickReplyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelButton, @NonNull LoadDataView loadDataView,
      @NonNull TextView noReplyText, @NonNull RecyclerView replyRecycler,
      @NonNull ImageView settingButton, @NonNull ImageView settingButtonRedDot,
      @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.loadDataView = loadDataView;
    this.noReplyText = noReplyText;
    this.replyRecycler = replyRecycler;
    this.settingButton = settingButton;
    this.settingButtonRedDot = settingButtonRedDot;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params for, so the root's
    // own size attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // while the parent still supplies layout params. Attaching is done by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quick_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyLayoutBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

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

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.setting_button_red_dot;
      ImageView settingButtonRedDot = ViewBindings.findChildViewById(rootView, id);
      if (settingButtonRedDot == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type passed to
      // bind fails here with ClassCastException.
      return new QuickReplyLayoutBinding((ConstraintLayout) rootView, cancelButton, loadDataView,
          noReplyText, replyRecycler, settingButton, settingButtonRedDot, titleView);
    }
    // Reached only through a break, so id holds the first missing ID in lookup order. For example,
    // if cancel_button is found but load_data_view is not, the message names a resource of the
    // form package:id/load_data_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
