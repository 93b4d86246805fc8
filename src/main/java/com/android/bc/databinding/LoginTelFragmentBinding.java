/*
 * Binds the login_tel_fragment layout to typed fields, so callers reach its views without repeated
 * lookups. Both inflate methods end in bind, and a caller can also pass an already inflated root
 * straight to bind. bind looks up fourteen child views by id in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException that names that id, so a binding
 * is built through the private constructor only when all fourteen are present. Every field is
 * final, so one binding always refers to the views of a single inflation.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.PhoneEditText;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class LoginTelFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot. bind casts it to FrameLayout after
   * all child lookups succeed, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view that bind found for the matching id. Assigning the lookup
   * result to a typed variable casts it, so a view of another class under that id fails with
   * ClassCastException.
   */
  @NonNull
  public final BCLoadButton btnLogin;

  @NonNull
  public final PhoneEditText editModifyPhone;

  @NonNull
  public final ImageView editPhoneDelete;

  @NonNull
  public final PhoneEditText edtPhone;

  @NonNull
  public final EditText edtVerify;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final View phoneNumberDivider;

  @NonNull
  public final View smsCodeDivider;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrorPhoneTips;

  @NonNull
  public final TextView tvErrorSmsTips;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSmsCode;

  @NonNull
  public final TextView tvTitle;

  private LoginTelFragmentBinding(@NonNull FrameLayout rootView, @NonNull BCLoadButton btnLogin,
      @NonNull PhoneEditText editModifyPhone, @NonNull ImageView editPhoneDelete,
      @NonNull PhoneEditText edtPhone, @NonNull EditText edtVerify, @NonNull BCNavigationBar nav,
      @NonNull View phoneNumberDivider, @NonNull View smsCodeDivider, @NonNull TextView tvContent,
      @NonNull TextView tvErrorPhoneTips, @NonNull TextView tvErrorSmsTips,
      @NonNull TextView tvHelp, @NonNull TextView tvSmsCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editModifyPhone = editModifyPhone;
    this.editPhoneDelete = editPhoneDelete;
    this.edtPhone = edtPhone;
    this.edtVerify = edtVerify;
    this.nav = nav;
    this.phoneNumberDivider = phoneNumberDivider;
    this.smsCodeDivider = smsCodeDivider;
    this.tvContent = tvContent;
    this.tvErrorPhoneTips = tvErrorPhoneTips;
    this.tvErrorSmsTips = tvErrorSmsTips;
    this.tvHelp = tvHelp;
    this.tvSmsCode = tvSmsCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static LoginTelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the inflater can build layout
   * params for that parent but returns the layout's own root rather than the parent. The root is
   * then added by hand when attachToParent is true; in that case a null parent makes addView throw
   * a NullPointerException.
   */
  @NonNull
  public static LoginTelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_tel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in declaration order and stop at the first miss. For example, if edt_phone and
   * tv_title are both absent, the error names only edt_phone.
   */
  @NonNull
  public static LoginTelFragmentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.btn_login;
      BCLoadButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_modify_phone;
      PhoneEditText editModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (editModifyPhone == null) {
        break missingId;
      }

      id = R.id.edit_phone_delete;
      ImageView editPhoneDelete = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneDelete == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      PhoneEditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_verify;
      EditText edtVerify = ViewBindings.findChildViewById(rootView, id);
      if (edtVerify == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.phone_number_divider;
      View phoneNumberDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberDivider == null) {
        break missingId;
      }

      id = R.id.sms_code_divider;
      View smsCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeDivider == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_error_phone_tips;
      TextView tvErrorPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_error_sms_tips;
      TextView tvErrorSmsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSmsTips == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      TextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LoginTelFragmentBinding((FrameLayout) rootView, btnLogin, editModifyPhone,
          editPhoneDelete, edtPhone, edtVerify, nav, phoneNumberDivider, smsCodeDivider, tvContent,
          tvErrorPhoneTips, tvErrorSmsTips, tvHelp, tvSmsCode, tvTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
