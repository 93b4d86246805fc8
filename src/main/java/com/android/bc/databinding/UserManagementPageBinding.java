/*
 * Collects the thirteen required child views of user_management_page into one object. They are
 * four TextViews for counts and tips, two RecyclerViews, two CardViews, a RemoteToggleView, a
 * FrameLayout and three further TextViews, all under a ConstraintLayout root. inflate builds the
 * tree, and bind checks each id in turn before handing all thirteen views to the private
 * constructor. Because bind returns only after every lookup succeeds, callers can use any field
 * without null checks.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.RemoteToggleView;

public final class UserManagementPageBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminCountMax;

  /**
   * A RecyclerView held separately from commonUserList. Each needs its own adapter and layout
   * manager set by the caller before it shows items.
   */
  @NonNull
  public final RecyclerView administratorUserList;

  /**
   * Second RecyclerView, looked up just after administratorUserList.
   */
  @NonNull
  public final RecyclerView commonUserList;

  @NonNull
  public final CardView cvUserManager;

  @NonNull
  public final CardView loginLockCard;

  /**
   * Typed as the library's RemoteToggleView. A different class under this id makes bind throw
   * ClassCastException rather than report it missing.
   */
  @NonNull
  public final RemoteToggleView loginLockToggle;

  @NonNull
  public final TextView tvUserManagerBottomTip;

  @NonNull
  public final TextView userCountMax;

  @NonNull
  public final TextView userManagementAdminDetailTv;

  @NonNull
  public final TextView userManagementAdminTitleTv;

  /**
   * Held as a FrameLayout despite its name, so only FrameLayout and View methods can be called on
   * it here.
   */
  @NonNull
  public final FrameLayout userManagementChangePasswordTv;

  @NonNull
  public final TextView userManagementUserDetailTv;

  @NonNull
  public final TextView userManagementUserTitleTv;

  /**
   * Private, so the only way to get an instance is bind, which passes each view after checking it
   * is not null.
   */
  private UserManagementPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adminCountMax, @NonNull RecyclerView administratorUserList,
      @NonNull RecyclerView commonUserList, @NonNull CardView cvUserManager,
      @NonNull CardView loginLockCard, @NonNull RemoteToggleView loginLockToggle,
      @NonNull TextView tvUserManagerBottomTip, @NonNull TextView userCountMax,
      @NonNull TextView userManagementAdminDetailTv, @NonNull TextView userManagementAdminTitleTv,
      @NonNull FrameLayout userManagementChangePasswordTv,
      @NonNull TextView userManagementUserDetailTv,
      @NonNull TextView userManagementUserTitleTv) {
    this.rootView = rootView;
    this.adminCountMax = adminCountMax;
    this.administratorUserList = administratorUserList;
    this.commonUserList = commonUserList;
    this.cvUserManager = cvUserManager;
    this.loginLockCard = loginLockCard;
    this.loginLockToggle = loginLockToggle;
    this.tvUserManagerBottomTip = tvUserManagerBottomTip;
    this.userCountMax = userCountMax;
    this.userManagementAdminDetailTv = userManagementAdminDetailTv;
    this.userManagementAdminTitleTv = userManagementAdminTitleTv;
    this.userManagementChangePasswordTv = userManagementChangePasswordTv;
    this.userManagementUserDetailTv = userManagementUserDetailTv;
    this.userManagementUserTitleTv = userManagementUserTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created without container layout parameters and stays
   * detached.
   */
  @NonNull
  public static UserManagementPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, then adds the root only when attachToParent is
   * true. That branch calls addView on parent, so a null parent with true throws
   * NullPointerException.
   */
  @NonNull
  public static UserManagementPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.user_management_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Thirteen lookups run in field order over the root's descendants. id is overwritten before each
   * one, so it always names the view being sought when the block is left.
   */
  @NonNull
  public static UserManagementPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin_count_max;
      TextView adminCountMax = ViewBindings.findChildViewById(rootView, id);
      if (adminCountMax == null) {
        break missingId;
      }

      id = R.id.administrator_user_list;
      RecyclerView administratorUserList = ViewBindings.findChildViewById(rootView, id);
      if (administratorUserList == null) {
        break missingId;
      }

      id = R.id.common_user_list;
      RecyclerView commonUserList = ViewBindings.findChildViewById(rootView, id);
      if (commonUserList == null) {
        break missingId;
      }

      id = R.id.cvUserManager;
      CardView cvUserManager = ViewBindings.findChildViewById(rootView, id);
      if (cvUserManager == null) {
        break missingId;
      }

      id = R.id.login_lock_card;
      CardView loginLockCard = ViewBindings.findChildViewById(rootView, id);
      if (loginLockCard == null) {
        break missingId;
      }

      id = R.id.login_lock_toggle;
      RemoteToggleView loginLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (loginLockToggle == null) {
        break missingId;
      }

      id = R.id.tvUserManagerBottomTip;
      TextView tvUserManagerBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUserManagerBottomTip == null) {
        break missingId;
      }

      id = R.id.user_count_max;
      TextView userCountMax = ViewBindings.findChildViewById(rootView, id);
      if (userCountMax == null) {
        break missingId;
      }

      id = R.id.user_management_admin_detail_tv;
      TextView userManagementAdminDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (userManagementAdminDetailTv == null) {
        break missingId;
      }

      id = R.id.user_management_admin_title_tv;
      TextView userManagementAdminTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userManagementAdminTitleTv == null) {
        break missingId;
      }

      id = R.id.user_management_change_password_tv;
      FrameLayout userManagementChangePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (userManagementChangePasswordTv == null) {
        break missingId;
      }

      id = R.id.user_management_user_detail_tv;
      TextView userManagementUserDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (userManagementUserDetailTv == null) {
        break missingId;
      }

      id = R.id.user_management_user_title_tv;
      TextView userManagementUserTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (userManagementUserTitleTv == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so no argument here is null.
      return new UserManagementPageBinding((ConstraintLayout) rootView, adminCountMax,
          administratorUserList, commonUserList, cvUserManager, loginLockCard, loginLockToggle,
          tvUserManagerBottomTip, userCountMax, userManagementAdminDetailTv,
          userManagementAdminTitleTv, userManagementChangePasswordTv, userManagementUserDetailTv,
          userManagementUserTitleTv);
    }
    // For example, if the first five views are found but login_lock_toggle is not, the loop stops
    // there and the message carries the resource name of login_lock_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
