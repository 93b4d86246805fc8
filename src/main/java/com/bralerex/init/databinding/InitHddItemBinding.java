/*
 * Maps the init_hdd_item layout, rooted at a FrameLayout, onto six typed fields covering text, two
 * images, a progress bar and a RelativeLayout. Callers can inflate it fresh through inflate,
 * optionally under a parent, or wrap an already-inflated tree with bind; both paths end in bind's
 * ordered lookups. The result is a holder whose references never change and are all present, or a
 * NullPointerException naming the missing id.
 */
package com.bralerex.init.databinding;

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

import com.bralerex.init.R;

public final class InitHddItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hddInfo;

  @NonNull
  public final ImageView hddInfoIconNeedFormat;

  /**
   * hddInfoIconNeedFormat and hddInfoIconSel are both ImageViews and only their ids in bind tell
   * them apart, so swapping the ids in the layout would swap the fields with no error.
   */
  @NonNull
  public final ImageView hddInfoIconSel;

  @NonNull
  public final TextView hddInfoName;

  @NonNull
  public final ProgressBar hddInfoPg;

  @NonNull
  public final RelativeLayout hddInfoRlTop;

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

  @NonNull
  public static InitHddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitHddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the item root and not the parent; the
    // parent still supplies layout params. attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.init_hdd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitHddItemBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // ViewBindings.findChildViewById searches the children of rootView and their descendants, not
    // rootView itself, and returns null when no match is found.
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
      ProgressBar hddInfoPg = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoPg == null) {
        break missingId;
      }

      id = R.id.hdd_info_rl_top;
      RelativeLayout hddInfoRlTop = ViewBindings.findChildViewById(rootView, id);
      if (hddInfoRlTop == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException after all six
      // lookups have succeeded.
      return new InitHddItemBinding((FrameLayout) rootView, hddInfo, hddInfoIconNeedFormat,
          hddInfoIconSel, hddInfoName, hddInfoPg, hddInfoRlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
