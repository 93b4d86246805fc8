/*
 * Binds the audio message screen: a LinearLayout root with an auto-reply card and its message
 * text, a loading view, a message list and a navigation bar. Both inflate overloads reduce to
 * inflating the layout detached, optionally adding it to a parent, and calling bind. bind resolves
 * the five children by id in a fixed order and throws on the first one it cannot find.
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

public final class AudioMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView autoReplyCard;

  @NonNull
  public final TextView autoReplyMessage;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final BCNavigationBar navigationBar;

  private AudioMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView autoReplyCard, @NonNull TextView autoReplyMessage,
      @NonNull LoadDataView loadDataView, @NonNull RecyclerView messageRecycler,
      @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.autoReplyCard = autoReplyCard;
    this.autoReplyMessage = autoReplyMessage;
    this.loadDataView = loadDataView;
    this.messageRecycler = messageRecycler;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Adding to it happens below, so bind always
    // receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.audio_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this block leaves id pointing at
    // the first absent view.
    missingId: {
      id = R.id.auto_reply_card;
      CardView autoReplyCard = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyCard == null) {
        break missingId;
      }

      id = R.id.auto_reply_message;
      TextView autoReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (autoReplyMessage == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.message_recycler;
      RecyclerView messageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (messageRecycler == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. It happens after the child checks,
      // so a root of another type that has all five children throws ClassCastException.
      return new AudioMessageLayoutBinding((LinearLayout) rootView, autoReplyCard,
          autoReplyMessage, loadDataView, messageRecycler, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
