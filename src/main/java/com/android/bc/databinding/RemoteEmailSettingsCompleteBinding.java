/*
 * Holds typed references to the views of the remote_email_settings_complete layout, so callers can
 * reach them without doing their own lookups. Either inflate overload creates the layout and hands
 * the new root to bind. bind looks up nine children by id and builds the instance only when all of
 * them are found. Otherwise it throws, naming the first id it could not find. getRoot returns the
 * root LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class RemoteEmailSettingsCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addEmailAddress;

  @NonNull
  public final ImageView emailSenderRightArrow;

  @NonNull
  public final TextView emailSettingDescription;

  @NonNull
  public final BCNavigationBar emailSettingsCompleteNav;

  @NonNull
  public final ImageView ivAuthTipIcon;

  @NonNull
  public final TextView otherEmailRecipientTxt;

  @NonNull
  public final RecyclerView recipientRecyclerView;

  @NonNull
  public final TextView senderEmailAddress;

  @NonNull
  public final LinearLayout senderEmailLayout;

  /**
   * Only bind calls this, and only after every view has been found, so no public field is null on
   * a constructed instance.
   */
  private RemoteEmailSettingsCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addEmailAddress, @NonNull ImageView emailSenderRightArrow,
      @NonNull TextView emailSettingDescription,
      @NonNull BCNavigationBar emailSettingsCompleteNav, @NonNull ImageView ivAuthTipIcon,
      @NonNull TextView otherEmailRecipientTxt, @NonNull RecyclerView recipientRecyclerView,
      @NonNull TextView senderEmailAddress, @NonNull LinearLayout senderEmailLayout) {
    this.rootView = rootView;
    this.addEmailAddress = addEmailAddress;
    this.emailSenderRightArrow = emailSenderRightArrow;
    this.emailSettingDescription = emailSettingDescription;
    this.emailSettingsCompleteNav = emailSettingsCompleteNav;
    this.ivAuthTipIcon = ivAuthTipIcon;
    this.otherEmailRecipientTxt = otherEmailRecipientTxt;
    this.recipientRecyclerView = recipientRecyclerView;
    this.senderEmailAddress = senderEmailAddress;
    this.senderEmailLayout = senderEmailLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteEmailSettingsCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteEmailSettingsCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only helps the inflater create layout params
    // and attaching is done separately below. parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.remote_email_settings_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteEmailSettingsCompleteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the id being checked, so when a lookup fails and breaks out of this block,
    // the code after it knows which view was absent. For example, if the first four views exist
    // but ivAuthTipIcon does not, id still equals R.id.ivAuthTipIcon at the throw.
    missingId: {
      id = R.id.add_email_address;
      TextView addEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (addEmailAddress == null) {
        break missingId;
      }

      id = R.id.email_sender_right_arrow;
      ImageView emailSenderRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (emailSenderRightArrow == null) {
        break missingId;
      }

      id = R.id.email_setting_description;
      TextView emailSettingDescription = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingDescription == null) {
        break missingId;
      }

      id = R.id.email_settings_complete_nav;
      BCNavigationBar emailSettingsCompleteNav = ViewBindings.findChildViewById(rootView, id);
      if (emailSettingsCompleteNav == null) {
        break missingId;
      }

      id = R.id.ivAuthTipIcon;
      ImageView ivAuthTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthTipIcon == null) {
        break missingId;
      }

      id = R.id.other_email_recipient_txt;
      TextView otherEmailRecipientTxt = ViewBindings.findChildViewById(rootView, id);
      if (otherEmailRecipientTxt == null) {
        break missingId;
      }

      id = R.id.recipient_recycler_view;
      RecyclerView recipientRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recipientRecyclerView == null) {
        break missingId;
      }

      id = R.id.sender_email_address;
      TextView senderEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (senderEmailAddress == null) {
        break missingId;
      }

      id = R.id.sender_email_layout;
      LinearLayout senderEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (senderEmailLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new RemoteEmailSettingsCompleteBinding((LinearLayout) rootView, addEmailAddress,
          emailSenderRightArrow, emailSettingDescription, emailSettingsCompleteNav, ivAuthTipIcon,
          otherEmailRecipientTxt, recipientRecyclerView, senderEmailAddress, senderEmailLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
