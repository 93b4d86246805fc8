/*
 * Maps the remote_base_rf_fragment_layout resource onto typed fields: seven RemoteItemLayout rows,
 * a card sensitivity LinearLayout and a SingleSelectView, all under a LinearLayout root. Either
 * inflate overload creates the view tree and hands its root to bind. bind looks up all nine
 * children in a fixed order and constructs the binding only when every one exists. The fields are
 * final and public, so the owning screen reads them directly after a single bind call and does no
 * further lookups.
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
import com.android.bc.component.SingleSelectView;
import com.android.bc.remoteConfig.common.RemoteItemLayout;

public final class RemoteBaseRfFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteItemLayout audioWarningItem;

  @NonNull
  public final RemoteItemLayout baseSoundAlarmItem;

  /**
   * The sensitivity container and cardSensitivitySelectView are bound as separate fields, so the
   * container can be shown, hidden or laid out apart from the selector's own state.
   */
  @NonNull
  public final LinearLayout cardSensitivityLayout;

  @NonNull
  public final SingleSelectView cardSensitivitySelectView;

  @NonNull
  public final RemoteItemLayout enableRfItem;

  @NonNull
  public final RemoteItemLayout recordItem;

  @NonNull
  public final RemoteItemLayout rfIdSelectItem;

  @NonNull
  public final RemoteItemLayout rfScheduleItem;

  @NonNull
  public final RemoteItemLayout sendEmailItem;

  /**
   * Private, so instances come only from bind after all nine views have passed their null checks.
   * The constructor only stores the references and does no checking of its own.
   */
  private RemoteBaseRfFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteItemLayout audioWarningItem, @NonNull RemoteItemLayout baseSoundAlarmItem,
      @NonNull LinearLayout cardSensitivityLayout,
      @NonNull SingleSelectView cardSensitivitySelectView, @NonNull RemoteItemLayout enableRfItem,
      @NonNull RemoteItemLayout recordItem, @NonNull RemoteItemLayout rfIdSelectItem,
      @NonNull RemoteItemLayout rfScheduleItem, @NonNull RemoteItemLayout sendEmailItem) {
    this.rootView = rootView;
    this.audioWarningItem = audioWarningItem;
    this.baseSoundAlarmItem = baseSoundAlarmItem;
    this.cardSensitivityLayout = cardSensitivityLayout;
    this.cardSensitivitySelectView = cardSensitivitySelectView;
    this.enableRfItem = enableRfItem;
    this.recordItem = recordItem;
    this.rfIdSelectItem = rfIdSelectItem;
    this.rfScheduleItem = rfScheduleItem;
    this.sendEmailItem = sendEmailItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteBaseRfFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: the root is created without parent
    // LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteBaseRfFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when present, is used only to produce suitable LayoutParams for the root.
    // attachToRoot stays false so the inflater returns the root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.remote_base_rf_fragment_layout, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteBaseRfFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any check skips the return and jumps to the throw. id still holds the id being
    // looked up, and the String declared after the block may share the label's name because labels
    // have a separate namespace.
    missingId: {
      id = R.id.audio_warning_item;
      RemoteItemLayout audioWarningItem = ViewBindings.findChildViewById(rootView, id);
      if (audioWarningItem == null) {
        break missingId;
      }

      id = R.id.base_sound_alarm_item;
      RemoteItemLayout baseSoundAlarmItem = ViewBindings.findChildViewById(rootView, id);
      if (baseSoundAlarmItem == null) {
        break missingId;
      }

      // findChildViewById is generic, and its result type comes from the local variable. A view of
      // another class under this id would therefore throw ClassCastException at this assignment
      // rather than reach the null check.
      id = R.id.card_sensitivity_layout;
      LinearLayout cardSensitivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardSensitivityLayout == null) {
        break missingId;
      }

      id = R.id.card_sensitivity_select_view;
      SingleSelectView cardSensitivitySelectView = ViewBindings.findChildViewById(rootView, id);
      if (cardSensitivitySelectView == null) {
        break missingId;
      }

      id = R.id.enable_rf_item;
      RemoteItemLayout enableRfItem = ViewBindings.findChildViewById(rootView, id);
      if (enableRfItem == null) {
        break missingId;
      }

      id = R.id.record_item;
      RemoteItemLayout recordItem = ViewBindings.findChildViewById(rootView, id);
      if (recordItem == null) {
        break missingId;
      }

      id = R.id.rf_id_select_item;
      RemoteItemLayout rfIdSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (rfIdSelectItem == null) {
        break missingId;
      }

      id = R.id.rf_schedule_item;
      RemoteItemLayout rfScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (rfScheduleItem == null) {
        break missingId;
      }

      id = R.id.send_email_item;
      RemoteItemLayout sendEmailItem = ViewBindings.findChildViewById(rootView, id);
      if (sendEmailItem == null) {
        break missingId;
      }

      // Arguments are positional and six of them share the RemoteItemLayout type, so their order
      // must match the constructor exactly; the compiler cannot catch two of them swapped.
      return new RemoteBaseRfFragmentLayoutBinding((LinearLayout) rootView, audioWarningItem,
          baseSoundAlarmItem, cardSensitivityLayout, cardSensitivitySelectView, enableRfItem,
          recordItem, rfIdSelectItem, rfScheduleItem, sendEmailItem);
    }
    // Names the failing id by its full resource name. For example, a layout lacking
    // send_email_item throws with a message ending in :id/send_email_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
