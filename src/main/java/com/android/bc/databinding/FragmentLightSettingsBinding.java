/*
 * Maps the fragment_light_settings tree, rooted in a LinearLayout, to eighteen required views: ten
 * CardItemView rows, one CardItemSwitchView, a LinearLayout container, two TextViews, a bare
 * divider View, a navigation bar, a top card and a loading view. inflate produces the tree and
 * passes its root to bind, which searches for every id in the same order as the fields and builds
 * the binding only when all are found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id. A layout change that drops or renames any of these ids
 * therefore fails at bind time rather than later.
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
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentLightSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it is given, which must be the
   * LinearLayout at the top of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardItemView cardItemAdvance;

  @NonNull
  public final CardItemView cardItemAudio;

  @NonNull
  public final CardItemView cardItemEmail;

  /**
   * Unlike its CardItemView neighbours this is a LinearLayout, found by id like the others; bind
   * does not check what it contains.
   */
  @NonNull
  public final LinearLayout cardItemList;

  @NonNull
  public final CardItemView cardItemNetwork;

  @NonNull
  public final CardItemView cardItemPushNotification;

  @NonNull
  public final CardItemView cardItemSensitivity;

  @NonNull
  public final CardItemView cardItemShare;

  @NonNull
  public final CardItemView cardItemStatus;

  /**
   * The one CardItemSwitchView among the rows; the view under R.id.error_push_layout must be of
   * that type or the cast in the generic lookup fails.
   */
  @NonNull
  public final CardItemSwitchView errorPushLayout;

  @NonNull
  public final CardItemView errorShareLayout;

  @NonNull
  public final TextView lightDeleteButton;

  @NonNull
  public final RemoteConfigLoadView loadingView;

  @NonNull
  public final TextView logoutDeviceButton;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View logoutDividerLine;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RemoteSettingTopCard remoteSettingTopCard;

  @NonNull
  public final CardItemView resetNetworkLayout;

  /**
   * Reached only from bind, after all eighteen lookups. Parameters follow alphabetical field order
   * and ten share the CardItemView type, so swapping two of them would still compile while binding
   * views to the wrong fields.
   */
  private FragmentLightSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemView cardItemAdvance, @NonNull CardItemView cardItemAudio,
      @NonNull CardItemView cardItemEmail, @NonNull LinearLayout cardItemList,
      @NonNull CardItemView cardItemNetwork, @NonNull CardItemView cardItemPushNotification,
      @NonNull CardItemView cardItemSensitivity, @NonNull CardItemView cardItemShare,
      @NonNull CardItemView cardItemStatus, @NonNull CardItemSwitchView errorPushLayout,
      @NonNull CardItemView errorShareLayout, @NonNull TextView lightDeleteButton,
      @NonNull RemoteConfigLoadView loadingView, @NonNull TextView logoutDeviceButton,
      @NonNull View logoutDividerLine, @NonNull BCNavigationBar navigationBar,
      @NonNull RemoteSettingTopCard remoteSettingTopCard, @NonNull CardItemView resetNetworkLayout) {
    this.rootView = rootView;
    this.cardItemAdvance = cardItemAdvance;
    this.cardItemAudio = cardItemAudio;
    this.cardItemEmail = cardItemEmail;
    this.cardItemList = cardItemList;
    this.cardItemNetwork = cardItemNetwork;
    this.cardItemPushNotification = cardItemPushNotification;
    this.cardItemSensitivity = cardItemSensitivity;
    this.cardItemShare = cardItemShare;
    this.cardItemStatus = cardItemStatus;
    this.errorPushLayout = errorPushLayout;
    this.errorShareLayout = errorShareLayout;
    this.lightDeleteButton = lightDeleteButton;
    this.loadingView = loadingView;
    this.logoutDeviceButton = logoutDeviceButton;
    this.logoutDividerLine = logoutDividerLine;
    this.navigationBar = navigationBar;
    this.remoteSettingTopCard = remoteSettingTopCard;
    this.resetNetworkLayout = resetNetworkLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no container layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root, which is what bind
    // needs. The optional attach then goes through addView, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_light_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id precedes its lookup, so when a lookup returns null the break leaves id
    // set to that view's id and skips every later lookup.
    missingId: {
      // This id is camelCase while the other seventeen are snake_case; the lookup uses it exactly
      // as declared.
      id = R.id.cardItemAdvance;
      CardItemView cardItemAdvance = ViewBindings.findChildViewById(rootView, id);
      if (cardItemAdvance == null) {
        break missingId;
      }

      id = R.id.card_item_audio;
      CardItemView cardItemAudio = ViewBindings.findChildViewById(rootView, id);
      if (cardItemAudio == null) {
        break missingId;
      }

      id = R.id.card_item_email;
      CardItemView cardItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardItemEmail == null) {
        break missingId;
      }

      id = R.id.card_item_list;
      LinearLayout cardItemList = ViewBindings.findChildViewById(rootView, id);
      if (cardItemList == null) {
        break missingId;
      }

      id = R.id.card_item_network;
      CardItemView cardItemNetwork = ViewBindings.findChildViewById(rootView, id);
      if (cardItemNetwork == null) {
        break missingId;
      }

      id = R.id.card_item_push_notification;
      CardItemView cardItemPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardItemPushNotification == null) {
        break missingId;
      }

      id = R.id.card_item_sensitivity;
      CardItemView cardItemSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cardItemSensitivity == null) {
        break missingId;
      }

      id = R.id.card_item_share;
      CardItemView cardItemShare = ViewBindings.findChildViewById(rootView, id);
      if (cardItemShare == null) {
        break missingId;
      }

      id = R.id.card_item_status;
      CardItemView cardItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardItemStatus == null) {
        break missingId;
      }

      id = R.id.error_push_layout;
      CardItemSwitchView errorPushLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorPushLayout == null) {
        break missingId;
      }

      id = R.id.error_share_layout;
      CardItemView errorShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorShareLayout == null) {
        break missingId;
      }

      id = R.id.light_delete_button;
      TextView lightDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (lightDeleteButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RemoteConfigLoadView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logout_device_button;
      TextView logoutDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutDeviceButton == null) {
        break missingId;
      }

      id = R.id.logout_divider_line;
      View logoutDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (logoutDividerLine == null) {
        break missingId;
      }

      // R.id.navigation_bar is also looked up by other bindings here; the search stays beneath
      // this rootView, so only this tree's bar is found.
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // If both this view and reset_network_layout were missing, the search would stop here, the
      // exception would name remote_setting_top_card, and reset_network_layout would never be
      // searched.
      id = R.id.remote_setting_top_card;
      RemoteSettingTopCard remoteSettingTopCard = ViewBindings.findChildViewById(rootView, id);
      if (remoteSettingTopCard == null) {
        break missingId;
      }

      id = R.id.reset_network_layout;
      CardItemView resetNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetNetworkLayout == null) {
        break missingId;
      }

      return new FragmentLightSettingsBinding((LinearLayout) rootView, cardItemAdvance,
          cardItemAudio, cardItemEmail, cardItemList, cardItemNetwork, cardItemPushNotification,
          cardItemSensitivity, cardItemShare, cardItemStatus, errorPushLayout, errorShareLayout,
          lightDeleteButton, loadingView, logoutDeviceButton, logoutDividerLine, navigationBar,
          remoteSettingTopCard, resetNetworkLayout);
    }
    // getResourceName gives the full package:type/entry name of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
