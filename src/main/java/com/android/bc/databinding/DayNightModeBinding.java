/*
 * Binds a layout whose FrameLayout root contains three FrameLayout children (frAuto, frBlackWhite
 * and frColor) plus a tvCancel text view. inflate builds the tree and optionally attaches it to a
 * parent before handing it to bind. bind finds each child by ID and stores it in a final field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DayNightModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frAuto;

  @NonNull
  public final FrameLayout frBlackWhite;

  @NonNull
  public final FrameLayout frColor;

  @NonNull
  public final TextView tvCancel;

  private DayNightModeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frAuto,
      @NonNull FrameLayout frBlackWhite, @NonNull FrameLayout frColor,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.frAuto = frAuto;
    this.frBlackWhite = frBlackWhite;
    this.frColor = frColor;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayNightModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and without a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayNightModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.day_night_mode, parent, false);
    // Attaching is done here rather than through inflate's attachToRoot, so the method always
    // binds the inflated view and never the parent. parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayNightModeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the four lookups leaves this block with id still set to the ID that was
    // not found.
    missingId: {
      id = R.id.fr_auto;
      FrameLayout frAuto = ViewBindings.findChildViewById(rootView, id);
      if (frAuto == null) {
        break missingId;
      }

      id = R.id.fr_black_white;
      FrameLayout frBlackWhite = ViewBindings.findChildViewById(rootView, id);
      if (frBlackWhite == null) {
        break missingId;
      }

      id = R.id.fr_color;
      FrameLayout frColor = ViewBindings.findChildViewById(rootView, id);
      if (frColor == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout requires that bind be given this layout's root; a root of
      // another class throws ClassCastException.
      return new DayNightModeBinding((FrameLayout) rootView, frAuto, frBlackWhite, frColor,
          tvCancel);
    }
    // Reached only through a break. For example, if fr_auto and fr_black_white are found but
    // fr_color is not, the message names fr_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
