/*
 * Binds six required child views of the init_hdd_item layout, whose root is a FrameLayout, to
 * final typed fields. inflate builds the tree and passes it to bind. bind resolves each ID in turn
 * and constructs the binding only when all are present; otherwise it throws, naming the first
 * absent ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class InitHddItemBinding implements ViewBinding {
  /**
   * getRoot returns this typed as FrameLayout; bind casts the given view to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null in any instance, since bind throws before construction when a view is missing.
   */
  @NonNull
  public final TextView hddInfo;

  @NonNull
  public final ImageView hddInfoIconNeedFormat;

  @NonNull
  public final ImageView hddInfoIconSel;

  @NonNull
  public final TextView hddInfoName;

  @NonNull
  public final ProgressBar hddInfoPg;

  @NonNull
  public final RelativeLayout hddInfoRlTop;

  /**
   * Private; reached only through bind with views it has already found.
   */
  private InitHddItemBinding(@NonNull FrameLayout rootView, @NonNull TextView hddInfo,
      @NonNull ImageView hddInfoIconNeedFormat, @NonNull ImageView hddInfoIconSel,
      @NonNull TextView hddInfoName, @NonNull ProgressBar hddInfoPg,
      @NonNull RelativeLayout hddInfoRlTop) {
    this.rootView = rootView;
    this.hddInfo = hddInfo;
    this.hddInfoIconNeedFormat = hddInfoIconNeedFormat;
    this.hddInfoIconSel = hddInfoIconSel;
    this.hddInfoName = hddInfoName;
    this.hddInfoPg = hddInfoPg;
    this.hddInfoRlTop = hddInfoRlTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses the three-argument form with a null parent, so the root is detached and its layout params
   * are not built from a container.
   */
  @NonNull
  public static InitHddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitHddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false in every case; a given parent only supplies layout params, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.init_hdd_item, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are checked after any attaching, so a missing one throws once the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * The root passed in must be a FrameLayout, or the return statement's cast throws
   * ClassCastException.
   */
  @NonNull
  public static InitHddItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    // Example: if every view up to hdd_info_name is found but hdd_info_pg is not, id is left at
    // hdd_info_pg, the message names it, and hdd_info_rl_top is never looked up.
    missingId: {
      id = R.id.hdd_info;
      TextView hddInfo = ViewBindings.findChildViewById(rootView, id);
      if (hddInfo == null) {
        break missingId;
      }

      id = R.id.hdd_info_icon_need_format;
      ImageView hddInfoIconNeedFormat = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoIconNeedFormat == null) {
        break missingId;
      }

      id = R.id.hdd_info_icon_sel;
      ImageView hddInfoIconSel = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoIconSel == null) {
        break missingId;
      }

      id = R.id.hdd_info_name;
      TextView hddInfoName = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoName == null) {
        break missingId;
      }

      id = R.id.hdd_info_pg;
      // The lookup's type comes from the assignment; a non-ProgressBar view with this ID throws
      // ClassCastException.
      ProgressBar hddInfoPg = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoPg == null) {
        break missingId;
      }

      id = R.id.hdd_info_rl_top;
      RelativeLayout hddInfoRlTop = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoRlTop == null) {
        break missingId;
      }

      // Reached only after all six views were found.
      return new InitHddItemBinding((FrameLayout) rootView, hddInfo, hddInfoIconNeedFormat,
          hddInfoIconSel, hddInfoName, hddInfoPg, hddInfoRlTop);
    }
    // Gives the failing ID its resource name so the exception message can identify it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
