/*
 * Binds the push_live_fragment layout to typed fields for its RelativeLayout root and seven
 * required children. The children are three image buttons, a channel name label, a load button, a
 * nested RelativeLayout container and a ViewPager2. The inflate overloads build the tree and hand
 * it to bind. bind checks the children in declaration order and either returns a fully populated
 * binding or throws for the first absent id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

public final class PushLiveFragmentBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout, and so is playerCellsContainer; they are distinct views, the
   * second being looked up by id beneath the first.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView captureBtn;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final BCLoadButton moreBtn;

  @NonNull
  public final RelativeLayout playerCellsContainer;

  @NonNull
  public final ViewPager2 playerPagerView;

  @NonNull
  public final ImageView recBtn;

  /**
   * Private, with bind as the only caller, which guarantees every argument is non-null.
   */
  private PushLiveFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull ImageView captureBtn, @NonNull TextView channelName, @NonNull BCLoadButton moreBtn,
      @NonNull RelativeLayout playerCellsContainer, @NonNull ViewPager2 playerPagerView,
      @NonNull ImageView recBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.captureBtn = captureBtn;
    this.channelName = channelName;
    this.moreBtn = moreBtn;
    this.playerCellsContainer = playerCellsContainer;
    this.playerPagerView = playerPagerView;
    this.recBtn = recBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; attachToRoot stays false, so root is
    // the layout's own top view, which bind expects.
    View root = inflater.inflate(R.layout.push_live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLiveFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the lookup that failed.
    int id;
    // The seven lookups run in a fixed order, so when several children are absent the exception
    // names the earliest one, for example cancel_btn before rec_btn.
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.capture_btn;
      ImageView captureBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBtn == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.more_btn;
      BCLoadButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.player_cells_container;
      RelativeLayout playerCellsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerCellsContainer == null) {
        break missingId;
      }

      id = R.id.player_pager_view;
      // findChildViewById returns the found view as the local's type, so a player_pager_view that
      // is not a ViewPager2 fails here with ClassCastException rather than returning null.
      ViewPager2 playerPagerView = ViewBindings.findChildViewById(rootView, id);
      if (playerPagerView == null) {
        break missingId;
      }

      id = R.id.rec_btn;
      ImageView recBtn = ViewBindings.findChildViewById(rootView, id);
      if (recBtn == null) {
        break missingId;
      }

      // cancelBtn, captureBtn and recBtn all have the ImageView type, so swapping their positions
      // here would compile yet bind the wrong views.
      return new PushLiveFragmentBinding((RelativeLayout) rootView, cancelBtn, captureBtn,
          channelName, moreBtn, playerCellsContainer, playerPagerView, recBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
