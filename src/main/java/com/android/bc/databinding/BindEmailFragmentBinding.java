/*
 * Typed holder for the bind_email_fragment layout, exposing thirteen views as final fields: five
 * images, three containers, one settings row and four text views. inflate builds the tree
 * detached, optionally adds it to the parent and passes the root to bind. bind resolves every id
 * in a fixed order and constructs the holder only when all of them are found; otherwise it throws,
 * naming the first missing id.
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

import com.android.bc.R;
import com.android.bc.sysconfig.SettingsItemLayout;

public final class BindEmailFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imBindStatus;

  @NonNull
  public final ImageView imBindSub;

  @NonNull
  public final ImageView imEmail;

  @NonNull
  public final ImageView imLoading;

  @NonNull
  public final LinearLayout llRightPart;

  /**
   * rlContainer and rvVerifyEmail are both RelativeLayouts; bind requires each id to resolve to
   * that class.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rvVerifyEmail;

  /**
   * SettingsItemLayout is an app view class, and the binding holds the view as that class, so
   * callers can use its methods without a cast.
   */
  @NonNull
  public final SettingsItemLayout silEmailChange;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitleAccount;

  private BindEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imBack,
      @NonNull ImageView imBindStatus, @NonNull ImageView imBindSub, @NonNull ImageView imEmail,
      @NonNull ImageView imLoading, @NonNull LinearLayout llRightPart,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rvVerifyEmail,
      @NonNull SettingsItemLayout silEmailChange, @NonNull TextView tvBindStatus,
      @NonNull TextView tvEmailAddress, @NonNull TextView tvHint, @NonNull TextView tvTitleAccount) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.imBindStatus = imBindStatus;
    this.imBindSub = imBindSub;
    this.imEmail = imEmail;
    this.imLoading = imLoading;
    this.llRightPart = llRightPart;
    this.rlContainer = rlContainer;
    this.rvVerifyEmail = rvVerifyEmail;
    this.silEmailChange = silEmailChange;
    this.tvBindStatus = tvBindStatus;
    this.tvEmailAddress = tvEmailAddress;
    this.tvHint = tvHint;
    this.tvTitleAccount = tvTitleAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout parameters until
    // a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false, so the binding is built before the root joins the parent;
    // parent.addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.bind_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindEmailFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource id.
    int id;
    missingId: {
      id = R.id.im_back;
      // Lookups search the whole subtree under rootView, so each id should be unique within it;
      // otherwise the first match found is the one bound.
      ImageView imBack = rootView.findViewById(id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.im_bind_status;
      ImageView imBindStatus = rootView.findViewById(id);
      if (imBindStatus == null) {
        break missingId;
      }

      id = R.id.im_bind_sub;
      ImageView imBindSub = rootView.findViewById(id);
      if (imBindSub == null) {
        break missingId;
      }

      id = R.id.im_email;
      ImageView imEmail = rootView.findViewById(id);
      if (imEmail == null) {
        break missingId;
      }

      id = R.id.im_loading;
      ImageView imLoading = rootView.findViewById(id);
      if (imLoading == null) {
        break missingId;
      }

      id = R.id.ll_right_part;
      LinearLayout llRightPart = rootView.findViewById(id);
      if (llRightPart == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_verify_email;
      RelativeLayout rvVerifyEmail = rootView.findViewById(id);
      if (rvVerifyEmail == null) {
        break missingId;
      }

      id = R.id.sil_email_change;
      // A view at this id that is not a SettingsItemLayout throws ClassCastException here, before
      // the null check runs.
      SettingsItemLayout silEmailChange = rootView.findViewById(id);
      if (silEmailChange == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = rootView.findViewById(id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_email_address;
      TextView tvEmailAddress = rootView.findViewById(id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title_account;
      TextView tvTitleAccount = rootView.findViewById(id);
      if (tvTitleAccount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded; the root must also be a
      // LinearLayout, or this cast throws.
      return new BindEmailFragmentBinding((LinearLayout) rootView, imBack, imBindStatus, imBindSub,
          imEmail, imLoading, llRightPart, rlContainer, rvVerifyEmail, silEmailChange, tvBindStatus,
          tvEmailAddress, tvHint, tvTitleAccount);
    }
    // getResourceName turns the numeric id into its package:type/name form; if only tv_hint is
    // missing, the eleven earlier lookups pass and the message ends with id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
