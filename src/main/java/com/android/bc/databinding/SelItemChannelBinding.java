/*
 * Binds the sel_item_channel layout: a RelativeLayout root with a plain View for the channel
 * button and a TextView for its name. bind looks both up by id and returns them with the root, or
 * throws with the resource name of the first missing one. Both inflate overloads end in bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SelItemChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as View, so any view class with id sel_channel_btn is accepted; callers needing a subtype
   * must cast it.
   */
  @NonNull
  public final View selChannelBtn;

  @NonNull
  public final TextView selChannelName;

  private SelItemChannelBinding(@NonNull RelativeLayout rootView, @NonNull View selChannelBtn,
      @NonNull TextView selChannelName) {
    this.rootView = rootView;
    this.selChannelBtn = selChannelBtn;
    this.selChannelName = selChannelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so the binding always wraps this layout's root. A
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sel_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelItemChannelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.sel_channel_btn;
      View selChannelBtn = ViewBindings.findChildViewById(rootView, id);
      if (selChannelBtn == null) {
        break missingId;
      }

      id = R.id.sel_channel_name;
      TextView selChannelName = ViewBindings.findChildViewById(rootView, id);
      if (selChannelName == null) {
        break missingId;
      }

      return new SelItemChannelBinding((RelativeLayout) rootView, selChannelBtn, selChannelName);
    }
    // For example, with sel_channel_btn found but sel_channel_name absent, id holds
    // R.id.sel_channel_name here and the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
