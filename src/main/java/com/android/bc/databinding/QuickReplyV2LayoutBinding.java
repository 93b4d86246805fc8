/*
 * Wraps the view tree of the quick_reply_v2_layout resource and exposes its seven required child
 * views as final fields. It looks up the same IDs, in the same order and with the same types, as
 * QuickReplyLayoutBinding does for quick_reply_layout, so both layouts must declare every one of
 * them. Callers go through inflate or bind, and bind is the single place where the children are
 * resolved and checked.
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

public final class QuickReplyV2LayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, which is the type bind casts the root to.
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

  /**
   * The field order matches the lookup order in bind, and that order decides which missing ID is
   * reported first.
   */
  @NonNull
  public final ImageView settingButtonRedDot;

  @NonNull
  public final LinearLayout titleView;

  private QuickReplyV2LayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static QuickReplyV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its own size attributes from the
    // layout are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, and a non-null
    // parent still shapes the root's layout params. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.quick_reply_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyV2LayoutBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so a missing view can be named in the exception.
    int id;
    // The lookups run in order, and the first null jumps past the return to the exception below.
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

      // The cast relies on the root being a ConstraintLayout. Calling bind on a root view of any
      // other type throws ClassCastException here.
      return new QuickReplyV2LayoutBinding((ConstraintLayout) rootView, cancelButton, loadDataView,
          noReplyText, replyRecycler, settingButton, settingButtonRedDot, titleView);
    }
    // Reached only by break. For example, if everything up to no_reply_text is found and
    // reply_recycler is missing, id is R.id.reply_recycler and the message names
    // package:id/reply_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
