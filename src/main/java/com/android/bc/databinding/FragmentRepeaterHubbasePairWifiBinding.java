/*
 * Exposes the fragment_repeater_hubbase_pair_wifi layout as thirteen typed, non-null child views
 * plus its ConstraintLayout root. These include two CardItemSwitchView rows, a nested hint
 * ConstraintLayout, warning and open-wifi text, and a wifi container. A caller gets an instance
 * through inflate, which creates the tree and hands it to bind, or by calling bind on an existing
 * tree. bind resolves each id beneath the root in declaration order. It returns a binding only if
 * all are present and otherwise throws naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.design.component.check.BCCheckBox;

public final class FragmentRepeaterHubbasePairWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final CardItemSwitchView cardSwitchItem24G;

  @NonNull
  public final CardItemSwitchView cardSwitchItem5G;

  @NonNull
  public final BCCheckBox checkbox;

  /**
   * This is a ConstraintLayout inside the layout, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout hint;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivWarningIcon;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The field name keeps the all-lowercase form of its id, R.id.llwificontainer, unlike the
   * camel-case llContent.
   */
  @NonNull
  public final LinearLayout llwificontainer;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvOpenWifiHint;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Takes the root followed by the thirteen children in the same order bind looks them up. It only
   * assigns them.
   */
  private FragmentRepeaterHubbasePairWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btNext, @NonNull CardItemSwitchView cardSwitchItem24G,
      @NonNull CardItemSwitchView cardSwitchItem5G, @NonNull BCCheckBox checkbox,
      @NonNull ConstraintLayout hint, @NonNull ImageView ivReset, @NonNull ImageView ivWarningIcon,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llwificontainer,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvFirst, @NonNull TextView tvOpenWifiHint,
      @NonNull TextView tvWarningText) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cardSwitchItem24G = cardSwitchItem24G;
    this.cardSwitchItem5G = cardSwitchItem5G;
    this.checkbox = checkbox;
    this.hint = hint;
    this.ivReset = ivReset;
    this.ivWarningIcon = ivWarningIcon;
    this.llContent = llContent;
    this.llwificontainer = llwificontainer;
    this.navBar = navBar;
    this.tvFirst = tvFirst;
    this.tvOpenWifiHint = tvOpenWifiHint;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterHubbasePairWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is neither attached nor given layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterHubbasePairWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params, because attach is false here. The actual
    // add happens in the next step when requested.
    View root = inflater.inflate(R.layout.fragment_repeater_hubbase_pair_wifi, parent, false);
    // When attaching, parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterHubbasePairWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each miss breaks to the throw, so only the first missing view is reported. If the nine
    // lookups from btNext to navBar succeed but tv_open_wifi_hint is absent, id holds
    // R.id.tv_open_wifi_hint, and tv_warning_text is not searched.
    missingId: {
      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cardSwitchItem24G;
      CardItemSwitchView cardSwitchItem24G = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchItem24G == null) {
        break missingId;
      }

      id = R.id.cardSwitchItem5G;
      CardItemSwitchView cardSwitchItem5G = ViewBindings.findChildViewById(rootView, id);
      if (cardSwitchItem5G == null) {
        break missingId;
      }

      id = R.id.checkbox;
      BCCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.hint;
      ConstraintLayout hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case fields, so iv_warning_icon fills ivWarningIcon. Renaming
      // the id in the layout means changing the lookup here.
      id = R.id.iv_warning_icon;
      ImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llwificontainer;
      LinearLayout llwificontainer = ViewBindings.findChildViewById(rootView, id);
      if (llwificontainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_open_wifi_hint;
      TextView tvOpenWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenWifiHint == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      // This runs only after all thirteen lookups succeed. The root cast fails with
      // ClassCastException unless the root is a ConstraintLayout.
      return new FragmentRepeaterHubbasePairWifiBinding((ConstraintLayout) rootView, btNext,
          cardSwitchItem24G, cardSwitchItem5G, checkbox, hint, ivReset, ivWarningIcon, llContent,
          llwificontainer, navBar, tvFirst, tvOpenWifiHint, tvWarningText);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
