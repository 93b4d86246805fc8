/*
 * Binds the second audio message screen, a ConstraintLayout root holding twelve child views. These
 * are an anchor view and barrier for positioning, the auto-reply card and text, a loading view, a
 * navigation bar, two recyclers each with a title, and two status texts. inflate always inflates
 * detached, optionally attaches to a parent, then passes the inflated root to bind. bind looks up
 * each child by id in a fixed order and stops at the first missing one, reporting it by resource
 * name, so a returned binding has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class AudioMessageLayoutV2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View because bind asks findChildViewById for a View, so any view type carrying
   * this id satisfies the lookup.
   */
  @NonNull
  public final View anchorRemoteTop;

  @NonNull
  public final CardView autoReplyCard;

  @NonNull
  public final TextView autoReplyMessage;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView noMoreServerData;

  @NonNull
  public final TextView noReply;

  @NonNull
  public final RecyclerView remoteRecycler;

  @NonNull
  public final TextView remoteRecyclerTitle;

  /**
   * A Barrier is still a View in the tree, so it must be present under the root like the other
   * children or bind throws.
   */
  @NonNull
  public final Barrier remoteTopBarrier;

  @NonNull
  public final RecyclerView serverRecycler;

  @NonNull
  public final TextView serverRecyclerTitle;

  private AudioMessageLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorRemoteTop, @NonNull CardView autoReplyCard,
      @NonNull TextView autoReplyMessage, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView noMoreServerData,
      @NonNull TextView noReply, @NonNull RecyclerView remoteRecycler,
      @NonNull TextView remoteRecyclerTitle, @NonNull Barrier remoteTopBarrier,
      @NonNull RecyclerView serverRecycler, @NonNull TextView serverRecyclerTitle) {
    this.rootView = rootView;
    this.anchorRemoteTop = anchorRemoteTop;
    this.autoReplyCard = autoReplyCard;
    this.autoReplyMessage = autoReplyMessage;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noMoreServerData = noMoreServerData;
    this.noReply = noReply;
    this.remoteRecycler = remoteRecycler;
    this.remoteRecyclerTitle = remoteRecyclerTitle;
    this.remoteTopBarrier = remoteTopBarrier;
    this.serverRecycler = serverRecycler;
    this.serverRecyclerTitle = serverRecyclerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMessageLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMessageLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.audio_message_layout_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMessageLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the return to the throw with id still holding
    // the failing id. With a root that is not a ViewGroup, every lookup returns null, so
    // anchorRemoteTop is reported first.
    missingId: {
      id = R.id.anchorRemoteTop;
      View anchorRemoteTop = ViewBindings.findChildViewById(rootView, id);
      if (anchorRemoteTop == null) {
        break missingId;
      }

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

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_more_server_data;
      TextView noMoreServerData = ViewBindings.findChildViewById(rootView, id);
      if (noMoreServerData == null) {
        break missingId;
      }

      id = R.id.no_reply;
      TextView noReply = ViewBindings.findChildViewById(rootView, id);
      if (noReply == null) {
        break missingId;
      }

      id = R.id.remote_recycler;
      RecyclerView remoteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecycler == null) {
        break missingId;
      }

      id = R.id.remote_recycler_title;
      TextView remoteRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecyclerTitle == null) {
        break missingId;
      }

      id = R.id.remote_top_barrier;
      Barrier remoteTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (remoteTopBarrier == null) {
        break missingId;
      }

      id = R.id.server_recycler;
      RecyclerView serverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serverRecycler == null) {
        break missingId;
      }

      id = R.id.server_recycler_title;
      TextView serverRecyclerTitle = ViewBindings.findChildViewById(rootView, id);
      if (serverRecyclerTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The ConstraintLayout cast is the last
      // check and fails with ClassCastException for any other root type.
      return new AudioMessageLayoutV2Binding((ConstraintLayout) rootView, anchorRemoteTop,
          autoReplyCard, autoReplyMessage, loadDataView, navigationBar, noMoreServerData, noReply,
          remoteRecycler, remoteRecyclerTitle, remoteTopBarrier, serverRecycler,
          serverRecyclerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
