/*
 * Binds the doorbell_audio_layout screen, rooted in a LinearLayout, to seventeen typed final
 * fields. These cover a navigation bar, a loading view, seven SettingsItemLayout rows, two
 * DoorbellVolumeLayout views, a BCSeekBar, and the containers and titles around them. Callers
 * either inflate through one of the inflate overloads, which always route through bind, or call
 * bind on an existing root. bind checks the seventeen ids in turn and constructs the binding only
 * once all are present, so every field holding a view found under the same root can be relied on.
 * A layout lacking any one of these ids cannot be bound and makes bind throw.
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
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.view.DoorbellVolumeLayout;
import com.bc.library.component.BCNavigationBar;

public final class DoorbellAudioLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout, the same type bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final SettingsItemLayout audioMessageItem;

  @NonNull
  public final SettingsItemLayout audioSettingItem;

  @NonNull
  public final LinearLayout chimeLayout;

  @NonNull
  public final TextView chimeTitle;

  @NonNull
  public final TextView doorbellSettingTitle;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final SettingsItemLayout recordAudioLayout;

  @NonNull
  public final SettingsItemLayout resetChimeItem;

  @NonNull
  public final SettingsItemLayout ringingVolumeItem;

  @NonNull
  public final SettingsItemLayout syncItem;

  @NonNull
  public final DoorbellVolumeLayout volumeAlarm;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final BCSeekBar volumeProgress;

  @NonNull
  public final DoorbellVolumeLayout volumeQuick;

  @NonNull
  public final SettingsItemLayout volumeSettingItem;

  /**
   * Takes the root plus the seventeen views in field order; it is private so that only bind, after
   * every lookup succeeded, can call it.
   */
  private DoorbellAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioLayout, @NonNull SettingsItemLayout audioMessageItem,
      @NonNull SettingsItemLayout audioSettingItem, @NonNull LinearLayout chimeLayout,
      @NonNull TextView chimeTitle, @NonNull TextView doorbellSettingTitle,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull SettingsItemLayout recordAudioLayout, @NonNull SettingsItemLayout resetChimeItem,
      @NonNull SettingsItemLayout ringingVolumeItem, @NonNull SettingsItemLayout syncItem,
      @NonNull DoorbellVolumeLayout volumeAlarm, @NonNull LinearLayout volumeLayout,
      @NonNull BCSeekBar volumeProgress, @NonNull DoorbellVolumeLayout volumeQuick,
      @NonNull SettingsItemLayout volumeSettingItem) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.audioMessageItem = audioMessageItem;
    this.audioSettingItem = audioSettingItem;
    this.chimeLayout = chimeLayout;
    this.chimeTitle = chimeTitle;
    this.doorbellSettingTitle = doorbellSettingTitle;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.recordAudioLayout = recordAudioLayout;
    this.resetChimeItem = resetChimeItem;
    this.ringingVolumeItem = ringingVolumeItem;
    this.syncItem = syncItem;
    this.volumeAlarm = volumeAlarm;
    this.volumeLayout = volumeLayout;
    this.volumeProgress = volumeProgress;
    this.volumeQuick = volumeQuick;
    this.volumeSettingItem = volumeSettingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params have no container to resolve
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done below so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.doorbell_audio_layout, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellAudioLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null result breaks out of this block to the throw, with id naming that view. Lookups
    // stop at the first miss, so if both volumeAlarm and volumeQuick are absent, only volumeAlarm
    // is reported.
    missingId: {
      id = R.id.audio_layout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.audio_message_item;
      SettingsItemLayout audioMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (audioMessageItem == null) {
        break missingId;
      }

      id = R.id.audio_setting_item;
      SettingsItemLayout audioSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (audioSettingItem == null) {
        break missingId;
      }

      id = R.id.chime_layout;
      LinearLayout chimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chimeLayout == null) {
        break missingId;
      }

      id = R.id.chime_title;
      TextView chimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chimeTitle == null) {
        break missingId;
      }

      id = R.id.doorbell_setting_title;
      TextView doorbellSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (doorbellSettingTitle == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.record_audio_layout;
      SettingsItemLayout recordAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordAudioLayout == null) {
        break missingId;
      }

      id = R.id.reset_chime_item;
      SettingsItemLayout resetChimeItem = ViewBindings.findChildViewById(rootView, id);
      if (resetChimeItem == null) {
        break missingId;
      }

      id = R.id.ringing_volume_item;
      SettingsItemLayout ringingVolumeItem = ViewBindings.findChildViewById(rootView, id);
      if (ringingVolumeItem == null) {
        break missingId;
      }

      id = R.id.sync_item;
      SettingsItemLayout syncItem = ViewBindings.findChildViewById(rootView, id);
      if (syncItem == null) {
        break missingId;
      }

      id = R.id.volumeAlarm;
      DoorbellVolumeLayout volumeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (volumeAlarm == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      // findChildViewById returns its result through an unchecked generic cast, so a view of some
      // other class carrying this id fails with ClassCastException at this assignment rather than
      // returning null.
      BCSeekBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      id = R.id.volumeQuick;
      DoorbellVolumeLayout volumeQuick = ViewBindings.findChildViewById(rootView, id);
      if (volumeQuick == null) {
        break missingId;
      }

      id = R.id.volume_setting_item;
      SettingsItemLayout volumeSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeSettingItem == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root cast requires the inflated root to be a
      // LinearLayout, or it throws ClassCastException.
      return new DoorbellAudioLayoutBinding((LinearLayout) rootView, audioLayout, audioMessageItem,
          audioSettingItem, chimeLayout, chimeTitle, doorbellSettingTitle, loadDataView,
          navigationBar, recordAudioLayout, resetChimeItem, ringingVolumeItem, syncItem,
          volumeAlarm, volumeLayout, volumeProgress, volumeQuick, volumeSettingItem);
    }
    // Converts the failing id to its resource name for the message; for example, it ends in
    // id/sync_item when that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
