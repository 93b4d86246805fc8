/*
 * Binds the ten required child views of the remote_config_email_fragment layout to typed final
 * fields, including app widgets such as LoadDataView and PirNotOpenTipsView and the com.bc.library
 * components. Both inflate overloads end in bind, which looks up the IDs in the same order as the
 * fields. bind either returns a fully populated instance or throws a NullPointerException naming
 * the first missing ID. After construction the instance only holds these references and has no
 * other state.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;
import com.bc.library.component.BCGradientButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.RemoteToggleView;

public final class RemoteConfigEmailFragmentBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. The final cast in bind requires the layout root to be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView emailLoadDataView;

  @NonNull
  public final TextView notGetEmailHelpTv;

  @NonNull
  public final PirNotOpenTipsView pirNotOpenTipsView;

  @NonNull
  public final BCNavigationBar remoteConfigEmailNavigatebar;

  @NonNull
  public final CardView remoteConfigEmailSenderRecipientTipsCard;

  @NonNull
  public final BCGradientButton remoteConfigEmailSenderRecipientTipsCardButton;

  @NonNull
  public final RemoteToggleView remoteConfigEmailToggleButton;

  @NonNull
  public final TextView remoteConfigEmailToggleDescriptionTv;

  /**
   * The RecyclerView is only bound here; no adapter or layout manager is set. It shows nothing
   * until a caller supplies them.
   */
  @NonNull
  public final RecyclerView remoteEmailHomeRecyclerView;

  @NonNull
  public final TextView tvHubTip;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already been checked for null.
   */
  private RemoteConfigEmailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView emailLoadDataView, @NonNull TextView notGetEmailHelpTv,
      @NonNull PirNotOpenTipsView pirNotOpenTipsView,
      @NonNull BCNavigationBar remoteConfigEmailNavigatebar,
      @NonNull CardView remoteConfigEmailSenderRecipientTipsCard,
      @NonNull BCGradientButton remoteConfigEmailSenderRecipientTipsCardButton,
      @NonNull RemoteToggleView remoteConfigEmailToggleButton,
      @NonNull TextView remoteConfigEmailToggleDescriptionTv,
      @NonNull RecyclerView remoteEmailHomeRecyclerView, @NonNull TextView tvHubTip) {
    this.rootView = rootView;
    this.emailLoadDataView = emailLoadDataView;
    this.notGetEmailHelpTv = notGetEmailHelpTv;
    this.pirNotOpenTipsView = pirNotOpenTipsView;
    this.remoteConfigEmailNavigatebar = remoteConfigEmailNavigatebar;
    this.remoteConfigEmailSenderRecipientTipsCard = remoteConfigEmailSenderRecipientTipsCard;
    this.remoteConfigEmailSenderRecipientTipsCardButton = remoteConfigEmailSenderRecipientTipsCardButton;
    this.remoteConfigEmailToggleButton = remoteConfigEmailToggleButton;
    this.remoteConfigEmailToggleDescriptionTv = remoteConfigEmailToggleDescriptionTv;
    this.remoteEmailHomeRecyclerView = remoteEmailHomeRecyclerView;
    this.tvHubTip = tvHubTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the root itself. The
    // add happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_config_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root inflated elsewhere; it neither inflates nor attaches anything. Each lookup's
   * declared type is applied as a cast, so an ID that names a different view class throws
   * ClassCastException.
   */
  @NonNull
  public static RemoteConfigEmailFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.email_load_data_view;
      LoadDataView emailLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (emailLoadDataView == null) {
        break missingId;
      }

      id = R.id.not_get_email_help_tv;
      TextView notGetEmailHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (notGetEmailHelpTv == null) {
        break missingId;
      }

      id = R.id.pir_not_open_tips_view;
      PirNotOpenTipsView pirNotOpenTipsView = ViewBindings.findChildViewById(rootView, id);
      if (pirNotOpenTipsView == null) {
        break missingId;
      }

      id = R.id.remote_config_email_navigatebar;
      BCNavigationBar remoteConfigEmailNavigatebar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigEmailNavigatebar == null) {
        break missingId;
      }

      id = R.id.remote_config_email_sender_recipient_tips_card;
      CardView remoteConfigEmailSenderRecipientTipsCard = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigEmailSenderRecipientTipsCard == null) {
        break missingId;
      }

      id = R.id.remote_config_email_sender_recipient_tips_card_button;
      BCGradientButton remoteConfigEmailSenderRecipientTipsCardButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigEmailSenderRecipientTipsCardButton == null) {
        break missingId;
      }

      id = R.id.remote_config_email_toggle_button;
      RemoteToggleView remoteConfigEmailToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigEmailToggleButton == null) {
        break missingId;
      }

      id = R.id.remote_config_email_toggle_description_tv;
      TextView remoteConfigEmailToggleDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigEmailToggleDescriptionTv == null) {
        break missingId;
      }

      id = R.id.remote_email_home_recycler_view;
      RecyclerView remoteEmailHomeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (remoteEmailHomeRecyclerView == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is written in camel case. The layout must use exactly
      // tvHubTip for R.id.tvHubTip to exist.
      id = R.id.tvHubTip;
      TextView tvHubTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHubTip == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root is cast to LinearLayout only
      // at this point.
      return new RemoteConfigEmailFragmentBinding((LinearLayout) rootView, emailLoadDataView,
          notGetEmailHelpTv, pirNotOpenTipsView, remoteConfigEmailNavigatebar,
          remoteConfigEmailSenderRecipientTipsCard, remoteConfigEmailSenderRecipientTipsCardButton,
          remoteConfigEmailToggleButton, remoteConfigEmailToggleDescriptionTv,
          remoteEmailHomeRecyclerView, tvHubTip);
    }
    // For example, with email_load_data_view absent, the very first check breaks while id still
    // holds R.id.email_load_data_view. Its full resource name is then appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
