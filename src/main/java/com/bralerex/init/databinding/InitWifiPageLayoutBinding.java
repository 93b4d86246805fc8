/*
 * Gives typed access to nine child views of the init_wifi_page_layout layout under a LinearLayout
 * root: two LinearLayouts, one ImageView, five TextViews and one RecyclerView. Both inflate
 * overloads create the view tree and pass it to bind. bind finds each child by ID and is the only
 * caller of the private constructor. Fields are final and set once, so a binding keeps pointing at
 * the views found when it was built.
 */
package com.bralerex.init.databinding;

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

import com.bralerex.init.R;

public final class InitWifiPageLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it only through getRoot.
   */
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
   * Called only from bind after all nine lookups have returned non-null, so the public fields are
   * never null.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitWifiPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWifiPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params without adding
    // it; the add happens below only on request.
    View root = inflater.inflate(R.layout.init_wifi_page_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWifiPageLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first missing ID.
    int id;
    // Lookups run in the order below, and id is set before each one, so when several views are
    // absent only the first is reported; with refresh_layout and wifi_list missing, the message
    // names refresh_layout.
    missingId: {
      id = R.id.manual_input_layout;
      // The search covers rootView's children, not rootView itself. The result is cast on
      // assignment, so a view with this ID but another class throws ClassCastException.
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

      // The cast fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new InitWifiPageLayoutBinding((LinearLayout) rootView, manualInputLayout,
          manualInputNext, manualInputText, refreshButton, refreshLayout, stepTv, tvSkip, wifiList,
          wifiSettingsTips);
    }
    // id still holds the ID of the failed lookup; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
