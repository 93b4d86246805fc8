/*
 * Binds the alarm_zoom_fragment view tree, whose root is a NestedScrollView, to twenty-one typed
 * public fields: cards, image views, text views, linear and relative layouts, a BCBinocularBar and
 * a PickZoneView. inflate builds the tree from the layout resource and passes the root to bind.
 * bind resolves each child by ID in a fixed order and throws on the first one it cannot find.
 * getRoot and scrollViewLayout return the same root object.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.component.PickZoneView;

public final class AlarmZoomFragmentBinding implements ViewBinding {
  /**
   * Outermost view returned by getRoot; bind stores the same object in scrollViewLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardViewLayout;

  @NonNull
  public final TextView channelNameFullscreen;

  @NonNull
  public final CardView deleteAllCard;

  @NonNull
  public final CardView deleteCard;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CardView drawAllCard;

  @NonNull
  public final CardView drawCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout landscapeBar;

  @NonNull
  public final CardView landscapeBarErase;

  @NonNull
  public final CardView landscapeBarEraseAll;

  @NonNull
  public final CardView landscapeBarPaint;

  @NonNull
  public final CardView landscapeBarPaintAll;

  @NonNull
  public final ImageView landscapeBarPortrait;

  @NonNull
  public final LinearLayout landscapeNav;

  @NonNull
  public final LinearLayout llDescriptionBar;

  @NonNull
  public final ImageView playerFullscreenButton;

  @NonNull
  public final BCBinocularBar remoteConfigBinoBar;

  /**
   * Set from the root itself in bind rather than by a child lookup, so it always equals rootView.
   */
  @NonNull
  public final NestedScrollView scrollViewLayout;

  @NonNull
  public final PickZoneView ziv;

  @NonNull
  public final RelativeLayout zivContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before this stores them.
   */
  private AlarmZoomFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout cardViewLayout, @NonNull TextView channelNameFullscreen,
      @NonNull CardView deleteAllCard, @NonNull CardView deleteCard,
      @NonNull TextView descriptionText, @NonNull CardView drawAllCard, @NonNull CardView drawCard,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout landscapeBar,
      @NonNull CardView landscapeBarErase, @NonNull CardView landscapeBarEraseAll,
      @NonNull CardView landscapeBarPaint, @NonNull CardView landscapeBarPaintAll,
      @NonNull ImageView landscapeBarPortrait, @NonNull LinearLayout landscapeNav,
      @NonNull LinearLayout llDescriptionBar, @NonNull ImageView playerFullscreenButton,
      @NonNull BCBinocularBar remoteConfigBinoBar, @NonNull NestedScrollView scrollViewLayout,
      @NonNull PickZoneView ziv, @NonNull RelativeLayout zivContainer) {
    this.rootView = rootView;
    this.cardViewLayout = cardViewLayout;
    this.channelNameFullscreen = channelNameFullscreen;
    this.deleteAllCard = deleteAllCard;
    this.deleteCard = deleteCard;
    this.descriptionText = descriptionText;
    this.drawAllCard = drawAllCard;
    this.drawCard = drawCard;
    this.ivIcon = ivIcon;
    this.landscapeBar = landscapeBar;
    this.landscapeBarErase = landscapeBarErase;
    this.landscapeBarEraseAll = landscapeBarEraseAll;
    this.landscapeBarPaint = landscapeBarPaint;
    this.landscapeBarPaintAll = landscapeBarPaintAll;
    this.landscapeBarPortrait = landscapeBarPortrait;
    this.landscapeNav = landscapeNav;
    this.llDescriptionBar = llDescriptionBar;
    this.playerFullscreenButton = playerFullscreenButton;
    this.remoteConfigBinoBar = remoteConfigBinoBar;
    this.scrollViewLayout = scrollViewLayout;
    this.ziv = ziv;
    this.zivContainer = zivContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The covariant return narrows ViewBinding's View to NestedScrollView, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static AlarmZoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmZoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so the parent only supplies layout
    // parameters. Attaching happens in the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_zoom_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmZoomFragmentBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only after a break, so the exception message
    // always names the view whose lookup returned null rather than any earlier one.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the IDs, from card_view_layout to ziv_container.
      // When several views are absent, the first in this order is the one named in the exception.
      id = R.id.card_view_layout;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // ID. The result is cast to the declared type through generic inference, so a view of
      // another class with this ID throws ClassCastException here.
      LinearLayout cardViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardViewLayout == null) {
        break missingId;
      }

      id = R.id.channel_name_fullscreen;
      TextView channelNameFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (channelNameFullscreen == null) {
        break missingId;
      }

      id = R.id.delete_all_card;
      CardView deleteAllCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllCard == null) {
        break missingId;
      }

      id = R.id.delete_card;
      CardView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.draw_all_card;
      CardView drawAllCard = ViewBindings.findChildViewById(rootView, id);
      if (drawAllCard == null) {
        break missingId;
      }

      id = R.id.draw_card;
      CardView drawCard = ViewBindings.findChildViewById(rootView, id);
      if (drawCard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.landscape_bar;
      RelativeLayout landscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBar == null) {
        break missingId;
      }

      id = R.id.landscape_bar_erase;
      CardView landscapeBarErase = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarErase == null) {
        break missingId;
      }

      id = R.id.landscape_bar_erase_all;
      CardView landscapeBarEraseAll = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarEraseAll == null) {
        break missingId;
      }

      id = R.id.landscape_bar_paint;
      CardView landscapeBarPaint = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarPaint == null) {
        break missingId;
      }

      id = R.id.landscape_bar_paint_all;
      CardView landscapeBarPaintAll = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarPaintAll == null) {
        break missingId;
      }

      id = R.id.landscape_bar_portrait;
      ImageView landscapeBarPortrait = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarPortrait == null) {
        break missingId;
      }

      id = R.id.landscape_nav;
      LinearLayout landscapeNav = ViewBindings.findChildViewById(rootView, id);
      if (landscapeNav == null) {
        break missingId;
      }

      id = R.id.ll_description_bar;
      LinearLayout llDescriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptionBar == null) {
        break missingId;
      }

      id = R.id.player_fullscreen_button;
      ImageView playerFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreenButton == null) {
        break missingId;
      }

      id = R.id.remote_config_bino_bar;
      BCBinocularBar remoteConfigBinoBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBinoBar == null) {
        break missingId;
      }

      // The root view carries this ID, and findChildViewById searches only below the root. The
      // root is therefore cast directly instead of being looked up, and no null check is needed.
      NestedScrollView scrollViewLayout = (NestedScrollView) rootView;

      id = R.id.ziv;
      PickZoneView ziv = ViewBindings.findChildViewById(rootView, id);
      if (ziv == null) {
        break missingId;
      }

      id = R.id.ziv_container;
      RelativeLayout zivContainer = ViewBindings.findChildViewById(rootView, id);
      if (zivContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a NestedScrollView.
      return new AlarmZoomFragmentBinding((NestedScrollView) rootView, cardViewLayout,
          channelNameFullscreen, deleteAllCard, deleteCard, descriptionText, drawAllCard, drawCard,
          ivIcon, landscapeBar, landscapeBarErase, landscapeBarEraseAll, landscapeBarPaint,
          landscapeBarPaintAll, landscapeBarPortrait, landscapeNav, llDescriptionBar,
          playerFullscreenButton, remoteConfigBinoBar, scrollViewLayout, ziv, zivContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the missing view; NullPointerException is the type thrown for any absent required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
