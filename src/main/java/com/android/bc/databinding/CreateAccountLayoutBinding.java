/*
 * Gives typed access to the views of the create_account_layout resource. inflate builds the view
 * tree from that layout and hands its root to bind, and bind can also be called directly on a tree
 * built elsewhere. bind looks up six child views by id in a fixed order and creates an instance
 * only if all are found, so every public field is non-null once an instance exists; otherwise it
 * throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.account.login.LoginEditTextLayout;
import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.uilib.BCImageView;

public final class CreateAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCImageView ivBackButton;

  @NonNull
  public final ImageView ivSelectSendMessage;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LoginEditTextLayout loginEditLayout;

  @NonNull
  public final BCLoadingButton tvContinueButton;

  @NonNull
  public final TextView tvGoLogin;

  private CreateAccountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCImageView ivBackButton, @NonNull ImageView ivSelectSendMessage,
      @NonNull LinearLayout llContentLayout, @NonNull LoginEditTextLayout loginEditLayout,
      @NonNull BCLoadingButton tvContinueButton, @NonNull TextView tvGoLogin) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.ivSelectSendMessage = ivSelectSendMessage;
    this.llContentLayout = llContentLayout;
    this.loginEditLayout = loginEditLayout;
    this.tvContinueButton = tvContinueButton;
    this.tvGoLogin = tvGoLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so inflate returns the layout's own root instead of
    // parent, while parent still supplies layout params; attaching is done by hand just after,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.create_account_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAccountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, and id still holds the id
    // just tried. For example, if loginEditLayout is absent, the three lookups before it succeed,
    // id equals R.id.loginEditLayout, and the last two are never tried.
    missingId: {
      id = R.id.ivBackButton;
      BCImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivSelectSendMessage;
      ImageView ivSelectSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSendMessage == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.loginEditLayout;
      LoginEditTextLayout loginEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginEditLayout == null) {
        break missingId;
      }

      id = R.id.tvContinueButton;
      BCLoadingButton tvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueButton == null) {
        break missingId;
      }

      id = R.id.tvGoLogin;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root; any other root type throws
      // ClassCastException even when all six children exist.
      return new CreateAccountLayoutBinding((ConstraintLayout) rootView, ivBackButton,
          ivSelectSendMessage, llContentLayout, loginEditLayout, tvContinueButton, tvGoLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
