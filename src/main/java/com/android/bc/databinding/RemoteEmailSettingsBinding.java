/*
 * Binds the remote_email_settings layout to nineteen typed child views covering the email and
 * password inputs, server and port fields, an SSL SwitchButton, help icons, error and tip texts,
 * divider lines and an auth tip row. The inflate overloads create the tree and pass its root to
 * bind. bind looks up each id in field order, stops at the first one it cannot find and throws
 * with that id's name. If all are found, it passes them to the private constructor, which stores
 * them in final fields. getRoot returns the top-level LinearLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.SwitchButton;
import com.android.bc.component.editText.VerticalEditText;
import com.bc.library.component.BCNavigationBar;

public final class RemoteEmailSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteEmailButton;

  @NonNull
  public final ImageView deletePasswordButton;

  /**
   * A VerticalEditText rather than a plain EditText; bind's assignment casts to this class, so a
   * view of another type under edit_port fails with ClassCastException.
   */
  @NonNull
  public final VerticalEditText editPort;

  @NonNull
  public final VerticalEditText editServer;

  /**
   * Declared only as View, so callers get just the View methods on the divider line unless they
   * cast it themselves.
   */
  @NonNull
  public final View emailAddressTipDivideLine;

  @NonNull
  public final ImageView emailFormatErrorMark;

  @NonNull
  public final TextView emailFormatErrorTips;

  /**
   * A plain EditText, unlike the server and port fields, which use VerticalEditText.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final View emailPasswordDividerLine;

  @NonNull
  public final ImageView emailPasswordHelp;

  @NonNull
  public final EditText emailPasswordInput;

  @NonNull
  public final TextView emailPasswordTips;

  @NonNull
  public final ImageView emailServerSetHelp;

  @NonNull
  public final BCNavigationBar emailSettingsNav;

  /**
   * Typed as the project's SwitchButton, so the layout must declare that class under
   * email_settings_ssl_switch for bind's cast to succeed.
   */
  @NonNull
  public final SwitchButton emailSettingsSslSwitch;

  @NonNull
  public final ImageView ivAuthTipIcon;

  /**
   * A LinearLayout inside the tree, separate from rootView; it sits alongside ivAuthTipIcon and
   * tvAuthTip, which are looked up separately.
   */
  @NonNull
  public final LinearLayout llAuthTipLayout;

  @NonNull
  public final TextView passwordErrorTip;

  @NonNull
  public final TextView tvAuthTip;

  /**
   * The nineteen child parameters follow the same order as the lookups in bind and the argument
   * list in its return. Swapping two arguments of the same type, such as two ImageViews, would
   * still compile but would store the wrong views.
   */
  private RemoteEmailSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteEmailButton, @NonNull ImageView deletePasswordButton,
      @NonNull VerticalEditText editPort, @NonNull VerticalEditText editServer,
      @NonNull View emailAddressTipDivideLine, @NonNull ImageView emailFormatErrorMark,
      @NonNull TextView emailFormatErrorTips, @NonNull EditText emailInput,
      @NonNull View emailPasswordDividerLine, @NonNull ImageView emailPasswordHelp,
      @NonNull EditText emailPasswordInput, @NonNull TextView emailPasswordTips,
      @NonNull ImageView emailServerSetHelp, @NonNull BCNavigationBar emailSettingsNav,
      @NonNull SwitchButton emailSettingsSslSwitch, @NonNull ImageView ivAuthTipIcon,
      @NonNull LinearLayout llAuthTipLayout, @NonNull TextView passwordErrorTip,
      @NonNull TextView tvAuthTip) {
    this.rootView = rootView;
    this.deleteEmailButton = deleteEmailButton;
    this.deletePasswordButton = deletePasswordButton;
    this.editPort = editPort;
    this.editServer = editServer;
    this.emailAddressTipDivideLine = emailAddressTipDivideLine;
    this.emailFormatErrorMark = emailFormatErrorMark;
    this.emailFormatErrorTips = emailFormatErrorTips;
    this.emailInput = emailInput;
    this.emailPasswordDividerLine = emailPasswordDividerLine;
    this.emailPasswordHelp = emailPasswordHelp;
    this.emailPasswordInput = emailPasswordInput;
    this.emailPasswordTips = emailPasswordTips;
    this.emailServerSetHelp = emailServerSetHelp;
    this.emailSettingsNav = emailSettingsNav;
    this.emailSettingsSslSwitch = emailSettingsSslSwitch;
    this.ivAuthTipIcon = ivAuthTipIcon;
    this.llAuthTipLayout = llAuthTipLayout;
    this.passwordErrorTip = passwordErrorTip;
    this.tvAuthTip = tvAuthTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteEmailSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view without a parent, so its layout_ attributes are not applied until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteEmailSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives layout params that fit the parent's type,
    // and the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.remote_email_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteEmailSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nineteen lookups in field order; the first null stops the search, so any views after it are
    // never checked and are not named in the error.
    missingId: {
      id = R.id.delete_email_button;
      ImageView deleteEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteEmailButton == null) {
        break missingId;
      }

      id = R.id.delete_password_button;
      ImageView deletePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (deletePasswordButton == null) {
        break missingId;
      }

      id = R.id.edit_port;
      VerticalEditText editPort = ViewBindings.findChildViewById(rootView, id);
      if (editPort == null) {
        break missingId;
      }

      id = R.id.edit_server;
      VerticalEditText editServer = ViewBindings.findChildViewById(rootView, id);
      if (editServer == null) {
        break missingId;
      }

      id = R.id.email_address_tip_divide_line;
      View emailAddressTipDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTipDivideLine == null) {
        break missingId;
      }

      id = R.id.email_format_error_mark;
      ImageView emailFormatErrorMark = ViewBindings.findChildViewById(rootView, id);
      if (emailFormatErrorMark == null) {
        break missingId;
      }

      id = R.id.email_format_error_tips;
      TextView emailFormatErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (emailFormatErrorTips == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_password_divider_line;
      View emailPasswordDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordDividerLine == null) {
        break missingId;
      }

      id = R.id.email_password_help;
      ImageView emailPasswordHelp = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordHelp == null) {
        break missingId;
      }

      id = R.id.email_password_input;
      EditText emailPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordInput == null) {
        break missingId;
      }

      id = R.id.email_password_tips;
      TextView emailPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordTips == null) {
        break missingId;
      }

      id = R.id.email_server_set_help;
      ImageView emailServerSetHelp = ViewBindings.findChildViewById(rootView, id);
      if (emailServerSetHelp == null) {
        break missingId;
      }

      id = R.id.email_settings_nav;
      BCNavigationBar emailSettingsNav = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsNav == null) {
        break missingId;
      }

      id = R.id.email_settings_ssl_switch;
      SwitchButton emailSettingsSslSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsSslSwitch == null) {
        break missingId;
      }

      // R.id field names mirror the layout's resource ids exactly, so these camel-case names
      // (ivAuthTipIcon, llAuthTipLayout, tvAuthTip) must stay in step with the layout file.
      id = R.id.ivAuthTipIcon;
      ImageView ivAuthTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTipIcon == null) {
        break missingId;
      }

      id = R.id.llAuthTipLayout;
      LinearLayout llAuthTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAuthTipLayout == null) {
        break missingId;
      }

      id = R.id.password_error_tip;
      TextView passwordErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorTip == null) {
        break missingId;
      }

      id = R.id.tvAuthTip;
      TextView tvAuthTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTip == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups have succeeded, and the cast requires the layout's
      // root to be a LinearLayout.
      return new RemoteEmailSettingsBinding((LinearLayout) rootView, deleteEmailButton,
          deletePasswordButton, editPort, editServer, emailAddressTipDivideLine,
          emailFormatErrorMark, emailFormatErrorTips, emailInput, emailPasswordDividerLine,
          emailPasswordHelp, emailPasswordInput, emailPasswordTips, emailServerSetHelp,
          emailSettingsNav, emailSettingsSslSwitch, ivAuthTipIcon, llAuthTipLayout,
          passwordErrorTip, tvAuthTip);
    }
    // For example, if only tvAuthTip is missing, all eighteen earlier lookups succeed, id still
    // holds R.id.tvAuthTip and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
