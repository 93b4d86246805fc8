/*
 * Wraps item_detect_multiple_usb_device, whose root is a CardItemView with no children bound. bind
 * only casts the root, so cardItem and getRoot return the same object. There is no id lookup, so
 * no missing-id error can occur.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.view.CardItemView;

public final class ItemDetectMultipleUsbDeviceBinding implements ViewBinding {
  @NonNull
  private final CardItemView rootView;

  @NonNull
  public final CardItemView cardItem;

  private ItemDetectMultipleUsbDeviceBinding(@NonNull CardItemView rootView,
      @NonNull CardItemView cardItem) {
    this.rootView = rootView;
    this.cardItem = cardItem;
  }

  @Override
  @NonNull
  public CardItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetectMultipleUsbDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetectMultipleUsbDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detect_multiple_usb_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetectMultipleUsbDeviceBinding bind(@NonNull View rootView) {
    // (CardItemView) null would succeed, so without this check a null root would produce a holder
    // with null fields; the check fails early with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    CardItemView cardItem = (CardItemView) rootView;

    return new ItemDetectMultipleUsbDeviceBinding((CardItemView) rootView, cardItem);
  }
}
