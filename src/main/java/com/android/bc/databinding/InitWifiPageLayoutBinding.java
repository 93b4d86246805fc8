/*
 * Binds the init_wifi_page_layout resource to typed references for its nine named child views: a
 * manual-input row, a refresh row, a step label, a skip label, a RecyclerView and a settings tip.
 * Callers either inflate the layout through one of the two inflate methods or pass an already
 * inflated view to bind. Both paths end in bind, which looks up every id, fails fast on the first
 * one absent, and only then builds the holder with its final fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Instances are created only through bind, so every public field is non-null for the life of the
 * binding.
 */
public final class InitWifiPageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout manualInputLayout;

  @NonNull
  public final ImageView manualInputNext;

  @NonNull
  public final TextView manualInputText;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final TextView wifiSettingsTips;

  /**
   * Private so that no binding exists unless bind has found each view first.
   */
  private InitWifiPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout manualInputLayout, @NonNull ImageView manualInputNext,
      @NonNull TextView manualInputText, @NonNull TextView refreshButton,
      @NonNull LinearLayout refreshLayout, @NonNull TextView stepTv, @NonNull TextView tvSkip,
      @NonNull RecyclerView wifiList, @NonNull TextView wifiSettingsTips) {
    this.rootView = rootView;
    this.manualInputLayout = manualInputLayout;
    this.manualInputNext = manualInputNext;
    this.manualInputText = manualInputText;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.stepTv = stepTv;
    this.tvSkip = tvSkip;
    this.wifiList = wifiList;
    this.wifiSettingsTips = wifiSettingsTips;
  }

  /**
   * Returns the LinearLayout that bind received and cast, which is the outermost view of the
   * layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static InitWifiPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWifiPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters for
    // the parent's type without adding the root to it. The explicit addView below then attaches
    // it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.init_wifi_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the LinearLayout root of this layout; a root of another type throws
   * ClassCastException at the cast in the return.
   */
  @NonNull
  public static InitWifiPageLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    // Ids are checked in a fixed order, so when several views are missing the exception names the
    // first one in that order, for example manual_input_layout before wifi_list.
    missingId: {
      id = R.id.manual_input_layout;
      LinearLayout manualInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (manualInputLayout == null) {
        break missingId;
      }

      id = R.id.manual_input_next;
      ImageView manualInputNext = ViewBindings.findChildViewById(rootView, id);
      if (manualInputNext == null) {
        break missingId;
      }

      id = R.id.manual_input_text;
      TextView manualInputText = ViewBindings.findChildViewById(rootView, id);
      if (manualInputText == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.wifi_settings_tips;
      TextView wifiSettingsTips = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingsTips == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded.
      return new InitWifiPageLayoutBinding((LinearLayout) rootView, manualInputLayout,
          manualInputNext, manualInputText, refreshButton, refreshLayout, stepTv, tvSkip, wifiList,
          wifiSettingsTips);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending in
    // id/refresh_button for example, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
