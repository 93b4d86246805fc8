/*
 * Inflates the account_detail_fragment layout and hands out typed references to eighteen views
 * under its LinearLayout root. Control runs from either inflate overload into bind, and bind alone
 * calls the private constructor, so an instance exists only after every lookup has succeeded. The
 * object holds nothing but these final references. getRoot returns the root for the caller to
 * place on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AccountDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountIconLayout;

  @NonNull
  public final com.android.bc.sysconfig.SettingsItemLayout advanceProtectItem;

  @NonNull
  public final com.android.bc.sysconfig.SettingsItemLayout bindAccountItem;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final com.android.bc.sysconfig.SettingsItemLayout faItem;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final CircleImageView imIcon;

  @NonNull
  public final ImageView imRightIcon;

  @NonNull
  public final ImageView imRightName;

  @NonNull
  public final LinearLayout llBelowContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final com.android.bc.sysconfig.SettingsItemLayout silAccountBindEmail;

  @NonNull
  public final com.android.bc.sysconfig.SettingsItemLayout silAccountModifyPassword;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvNameDetail;

  @NonNull
  public final TextView tvTitleAccount;

  @NonNull
  public final LinearLayout vMaskBottom;

  private AccountDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountIconLayout,
      @NonNull com.android.bc.sysconfig.SettingsItemLayout advanceProtectItem,
      @NonNull com.android.bc.sysconfig.SettingsItemLayout bindAccountItem,
      @NonNull TextView btnLogout, @NonNull TextView deleteAccountButton,
      @NonNull com.android.bc.sysconfig.SettingsItemLayout faItem, @NonNull ImageView imBack,
      @NonNull CircleImageView imIcon, @NonNull ImageView imRightIcon,
      @NonNull ImageView imRightName, @NonNull LinearLayout llBelowContainer,
      @NonNull RelativeLayout rlContainer,
      @NonNull com.android.bc.sysconfig.SettingsItemLayout silAccountBindEmail,
      @NonNull com.android.bc.sysconfig.SettingsItemLayout silAccountModifyPassword,
      @NonNull TextView tvIcon, @NonNull TextView tvNameDetail, @NonNull TextView tvTitleAccount,
      @NonNull LinearLayout vMaskBottom) {
    this.rootView = rootView;
    this.accountIconLayout = accountIconLayout;
    this.advanceProtectItem = advanceProtectItem;
    this.bindAccountItem = bindAccountItem;
    this.btnLogout = btnLogout;
    this.deleteAccountButton = deleteAccountButton;
    this.faItem = faItem;
    this.imBack = imBack;
    this.imIcon = imIcon;
    this.imRightIcon = imRightIcon;
    this.imRightName = imRightName;
    this.llBelowContainer = llBelowContainer;
    this.rlContainer = rlContainer;
    this.silAccountBindEmail = silAccountBindEmail;
    this.silAccountModifyPassword = silAccountModifyPassword;
    this.tvIcon = tvIcon;
    this.tvNameDetail = tvNameDetail;
    this.tvTitleAccount = tvTitleAccount;
    this.vMaskBottom = vMaskBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root from the XML layout
    // attributes, so size and margins are set only when a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams match the parent's type, but attach is
    // always false here. With false the inflater returns the layout root itself, which bind needs;
    // with true it would return the parent.
    View root = inflater.inflate(R.layout.account_detail_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Either returns a fully populated binding or throws; it never returns one with a null field.
   */
  @NonNull
  public static AccountDetailFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These checks run in field order, so when several views are missing only the earliest is
      // reported. For example, if both btn_logout and tv_icon are absent, the block exits at
      // btn_logout and tv_icon is never looked up.
      id = R.id.account_icon_layout;
      // findChildViewById searches the root's descendants and skips the root itself. Every id here
      // must therefore sit below the LinearLayout root, and a root that is not a ViewGroup finds
      // nothing.
      LinearLayout accountIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountIconLayout == null) {
        break missingId;
      }

      id = R.id.advance_protect_item;
      com.android.bc.sysconfig.SettingsItemLayout advanceProtectItem = ViewBindings.findChildViewById(rootView, id);
      if (advanceProtectItem == null) {
        break missingId;
      }

      id = R.id.bind_account_item;
      com.android.bc.sysconfig.SettingsItemLayout bindAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (bindAccountItem == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.fa_item;
      com.android.bc.sysconfig.SettingsItemLayout faItem = ViewBindings.findChildViewById(rootView, id);
      if (faItem == null) {
        break missingId;
      }

      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_icon;
      CircleImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.im_right_icon;
      ImageView imRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imRightIcon == null) {
        break missingId;
      }

      id = R.id.im_right_name;
      ImageView imRightName = ViewBindings.findChildViewById(rootView, id);
      if (imRightName == null) {
        break missingId;
      }

      id = R.id.ll_below_container;
      LinearLayout llBelowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBelowContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.sil_account_bind_email;
      com.android.bc.sysconfig.SettingsItemLayout silAccountBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (silAccountBindEmail == null) {
        break missingId;
      }

      id = R.id.sil_account_modify_password;
      com.android.bc.sysconfig.SettingsItemLayout silAccountModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (silAccountModifyPassword == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_name_detail;
      TextView tvNameDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_account;
      TextView tvTitleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAccount == null) {
        break missingId;
      }

      id = R.id.v_mask_bottom;
      LinearLayout vMaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (vMaskBottom == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The cast throws ClassCastException
      // if bind is given a view that is not a LinearLayout.
      return new AccountDetailFragmentBinding((LinearLayout) rootView, accountIconLayout,
          advanceProtectItem, bindAccountItem, btnLogout, deleteAccountButton, faItem, imBack,
          imIcon, imRightIcon, imRightName, llBelowContainer, rlContainer, silAccountBindEmail,
          silAccountModifyPassword, tvIcon, tvNameDetail, tvTitleAccount, vMaskBottom);
    }
    // id still holds the value that failed. getResourceName turns it into the package:type/entry
    // form for the message, and throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a mismatch between the layout and this class from surfacing later as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
