/*
 * Gives typed access to thirteen named children of the battery mode footer layout, plus its
 * ConstraintLayout root. The children include PIR and record switch items, a record time item, a
 * seek bar and several text views. inflate builds the tree and defers to bind. bind resolves every
 * child in a fixed order and constructs a binding only once all thirteen are found; the first
 * missing child ends the search with an exception. All fields are final, so a binding stays tied
 * to the views found when it was bound.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;

public final class LayoutBatteryModeFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPir;

  /**
   * A ConstraintLayout Group: a visibility set on it is applied to the views it references rather
   * than to a view of its own.
   */
  @NonNull
  public final Group groupDiy;

  @NonNull
  public final CardItemSwitchView itemPirSwitch;

  @NonNull
  public final CardItemSwitchView itemRecordSwitch;

  @NonNull
  public final CardItemView itemRecordTime;

  @NonNull
  public final LinearLayout llPir;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final BCSeekBarWithText pirSeekBar;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPirDesc;

  @NonNull
  public final TextView tvPirMax;

  @NonNull
  public final TextView tvPirMin;

  @NonNull
  public final TextView tvPirTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument and checked
   * that none is null.
   */
  private LayoutBatteryModeFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPir, @NonNull Group groupDiy,
      @NonNull CardItemSwitchView itemPirSwitch, @NonNull CardItemSwitchView itemRecordSwitch,
      @NonNull CardItemView itemRecordTime, @NonNull LinearLayout llPir,
      @NonNull LinearLayout llRecord, @NonNull BCSeekBarWithText pirSeekBar,
      @NonNull TextView tvHelp, @NonNull TextView tvPirDesc, @NonNull TextView tvPirMax,
      @NonNull TextView tvPirMin, @NonNull TextView tvPirTitle) {
    this.rootView = rootView;
    this.clPir = clPir;
    this.groupDiy = groupDiy;
    this.itemPirSwitch = itemPirSwitch;
    this.itemRecordSwitch = itemRecordSwitch;
    this.itemRecordTime = itemRecordTime;
    this.llPir = llPir;
    this.llRecord = llRecord;
    this.pirSeekBar = pirSeekBar;
    this.tvHelp = tvHelp;
    this.tvPirDesc = tvPirDesc;
    this.tvPirMax = tvPirMax;
    this.tvPirMin = tvPirMin;
    this.tvPirTitle = tvPirTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryModeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryModeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false here; parent is used only to supply layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.layout_battery_mode_footer, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException; the one-argument
    // inflate passes false, so a null parent is fine there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryModeFooterBinding bind(@NonNull View rootView) {
    int id;
    // On the first failed lookup, control leaves this block with id still set to that child's ID,
    // and the children after it are not searched.
    missingId: {
      id = R.id.clPir;
      ConstraintLayout clPir = ViewBindings.findChildViewById(rootView, id);
      if (clPir == null) {
        break missingId;
      }

      id = R.id.groupDiy;
      Group groupDiy = ViewBindings.findChildViewById(rootView, id);
      if (groupDiy == null) {
        break missingId;
      }

      id = R.id.itemPirSwitch;
      CardItemSwitchView itemPirSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemPirSwitch == null) {
        break missingId;
      }

      id = R.id.itemRecordSwitch;
      CardItemSwitchView itemRecordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordSwitch == null) {
        break missingId;
      }

      id = R.id.itemRecordTime;
      CardItemView itemRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordTime == null) {
        break missingId;
      }

      id = R.id.llPir;
      LinearLayout llPir = ViewBindings.findChildViewById(rootView, id);
      if (llPir == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.pirSeekBar;
      BCSeekBarWithText pirSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (pirSeekBar == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPirDesc;
      TextView tvPirDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPirDesc == null) {
        break missingId;
      }

      id = R.id.tvPirMax;
      TextView tvPirMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPirMax == null) {
        break missingId;
      }

      id = R.id.tvPirMin;
      TextView tvPirMin = ViewBindings.findChildViewById(rootView, id);
      if (tvPirMin == null) {
        break missingId;
      }

      id = R.id.tvPirTitle;
      TextView tvPirTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPirTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; bind given any other
      // root type throws ClassCastException.
      return new LayoutBatteryModeFooterBinding((ConstraintLayout) rootView, clPir, groupDiy,
          itemPirSwitch, itemRecordSwitch, itemRecordTime, llPir, llRecord, pirSeekBar, tvHelp,
          tvPirDesc, tvPirMax, tvPirMin, tvPirTitle);
    }
    // If, say, both tvHelp and tvPirMax are absent, tvHelp is checked first, so the message names
    // tvHelp only; restoring one missing view can reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
