/*
 * Binds the hdd_fragment_content layout, whose ConstraintLayout root holds a ListView, a CardView
 * with a text view, an error title and image, tip and overwrite text views, a LinearLayout
 * container, a Barrier and three card items. Two of the card items are CardItemSwitchView. The
 * static inflate overloads build the view tree and hand it to bind, which fetches twelve children
 * by id before calling the private constructor. A failed lookup stops the sequence at once and
 * throws a NullPointerException carrying that id's resource name. Callers then read the public
 * final fields directly, with no further lookups.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;

public final class HddFragmentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view with its own id. It counts as a required view, so
   * a layout without it cannot be bound.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView baseTipsTv;

  @NonNull
  public final ImageView hddErrorTipDialogImage;

  @NonNull
  public final TextView hddErrorTitleTv;

  @NonNull
  public final ListView hddListview;

  @NonNull
  public final CardView hddNoDiskContainer;

  @NonNull
  public final TextView hddNoDiskText;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final CardItemSwitchView recordCardItemSwitchView;

  @NonNull
  public final CardItemView recordCardItemView;

  /**
   * This field is typed CardItemSwitchView, not CardItemView, so a view with this id of another
   * type fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final CardItemSwitchView timelapseRecordCardItemView;

  @NonNull
  public final TextView tvOverWrite;

  private HddFragmentContentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView baseTipsTv, @NonNull ImageView hddErrorTipDialogImage,
      @NonNull TextView hddErrorTitleTv, @NonNull ListView hddListview,
      @NonNull CardView hddNoDiskContainer, @NonNull TextView hddNoDiskText,
      @NonNull LinearLayout llContainer, @NonNull CardItemSwitchView recordCardItemSwitchView,
      @NonNull CardItemView recordCardItemView,
      @NonNull CardItemSwitchView timelapseRecordCardItemView, @NonNull TextView tvOverWrite) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.baseTipsTv = baseTipsTv;
    this.hddErrorTipDialogImage = hddErrorTipDialogImage;
    this.hddErrorTitleTv = hddErrorTitleTv;
    this.hddListview = hddListview;
    this.hddNoDiskContainer = hddNoDiskContainer;
    this.hddNoDiskText = hddNoDiskText;
    this.llContainer = llContainer;
    this.recordCardItemSwitchView = recordCardItemSwitchView;
    this.recordCardItemView = recordCardItemView;
    this.timelapseRecordCardItemView = timelapseRecordCardItemView;
    this.tvOverWrite = tvOverWrite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HddFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container generates layout parameters for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HddFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hdd_fragment_content, parent, false);
    if (attachToParent) {
      // The view is added with the layout parameters that the parent generated during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HddFragmentContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so on a break it still names the view that came back
    // null. Only the first gap is reported: a layout missing both hdd_listview and tvOverWrite
    // reports hdd_listview.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.base_tips_tv;
      TextView baseTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (baseTipsTv == null) {
        break missingId;
      }

      id = R.id.hdd_error_tip_dialog_image;
      ImageView hddErrorTipDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (hddErrorTipDialogImage == null) {
        break missingId;
      }

      id = R.id.hdd_error_title_tv;
      TextView hddErrorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (hddErrorTitleTv == null) {
        break missingId;
      }

      id = R.id.hdd_listview;
      ListView hddListview = ViewBindings.findChildViewById(rootView, id);
      if (hddListview == null) {
        break missingId;
      }

      id = R.id.hdd_no_disk_container;
      CardView hddNoDiskContainer = ViewBindings.findChildViewById(rootView, id);
      if (hddNoDiskContainer == null) {
        break missingId;
      }

      id = R.id.hdd_no_disk_text;
      TextView hddNoDiskText = ViewBindings.findChildViewById(rootView, id);
      if (hddNoDiskText == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recordCardItemSwitchView;
      CardItemSwitchView recordCardItemSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (recordCardItemSwitchView == null) {
        break missingId;
      }

      id = R.id.recordCardItemView;
      CardItemView recordCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (recordCardItemView == null) {
        break missingId;
      }

      id = R.id.timelapseRecordCardItemView;
      CardItemSwitchView timelapseRecordCardItemView = ViewBindings.findChildViewById(rootView, id);
      if (timelapseRecordCardItemView == null) {
        break missingId;
      }

      id = R.id.tvOverWrite;
      TextView tvOverWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWrite == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The cast requires the layout root to
      // be a ConstraintLayout.
      return new HddFragmentContentBinding((ConstraintLayout) rootView, barrier, baseTipsTv,
          hddErrorTipDialogImage, hddErrorTitleTv, hddListview, hddNoDiskContainer, hddNoDiskText,
          llContainer, recordCardItemSwitchView, recordCardItemView, timelapseRecordCardItemView,
          tvOverWrite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
