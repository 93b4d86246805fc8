/*
 * Holds references to the eight required views of the setup_custom_alarm_fragment layout, so
 * callers reach them without their own ID lookups. Callers either inflate the layout through an
 * inflate overload, which ends in bind, or pass an already inflated root straight to bind. bind
 * resolves every child ID and builds an instance only when all are found, so each public field is
 * non-null. Every field is final and set once in the private constructor, so the references never
 * change after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadingButton;
import com.android.bc.component.RecordStatusView;

public final class SetupCustomAlarmFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as RelativeLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imRecord;

  @NonNull
  public final ImageView ivTestSound;

  @NonNull
  public final LinearLayout llContainerBottom;

  @NonNull
  public final LoadingButton loadingButtonApply;

  @NonNull
  public final RecordStatusView recordStatusView;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTestSound;

  private SetupCustomAlarmFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imRecord,
      @NonNull ImageView ivTestSound, @NonNull LinearLayout llContainerBottom,
      @NonNull LoadingButton loadingButtonApply, @NonNull RecordStatusView recordStatusView,
      @NonNull TextView tvRecording, @NonNull TextView tvStatus, @NonNull TextView tvTestSound) {
    this.rootView = rootView;
    this.imRecord = imRecord;
    this.ivTestSound = ivTestSound;
    this.llContainerBottom = llContainerBottom;
    this.loadingButtonApply = loadingButtonApply;
    this.recordStatusView = recordStatusView;
    this.tvRecording = tvRecording;
    this.tvStatus = tvStatus;
    this.tvTestSound = tvTestSound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupCustomAlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupCustomAlarmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the root is added to parent below only on request; a
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.setup_custom_alarm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupCustomAlarmFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view; if im_record
    // is found but ivTestSound is not, the exception names ivTestSound and the later IDs are never
    // checked.
    missingId: {
      id = R.id.im_record;
      ImageView imRecord = ViewBindings.findChildViewById(rootView, id);
      if (imRecord == null) {
        break missingId;
      }

      id = R.id.ivTestSound;
      ImageView ivTestSound = ViewBindings.findChildViewById(rootView, id);
      if (ivTestSound == null) {
        break missingId;
      }

      id = R.id.ll_container_bottom;
      LinearLayout llContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (llContainerBottom == null) {
        break missingId;
      }

      id = R.id.loading_button_apply;
      LoadingButton loadingButtonApply = ViewBindings.findChildViewById(rootView, id);
      if (loadingButtonApply == null) {
        break missingId;
      }

      id = R.id.record_status_view;
      RecordStatusView recordStatusView = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusView == null) {
        break missingId;
      }

      id = R.id.tv_recording;
      TextView tvRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvRecording == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTestSound;
      TextView tvTestSound = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSound == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new SetupCustomAlarmFragmentBinding((RelativeLayout) rootView, imRecord, ivTestSound,
          llContainerBottom, loadingButtonApply, recordStatusView, tvRecording, tvStatus,
          tvTestSound);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
