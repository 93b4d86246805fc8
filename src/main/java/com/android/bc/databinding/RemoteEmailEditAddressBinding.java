/*
 * Binds the remote_email_edit_address layout to three typed fields: a delete-recipient text view,
 * a CustomEditText and a BCNavigationBar. Inflating goes through bind, which looks up each id in
 * order and builds the immutable holder only when all three are present. Otherwise it throws a
 * NullPointerException that names the first id it could not find. getRoot returns the layout's
 * top-level LinearLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class RemoteEmailEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteRecipient;

  @NonNull
  public final CustomEditText editEmailAddress;

  @NonNull
  public final BCNavigationBar emailEditAddressNav;

  /**
   * Reachable only from bind, after each argument has been checked for null.
   */
  private RemoteEmailEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteRecipient, @NonNull CustomEditText editEmailAddress,
      @NonNull BCNavigationBar emailEditAddressNav) {
    this.rootView = rootView;
    this.deleteRecipient = deleteRecipient;
    this.editEmailAddress = editEmailAddress;
    this.emailEditAddressNav = emailEditAddressNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteEmailEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left unattached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteEmailEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params while still returning
    // the layout's own root for bind.
    View root = inflater.inflate(R.layout.remote_email_edit_address, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteEmailEditAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides the reported id: if both edit_email_address and email_edit_address_nav
    // are absent, the error names edit_email_address.
    missingId: {
      id = R.id.delete_recipient;
      TextView deleteRecipient = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecipient == null) {
        break missingId;
      }

      id = R.id.edit_email_address;
      CustomEditText editEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAddress == null) {
        break missingId;
      }

      id = R.id.email_edit_address_nav;
      BCNavigationBar emailEditAddressNav = ViewBindings.findChildViewById(rootView, id);
      if (emailEditAddressNav == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new RemoteEmailEditAddressBinding((LinearLayout) rootView, deleteRecipient,
          editEmailAddress, emailEditAddressNav);
    }
    // id here is the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
