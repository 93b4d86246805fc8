/*
 * Exposes the ten required children of the cloud_order_dialog_layout layout, whose root is a
 * LinearLayout, as public final fields. The inflate overloads produce the root view and pass it to
 * bind, which runs the lookups in a fixed order. bind builds the binding only if every lookup
 * finds its view, and otherwise throws a NullPointerException with the resource name of the first
 * missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class CloudOrderDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final TextView purchaseOrder;

  @NonNull
  public final TextView remainDays;

  @NonNull
  public final TextView remainSpace;

  @NonNull
  public final ImageView selectedDays;

  @NonNull
  public final ImageView selectedPurchase;

  @NonNull
  public final ImageView selectedSpace;

  @NonNull
  public final LinearLayout spaceLayout;

  /**
   * Called solely from bind after all ten lookups succeeded, so none of these arguments is null
   * when it runs.
   */
  private CloudOrderDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daysLayout, @NonNull TextView dialogCancel,
      @NonNull LinearLayout purchaseLayout, @NonNull TextView purchaseOrder,
      @NonNull TextView remainDays, @NonNull TextView remainSpace,
      @NonNull ImageView selectedDays, @NonNull ImageView selectedPurchase,
      @NonNull ImageView selectedSpace, @NonNull LinearLayout spaceLayout) {
    this.rootView = rootView;
    this.daysLayout = daysLayout;
    this.dialogCancel = dialogCancel;
    this.purchaseLayout = purchaseLayout;
    this.purchaseOrder = purchaseOrder;
    this.remainDays = remainDays;
    this.remainSpace = remainSpace;
    this.selectedDays = selectedDays;
    this.selectedPurchase = selectedPurchase;
    this.selectedSpace = selectedSpace;
    this.spaceLayout = spaceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so this form can never reach the
   * addView call.
   */
  @NonNull
  public static CloudOrderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudOrderDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; if it were attached here the inflater would return
    // the parent, and bind would look for these ids in the wrong view.
    View root = inflater.inflate(R.layout.cloud_order_dialog_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so a missing child throws only after the root has
      // already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudOrderDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The lookups stop at the first null: a layout lacking both purchase_order and space_layout
    // breaks out at purchase_order, and only that name appears in the exception.
    missingId: {
      id = R.id.days_layout;
      LinearLayout daysLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.purchase_layout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = R.id.purchase_order;
      TextView purchaseOrder = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOrder == null) {
        break missingId;
      }

      id = R.id.remain_days;
      TextView remainDays = ViewBindings.findChildViewById(rootView, id);
      if (remainDays == null) {
        break missingId;
      }

      id = R.id.remain_space;
      TextView remainSpace = ViewBindings.findChildViewById(rootView, id);
      if (remainSpace == null) {
        break missingId;
      }

      id = R.id.selected_days;
      ImageView selectedDays = ViewBindings.findChildViewById(rootView, id);
      if (selectedDays == null) {
        break missingId;
      }

      id = R.id.selected_purchase;
      ImageView selectedPurchase = ViewBindings.findChildViewById(rootView, id);
      if (selectedPurchase == null) {
        break missingId;
      }

      id = R.id.selected_space;
      ImageView selectedSpace = ViewBindings.findChildViewById(rootView, id);
      if (selectedSpace == null) {
        break missingId;
      }

      id = R.id.space_layout;
      LinearLayout spaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException at this point.
      return new CloudOrderDialogLayoutBinding((LinearLayout) rootView, daysLayout, dialogCancel,
          purchaseLayout, purchaseOrder, remainDays, remainSpace, selectedDays, selectedPurchase,
          selectedSpace, spaceLayout);
    }
    // getResourceName yields the package:type/entry form of the failed id, so the message is the
    // fixed prefix followed by a name ending in, for example, id/purchase_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
