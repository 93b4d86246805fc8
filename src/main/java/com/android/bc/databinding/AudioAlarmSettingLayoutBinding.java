/*
 * Binds the audio alarm settings screen, a LinearLayout root holding nine child views. These are
 * sub-item rows for alarm rule, schedule and siren setup, two toggle rows, a pre-alarm section, a
 * PIR tips view, a description text and a test-sound button. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind an existing view. Both routes end in bind, which
 * fills all nine fields or throws, and the binding keeps no state beyond these final references.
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
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;
import com.bc.library.component.RemoteToggleView;

public final class AudioAlarmSettingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, narrowed to LinearLayout by the cast at
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteSubItemView alarmRuleItem;

  @NonNull
  public final PirNotOpenTipsView audioAlarmNotOpenPirTipsView;

  @NonNull
  public final RemoteSubItemView audioScheduleItem;

  @NonNull
  public final RemoteToggleView enableItemAudioAlarm;

  @NonNull
  public final LinearLayout preAlarmLayout;

  @NonNull
  public final RemoteToggleView preAlarmSoundItem;

  @NonNull
  public final RemoteSubItemView sirenConfigItem;

  @NonNull
  public final TextView soundAlarmDescriptionTv;

  @NonNull
  public final ImageView testSoundButton;

  private AudioAlarmSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteSubItemView alarmRuleItem,
      @NonNull PirNotOpenTipsView audioAlarmNotOpenPirTipsView,
      @NonNull RemoteSubItemView audioScheduleItem,
      @NonNull RemoteToggleView enableItemAudioAlarm, @NonNull LinearLayout preAlarmLayout,
      @NonNull RemoteToggleView preAlarmSoundItem, @NonNull RemoteSubItemView sirenConfigItem,
      @NonNull TextView soundAlarmDescriptionTv, @NonNull ImageView testSoundButton) {
    this.rootView = rootView;
    this.alarmRuleItem = alarmRuleItem;
    this.audioAlarmNotOpenPirTipsView = audioAlarmNotOpenPirTipsView;
    this.audioScheduleItem = audioScheduleItem;
    this.enableItemAudioAlarm = enableItemAudioAlarm;
    this.preAlarmLayout = preAlarmLayout;
    this.preAlarmSoundItem = preAlarmSoundItem;
    this.sirenConfigItem = sirenConfigItem;
    this.soundAlarmDescriptionTv = soundAlarmDescriptionTv;
    this.testSoundButton = testSoundButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioAlarmSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container layout params and
    // the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioAlarmSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params and
    // returns the layout root. Attaching is done by addView below, which throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.audio_alarm_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAlarmSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id. For example, a layout holding the four earlier views but lacking pre_alarm_layout
    // reports pre_alarm_layout.
    missingId: {
      id = R.id.alarmRuleItem;
      RemoteSubItemView alarmRuleItem = ViewBindings.findChildViewById(rootView, id);
      if (alarmRuleItem == null) {
        break missingId;
      }

      id = R.id.audio_alarm_not_open_pir_tips_view;
      PirNotOpenTipsView audioAlarmNotOpenPirTipsView = ViewBindings.findChildViewById(rootView, id);
      if (audioAlarmNotOpenPirTipsView == null) {
        break missingId;
      }

      id = R.id.audio_schedule_item;
      RemoteSubItemView audioScheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (audioScheduleItem == null) {
        break missingId;
      }

      id = R.id.enable_item_audio_alarm;
      RemoteToggleView enableItemAudioAlarm = ViewBindings.findChildViewById(rootView, id);
      if (enableItemAudioAlarm == null) {
        break missingId;
      }

      id = R.id.pre_alarm_layout;
      LinearLayout preAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (preAlarmLayout == null) {
        break missingId;
      }

      id = R.id.pre_alarm_sound_item;
      RemoteToggleView preAlarmSoundItem = ViewBindings.findChildViewById(rootView, id);
      if (preAlarmSoundItem == null) {
        break missingId;
      }

      id = R.id.siren_config_item;
      RemoteSubItemView sirenConfigItem = ViewBindings.findChildViewById(rootView, id);
      if (sirenConfigItem == null) {
        break missingId;
      }

      id = R.id.sound_alarm_description_tv;
      TextView soundAlarmDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (soundAlarmDescriptionTv == null) {
        break missingId;
      }

      id = R.id.test_sound_button;
      ImageView testSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (testSoundButton == null) {
        break missingId;
      }

      // Constructed only when all nine lookups succeed, so no field of a returned binding is null;
      // the LinearLayout cast is the last check.
      return new AudioAlarmSettingLayoutBinding((LinearLayout) rootView, alarmRuleItem,
          audioAlarmNotOpenPirTipsView, audioScheduleItem, enableItemAudioAlarm, preAlarmLayout,
          preAlarmSoundItem, sirenConfigItem, soundAlarmDescriptionTv, testSoundButton);
    }
    // Converts the numeric id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
