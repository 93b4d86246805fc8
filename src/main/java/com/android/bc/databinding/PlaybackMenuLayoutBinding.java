/*
 * Holds typed references to the playback menu layout: alarm ImageViews and LinearLayouts, a
 * BCDatePicker, a PlaybackFileListSeekBar inside a NestedScrollView, a list-mode RecyclerView, a
 * LoadDataView, and an exception area with a TextView and a BCButton. The inflate overloads create
 * the tree from playback_menu_layout and pass it to bind, which can also take a tree inflated
 * elsewhere. bind checks twenty-two required children in a fixed order and throws a
 * NullPointerException naming the first one absent. One more child, rlContainerPlayback, is looked
 * up without a check, so it may be null in a returned binding while every other field is non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCDatePicker;
import com.android.bc.playback.PlaybackFileListSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.design.component.button.BCButton;

public final class PlaybackMenuLayoutBinding implements ViewBinding {
  /**
   * Kept as plain View rather than a layout class, so bind never casts the root and accepts a root
   * of any class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout alarmAiLayout;

  @NonNull
  public final ImageView alarmCarLayout;

  @NonNull
  public final ImageView alarmDogCatLayout;

  @NonNull
  public final ImageView alarmEventDialog;

  @NonNull
  public final LinearLayout alarmFilterLayout;

  @NonNull
  public final ImageView alarmHumanLayout;

  @NonNull
  public final ImageView alarmMdLayout;

  @NonNull
  public final ImageView alarmOnlyLayout;

  @NonNull
  public final ImageView alarmOtherLayout;

  @NonNull
  public final ImageView alarmPackageLayout;

  @NonNull
  public final ImageView alarmVisitorLayout;

  @NonNull
  public final BCButton btException;

  @NonNull
  public final BCDatePicker datePicker;

  @NonNull
  public final ImageView ivUninitialized;

  @NonNull
  public final RelativeLayout llContainerException;

  @NonNull
  public final LinearLayout llTvException;

  @NonNull
  public final ImageView playbackFolder;

  @NonNull
  public final RecyclerView playbackListModeRecyclerView;

  @NonNull
  public final LoadDataView playbackLoadView;

  @NonNull
  public final PlaybackFileListSeekBar playbackToolsTimeSeekBar;

  /**
   * The only nullable field: its lookup has no null check, so callers must test it before use.
   */
  @Nullable
  public final LinearLayout rlContainerPlayback;

  @NonNull
  public final NestedScrollView seekBarScrollView;

  @NonNull
  public final TextView tvException;

  /**
   * Private; bind calls it only after every required lookup has passed, so only
   * rlContainerPlayback can arrive null.
   */
  private PlaybackMenuLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout alarmAiLayout, @NonNull ImageView alarmCarLayout,
      @NonNull ImageView alarmDogCatLayout, @NonNull ImageView alarmEventDialog,
      @NonNull LinearLayout alarmFilterLayout, @NonNull ImageView alarmHumanLayout,
      @NonNull ImageView alarmMdLayout, @NonNull ImageView alarmOnlyLayout,
      @NonNull ImageView alarmOtherLayout, @NonNull ImageView alarmPackageLayout,
      @NonNull ImageView alarmVisitorLayout, @NonNull BCButton btException,
      @NonNull BCDatePicker datePicker, @NonNull ImageView ivUninitialized,
      @NonNull RelativeLayout llContainerException, @NonNull LinearLayout llTvException,
      @NonNull ImageView playbackFolder, @NonNull RecyclerView playbackListModeRecyclerView,
      @NonNull LoadDataView playbackLoadView,
      @NonNull PlaybackFileListSeekBar playbackToolsTimeSeekBar,
      @Nullable LinearLayout rlContainerPlayback, @NonNull NestedScrollView seekBarScrollView,
      @NonNull TextView tvException) {
    this.rootView = rootView;
    this.alarmAiLayout = alarmAiLayout;
    this.alarmCarLayout = alarmCarLayout;
    this.alarmDogCatLayout = alarmDogCatLayout;
    this.alarmEventDialog = alarmEventDialog;
    this.alarmFilterLayout = alarmFilterLayout;
    this.alarmHumanLayout = alarmHumanLayout;
    this.alarmMdLayout = alarmMdLayout;
    this.alarmOnlyLayout = alarmOnlyLayout;
    this.alarmOtherLayout = alarmOtherLayout;
    this.alarmPackageLayout = alarmPackageLayout;
    this.alarmVisitorLayout = alarmVisitorLayout;
    this.btException = btException;
    this.datePicker = datePicker;
    this.ivUninitialized = ivUninitialized;
    this.llContainerException = llContainerException;
    this.llTvException = llTvException;
    this.playbackFolder = playbackFolder;
    this.playbackListModeRecyclerView = playbackListModeRecyclerView;
    this.playbackLoadView = playbackLoadView;
    this.playbackToolsTimeSeekBar = playbackToolsTimeSeekBar;
    this.rlContainerPlayback = rlContainerPlayback;
    this.seekBarScrollView = seekBarScrollView;
    this.tvException = tvException;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for building the root's layout params; attaching
    // happens in addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.playback_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose twenty-two required IDs sit below rootView; rootView's own ID is never
   * matched by findChildViewById.
   */
  @NonNull
  public static PlaybackMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed required lookup breaks out with id still holding that lookup's ID,
    // and the lines after the block build the error from it; a normal run ends at the return
    // inside.
    missingId: {
      id = R.id.alarm_ai_layout;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this ID throws ClassCastException rather than taking the missing-view path.
      LinearLayout alarmAiLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmAiLayout == null) {
        break missingId;
      }

      id = R.id.alarm_car_layout;
      ImageView alarmCarLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmCarLayout == null) {
        break missingId;
      }

      id = R.id.alarm_dog_cat_layout;
      ImageView alarmDogCatLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmDogCatLayout == null) {
        break missingId;
      }

      id = R.id.alarm_event_dialog;
      ImageView alarmEventDialog = ViewBindings.findChildViewById(rootView, id);
      if (alarmEventDialog == null) {
        break missingId;
      }

      id = R.id.alarm_filter_layout;
      LinearLayout alarmFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmFilterLayout == null) {
        break missingId;
      }

      id = R.id.alarm_human_layout;
      ImageView alarmHumanLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmHumanLayout == null) {
        break missingId;
      }

      id = R.id.alarm_md_layout;
      ImageView alarmMdLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmMdLayout == null) {
        break missingId;
      }

      id = R.id.alarm_only_layout;
      ImageView alarmOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmOnlyLayout == null) {
        break missingId;
      }

      id = R.id.alarm_other_layout;
      ImageView alarmOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmOtherLayout == null) {
        break missingId;
      }

      id = R.id.alarm_package_layout;
      ImageView alarmPackageLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmPackageLayout == null) {
        break missingId;
      }

      id = R.id.alarm_visitor_layout;
      ImageView alarmVisitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmVisitorLayout == null) {
        break missingId;
      }

      id = R.id.bt_exception;
      BCButton btException = ViewBindings.findChildViewById(rootView, id);
      if (btException == null) {
        break missingId;
      }

      id = R.id.date_picker;
      BCDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.iv_uninitialized;
      ImageView ivUninitialized = ViewBindings.findChildViewById(rootView, id);
      if (ivUninitialized == null) {
        break missingId;
      }

      id = R.id.ll_container_exception;
      RelativeLayout llContainerException = ViewBindings.findChildViewById(rootView, id);
      if (llContainerException == null) {
        break missingId;
      }

      id = R.id.ll_tv_exception;
      LinearLayout llTvException = ViewBindings.findChildViewById(rootView, id);
      if (llTvException == null) {
        break missingId;
      }

      id = R.id.playback_folder;
      ImageView playbackFolder = ViewBindings.findChildViewById(rootView, id);
      if (playbackFolder == null) {
        break missingId;
      }

      id = R.id.playback_list_mode_recycler_view;
      RecyclerView playbackListModeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playbackListModeRecyclerView == null) {
        break missingId;
      }

      id = R.id.playback_load_view;
      LoadDataView playbackLoadView = ViewBindings.findChildViewById(rootView, id);
      if (playbackLoadView == null) {
        break missingId;
      }

      id = R.id.playback_tools_time_seek_bar;
      // Worked case: if only playback_tools_time_seek_bar is absent, the nineteen lookups before
      // it succeed, the break leaves id at this ID, and the message names that entry.
      PlaybackFileListSeekBar playbackToolsTimeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackToolsTimeSeekBar == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      LinearLayout rlContainerPlayback = ViewBindings.findChildViewById(rootView, R.id.rl_container_playback);

      // The optional lookup just above passes its ID directly and leaves id untouched, so this
      // reassignment is what makes a missing seek_bar_scroll_view be reported under its own ID; a
      // null rlContainerPlayback never causes a break.
      id = R.id.seek_bar_scroll_view;
      NestedScrollView seekBarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarScrollView == null) {
        break missingId;
      }

      // Last required lookup; if it passes, all twenty-two required views have been found.
      id = R.id.tv_exception;
      TextView tvException = ViewBindings.findChildViewById(rootView, id);
      if (tvException == null) {
        break missingId;
      }

      // The root is passed uncast, and rlContainerPlayback is passed exactly as found, possibly
      // null.
      return new PlaybackMenuLayoutBinding(rootView, alarmAiLayout, alarmCarLayout,
          alarmDogCatLayout, alarmEventDialog, alarmFilterLayout, alarmHumanLayout, alarmMdLayout,
          alarmOnlyLayout, alarmOtherLayout, alarmPackageLayout, alarmVisitorLayout, btException,
          datePicker, ivUninitialized, llContainerException, llTvException, playbackFolder,
          playbackListModeRecyclerView, playbackLoadView, playbackToolsTimeSeekBar,
          rlContainerPlayback, seekBarScrollView, tvException);
    }
    // Runs only after a break, so it never reports the optional view; getResourceName gives the
    // package:type/entry form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
