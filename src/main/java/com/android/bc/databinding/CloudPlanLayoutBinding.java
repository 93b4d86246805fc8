/*
 * Wraps the views of the cloud_plan_layout resource in typed, final fields so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout without attaching it,
 * optionally add the result to a parent, and then hand the root to bind. Bind resolves all eleven
 * child views by id in a fixed order and builds the binding only once every one is found.
 * Otherwise it throws with the name of the first missing id.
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
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemView;

public final class CloudPlanLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, kept private and exposed only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final TextView buyPlanText;

  @NonNull
  public final ImageView closeProtectButton;

  @NonNull
  public final TextView dataSecurityTip;

  @NonNull
  public final CardItemView expiredItem;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout noPlanLayout;

  @NonNull
  public final TextView orderName;

  @NonNull
  public final LinearLayout orderPlanLayout;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final LinearLayout protectTipLayout;

  private CloudPlanLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull TextView buyPlanText, @NonNull ImageView closeProtectButton,
      @NonNull TextView dataSecurityTip, @NonNull CardItemView expiredItem,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout noPlanLayout,
      @NonNull TextView orderName, @NonNull LinearLayout orderPlanLayout,
      @NonNull RecyclerView planRecyclerView, @NonNull LinearLayout protectTipLayout) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.buyPlanText = buyPlanText;
    this.closeProtectButton = closeProtectButton;
    this.dataSecurityTip = dataSecurityTip;
    this.expiredItem = expiredItem;
    this.loadDataView = loadDataView;
    this.noPlanLayout = noPlanLayout;
    this.orderName = orderName;
    this.orderPlanLayout = orderPlanLayout;
    this.planRecyclerView = planRecyclerView;
    this.protectTipLayout = protectTipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because an attaching inflate returns the
    // parent rather than the layout's own root, which bind needs; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.cloud_plan_layout, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudPlanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.arrow_down;
      // The found view is assigned to its declared type, so a view with this id but another class
      // fails with a ClassCastException, not the missing-view error.
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.buy_plan_text;
      TextView buyPlanText = ViewBindings.findChildViewById(rootView, id);
      if (buyPlanText == null) {
        break missingId;
      }

      id = R.id.close_protect_button;
      ImageView closeProtectButton = ViewBindings.findChildViewById(rootView, id);
      if (closeProtectButton == null) {
        break missingId;
      }

      id = R.id.data_security_tip;
      TextView dataSecurityTip = ViewBindings.findChildViewById(rootView, id);
      if (dataSecurityTip == null) {
        break missingId;
      }

      id = R.id.expired_item;
      CardItemView expiredItem = ViewBindings.findChildViewById(rootView, id);
      if (expiredItem == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.no_plan_layout;
      LinearLayout noPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPlanLayout == null) {
        break missingId;
      }

      id = R.id.order_name;
      TextView orderName = ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.order_plan_layout;
      LinearLayout orderPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPlanLayout == null) {
        break missingId;
      }

      id = R.id.plan_recycler_view;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = R.id.protect_tip_layout;
      LinearLayout protectTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (protectTipLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast fails if the layout's root is not
      // a LinearLayout.
      return new CloudPlanLayoutBinding((LinearLayout) rootView, arrowDown, buyPlanText,
          closeProtectButton, dataSecurityTip, expiredItem, loadDataView, noPlanLayout, orderName,
          orderPlanLayout, planRecyclerView, protectTipLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form; if the first seven
    // views exist but order_name does not, the message names order_name's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
