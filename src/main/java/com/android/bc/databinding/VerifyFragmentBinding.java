/*
 * Binds the verify_fragment layout. inflate builds the view tree and bind fetches seven children
 * by id: a BCLoadButton, a BCNavigationBar, four TextViews and an ImageView. They are stored with
 * the LinearLayout root. The constructor only assigns fields and is called only from bind after
 * every lookup succeeds, so an instance always holds seven non-null children. Callers reach each
 * view through its public final field and the tree through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class VerifyFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton btnVerify;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmailAddress;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView verifyFragmentTitleTv;

  @NonNull
  public final ImageView verifyFragmentTopImageView;

  /**
   * Private, so instances come only from bind, which calls it after all seven views are found.
   */
  private VerifyFragmentBinding(@NonNull LinearLayout rootView, @NonNull BCLoadButton btnVerify,
      @NonNull BCNavigationBar nav, @NonNull TextView tvContent, @NonNull TextView tvEmailAddress,
      @NonNull TextView tvResend, @NonNull TextView verifyFragmentTitleTv,
      @NonNull ImageView verifyFragmentTopImageView) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.nav = nav;
    this.tvContent = tvContent;
    this.tvEmailAddress = tvEmailAddress;
    this.tvResend = tvResend;
    this.verifyFragmentTitleTv = verifyFragmentTitleTv;
    this.verifyFragmentTopImageView = verifyFragmentTopImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachment is deferred to addView below.
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.verify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the field order, from btn_verify through verify_fragment_top_image_view. Each
    // step sets id before searching, so a break carries the first id not found. For example, if
    // the button exists but the navigation bar does not, the message names nav and the five later
    // views are never searched.
    missingId: {
      id = R.id.btn_verify;
      BCLoadButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_email_address;
      TextView tvEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailAddress == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.verify_fragment_title_tv;
      TextView verifyFragmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyFragmentTitleTv == null) {
        break missingId;
      }

      id = R.id.verify_fragment_top_image_view;
      ImageView verifyFragmentTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (verifyFragmentTopImageView == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass. A root of another type then throws
      // ClassCastException instead of the NullPointerException below.
      return new VerifyFragmentBinding((LinearLayout) rootView, btnVerify, nav, tvContent,
          tvEmailAddress, tvResend, verifyFragmentTitleTv, verifyFragmentTopImageView);
    }
    // getResourceName supplies the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
