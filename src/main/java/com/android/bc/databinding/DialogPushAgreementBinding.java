/*
 * Binds the dialog_push_agreement layout to typed fields: a loading button and a checkbox from the
 * design component library, a LinearLayout and five TextViews. inflate builds the tree and calls
 * bind, which looks up the eight children by ID in a fixed order and passes them, with the root,
 * to the private constructor. Any missing child stops the lookup and throws, so a built binding
 * always holds non-null references. Callers reach the views through the public final fields and
 * the root through getRoot.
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
import com.bralerex.design.component.check.BCCheckBox;

public final class DialogPushAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with ID btAgree must be a BCLoadingButton or a subclass of it, or the generic lookup
   * fails with ClassCastException.
   */
  @NonNull
  public final BCLoadingButton btAgree;

  @NonNull
  public final BCCheckBox checkbox;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind, which null-checks each of the eight children first, is the only way to
   * create an instance.
   */
  private DialogPushAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btAgree, @NonNull BCCheckBox checkbox,
      @NonNull LinearLayout llAgreement, @NonNull TextView tvAgreement,
      @NonNull TextView tvDisagree, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAgree = btAgree;
    this.checkbox = checkbox;
    this.llAgreement = llAgreement;
    this.tvAgreement = tvAgreement;
    this.tvDisagree = tvDisagree;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is done by addView below; if attachToParent is true and
    // parent is null, that call throws.
    View root = inflater.inflate(R.layout.dialog_push_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that failed: with
    // btAgree and checkbox found but llAgreement absent, id is R.id.llAgreement.
    missingId: {
      id = R.id.btAgree;
      BCLoadingButton btAgree = ViewBindings.findChildViewById(rootView, id);
      if (btAgree == null) {
        break missingId;
      }

      id = R.id.checkbox;
      BCCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires a ConstraintLayout root.
      return new DialogPushAgreementBinding((ConstraintLayout) rootView, btAgree, checkbox,
          llAgreement, tvAgreement, tvDisagree, tvTip1, tvTip2, tvTitle);
    }
    // getResourceName gives a package:type/entry string, so the exception names the missing view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
