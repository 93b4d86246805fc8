/*
 * Gives typed access to seven RemoteItemLayout children of the email_server_layout resource.
 * Either inflate overload inflates the layout and calls bind. bind looks up each child by ID in a
 * fixed order and builds the binding only if all seven exist. Otherwise it throws, naming the
 * first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.RemoteItemLayout;

/** A view binding class for the 'email_server_layout.xml' layout resource file. */
public final class EmailServerLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to LinearLayout, so any other root type fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  /** The 'gmail_item' view in the layout. */
  public final RemoteItemLayout gmailItem;

  /** The 'hotmail_item' view in the layout. */
  public final RemoteItemLayout hotmailItem;

  /** The 'other_item' view in the layout. */
  public final RemoteItemLayout otherItem;

  /** The 'smtp_port_edit' view in the layout. */
  public final RemoteItemLayout smtpPortEdit;

  /** The 'smtp_server_edit' view in the layout. */
  public final RemoteItemLayout smtpServerEdit;

  /** The 'ssl_toggle' view in the layout. */
  public final RemoteItemLayout sslToggle;

  /** The 'yahoo_item' view in the layout. */
  public final RemoteItemLayout yahooItem;

  /**
   * Private: only bind constructs it, and only once every child was found.
   */
  private EmailServerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteItemLayout gmailItem, @NonNull RemoteItemLayout hotmailItem,
      @NonNull RemoteItemLayout otherItem, @NonNull RemoteItemLayout smtpPortEdit,
      @NonNull RemoteItemLayout smtpServerEdit, @NonNull RemoteItemLayout sslToggle,
      @NonNull RemoteItemLayout yahooItem) {
    this.rootView = rootView;
    this.gmailItem = gmailItem;
    this.hotmailItem = hotmailItem;
    this.otherItem = otherItem;
    this.smtpPortEdit = smtpPortEdit;
    this.smtpServerEdit = smtpServerEdit;
    this.sslToggle = sslToggle;
    this.yahooItem = yahooItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailServerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflation; the root's layout params stay unset until the caller adds
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailServerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root. Attachment is done only
    // by addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.email_server_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailServerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that view's ID. For example, with
    // gmail_item and hotmail_item present but other_item missing, id is R.id.other_item and the
    // later four views are never searched.
    missingId: {
      id = R.id.gmail_item;
      RemoteItemLayout gmailItem = ViewBindings.findChildViewById(rootView, id);
      if (gmailItem == null) {
        break missingId;
      }

      id = R.id.hotmail_item;
      RemoteItemLayout hotmailItem = ViewBindings.findChildViewById(rootView, id);
      if (hotmailItem == null) {
        break missingId;
      }

      id = R.id.other_item;
      RemoteItemLayout otherItem = ViewBindings.findChildViewById(rootView, id);
      if (otherItem == null) {
        break missingId;
      }

      id = R.id.smtp_port_edit;
      RemoteItemLayout smtpPortEdit = ViewBindings.findChildViewById(rootView, id);
      if (smtpPortEdit == null) {
        break missingId;
      }

      id = R.id.smtp_server_edit;
      RemoteItemLayout smtpServerEdit = ViewBindings.findChildViewById(rootView, id);
      if (smtpServerEdit == null) {
        break missingId;
      }

      id = R.id.ssl_toggle;
      RemoteItemLayout sslToggle = ViewBindings.findChildViewById(rootView, id);
      if (sslToggle == null) {
        break missingId;
      }

      id = R.id.yahoo_item;
      RemoteItemLayout yahooItem = ViewBindings.findChildViewById(rootView, id);
      if (yahooItem == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null views.
      return new EmailServerLayoutBinding((LinearLayout) rootView, gmailItem, hotmailItem,
          otherItem, smtpPortEdit, smtpServerEdit, sslToggle, yahooItem);
    }
    // Resolves the leftover ID to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
