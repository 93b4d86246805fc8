/*
 * Wraps an inflated nvr_setting_layout view tree in an object holding a typed reference to each
 * required child view, so callers reach views through fields instead of repeated ID lookups. The
 * two inflate overloads build the tree from R.layout.nvr_setting_layout and hand it to bind, which
 * can also be called directly on a tree that already exists. bind looks up every child ID in a
 * fixed order, stops at the first one that is absent and throws, and otherwise passes all found
 * views to the private constructor. The resulting object only stores references; it adds no
 * listeners and keeps no other state.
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
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.android.bc.view.CardBatteryItemView;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

/**
 * Instances come only from bind, because the constructor is private, so every field below points
 * at a view that was found under the same root.
 */
public final class NvrSettingLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the tree it
   * receives to LinearLayout, so that must be the root's class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field name is the camelCase form of the view ID looked up for it in bind, for
   * example advance_item gives advanceItem, while IDs already in camelCase such as lightUpItem
   * keep their name.
   */
  @NonNull
  public final CardItemView advanceItem;

  @NonNull
  public final CardItemView audioItem;

  /**
   * Typed as CardBatteryItemView, unlike the many CardItemView fields around it, so the view with
   * this ID must be of that class.
   */
  @NonNull
  public final CardBatteryItemView batteryItem;

  @NonNull
  public final CardItemView buzzerItem;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final CardItemView channelListItem;

  /**
   * channelLoadingView and nvrLoadingView share the RemoteConfigLoadView type but are bound to
   * different IDs, so they are separate views that must each be updated on their own.
   */
  @NonNull
  public final RemoteConfigLoadView channelLoadingView;

  @NonNull
  public final LinearLayout channelRecyclerLayout;

  @NonNull
  public final CardItemView chimeItem;

  /**
   * A TextView rather than a button class; tvUpgradeButton is typed the same way.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final CardItemView detectionItem;

  @NonNull
  public final CardItemView displayItem;

  @NonNull
  public final CardItemView emailItem;

  @NonNull
  public final CardItemView fileEncryptItem;

  @NonNull
  public final CardItemView ftpItem;

  @NonNull
  public final CardItemView itemAuthCodeDate;

  @NonNull
  public final ImageView ivSelectChannelButton;

  @NonNull
  public final CardItemView lightItem;

  @NonNull
  public final CardItemView lightUpItem;

  @NonNull
  public final LinearLayout llFirmwareUpdate;

  @NonNull
  public final LinearLayout loadFailLayout;

  /**
   * The loadFail and notAdmin prefixed fields repeat names that also exist without a prefix
   * (pushItem, shareItem, advanceItem, channelListItem) but come from different IDs, so each copy
   * is a distinct view. The push variants also differ in type: loadFailPushItem and
   * notAdminPushItem are CardItemSwitchView while pushItem is CardItemView.
   */
  @NonNull
  public final CardItemSwitchView loadFailPushItem;

  @NonNull
  public final CardItemView loadFailShareItem;

  @NonNull
  public final LinearLayout loadSuccessLayout;

  /**
   * Typed as a ConstraintLayout, so only View and ViewGroup methods are available on it without a
   * cast.
   */
  @NonNull
  public final ConstraintLayout logoutDeviceButton;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CardItemView notAdminAdvanceItem;

  @NonNull
  public final CardItemView notAdminChannelListItem;

  @NonNull
  public final LinearLayout notAdminLayout;

  @NonNull
  public final CardItemSwitchView notAdminPushItem;

  @NonNull
  public final CardItemView notAdminShareItem;

  /**
   * The only RecyclerView in the binding; nothing here sets an adapter on it.
   */
  @NonNull
  public final RecyclerView nvrChannelRecycler;

  @NonNull
  public final RemoteConfigLoadView nvrLoadingView;

  @NonNull
  public final RemoteSettingTopCard nvrTopCard;

  @NonNull
  public final CardItemView nvrWifiItem;

  @NonNull
  public final CardItemView pirItem;

  @NonNull
  public final CardItemView preRecordItem;

  @NonNull
  public final CardItemView privacyModeItem;

  @NonNull
  public final CardItemSwitchView privacyModeOnItem;

  @NonNull
  public final CardItemView pushItem;

  @NonNull
  public final CardItemView recordItem;

  @NonNull
  public final CardItemView shareItem;

  @NonNull
  public final CardItemView sirenItem;

  @NonNull
  public final CardItemView tutorial;

  @NonNull
  public final TextView tvDefenceTitle;

  @NonNull
  public final TextView tvLoginFail;

  @NonNull
  public final TextView tvUpgradeButton;

  @NonNull
  public final TextView tvUpgradeTip;

  /**
   * Bound as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View viewPlaceHolder;

  /**
   * Only stores references and does no null or type checks of its own, relying on bind for both.
   * Many parameters share the CardItemView type, so the argument order in bind must match this
   * list exactly; a swap would still compile and silently bind the wrong view to a field.
   */
  private NvrSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemView advanceItem, @NonNull CardItemView audioItem,
      @NonNull CardBatteryItemView batteryItem, @NonNull CardItemView buzzerItem,
      @NonNull LinearLayout channelLayout, @NonNull CardItemView channelListItem,
      @NonNull RemoteConfigLoadView channelLoadingView,
      @NonNull LinearLayout channelRecyclerLayout, @NonNull CardItemView chimeItem,
      @NonNull TextView deleteButton, @NonNull CardItemView detectionItem,
      @NonNull CardItemView displayItem, @NonNull CardItemView emailItem,
      @NonNull CardItemView fileEncryptItem, @NonNull CardItemView ftpItem,
      @NonNull CardItemView itemAuthCodeDate, @NonNull ImageView ivSelectChannelButton,
      @NonNull CardItemView lightItem, @NonNull CardItemView lightUpItem,
      @NonNull LinearLayout llFirmwareUpdate, @NonNull LinearLayout loadFailLayout,
      @NonNull CardItemSwitchView loadFailPushItem, @NonNull CardItemView loadFailShareItem,
      @NonNull LinearLayout loadSuccessLayout, @NonNull ConstraintLayout logoutDeviceButton,
      @NonNull BCNavigationBar navigationBar, @NonNull CardItemView notAdminAdvanceItem,
      @NonNull CardItemView notAdminChannelListItem, @NonNull LinearLayout notAdminLayout,
      @NonNull CardItemSwitchView notAdminPushItem, @NonNull CardItemView notAdminShareItem,
      @NonNull RecyclerView nvrChannelRecycler, @NonNull RemoteConfigLoadView nvrLoadingView,
      @NonNull RemoteSettingTopCard nvrTopCard, @NonNull CardItemView nvrWifiItem,
      @NonNull CardItemView pirItem, @NonNull CardItemView preRecordItem,
      @NonNull CardItemView privacyModeItem, @NonNull CardItemSwitchView privacyModeOnItem,
      @NonNull CardItemView pushItem, @NonNull CardItemView recordItem,
      @NonNull CardItemView shareItem, @NonNull CardItemView sirenItem,
      @NonNull CardItemView tutorial, @NonNull TextView tvDefenceTitle,
      @NonNull TextView tvLoginFail, @NonNull TextView tvUpgradeButton,
      @NonNull TextView tvUpgradeTip, @NonNull View viewPlaceHolder) {
    // All fields are final, so the references cannot be replaced after construction, though the
    // views they point to stay mutable.
    this.rootView = rootView;
    this.advanceItem = advanceItem;
    this.audioItem = audioItem;
    this.batteryItem = batteryItem;
    this.buzzerItem = buzzerItem;
    this.channelLayout = channelLayout;
    this.channelListItem = channelListItem;
    this.channelLoadingView = channelLoadingView;
    this.channelRecyclerLayout = channelRecyclerLayout;
    this.chimeItem = chimeItem;
    this.deleteButton = deleteButton;
    this.detectionItem = detectionItem;
    this.displayItem = displayItem;
    this.emailItem = emailItem;
    this.fileEncryptItem = fileEncryptItem;
    this.ftpItem = ftpItem;
    this.itemAuthCodeDate = itemAuthCodeDate;
    this.ivSelectChannelButton = ivSelectChannelButton;
    this.lightItem = lightItem;
    this.lightUpItem = lightUpItem;
    this.llFirmwareUpdate = llFirmwareUpdate;
    this.loadFailLayout = loadFailLayout;
    this.loadFailPushItem = loadFailPushItem;
    this.loadFailShareItem = loadFailShareItem;
    this.loadSuccessLayout = loadSuccessLayout;
    this.logoutDeviceButton = logoutDeviceButton;
    this.navigationBar = navigationBar;
    this.notAdminAdvanceItem = notAdminAdvanceItem;
    this.notAdminChannelListItem = notAdminChannelListItem;
    this.notAdminLayout = notAdminLayout;
    this.notAdminPushItem = notAdminPushItem;
    this.notAdminShareItem = notAdminShareItem;
    this.nvrChannelRecycler = nvrChannelRecycler;
    this.nvrLoadingView = nvrLoadingView;
    this.nvrTopCard = nvrTopCard;
    this.nvrWifiItem = nvrWifiItem;
    this.pirItem = pirItem;
    this.preRecordItem = preRecordItem;
    this.privacyModeItem = privacyModeItem;
    this.privacyModeOnItem = privacyModeOnItem;
    this.pushItem = pushItem;
    this.recordItem = recordItem;
    this.shareItem = shareItem;
    this.sirenItem = sirenItem;
    this.tutorial = tutorial;
    this.tvDefenceTitle = tvDefenceTitle;
    this.tvLoginFail = tvLoginFail;
    this.tvUpgradeButton = tvUpgradeButton;
    this.tvUpgradeTip = tvUpgradeTip;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  /**
   * Returns the same view that was passed to bind; when inflate was used without attaching, this
   * is the view a caller must add to a container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root receives no LayoutParams from a
   * parent and the attach branch is never taken; use the three-argument overload when the root's
   * layout parameters matter.
   */
  @NonNull
  public static NvrSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static NvrSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for attachToRoot lets the inflater build the root's
    // LayoutParams from parent, yet leaves the attaching to the next step, so root is the layout's
    // own top view rather than parent.
    View root = inflater.inflate(R.layout.nvr_setting_layout, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, using the LayoutParams generated during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, root is already inside parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere; the tree must contain every ID
   * looked up below and its top view must be a LinearLayout, otherwise this throws.
   */
  @NonNull
  public static NvrSettingLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was not
    // found, which the error message below relies on.
    int id;
    // The labeled block is the single exit for every failed lookup: each null check breaks out of
    // it, skipping the constructor call at its end and falling through to the throw below.
    missingId: {
      // findChildViewById searches the root's children and their descendants for the ID and
      // returns null when nothing matches. Lookups run in alphabetical order of field name, so
      // when several views are missing only the first in this order is reported; if both
      // audio_item and siren_item are absent, the message names audio_item.
      id = R.id.advance_item;
      CardItemView advanceItem = ViewBindings.findChildViewById(rootView, id);
      if (advanceItem == null) {
        break missingId;
      }

      id = R.id.audio_item;
      CardItemView audioItem = ViewBindings.findChildViewById(rootView, id);
      if (audioItem == null) {
        break missingId;
      }

      // The declared type of each local decides the class the found view is cast to, so a view of
      // another class under this ID fails with ClassCastException at the assignment rather than
      // with the missing-view error.
      id = R.id.batteryItem;
      CardBatteryItemView batteryItem = ViewBindings.findChildViewById(rootView, id);
      if (batteryItem == null) {
        break missingId;
      }

      id = R.id.buzzer_item;
      CardItemView buzzerItem = ViewBindings.findChildViewById(rootView, id);
      if (buzzerItem == null) {
        break missingId;
      }

      // channel_layout and channel_recycler_layout are both looked up as LinearLayout and are
      // checked independently; finding one says nothing about the other.
      id = R.id.channel_layout;
      LinearLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.channel_list_item;
      CardItemView channelListItem = ViewBindings.findChildViewById(rootView, id);
      if (channelListItem == null) {
        break missingId;
      }

      id = R.id.channel_loading_view;
      RemoteConfigLoadView channelLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (channelLoadingView == null) {
        break missingId;
      }

      id = R.id.channel_recycler_layout;
      LinearLayout channelRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.chime_item;
      CardItemView chimeItem = ViewBindings.findChildViewById(rootView, id);
      if (chimeItem == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detection_item;
      CardItemView detectionItem = ViewBindings.findChildViewById(rootView, id);
      if (detectionItem == null) {
        break missingId;
      }

      id = R.id.display_item;
      CardItemView displayItem = ViewBindings.findChildViewById(rootView, id);
      if (displayItem == null) {
        break missingId;
      }

      id = R.id.email_item;
      CardItemView emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.file_encrypt_item;
      CardItemView fileEncryptItem = ViewBindings.findChildViewById(rootView, id);
      if (fileEncryptItem == null) {
        break missingId;
      }

      id = R.id.ftp_item;
      CardItemView ftpItem = ViewBindings.findChildViewById(rootView, id);
      if (ftpItem == null) {
        break missingId;
      }

      id = R.id.itemAuthCodeDate;
      CardItemView itemAuthCodeDate = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthCodeDate == null) {
        break missingId;
      }

      id = R.id.ivSelectChannelButton;
      ImageView ivSelectChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectChannelButton == null) {
        break missingId;
      }

      id = R.id.light_item;
      CardItemView lightItem = ViewBindings.findChildViewById(rootView, id);
      if (lightItem == null) {
        break missingId;
      }

      id = R.id.lightUpItem;
      CardItemView lightUpItem = ViewBindings.findChildViewById(rootView, id);
      if (lightUpItem == null) {
        break missingId;
      }

      id = R.id.llFirmwareUpdate;
      LinearLayout llFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.load_fail_layout;
      LinearLayout loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }

      id = R.id.load_fail_push_item;
      CardItemSwitchView loadFailPushItem = ViewBindings.findChildViewById(rootView, id);
      if (loadFailPushItem == null) {
        break missingId;
      }

      id = R.id.load_fail_share_item;
      CardItemView loadFailShareItem = ViewBindings.findChildViewById(rootView, id);
      if (loadFailShareItem == null) {
        break missingId;
      }

      id = R.id.load_success_layout;
      LinearLayout loadSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadSuccessLayout == null) {
        break missingId;
      }

      id = R.id.logout_device_button;
      ConstraintLayout logoutDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutDeviceButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.not_admin_advance_item;
      CardItemView notAdminAdvanceItem = ViewBindings.findChildViewById(rootView, id);
      if (notAdminAdvanceItem == null) {
        break missingId;
      }

      id = R.id.not_admin_channel_list_item;
      CardItemView notAdminChannelListItem = ViewBindings.findChildViewById(rootView, id);
      if (notAdminChannelListItem == null) {
        break missingId;
      }

      id = R.id.not_admin_layout;
      LinearLayout notAdminLayout = ViewBindings.findChildViewById(rootView, id);
      if (notAdminLayout == null) {
        break missingId;
      }

      id = R.id.not_admin_push_item;
      CardItemSwitchView notAdminPushItem = ViewBindings.findChildViewById(rootView, id);
      if (notAdminPushItem == null) {
        break missingId;
      }

      id = R.id.not_admin_share_item;
      CardItemView notAdminShareItem = ViewBindings.findChildViewById(rootView, id);
      if (notAdminShareItem == null) {
        break missingId;
      }

      // Must resolve to a RecyclerView; a view of another class with this ID fails the cast at
      // this assignment.
      id = R.id.nvr_channel_recycler;
      RecyclerView nvrChannelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (nvrChannelRecycler == null) {
        break missingId;
      }

      id = R.id.nvr_loading_view;
      RemoteConfigLoadView nvrLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (nvrLoadingView == null) {
        break missingId;
      }

      id = R.id.nvr_top_card;
      RemoteSettingTopCard nvrTopCard = ViewBindings.findChildViewById(rootView, id);
      if (nvrTopCard == null) {
        break missingId;
      }

      id = R.id.nvr_wifi_item;
      CardItemView nvrWifiItem = ViewBindings.findChildViewById(rootView, id);
      if (nvrWifiItem == null) {
        break missingId;
      }

      id = R.id.pirItem;
      CardItemView pirItem = ViewBindings.findChildViewById(rootView, id);
      if (pirItem == null) {
        break missingId;
      }

      id = R.id.preRecordItem;
      CardItemView preRecordItem = ViewBindings.findChildViewById(rootView, id);
      if (preRecordItem == null) {
        break missingId;
      }

      id = R.id.privacyModeItem;
      CardItemView privacyModeItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeItem == null) {
        break missingId;
      }

      id = R.id.privacyModeOnItem;
      CardItemSwitchView privacyModeOnItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeOnItem == null) {
        break missingId;
      }

      id = R.id.push_item;
      CardItemView pushItem = ViewBindings.findChildViewById(rootView, id);
      if (pushItem == null) {
        break missingId;
      }

      id = R.id.record_item;
      CardItemView recordItem = ViewBindings.findChildViewById(rootView, id);
      if (recordItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      CardItemView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.siren_item;
      CardItemView sirenItem = ViewBindings.findChildViewById(rootView, id);
      if (sirenItem == null) {
        break missingId;
      }

      id = R.id.tutorial;
      CardItemView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      id = R.id.tvDefenceTitle;
      TextView tvDefenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefenceTitle == null) {
        break missingId;
      }

      id = R.id.tvLoginFail;
      TextView tvLoginFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginFail == null) {
        break missingId;
      }

      id = R.id.tvUpgradeButton;
      TextView tvUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeButton == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every lookup in this block found its view.
      id = R.id.viewPlaceHolder;
      View viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The LinearLayout cast is the only check on the root's own class and runs after all
      // children are found, so a tree with every ID but a different root class fails here with
      // ClassCastException. Arguments follow the constructor's parameter order.
      return new NvrSettingLayoutBinding((LinearLayout) rootView, advanceItem, audioItem,
          batteryItem, buzzerItem, channelLayout, channelListItem, channelLoadingView,
          channelRecyclerLayout, chimeItem, deleteButton, detectionItem, displayItem, emailItem,
          fileEncryptItem, ftpItem, itemAuthCodeDate, ivSelectChannelButton, lightItem, lightUpItem,
          llFirmwareUpdate, loadFailLayout, loadFailPushItem, loadFailShareItem, loadSuccessLayout,
          logoutDeviceButton, navigationBar, notAdminAdvanceItem, notAdminChannelListItem,
          notAdminLayout, notAdminPushItem, notAdminShareItem, nvrChannelRecycler, nvrLoadingView,
          nvrTopCard, nvrWifiItem, pirItem, preRecordItem, privacyModeItem, privacyModeOnItem,
          pushItem, recordItem, shareItem, sirenItem, tutorial, tvDefenceTitle, tvLoginFail,
          tvUpgradeButton, tvUpgradeTip, viewPlaceHolder);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name in the package:type/entry form, so the message names the missing view readably instead
    // of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a partly filled binding is never returned to the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
