/*
 * Binds verify_email_layout, giving typed access to eight required views under a ConstraintLayout
 * root. They are an image view, two LinearLayout groups, four TextViews and a loading button.
 * inflate produces the tree and calls bind, which checks each id in order and builds the binding
 * only once all eight are present. The stored views are final and non-null for the life of the
 * instance.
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
import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.uilib.BCImageView;

public final class VerifyEmailLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with another top element fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's BCImageView. A view of another class under this id makes bind throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final BCImageView ivBackButton;

  /**
   * This group and llEmailSendLayout are separate LinearLayout references. Both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout llEmailResendLayout;

  @NonNull
  public final LinearLayout llEmailSendLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvSendEmail;

  @NonNull
  public final TextView tvSendEmailAddress;

  @NonNull
  public final TextView tvSendEmailDesc;

  /**
   * Typed as the library's BCLoadingButton, looked up last in bind.
   */
  @NonNull
  public final BCLoadingButton verifyButton;

  private VerifyEmailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCImageView ivBackButton, @NonNull LinearLayout llEmailResendLayout,
      @NonNull LinearLayout llEmailSendLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvSendEmail, @NonNull TextView tvSendEmailAddress,
      @NonNull TextView tvSendEmailDesc, @NonNull BCLoadingButton verifyButton) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.llEmailResendLayout = llEmailResendLayout;
    this.llEmailSendLayout = llEmailSendLayout;
    this.tvAddress = tvAddress;
    this.tvSendEmail = tvSendEmail;
    this.tvSendEmailAddress = tvSendEmailAddress;
    this.tvSendEmailDesc = tvSendEmailDesc;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is passed as false so that only layout parameters come from parent. The root is then
   * added by hand when attachToParent is true, and a null parent in that case throws
   * NullPointerException at addView.
   */
  @NonNull
  public static VerifyEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.verify_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, from ivBackButton through verifyButton. Each replaces id before
   * searching, so a failure leaves id pointing at the view that was not found.
   */
  @NonNull
  public static VerifyEmailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackButton;
      BCImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.llEmailResendLayout;
      LinearLayout llEmailResendLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmailResendLayout == null) {
        break missingId;
      }

      id = R.id.llEmailSendLayout;
      LinearLayout llEmailSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmailSendLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvSendEmail;
      TextView tvSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmail == null) {
        break missingId;
      }

      id = R.id.tvSendEmailAddress;
      TextView tvSendEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailAddress == null) {
        break missingId;
      }

      id = R.id.tvSendEmailDesc;
      TextView tvSendEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSendEmailDesc == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      BCLoadingButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      return new VerifyEmailLayoutBinding((ConstraintLayout) rootView, ivBackButton,
          llEmailResendLayout, llEmailSendLayout, tvAddress, tvSendEmail, tvSendEmailAddress,
          tvSendEmailDesc, verifyButton);
    }
    // For example, if the first six views resolve but tvSendEmailDesc does not, id holds
    // R.id.tvSendEmailDesc. verifyButton is then never looked up, and the message names
    // tvSendEmailDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
