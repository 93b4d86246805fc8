/*
 * Holds typed references to the views of the two_factor_layout resource so callers can use them
 * without their own id lookups. Either inflate overload turns the layout into a view tree and
 * hands its root to bind. bind resolves 26 child views by id and passes them, with the root, to
 * the private constructor; it can also be called directly on a tree inflated elsewhere. Once an
 * instance exists, every field is final and points into the tree returned by getRoot. A child that
 * cannot be found stops binding with a NullPointerException naming its resource, so a layout edit
 * that drops or renames one of these ids fails as soon as bind runs.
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
import com.android.bc.component.VerificationCodeLayout;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/**
 * A view binding class represents a layout file.
 */
public final class TwoFactorLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot; bind casts the view it
   * receives to RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is assigned once in the constructor from its lookup in bind, and none can be
   * null afterwards because bind throws before it would pass a null.
   */
  @NonNull
  public final ImageView authenticatorCodeImage;

  @NonNull
  public final LinearLayout authenticatorCodeLayout;

  @NonNull
  public final TextView authenticatorCodeText;

  @NonNull
  public final LinearLayout authenticatorLayout;

  @NonNull
  public final ImageView backupCodeImage;

  @NonNull
  public final LinearLayout backupCodeLayout;

  @NonNull
  public final TextView backupCodeText;

  @NonNull
  public final TextView codeDescriptionText;

  @NonNull
  public final ImageView emailBlueLine;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout emailTitleLayout;

  @NonNull
  public final ImageView faBlueLine;

  @NonNull
  public final ImageView faDividerLine;

  @NonNull
  public final LinearLayout faLayout;

  @NonNull
  public final LinearLayout faTitleLayout;

  /**
   * The three VerificationCodeLayout fields come from three separate ids,
   * input_authenticator_code, input_backup_code and input_email_code, so each one refers to its
   * own view instance.
   */
  @NonNull
  public final VerificationCodeLayout inputAuthenticatorCode;

  @NonNull
  public final VerificationCodeLayout inputBackupCode;

  @NonNull
  public final VerificationCodeLayout inputEmailCode;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final TextView loginEmailAccount;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView resendEmailButton;

  @NonNull
  public final LinearLayout resendEmailLayout;

  @NonNull
  public final TextView sendEmailButton;

  @NonNull
  public final TextView updatedConfirmButton;

  @NonNull
  public final LinearLayout updatedLayout;

  /**
   * Called only from bind, after every lookup has succeeded, so each argument is a non-null view
   * from the same tree; the body only copies them into the matching fields.
   */
  private TwoFactorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView authenticatorCodeImage, @NonNull LinearLayout authenticatorCodeLayout,
      @NonNull TextView authenticatorCodeText, @NonNull LinearLayout authenticatorLayout,
      @NonNull ImageView backupCodeImage, @NonNull LinearLayout backupCodeLayout,
      @NonNull TextView backupCodeText, @NonNull TextView codeDescriptionText,
      @NonNull ImageView emailBlueLine, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout emailTitleLayout, @NonNull ImageView faBlueLine,
      @NonNull ImageView faDividerLine, @NonNull LinearLayout faLayout,
      @NonNull LinearLayout faTitleLayout, @NonNull VerificationCodeLayout inputAuthenticatorCode,
      @NonNull VerificationCodeLayout inputBackupCode,
      @NonNull VerificationCodeLayout inputEmailCode, @NonNull LoadDataView loadDataView,
      @NonNull TextView loginEmailAccount, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView resendEmailButton, @NonNull LinearLayout resendEmailLayout,
      @NonNull TextView sendEmailButton, @NonNull TextView updatedConfirmButton,
      @NonNull LinearLayout updatedLayout) {
    this.rootView = rootView;
    this.authenticatorCodeImage = authenticatorCodeImage;
    this.authenticatorCodeLayout = authenticatorCodeLayout;
    this.authenticatorCodeText = authenticatorCodeText;
    this.authenticatorLayout = authenticatorLayout;
    this.backupCodeImage = backupCodeImage;
    this.backupCodeLayout = backupCodeLayout;
    this.backupCodeText = backupCodeText;
    this.codeDescriptionText = codeDescriptionText;
    this.emailBlueLine = emailBlueLine;
    this.emailLayout = emailLayout;
    this.emailTitleLayout = emailTitleLayout;
    this.faBlueLine = faBlueLine;
    this.faDividerLine = faDividerLine;
    this.faLayout = faLayout;
    this.faTitleLayout = faTitleLayout;
    this.inputAuthenticatorCode = inputAuthenticatorCode;
    this.inputBackupCode = inputBackupCode;
    this.inputEmailCode = inputEmailCode;
    this.loadDataView = loadDataView;
    this.loginEmailAccount = loginEmailAccount;
    this.navigationBar = navigationBar;
    this.resendEmailButton = resendEmailButton;
    this.resendEmailLayout = resendEmailLayout;
    this.sendEmailButton = sendEmailButton;
    this.updatedConfirmButton = updatedConfirmButton;
    this.updatedLayout = updatedLayout;
  }

  /**
   * Returns the same view that was passed to bind, with the narrower RelativeLayout return type;
   * code holding the binding as a ViewBinding sees it as a plain View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static TwoFactorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachToRoot false, so the root gets layout params
   * generated by parent but is not added yet. The addView call below adds it only when
   * attachToParent is true, and in that case parent must not be null. Example: inflate(inflater,
   * container, true) inflates with container's params, appends the root as container's last child
   * and then binds it.
   */
  @NonNull
  public static TwoFactorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_factor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up the child ids in a fixed order, alphabetical by id name, and builds the binding only
   * if all 26 are found; the id variable is set before each lookup so it always names the view
   * currently being searched for.
   */
  @NonNull
  public static TwoFactorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this labeled block by break skips the return inside it, so the statements after it
    // run only on a failed lookup. Example: if backup_code_text and load_data_view were both
    // missing, the block would end at backup_code_text and the message would name only that id.
    missingId: {
      id = R.id.authenticator_code_image;
      // findChildViewById searches beneath rootView and returns null when no view has the id; the
      // result is cast to the declared local type on assignment, so a view of the wrong class
      // under this id throws ClassCastException rather than reaching the null check.
      ImageView authenticatorCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (authenticatorCodeImage == null) {
        break missingId;
      }

      id = R.id.authenticator_code_layout;
      LinearLayout authenticatorCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticatorCodeLayout == null) {
        break missingId;
      }

      id = R.id.authenticator_code_text;
      TextView authenticatorCodeText = ViewBindings.findChildViewById(rootView, id);
      if (authenticatorCodeText == null) {
        break missingId;
      }

      id = R.id.authenticator_layout;
      LinearLayout authenticatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticatorLayout == null) {
        break missingId;
      }

      id = R.id.backup_code_image;
      ImageView backupCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (backupCodeImage == null) {
        break missingId;
      }

      id = R.id.backup_code_layout;
      LinearLayout backupCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupCodeLayout == null) {
        break missingId;
      }

      id = R.id.backup_code_text;
      TextView backupCodeText = ViewBindings.findChildViewById(rootView, id);
      if (backupCodeText == null) {
        break missingId;
      }

      id = R.id.code_description_text;
      TextView codeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (codeDescriptionText == null) {
        break missingId;
      }

      id = R.id.email_blue_line;
      ImageView emailBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (emailBlueLine == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_title_layout;
      LinearLayout emailTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTitleLayout == null) {
        break missingId;
      }

      id = R.id.fa_blue_line;
      ImageView faBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (faBlueLine == null) {
        break missingId;
      }

      id = R.id.fa_divider_line;
      ImageView faDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (faDividerLine == null) {
        break missingId;
      }

      id = R.id.fa_layout;
      LinearLayout faLayout = ViewBindings.findChildViewById(rootView, id);
      if (faLayout == null) {
        break missingId;
      }

      id = R.id.fa_title_layout;
      LinearLayout faTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (faTitleLayout == null) {
        break missingId;
      }

      id = R.id.input_authenticator_code;
      VerificationCodeLayout inputAuthenticatorCode = ViewBindings.findChildViewById(rootView, id);
      if (inputAuthenticatorCode == null) {
        break missingId;
      }

      id = R.id.input_backup_code;
      VerificationCodeLayout inputBackupCode = ViewBindings.findChildViewById(rootView, id);
      if (inputBackupCode == null) {
        break missingId;
      }

      id = R.id.input_email_code;
      VerificationCodeLayout inputEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailCode == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.login_email_account;
      TextView loginEmailAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailAccount == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.resend_email_button;
      TextView resendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailButton == null) {
        break missingId;
      }

      id = R.id.resend_email_layout;
      LinearLayout resendEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendEmailLayout == null) {
        break missingId;
      }

      id = R.id.send_email_button;
      TextView sendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.updated_confirm_button;
      TextView updatedConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (updatedConfirmButton == null) {
        break missingId;
      }

      id = R.id.updated_layout;
      LinearLayout updatedLayout = ViewBindings.findChildViewById(rootView, id);
      if (updatedLayout == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views.
      return new TwoFactorLayoutBinding((RelativeLayout) rootView, authenticatorCodeImage,
          authenticatorCodeLayout, authenticatorCodeText, authenticatorLayout, backupCodeImage,
          backupCodeLayout, backupCodeText, codeDescriptionText, emailBlueLine, emailLayout,
          emailTitleLayout, faBlueLine, faDividerLine, faLayout, faTitleLayout,
          inputAuthenticatorCode, inputBackupCode, inputEmailCode, loadDataView, loginEmailAccount,
          navigationBar, resendEmailButton, resendEmailLayout, sendEmailButton, updatedConfirmButton,
          updatedLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows something like <package>:id/backup_code_text instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
