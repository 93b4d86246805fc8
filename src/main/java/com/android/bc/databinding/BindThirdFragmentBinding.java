/*
 * Gives typed access to the sixteen child views of bind_third_fragment and its LinearLayout root.
 * A caller gets an instance from either inflate overload or straight from bind with a view it
 * already has. bind finds each child in a fixed order inside a labeled block. It builds the object
 * only when all sixteen are present, so the public final fields are never null on a returned
 * instance. If a child is absent, it throws and names that view. The fields are set once in the
 * private constructor and never reassigned.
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
import com.bc.library.component.BCNavigationBar;

public final class BindThirdFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindThirdAccountText;

  @NonNull
  public final ImageView facebookDividerLine;

  @NonNull
  public final RelativeLayout facebookLayout;

  @NonNull
  public final RelativeLayout googleLayout;

  @NonNull
  public final ImageView imBtnFb;

  @NonNull
  public final ImageView imBtnGoogle;

  @NonNull
  public final ImageView imEmail;

  @NonNull
  public final ImageView imFb;

  @NonNull
  public final ImageView imGoogle;

  @NonNull
  public final LinearLayout llBindFb;

  @NonNull
  public final LinearLayout llGoogleContain;

  @NonNull
  public final BCNavigationBar navBindThird;

  @NonNull
  public final TextView tvFbBind;

  @NonNull
  public final TextView tvGoogleBind;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvReo;

  /**
   * The constructor is private, so the only instances come from bind, after every lookup has
   * succeeded.
   */
  private BindThirdFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindThirdAccountText, @NonNull ImageView facebookDividerLine,
      @NonNull RelativeLayout facebookLayout, @NonNull RelativeLayout googleLayout,
      @NonNull ImageView imBtnFb, @NonNull ImageView imBtnGoogle, @NonNull ImageView imEmail,
      @NonNull ImageView imFb, @NonNull ImageView imGoogle, @NonNull LinearLayout llBindFb,
      @NonNull LinearLayout llGoogleContain, @NonNull BCNavigationBar navBindThird,
      @NonNull TextView tvFbBind, @NonNull TextView tvGoogleBind, @NonNull TextView tvId,
      @NonNull TextView tvReo) {
    this.rootView = rootView;
    this.bindThirdAccountText = bindThirdAccountText;
    this.facebookDividerLine = facebookDividerLine;
    this.facebookLayout = facebookLayout;
    this.googleLayout = googleLayout;
    this.imBtnFb = imBtnFb;
    this.imBtnGoogle = imBtnGoogle;
    this.imEmail = imEmail;
    this.imFb = imFb;
    this.imGoogle = imGoogle;
    this.llBindFb = llBindFb;
    this.llGoogleContain = llGoogleContain;
    this.navBindThird = navBindThird;
    this.tvFbBind = tvFbBind;
    this.tvGoogleBind = tvGoogleBind;
    this.tvId = tvId;
    this.tvReo = tvReo;
  }

  /**
   * Returns the same view that bind received, not any parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindThirdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout parameters the layout file itself declares,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindThirdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout's
    // root rather than the parent, and bind searches the right tree.
    View root = inflater.inflate(R.layout.bind_third_fragment, parent, false);
    // A true attachToParent requires a non-null parent; a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindThirdFragmentBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants. For example, if im_email is absent, the
    // first six lookups succeed, id holds R.id.im_email when the break runs, and the message names
    // that resource; im_fb through tv_reo are never searched.
    missingId: {
      id = R.id.bind_third_account_text;
      TextView bindThirdAccountText = rootView.findViewById(id);
      if (bindThirdAccountText == null) {
        break missingId;
      }

      id = R.id.facebook_divider_line;
      ImageView facebookDividerLine = rootView.findViewById(id);
      if (facebookDividerLine == null) {
        break missingId;
      }

      id = R.id.facebook_layout;
      RelativeLayout facebookLayout = rootView.findViewById(id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.google_layout;
      RelativeLayout googleLayout = rootView.findViewById(id);
      if (googleLayout == null) {
        break missingId;
      }

      id = R.id.im_btn_fb;
      ImageView imBtnFb = rootView.findViewById(id);
      if (imBtnFb == null) {
        break missingId;
      }

      id = R.id.im_btn_google;
      ImageView imBtnGoogle = rootView.findViewById(id);
      if (imBtnGoogle == null) {
        break missingId;
      }

      id = R.id.im_email;
      ImageView imEmail = rootView.findViewById(id);
      if (imEmail == null) {
        break missingId;
      }

      id = R.id.im_fb;
      ImageView imFb = rootView.findViewById(id);
      if (imFb == null) {
        break missingId;
      }

      id = R.id.im_google;
      ImageView imGoogle = rootView.findViewById(id);
      if (imGoogle == null) {
        break missingId;
      }

      id = R.id.ll_bind_fb;
      LinearLayout llBindFb = rootView.findViewById(id);
      if (llBindFb == null) {
        break missingId;
      }

      id = R.id.ll_google_contain;
      LinearLayout llGoogleContain = rootView.findViewById(id);
      if (llGoogleContain == null) {
        break missingId;
      }

      id = R.id.nav_bind_third;
      BCNavigationBar navBindThird = rootView.findViewById(id);
      if (navBindThird == null) {
        break missingId;
      }

      id = R.id.tv_fb_bind;
      TextView tvFbBind = rootView.findViewById(id);
      if (tvFbBind == null) {
        break missingId;
      }

      id = R.id.tv_google_bind;
      TextView tvGoogleBind = rootView.findViewById(id);
      if (tvGoogleBind == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = rootView.findViewById(id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_reo;
      TextView tvReo = rootView.findViewById(id);
      if (tvReo == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new BindThirdFragmentBinding((LinearLayout) rootView, bindThirdAccountText,
          facebookDividerLine, facebookLayout, googleLayout, imBtnFb, imBtnGoogle, imEmail, imFb,
          imGoogle, llBindFb, llGoogleContain, navBindThird, tvFbBind, tvGoogleBind, tvId, tvReo);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message names
    // the view, and NullPointerException is the type thrown for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
