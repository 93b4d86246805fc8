/*
 * Binds the tl_only_history_task resource, with a LinearLayout root, to thirteen required
 * children: a card, frame layouts, a snapshot image and text views. Callers obtain an instance
 * through inflate, which inflates the resource and forwards to bind, or through bind on an
 * existing tree. bind checks every ID in a fixed order and stops at the first one that is missing.
 * The object holds references only, so the fields stay valid as long as that tree is in use.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class TlOnlyHistoryTaskBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardNew;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final FrameLayout flStart;

  @NonNull
  public final FrameLayout frForVideo;

  @NonNull
  public final ImageView imSnap;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvDurationH;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeH;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartH;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private and only stores references, so all checks must happen in bind
   * before it is called.
   */
  private TlOnlyHistoryTaskBinding(@NonNull LinearLayout rootView, @NonNull CardView cardNew,
      @NonNull FrameLayout flCover, @NonNull FrameLayout flStart, @NonNull FrameLayout frForVideo,
      @NonNull ImageView imSnap, @NonNull TextView tvCenter, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationH, @NonNull TextView tvSize, @NonNull TextView tvSizeH,
      @NonNull TextView tvStart, @NonNull TextView tvStartH, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardNew = cardNew;
    this.flCover = flCover;
    this.flStart = flStart;
    this.frForVideo = frForVideo;
    this.imSnap = imSnap;
    this.tvCenter = tvCenter;
    this.tvDuration = tvDuration;
    this.tvDurationH = tvDurationH;
    this.tvSize = tvSize;
    this.tvSizeH = tvSizeH;
    this.tvStart = tvStart;
    this.tvStartH = tvStartH;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlOnlyHistoryTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no parent params. Use the
    // three-argument form when the root will go into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlOnlyHistoryTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the result is always the inflated root, which bind needs.
    // parent is passed only for layout params.
    View root = inflater.inflate(R.layout.tl_only_history_task, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlOnlyHistoryTaskBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.card_new;
      // The variable's declared type sets the generic result of findChildViewById. A view of
      // another class under card_new therefore throws ClassCastException at this assignment
      // instead of taking the missing-ID path.
      CardView cardNew = ViewBindings.findChildViewById(rootView, id);
      if (cardNew == null) {
        break missingId;
      }

      id = R.id.fl_cover;
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.fl_start;
      FrameLayout flStart = ViewBindings.findChildViewById(rootView, id);
      if (flStart == null) {
        break missingId;
      }

      id = R.id.fr_for_video;
      // fr_for_video is checked after fl_cover and fl_start. Changing the order of these blocks
      // changes which ID is reported when more than one is missing.
      FrameLayout frForVideo = ViewBindings.findChildViewById(rootView, id);
      if (frForVideo == null) {
        break missingId;
      }

      id = R.id.im_snap;
      ImageView imSnap = ViewBindings.findChildViewById(rootView, id);
      if (imSnap == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_h;
      TextView tvDurationH = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationH == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_h;
      TextView tvSizeH = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeH == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_start_h;
      TextView tvStartH = ViewBindings.findChildViewById(rootView, id);
      if (tvStartH == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is given a root of another
      // type, even when all thirteen children exist.
      return new TlOnlyHistoryTaskBinding((LinearLayout) rootView, cardNew, flCover, flStart,
          frForVideo, imSnap, tvCenter, tvDuration, tvDurationH, tvSize, tvSizeH, tvStart, tvStartH,
          tvTitle);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    // getResourceName converts it to a name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
