/*
 * Holds typed references to the views of the fragment_home_base_remote_settings layout, whose root
 * is a LinearLayout. Callers either inflate the layout with one of the two inflate methods, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks up seventeen
 * child views by ID in a fixed order. Only when every one is found does it build the binding; the
 * first absent view stops the lookups and raises a NullPointerException naming its ID. The fields
 * never change after construction, and getRoot returns the same root view that was bound.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentHomeBaseRemoteSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its LinearLayout type is why bind casts the
   * root before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btLogoutDevice;

  @NonNull
  public final RemoteSettingTopCard cardHomeBaseTopBar;

  @NonNull
  public final CardItemView itemAdvanced;

  @NonNull
  public final CardItemView itemAudio;

  @NonNull
  public final CardItemView itemEmail;

  @NonNull
  public final CardItemView itemFTP;

  @NonNull
  public final CardItemView itemLight;

  @NonNull
  public final CardItemView itemPush;

  @NonNull
  public final CardItemView itemShareAuth;

  @NonNull
  public final CardItemView itemStorage;

  @NonNull
  public final CardItemSwitchView itemSwitchPush;

  @NonNull
  public final CardItemView itemWifi;

  @NonNull
  public final LinearLayout llSettingsContainer;

  @NonNull
  public final LinearLayout llSettingsItems;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final RemoteConfigLoadView viewRemoteConfigLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private FragmentHomeBaseRemoteSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btLogoutDevice, @NonNull RemoteSettingTopCard cardHomeBaseTopBar,
      @NonNull CardItemView itemAdvanced, @NonNull CardItemView itemAudio,
      @NonNull CardItemView itemEmail, @NonNull CardItemView itemFTP,
      @NonNull CardItemView itemLight, @NonNull CardItemView itemPush,
      @NonNull CardItemView itemShareAuth, @NonNull CardItemView itemStorage,
      @NonNull CardItemSwitchView itemSwitchPush, @NonNull CardItemView itemWifi,
      @NonNull LinearLayout llSettingsContainer, @NonNull LinearLayout llSettingsItems,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvDelete,
      @NonNull RemoteConfigLoadView viewRemoteConfigLoading) {
    this.rootView = rootView;
    this.btLogoutDevice = btLogoutDevice;
    this.cardHomeBaseTopBar = cardHomeBaseTopBar;
    this.itemAdvanced = itemAdvanced;
    this.itemAudio = itemAudio;
    this.itemEmail = itemEmail;
    this.itemFTP = itemFTP;
    this.itemLight = itemLight;
    this.itemPush = itemPush;
    this.itemShareAuth = itemShareAuth;
    this.itemStorage = itemStorage;
    this.itemSwitchPush = itemSwitchPush;
    this.itemWifi = itemWifi;
    this.llSettingsContainer = llSettingsContainer;
    this.llSettingsItems = llSettingsItems;
    this.navBar = navBar;
    this.tvDelete = tvDelete;
    this.viewRemoteConfigLoading = viewRemoteConfigLoading;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBaseRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached;
    // the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseRemoteSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching is requested, so the inflater returns the
    // layout's own root rather than the parent. A non-null parent still lets the root's layout
    // params be resolved against it before the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home_base_remote_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseRemoteSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block, so after any break it still holds the ID whose
    // lookup failed, and the code after the block reports it.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. For example, if both
      // itemEmail and tvDelete were absent, only itemEmail would be reported and the later lookups
      // would not run.
      id = R.id.btLogoutDevice;
      // findChildViewById searches the descendants of rootView and returns the match as the
      // declared type. A view with this ID but another class fails here with a ClassCastException
      // rather than being reported as missing.
      ConstraintLayout btLogoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (btLogoutDevice == null) {
        break missingId;
      }

      id = R.id.cardHomeBaseTopBar;
      RemoteSettingTopCard cardHomeBaseTopBar = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeBaseTopBar == null) {
        break missingId;
      }

      id = R.id.itemAdvanced;
      CardItemView itemAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvanced == null) {
        break missingId;
      }

      id = R.id.itemAudio;
      CardItemView itemAudio = ViewBindings.findChildViewById(rootView, id);
      if (itemAudio == null) {
        break missingId;
      }

      id = R.id.itemEmail;
      CardItemView itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.itemFTP;
      CardItemView itemFTP = ViewBindings.findChildViewById(rootView, id);
      if (itemFTP == null) {
        break missingId;
      }

      id = R.id.itemLight;
      CardItemView itemLight = ViewBindings.findChildViewById(rootView, id);
      if (itemLight == null) {
        break missingId;
      }

      id = R.id.itemPush;
      CardItemView itemPush = ViewBindings.findChildViewById(rootView, id);
      if (itemPush == null) {
        break missingId;
      }

      id = R.id.itemShareAuth;
      CardItemView itemShareAuth = ViewBindings.findChildViewById(rootView, id);
      if (itemShareAuth == null) {
        break missingId;
      }

      id = R.id.itemStorage;
      CardItemView itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.itemSwitchPush;
      CardItemSwitchView itemSwitchPush = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchPush == null) {
        break missingId;
      }

      id = R.id.itemWifi;
      CardItemView itemWifi = ViewBindings.findChildViewById(rootView, id);
      if (itemWifi == null) {
        break missingId;
      }

      id = R.id.llSettingsContainer;
      LinearLayout llSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsContainer == null) {
        break missingId;
      }

      id = R.id.llSettingsItems;
      LinearLayout llSettingsItems = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsItems == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.viewRemoteConfigLoading;
      RemoteConfigLoadView viewRemoteConfigLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoteConfigLoading == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws a ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragmentHomeBaseRemoteSettingsBinding((LinearLayout) rootView, btLogoutDevice,
          cardHomeBaseTopBar, itemAdvanced, itemAudio, itemEmail, itemFTP, itemLight, itemPush,
          itemShareAuth, itemStorage, itemSwitchPush, itemWifi, llSettingsContainer,
          llSettingsItems, navBar, tvDelete, viewRemoteConfigLoading);
    }
    // Converts the numeric ID left by the failed lookup into its package:type/entry resource name,
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which is what the
    // @NonNull annotations on the public fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
