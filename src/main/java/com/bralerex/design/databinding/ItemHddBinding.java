/*
 * Binds the item_hdd layout to a typed holder for a StorageItemView and a slot label. inflate
 * builds the layout detached and optionally adds it to the parent. bind then finds itemStorage
 * first and tvSlot second, throwing a NullPointerException naming the first one missing. The root
 * must be a LinearLayout.
 */
package com.bralerex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.R;
import com.bralerex.design.component.storage.StorageItemView;

public final class ItemHddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StorageItemView itemStorage;

  @NonNull
  public final TextView tvSlot;

  private ItemHddBinding(@NonNull LinearLayout rootView, @NonNull StorageItemView itemStorage,
      @NonNull TextView tvSlot) {
    this.rootView = rootView;
    this.itemStorage = itemStorage;
    this.tvSlot = tvSlot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps root as the layout's own root view. A parent is required only when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_hdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both children are absent, only itemStorage is named, because the block exits at the
      // first failed lookup.
      id = R.id.itemStorage;
      StorageItemView itemStorage = ViewBindings.findChildViewById(rootView, id);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.tvSlot;
      TextView tvSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvSlot == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a LinearLayout raises ClassCastException
      // instead.
      return new ItemHddBinding((LinearLayout) rootView, itemStorage, tvSlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
