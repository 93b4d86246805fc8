/*
 * Binds the app_settings_fragment layout to a holder of sixteen typed child references plus its
 * LinearLayout root. Eleven of the children are SettingsItemLayout; the rest are a ScrollView, a
 * BCNavigationBar, a TextView and two plain Views. bind resolves the children one by one in
 * declaration order and reaches the constructor only when all sixteen are found. A single missing
 * id aborts the whole bind with a NullPointerException that names it. Both inflate overloads end
 * in bind, so the same all-or-nothing rule holds however the holder is obtained.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.bc.library.component.BCNavigationBar;

public final class AppSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsItemLayout agreeImprovementItem;

  @NonNull
  public final SettingsItemLayout messageSoundItem;

  /**
   * Found by id anywhere below the root like every other field, so its lookup does not depend on
   * whether the settings items sit inside it.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final SettingsItemLayout settingsAutoAddSet;

  /**
   * Typed only as View. The binding requires this view to exist, but callers get no subclass
   * methods from the field.
   */
  @NonNull
  public final View settingsAutoAddSetDivider;

  @NonNull
  public final SettingsItemLayout settingsAutoLiveSet;

  @NonNull
  public final SettingsItemLayout settingsHwDecodeSet;

  @NonNull
  public final SettingsItemLayout settingsLocalPasswordModify;

  /**
   * Plain View like the divider above; it must be present, but its concrete type is not checked.
   */
  @NonNull
  public final View settingsLocalPasswordModifyLine;

  @NonNull
  public final SettingsItemLayout settingsLocalPasswordSet;

  @NonNull
  public final BCNavigationBar settingsNavigationBar;

  @NonNull
  public final SettingsItemLayout settingsNightMode;

  @NonNull
  public final SettingsItemLayout settingsPlayerMode;

  @NonNull
  public final SettingsItemLayout settingsStretchVideoSet;

  @NonNull
  public final SettingsItemLayout storageItem;

  @NonNull
  public final TextView tvImprove;

  /**
   * Takes all sixteen children in the same order bind finds them. Adding a view means extending
   * the fields, this parameter list and bind together, or the holder and layout fall out of step.
   */
  private AppSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsItemLayout agreeImprovementItem,
      @NonNull SettingsItemLayout messageSoundItem, @NonNull ScrollView scroll,
      @NonNull SettingsItemLayout settingsAutoAddSet,
      @NonNull View settingsAutoAddSetDivider,
      @NonNull SettingsItemLayout settingsAutoLiveSet,
      @NonNull SettingsItemLayout settingsHwDecodeSet,
      @NonNull SettingsItemLayout settingsLocalPasswordModify,
      @NonNull View settingsLocalPasswordModifyLine,
      @NonNull SettingsItemLayout settingsLocalPasswordSet,
      @NonNull BCNavigationBar settingsNavigationBar,
      @NonNull SettingsItemLayout settingsNightMode, @NonNull SettingsItemLayout settingsPlayerMode,
      @NonNull SettingsItemLayout settingsStretchVideoSet,
      @NonNull SettingsItemLayout storageItem, @NonNull TextView tvImprove) {
    this.rootView = rootView;
    this.agreeImprovementItem = agreeImprovementItem;
    this.messageSoundItem = messageSoundItem;
    this.scroll = scroll;
    this.settingsAutoAddSet = settingsAutoAddSet;
    this.settingsAutoAddSetDivider = settingsAutoAddSetDivider;
    this.settingsAutoLiveSet = settingsAutoLiveSet;
    this.settingsHwDecodeSet = settingsHwDecodeSet;
    this.settingsLocalPasswordModify = settingsLocalPasswordModify;
    this.settingsLocalPasswordModifyLine = settingsLocalPasswordModifyLine;
    this.settingsLocalPasswordSet = settingsLocalPasswordSet;
    this.settingsNavigationBar = settingsNavigationBar;
    this.settingsNightMode = settingsNightMode;
    this.settingsPlayerMode = settingsPlayerMode;
    this.settingsStretchVideoSet = settingsStretchVideoSet;
    this.storageItem = storageItem;
    this.tvImprove = tvImprove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the result is a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the view passed to bind, which the
    // LinearLayout cast there relies on. With attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.app_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Sixteen lookups run in the order below, and the first null breaks here with id naming that
    // view. If storage_item were the only missing view, fifteen lookups would succeed before the
    // break reported storage_item.
    missingId: {
      id = R.id.agree_improvement_item;
      SettingsItemLayout agreeImprovementItem = ViewBindings.findChildViewById(rootView, id);
      if (agreeImprovementItem == null) {
        break missingId;
      }

      id = R.id.message_sound_item;
      SettingsItemLayout messageSoundItem = ViewBindings.findChildViewById(rootView, id);
      if (messageSoundItem == null) {
        break missingId;
      }

      id = R.id.scroll;
      // findChildViewById is generic, so the assignment casts the found view. If this id belongs
      // to a view that is not a ScrollView, the cast fails with ClassCastException rather than the
      // missing-view error.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.settings_auto_add_set;
      SettingsItemLayout settingsAutoAddSet = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoAddSet == null) {
        break missingId;
      }

      id = R.id.settings_auto_add_set_divider;
      View settingsAutoAddSetDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoAddSetDivider == null) {
        break missingId;
      }

      id = R.id.settings_auto_live_set;
      SettingsItemLayout settingsAutoLiveSet = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoLiveSet == null) {
        break missingId;
      }

      id = R.id.settings_hw_decode_set;
      SettingsItemLayout settingsHwDecodeSet = ViewBindings.findChildViewById(rootView, id);
      if (settingsHwDecodeSet == null) {
        break missingId;
      }

      id = R.id.settings_local_password_modify;
      SettingsItemLayout settingsLocalPasswordModify = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocalPasswordModify == null) {
        break missingId;
      }

      id = R.id.settings_local_password_modify_line;
      View settingsLocalPasswordModifyLine = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocalPasswordModifyLine == null) {
        break missingId;
      }

      id = R.id.settings_local_password_set;
      SettingsItemLayout settingsLocalPasswordSet = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocalPasswordSet == null) {
        break missingId;
      }

      id = R.id.settings_navigation_bar;
      BCNavigationBar settingsNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsNavigationBar == null) {
        break missingId;
      }

      id = R.id.settings_night_mode;
      SettingsItemLayout settingsNightMode = ViewBindings.findChildViewById(rootView, id);
      if (settingsNightMode == null) {
        break missingId;
      }

      id = R.id.settings_player_mode;
      SettingsItemLayout settingsPlayerMode = ViewBindings.findChildViewById(rootView, id);
      if (settingsPlayerMode == null) {
        break missingId;
      }

      id = R.id.settings_stretch_video_set;
      SettingsItemLayout settingsStretchVideoSet = ViewBindings.findChildViewById(rootView, id);
      if (settingsStretchVideoSet == null) {
        break missingId;
      }

      id = R.id.storage_item;
      SettingsItemLayout storageItem = ViewBindings.findChildViewById(rootView, id);
      if (storageItem == null) {
        break missingId;
      }

      id = R.id.tv_improve;
      TextView tvImprove = ViewBindings.findChildViewById(rootView, id);
      if (tvImprove == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found. The root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new AppSettingsFragmentBinding((LinearLayout) rootView, agreeImprovementItem,
          messageSoundItem, scroll, settingsAutoAddSet, settingsAutoAddSetDivider,
          settingsAutoLiveSet, settingsHwDecodeSet, settingsLocalPasswordModify,
          settingsLocalPasswordModifyLine, settingsLocalPasswordSet, settingsNavigationBar,
          settingsNightMode, settingsPlayerMode, settingsStretchVideoSet, storageItem, tvImprove);
    }
    // getResourceName turns the numeric id left by the failing break into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
