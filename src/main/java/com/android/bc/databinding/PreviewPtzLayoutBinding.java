/*
 * Holds typed references to the views of the preview_ptz_layout resource, built either by
 * inflating the layout or from an existing hierarchy. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order, throws a NullPointerException naming the first
 * absent id, and otherwise passes all views to a private constructor that only stores them.
 * ptzFragContainer is not looked up: bind takes the root itself, so that field and getRoot()
 * return the same object. The root must be a RelativeLayout, since bind casts it to one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.PTZDirectionControlView;
import com.android.bc.realplay.LoadDataView;

/**
 * Fields are final and set once, so one instance describes exactly one hierarchy; each fresh
 * inflation needs its own binding.
 */
public final class PreviewPtzLayoutBinding implements ViewBinding {
  /**
   * Private root, returned unchanged by getRoot; the public field ptzFragContainer points to the
   * same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null once constructed, because bind calls the constructor only after
   * every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout autoFocusLayout;

  @NonNull
  public final RelativeLayout getDataLayout;

  /**
   * Typed as LoadDataView from com.android.bc.realplay. The view under live_menu_load_data_view
   * must be that class or a subclass, or the cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadDataView liveMenuLoadDataView;

  @NonNull
  public final LinearLayout llPtzFmgAuto;

  @NonNull
  public final LinearLayout llPtzFmgSpeed;

  @NonNull
  public final ImageView ptzFmgAuto;

  @NonNull
  public final TextView ptzFmgAutoTv;

  /**
   * The declared type is the app's PTZDirectionControlView, so the layout must place that class,
   * or a subclass, at ptz_fmg_direction_control for bind to succeed.
   */
  @NonNull
  public final PTZDirectionControlView ptzFmgDirectionControl;

  @NonNull
  public final LinearLayout ptzFmgPtContainer;

  @NonNull
  public final ImageView ptzFmgSpeed;

  @NonNull
  public final TextView ptzFmgSpeedTv;

  @NonNull
  public final ImageView ptzFocusAdd1;

  @NonNull
  public final ImageView ptzFocusAdd2;

  @NonNull
  public final LinearLayout ptzFocusBarLayout;

  @NonNull
  public final ImageView ptzFocusCut1;

  @NonNull
  public final ImageView ptzFocusCut2;

  /**
   * Both seek bar fields are typed as the app's BCSeekBar. A plain SeekBar under
   * ptz_focus_progress_bar or ptz_zoom_progress_bar would fail the cast in bind.
   */
  @NonNull
  public final BCSeekBar ptzFocusProgressBar;

  /**
   * The card fields use androidx CardView, so the views at ptz_focus_setting_card and
   * ptz_zoom_setting_card must be that class or a subclass.
   */
  @NonNull
  public final CardView ptzFocusSettingCard;

  @NonNull
  public final LinearLayout ptzFocusWithSliderButton;

  /**
   * This is the root view itself, not a descendant. bind assigns the cast root here without any id
   * lookup, so a change made through this field or through getRoot() affects the same view.
   */
  @NonNull
  public final RelativeLayout ptzFragContainer;

  @NonNull
  public final ImageView ptzZoomAdd1;

  @NonNull
  public final ImageView ptzZoomAdd2;

  @NonNull
  public final LinearLayout ptzZoomBarLayout;

  @NonNull
  public final ImageView ptzZoomCut1;

  @NonNull
  public final ImageView ptzZoomCut2;

  @NonNull
  public final BCSeekBar ptzZoomProgressBar;

  @NonNull
  public final CardView ptzZoomSettingCard;

  @NonNull
  public final LinearLayout ptzZoomWithSliderButton;

  /**
   * The Space fields take up layout room and draw nothing. bind still requires both, so removing
   * either from the layout makes binding throw.
   */
  @NonNull
  public final Space spHolder;

  @NonNull
  public final Space spHolder2;

  @NonNull
  public final RelativeLayout titleView;

  /**
   * Declared as a ScrollView, so the view under zoom_focus_only_layout must be a ScrollView or a
   * subclass.
   */
  @NonNull
  public final ScrollView zoomFocusOnlyLayout;

  /**
   * Private, so every instance comes from bind with arguments that have already been null-checked;
   * the constructor only assigns them.
   */
  private PreviewPtzLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout autoFocusLayout, @NonNull RelativeLayout getDataLayout,
      @NonNull LoadDataView liveMenuLoadDataView, @NonNull LinearLayout llPtzFmgAuto,
      @NonNull LinearLayout llPtzFmgSpeed, @NonNull ImageView ptzFmgAuto,
      @NonNull TextView ptzFmgAutoTv, @NonNull PTZDirectionControlView ptzFmgDirectionControl,
      @NonNull LinearLayout ptzFmgPtContainer, @NonNull ImageView ptzFmgSpeed,
      @NonNull TextView ptzFmgSpeedTv, @NonNull ImageView ptzFocusAdd1,
      @NonNull ImageView ptzFocusAdd2, @NonNull LinearLayout ptzFocusBarLayout,
      @NonNull ImageView ptzFocusCut1, @NonNull ImageView ptzFocusCut2,
      @NonNull BCSeekBar ptzFocusProgressBar, @NonNull CardView ptzFocusSettingCard,
      @NonNull LinearLayout ptzFocusWithSliderButton, @NonNull RelativeLayout ptzFragContainer,
      @NonNull ImageView ptzZoomAdd1, @NonNull ImageView ptzZoomAdd2,
      @NonNull LinearLayout ptzZoomBarLayout, @NonNull ImageView ptzZoomCut1,
      @NonNull ImageView ptzZoomCut2, @NonNull BCSeekBar ptzZoomProgressBar,
      @NonNull CardView ptzZoomSettingCard, @NonNull LinearLayout ptzZoomWithSliderButton,
      @NonNull Space spHolder, @NonNull Space spHolder2, @NonNull RelativeLayout titleView,
      @NonNull ScrollView zoomFocusOnlyLayout) {
    this.rootView = rootView;
    this.autoFocusLayout = autoFocusLayout;
    this.getDataLayout = getDataLayout;
    this.liveMenuLoadDataView = liveMenuLoadDataView;
    this.llPtzFmgAuto = llPtzFmgAuto;
    this.llPtzFmgSpeed = llPtzFmgSpeed;
    this.ptzFmgAuto = ptzFmgAuto;
    this.ptzFmgAutoTv = ptzFmgAutoTv;
    this.ptzFmgDirectionControl = ptzFmgDirectionControl;
    this.ptzFmgPtContainer = ptzFmgPtContainer;
    this.ptzFmgSpeed = ptzFmgSpeed;
    this.ptzFmgSpeedTv = ptzFmgSpeedTv;
    this.ptzFocusAdd1 = ptzFocusAdd1;
    this.ptzFocusAdd2 = ptzFocusAdd2;
    this.ptzFocusBarLayout = ptzFocusBarLayout;
    this.ptzFocusCut1 = ptzFocusCut1;
    this.ptzFocusCut2 = ptzFocusCut2;
    this.ptzFocusProgressBar = ptzFocusProgressBar;
    this.ptzFocusSettingCard = ptzFocusSettingCard;
    this.ptzFocusWithSliderButton = ptzFocusWithSliderButton;
    this.ptzFragContainer = ptzFragContainer;
    this.ptzZoomAdd1 = ptzZoomAdd1;
    this.ptzZoomAdd2 = ptzZoomAdd2;
    this.ptzZoomBarLayout = ptzZoomBarLayout;
    this.ptzZoomCut1 = ptzZoomCut1;
    this.ptzZoomCut2 = ptzZoomCut2;
    this.ptzZoomProgressBar = ptzZoomProgressBar;
    this.ptzZoomSettingCard = ptzZoomSettingCard;
    this.ptzZoomWithSliderButton = ptzZoomWithSliderButton;
    this.spHolder = spHolder;
    this.spHolder2 = spHolder2;
    this.titleView = titleView;
    this.zoomFocusOnlyLayout = zoomFocusOnlyLayout;
  }

  /**
   * Returns the stored root with no lookup. It is the same object as ptzFragContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. LayoutInflater then ignores the root's layout_
   * attributes, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static PreviewPtzLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewPtzLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false. A given parent still generates the root's layout params,
    // and LayoutInflater returns the inflated root instead of the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.preview_ptz_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it with no
    // check; the root is appended as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPtzLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id set and breaks out when the view is missing.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw after it; a complete set
    // of views returns from inside. Example: if ptz_zoom_cut_1 is missing, id still holds
    // R.id.ptz_zoom_cut_1 at the break, so the exception names that id even when later ones are
    // missing too.
    missingId: {
      // Lookups follow a fixed order, and the first absent id is the one reported. findViewById
      // checks rootView itself, then its descendants, and stops at the first match.
      id = R.id.auto_focus_layout;
      RelativeLayout autoFocusLayout = rootView.findViewById(id);
      if (autoFocusLayout == null) {
        break missingId;
      }

      id = R.id.get_data_layout;
      RelativeLayout getDataLayout = rootView.findViewById(id);
      if (getDataLayout == null) {
        break missingId;
      }

      id = R.id.live_menu_load_data_view;
      LoadDataView liveMenuLoadDataView = rootView.findViewById(id);
      if (liveMenuLoadDataView == null) {
        break missingId;
      }

      id = R.id.ll_ptz_fmg_auto;
      LinearLayout llPtzFmgAuto = rootView.findViewById(id);
      if (llPtzFmgAuto == null) {
        break missingId;
      }

      id = R.id.ll_ptz_fmg_speed;
      LinearLayout llPtzFmgSpeed = rootView.findViewById(id);
      if (llPtzFmgSpeed == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_auto;
      ImageView ptzFmgAuto = rootView.findViewById(id);
      if (ptzFmgAuto == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_auto_tv;
      TextView ptzFmgAutoTv = rootView.findViewById(id);
      if (ptzFmgAutoTv == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_direction_control;
      PTZDirectionControlView ptzFmgDirectionControl = rootView.findViewById(id);
      if (ptzFmgDirectionControl == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_pt_container;
      LinearLayout ptzFmgPtContainer = rootView.findViewById(id);
      if (ptzFmgPtContainer == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_speed;
      ImageView ptzFmgSpeed = rootView.findViewById(id);
      if (ptzFmgSpeed == null) {
        break missingId;
      }

      id = R.id.ptz_fmg_speed_tv;
      TextView ptzFmgSpeedTv = rootView.findViewById(id);
      if (ptzFmgSpeedTv == null) {
        break missingId;
      }

      id = R.id.ptz_focus_add_1;
      ImageView ptzFocusAdd1 = rootView.findViewById(id);
      if (ptzFocusAdd1 == null) {
        break missingId;
      }

      id = R.id.ptz_focus_add_2;
      ImageView ptzFocusAdd2 = rootView.findViewById(id);
      if (ptzFocusAdd2 == null) {
        break missingId;
      }

      id = R.id.ptz_focus_bar_layout;
      LinearLayout ptzFocusBarLayout = rootView.findViewById(id);
      if (ptzFocusBarLayout == null) {
        break missingId;
      }

      id = R.id.ptz_focus_cut_1;
      ImageView ptzFocusCut1 = rootView.findViewById(id);
      if (ptzFocusCut1 == null) {
        break missingId;
      }

      id = R.id.ptz_focus_cut_2;
      ImageView ptzFocusCut2 = rootView.findViewById(id);
      if (ptzFocusCut2 == null) {
        break missingId;
      }

      id = R.id.ptz_focus_progress_bar;
      BCSeekBar ptzFocusProgressBar = rootView.findViewById(id);
      if (ptzFocusProgressBar == null) {
        break missingId;
      }

      id = R.id.ptz_focus_setting_card;
      CardView ptzFocusSettingCard = rootView.findViewById(id);
      if (ptzFocusSettingCard == null) {
        break missingId;
      }

      id = R.id.ptz_focus_with_slider_button;
      LinearLayout ptzFocusWithSliderButton = rootView.findViewById(id);
      if (ptzFocusWithSliderButton == null) {
        break missingId;
      }

      // There is no lookup and no null check here; the root is reused directly. id still holds
      // R.id.ptz_focus_with_slider_button until the next assignment, and nothing in between can
      // break, so the reported id stays correct. If the root is not a RelativeLayout,
      // ClassCastException is thrown here, before the remaining lookups run.
      RelativeLayout ptzFragContainer = (RelativeLayout) rootView;

      id = R.id.ptz_zoom_add_1;
      ImageView ptzZoomAdd1 = rootView.findViewById(id);
      if (ptzZoomAdd1 == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_add_2;
      ImageView ptzZoomAdd2 = rootView.findViewById(id);
      if (ptzZoomAdd2 == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_bar_layout;
      LinearLayout ptzZoomBarLayout = rootView.findViewById(id);
      if (ptzZoomBarLayout == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_cut_1;
      ImageView ptzZoomCut1 = rootView.findViewById(id);
      if (ptzZoomCut1 == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_cut_2;
      ImageView ptzZoomCut2 = rootView.findViewById(id);
      if (ptzZoomCut2 == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_progress_bar;
      BCSeekBar ptzZoomProgressBar = rootView.findViewById(id);
      if (ptzZoomProgressBar == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_setting_card;
      CardView ptzZoomSettingCard = rootView.findViewById(id);
      if (ptzZoomSettingCard == null) {
        break missingId;
      }

      id = R.id.ptz_zoom_with_slider_button;
      LinearLayout ptzZoomWithSliderButton = rootView.findViewById(id);
      if (ptzZoomWithSliderButton == null) {
        break missingId;
      }

      id = R.id.sp_holder;
      Space spHolder = rootView.findViewById(id);
      if (spHolder == null) {
        break missingId;
      }

      id = R.id.sp_holder2;
      Space spHolder2 = rootView.findViewById(id);
      if (spHolder2 == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Final lookup. Passing it leads to the constructor instead of the throw.
      id = R.id.zoom_focus_only_layout;
      ScrollView zoomFocusOnlyLayout = rootView.findViewById(id);
      if (zoomFocusOnlyLayout == null) {
        break missingId;
      }

      // Second cast of the same root to RelativeLayout. The earlier cast for ptzFragContainer has
      // already succeeded, so this one cannot fail.
      return new PreviewPtzLayoutBinding((RelativeLayout) rootView, autoFocusLayout, getDataLayout,
          liveMenuLoadDataView, llPtzFmgAuto, llPtzFmgSpeed, ptzFmgAuto, ptzFmgAutoTv,
          ptzFmgDirectionControl, ptzFmgPtContainer, ptzFmgSpeed, ptzFmgSpeedTv, ptzFocusAdd1,
          ptzFocusAdd2, ptzFocusBarLayout, ptzFocusCut1, ptzFocusCut2, ptzFocusProgressBar,
          ptzFocusSettingCard, ptzFocusWithSliderButton, ptzFragContainer, ptzZoomAdd1, ptzZoomAdd2,
          ptzZoomBarLayout, ptzZoomCut1, ptzZoomCut2, ptzZoomProgressBar, ptzZoomSettingCard,
          ptzZoomWithSliderButton, spHolder, spHolder2, titleView, zoomFocusOnlyLayout);
    }
    // Reached only after a break, so id names the failed lookup. getResourceName expands it to
    // package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
